/*
 * Base for the Mintegral ad source. Subclasses load each ad format in one of two ways: directly
 * into an activity or container, or in two steps, preloading into the handler fields here and
 * showing later with a listener. Preloaded interstitials are kept in maps keyed by ad location
 * code, so several placements can each hold one, and the checkHas and removeHas methods query and
 * drop those entries. reportEvent is shared by subclasses and by XzFeedNativeAdImpl, and it writes
 * one error-level log line per event.
 */
package com.zenreren.adsdk.core.ad.provider.mbridge;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBSplashHandler;
import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.JkLogUtils;

import java.util.List;
import java.util.Map;

/**
 * mintegral广告源提供者基类: 预加载的广告和监听, 以及事件上报
 */
public abstract class AbsXzMBridgeAdProvider {

    /**
     * A single slot: one preloaded full-screen video handler, with the listener field below for
     * its events.
     */
    protected MBInterstitialVideoHandler mMBPreloadFullScreenVideoHandler;
    protected IXzRewardVideoAdListener mMBPreloadFullscreenAdListener;
    /**
     * 广告位code -> 预加载的插屏
     */
    protected Map<String, MBInterstitialHandler> mMBPreloadInterstitialAdMap;
    /**
     * 广告位code -> 插屏监听
     */
    protected Map<String, IXzInterstitialAdListener> mMBPreloadInterstitialAdListener;
    /**
     * A single slot for a preloaded reward video, paired with the listener field below.
     */
    protected MBRewardVideoHandler mMBPreloadRewardVideoAD;
    protected IXzRewardVideoAdListener mMBPreloadRewardVideoAdListener;
    protected MBSplashHandler mMBSplashAdHandler;
    protected MBNativeHandler mMBNativeFeedVideoAdHandler;

    /**
     * Preload methods take a Context and a request callback. Their matching showPreload methods
     * take an Activity and an event listener.
     */
    public abstract void preloadFullScreenVideoAd(Context context, AdSourceBean.SourceInfoListBean adParams, IXzAdRequestCallback callback);

    public abstract void showPreloadFullScreenVideo(Activity activity, AdSourceBean.SourceInfoListBean adParams, IXzRewardVideoAdListener fullscreenListener);

    public abstract void preloadInterstitialExpressAd(Context context, AdSourceBean.SourceInfoListBean adParams, IXzAdRequestCallback callback);

    /**
     * Interstitials are shown by ad location code, the same kind of key the interstitial maps use.
     */
    public abstract void showPreloadInterstitialAd(Activity activity, String adLocationCode, AdSourceBean.SourceInfoListBean adParams, IXzInterstitialAdListener interstitialListener);

    public abstract void preloadFeedExpressAd(Context context, AdSourceBean.SourceInfoListBean adParams, IXzAdRequestCallback callback);

    public abstract void showPreloadFeedExpressAd(Activity activity, AdSourceBean.SourceInfoListBean adParams, IXzPreloadFeedExpressAdListener feedExpressAdListener);

    public abstract void preloadRewardVideoAd(Context context, AdSourceBean.SourceInfoListBean adParams, IXzAdRequestCallback callback);

    public abstract void showPreloadRewardVideo(Activity activity, AdSourceBean.SourceInfoListBean adParams, IXzRewardVideoAdListener rewardListener);

    /**
     * Check and remove take the same location code as the interstitial maps, together with the
     * source parameters.
     */
    public abstract boolean checkHasPreloadInterstitialAdByLocationCode(String adLocationCode, AdSourceBean.SourceInfoListBean adParams);

    public abstract void removeHasPreloadInterstitialAdByLocationCode(String adLocationCode, AdSourceBean.SourceInfoListBean adParams);

    /**
     * Direct loads take an Activity, and for splash, banner and feed express also the container
     * the ad goes into. Each receives both an event listener and a request callback.
     */
    public abstract void loadSplashAd(Activity activity, AdSourceBean.SourceInfoListBean adParams, ViewGroup splashContainer, IXzSplashAdListener adListener, IXzAdRequestCallback callback);

    public abstract void loadBannerAd(Activity activity, AdSourceBean.SourceInfoListBean adParams, ViewGroup adContainer, IXzBannerAdListener bannerAdListener, IXzAdRequestCallback callback);

    public abstract void loadFeedExpressAd(Activity activity, AdSourceBean.SourceInfoListBean adParams, ViewGroup adContainer, IXzFeedExpressAdListener feedExpressAdListener, IXzAdRequestCallback callback);

    /**
     * Native feed loads take only a Context. They deliver the ads as a List<IXzFeedAd> through the
     * listener instead of placing them in a container.
     */
    public abstract void loadFeedNativeAd(Context context, AdSourceBean.SourceInfoListBean adParams, IXzFeedNativeAdListener<List<IXzFeedAd>> adListener, IXzAdRequestCallback callback);

    public abstract void loadInterstitialExpressAd(Activity activity, AdSourceBean.SourceInfoListBean adParams, IXzInterstitialAdListener adListener, IXzAdRequestCallback callback);

    public abstract void loadFullScreenVideoAd(Activity activity, AdSourceBean.SourceInfoListBean adParams, IXzRewardVideoAdListener adListener, IXzAdRequestCallback callback);

    public abstract void loadRewardVideoAd(Activity activity, AdSourceBean.SourceInfoListBean adParams, IXzRewardVideoAdListener adListener, IXzAdRequestCallback callback);

    /**
     * 上报广告事件(记录到日志)
     */
    public void reportEvent(String adType, AdSourceBean.SourceInfoListBean adParams, long time, String event, String msg) {
        // Same as the full overload, with isPreload false.
        reportEvent(adType, false, adParams, time, event, msg);
    }

    /**
     * 上报广告事件(记录到日志), isPreload 标记预加载广告
     */
    public void reportEvent(String adType, boolean isPreload, AdSourceBean.SourceInfoListBean adParams, long time, String event, String msg) {
        // adParams must not be null. Unset ids print as null. For example, event ad_show with
        // adType sdk_feed_native and time 0 gives a line starting "ad_show adType=sdk_feed_native
        // preload=false source=Mintegral".
        JkLogUtils.e("XzAdReport", event + " adType=" + adType + " preload=" + isPreload + " source=Mintegral appId=" + adParams.getAppId()
                + " codeId=" + adParams.getCodeId() + " unitId=" + adParams.getUnitId() + " time=" + time + " " + msg);
    }
}
