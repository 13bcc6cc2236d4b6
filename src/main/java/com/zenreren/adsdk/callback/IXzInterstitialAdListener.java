/*
 * Interstitial ad callbacks: loaded, shown and clicked with source details, closed, or failed with
 * a message.
 */
package com.zenreren.adsdk.callback;

import com.zenreren.adsdk.model.XzAdCallbackModel;

/**
 * 插屏广告监听
 */
public interface IXzInterstitialAdListener {

    void onAdLoaded();

    void onAdShow(XzAdCallbackModel model);

    void onAdClick(XzAdCallbackModel model);

    void onAdClose();

    void onAdError(String msg);
}
