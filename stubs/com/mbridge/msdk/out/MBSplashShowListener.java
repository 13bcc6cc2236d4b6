// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: splash show callbacks.
package com.mbridge.msdk.out;

public interface MBSplashShowListener {
    void onShowSuccessed(MBridgeIds ids);
    void onShowFailed(MBridgeIds ids, String msg);
    void onAdClicked(MBridgeIds ids);
    void onDismiss(MBridgeIds ids, int type);
    void onAdTick(MBridgeIds ids, long millisLeft);
    void onZoomOutPlayFinish(MBridgeIds ids);
    void onZoomOutPlayStart(MBridgeIds ids);
}
