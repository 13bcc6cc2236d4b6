// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: interstitial video callbacks.
package com.mbridge.msdk.interstitialvideo.out;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public interface InterstitialVideoListener {
    void onAdClose(MBridgeIds ids, RewardInfo info);
    void onAdShow(MBridgeIds ids);
    void onShowFail(MBridgeIds ids, String msg);
    void onVideoAdClicked(MBridgeIds ids);
    void onVideoComplete(MBridgeIds ids);
    void onEndcardShow(MBridgeIds ids);
    void onVideoLoadSuccess(MBridgeIds ids);
    void onLoadSuccess(MBridgeIds ids);
    void onVideoLoadFail(MBridgeIds ids, String msg);
    void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo info);
}
