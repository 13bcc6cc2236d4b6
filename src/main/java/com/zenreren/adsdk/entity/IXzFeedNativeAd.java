package com.zenreren.adsdk.entity;

import com.zenreren.adsdk.entity.base.IXzFeedAd;

/**
 * 信息流自渲染广告
 */
public interface IXzFeedNativeAd extends IXzFeedAd {
}
