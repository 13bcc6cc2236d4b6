// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: native template callbacks.
package com.mbridge.msdk.out;

public interface NativeAdvancedAdListener {
    void onLoadSuccessed(MBridgeIds ids);
    void onLoadFailed(MBridgeIds ids, String msg);
    void onLogImpression(MBridgeIds ids);
    void onClick(MBridgeIds ids);
    void onLeaveApp(MBridgeIds ids);
    void showFullScreen(MBridgeIds ids);
    void closeFullScreen(MBridgeIds ids);
    void onClose(MBridgeIds ids);
}
