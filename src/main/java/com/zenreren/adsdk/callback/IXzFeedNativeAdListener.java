/*
 * Delivers the loaded native ads as one value of type T, such as a list.
 */
package com.zenreren.adsdk.callback;

/**
 * 信息流自渲染广告监听
 */
public interface IXzFeedNativeAdListener<T> {

    void onAdLoaded(T ads);
}
