/*
 * Holds one Mintegral native campaign with its handler and ad-source parameters. It reports its
 * show and click events to XzMBridgeAdProvider at most once each per object, always with time 0.
 */
package com.zenreren.adsdk.entity.impl;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.zenreren.adsdk.core.ad.provider.mbridge.XzMBridgeAdProvider;
import com.zenreren.adsdk.entity.IXzFeedNativeAd;
import com.zenreren.adsdk.net.response.AdSourceBean;

/**
 * 信息流自渲染广告(MBridge)
 */
public class XzFeedNativeAdImpl implements IXzFeedNativeAd {

    private final String source;
    private final AdSourceBean.SourceInfoListBean adParams;
    private final Campaign campaign;
    private final MBNativeHandler mbNativeHandler;
    /**
     * These flags make reporting happen only once: repeated show or click calls on the same object
     * log only the first.
     */
    private boolean hasAdShow = false;
    private boolean hasAdClick = false;

    public XzFeedNativeAdImpl(String source, AdSourceBean.SourceInfoListBean adParams, Campaign campaign, MBNativeHandler mbNativeHandler) {
        this.source = source;
        this.adParams = adParams;
        this.campaign = campaign;
        this.mbNativeHandler = mbNativeHandler;
    }

    public void onMBridgeFeedNativeAdShow() {
        if (!hasAdShow) {
            hasAdShow = true;
            // The short overload is used here, so the log line shows preload=false.
            XzMBridgeAdProvider.get().reportEvent("sdk_feed_native", adParams, 0L, "ad_show", "广告展示: ");
        }
    }

    public void onMBridgeFeedNativeAdClick() {
        if (!hasAdClick) {
            hasAdClick = true;
            XzMBridgeAdProvider.get().reportEvent("sdk_feed_native", adParams, 0L, "ad_click", "广告点击: ");
        }
    }
}
