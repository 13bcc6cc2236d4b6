/*
 * Reports only a failure, as a message, when showing a preloaded feed ad.
 */
package com.zenreren.adsdk.callback;

/**
 * 预加载信息流模板广告监听
 */
public interface IXzPreloadFeedExpressAdListener {

    void onAdError(String msg);
}
