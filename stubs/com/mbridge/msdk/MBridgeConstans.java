// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: constants.
package com.mbridge.msdk;

public class MBridgeConstans {
    public static final String PLACEMENT_ID = "placement_id";
}
