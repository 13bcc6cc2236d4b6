/*
 * Splash ad callbacks: loaded, shown, clicked, skipped, closed, or failed with a message.
 */
package com.zenreren.adsdk.callback;

import com.zenreren.adsdk.model.XzAdCallbackModel;

/**
 * 开屏广告监听
 */
public interface IXzSplashAdListener {

    void onAdLoaded();

    void onAdShow(XzAdCallbackModel model);

    void onAdClick(XzAdCallbackModel model);

    void onAdSkip();

    void onAdClose();

    void onAdError(String msg);
}
