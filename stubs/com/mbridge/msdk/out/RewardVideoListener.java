// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: reward video callbacks.
package com.mbridge.msdk.out;

public interface RewardVideoListener {
    void onAdClose(MBridgeIds ids, RewardInfo info);
    void onAdShow(MBridgeIds ids);
    void onShowFail(MBridgeIds ids, String msg);
    void onVideoAdClicked(MBridgeIds ids);
    void onVideoComplete(MBridgeIds ids);
    void onEndcardShow(MBridgeIds ids);
    void onVideoLoadSuccess(MBridgeIds ids);
    void onLoadSuccess(MBridgeIds ids);
    void onVideoLoadFail(MBridgeIds ids, String msg);
}
