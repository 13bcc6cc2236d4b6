// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: ad unit ids.
package com.mbridge.msdk.out;

public class MBridgeIds {
    /**
     * This stub keeps neither id, unlike the SDK's MBridgeIds, which holds both.
     */
    public MBridgeIds(String placementId, String unitId) {
    }
}
