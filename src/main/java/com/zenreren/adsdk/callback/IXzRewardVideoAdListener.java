/*
 * Video ad callbacks: loaded, shown and clicked with source details, playback finished, closed, or
 * failed with a message.
 */
package com.zenreren.adsdk.callback;

import com.zenreren.adsdk.model.XzAdCallbackModel;

/**
 * 激励视频/全屏视频广告监听
 */
public interface IXzRewardVideoAdListener {

    void onAdLoaded();

    void onAdShow(XzAdCallbackModel model);

    void onAdClick(XzAdCallbackModel model);

    void onVideoComplete();

    void onAdClose();

    void onAdError(String msg);
}
