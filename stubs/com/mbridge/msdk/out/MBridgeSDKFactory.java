// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: SDK singleton.
package com.mbridge.msdk.out;

public class MBridgeSDKFactory {
    private static final MBridgeSDK SDK = new MBridgeSDK();

    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}
