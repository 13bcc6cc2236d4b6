package com.zenreren.adsdk.callback;

/**
 * Banner广告监听
 */
public interface IXzBannerAdListener {
}
