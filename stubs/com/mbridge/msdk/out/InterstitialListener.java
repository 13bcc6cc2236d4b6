// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: interstitial callbacks.
package com.mbridge.msdk.out;

public interface InterstitialListener {
    void onInterstitialClosed(MBridgeIds ids);
    void onInterstitialShowSuccess(MBridgeIds ids);
    void onInterstitialShowFail(MBridgeIds ids, String msg);
    void onInterstitialAdClick(MBridgeIds ids);
    void onInterstitialLoadSuccess(MBridgeIds ids);
    void onInterstitialLoadFail(MBridgeIds ids, String msg);
}
