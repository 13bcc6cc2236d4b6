/*
 * Connects the MBridge SDK to the app's ad listeners and request callbacks as one shared instance.
 * It covers splash, native-advanced feed, self-rendered feed, interstitial, full-screen video and
 * rewarded video, and answers at once with a failure for banner and feed-template preload. Each
 * supported request builds an SDK handler from the ad params' code id and unit id and attaches an
 * anonymous SDK listener. That listener logs each event, reports the first show and first click
 * plus errors through reportEvent, and forwards to the caller's listener and callback. Direct
 * loads show the ad on the main thread as soon as it has loaded. Preloads keep their handler in
 * instance fields, and the matching show method stores the caller's listener in a field that the
 * earlier-built SDK listener reads when each event fires, then posts show to the main thread.
 */
package com.zenreren.adsdk.core.ad.provider.mbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBInterstitialHandler;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzBannerAdListener;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.entity.IXzFeedNativeAd;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.entity.impl.XzFeedNativeAdImpl;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.JkLogUtils;
import com.zenreren.adsdk.utils.PxUtils;
import com.zenreren.adsdk.utils.XzAdError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mintegral广告源提供者<br/>
 * 单例模式<br/>
 */
public class XzMBridgeAdProvider extends AbsXzMBridgeAdProvider {

    /**
     * 静态内部类单例模式
     */
    public static class XzMBridgeAdProviderHolder {
        /**
         * Created once, when the JVM first initializes this holder class, which happens on the
         * first call to get(). Class initialization makes that creation thread-safe without any
         * explicit lock.
         */
        public final static XzMBridgeAdProvider HOLDER = new XzMBridgeAdProvider();
    }

    /**
     * 获取单例对象
     */
    public synchronized static XzMBridgeAdProvider get() {
        // Every call returns the same instance, so the preload handler and listener fields on it
        // are shared by every caller in the process.
        return XzMBridgeAdProviderHolder.HOLDER;
    }

    /**
     * Private, so the holder's instance is the only one outside this class and callers must go
     * through get().
     */
    private XzMBridgeAdProvider() {
        // NOOP
    }

    /**
     * Stores the new interstitial-video handler in mMBPreloadFullScreenVideoHandler before loading
     * it, replacing any earlier one, so showPreloadFullScreenVideo always uses the handler
     * requested last, even while its load is still running. The request callback hears only
     * whether the load succeeded or failed. Show, click, close and completion events go to
     * mMBPreloadFullscreenAdListener, which holds whatever listener the most recent show call
     * stored.
     */
    @Override
    public void preloadFullScreenVideoAd(Context context, AdSourceBean.SourceInfoListBean adParams, final IXzAdRequestCallback callback) {
        mMBPreloadFullScreenVideoHandler = new MBInterstitialVideoHandler(context, adParams.getCodeId() + "", adParams.getUnitId() + "");
        //Whether to play back with sound
        mMBPreloadFullScreenVideoHandler.playVideoMute(1);
        mMBPreloadFullScreenVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            // Flags belong to this SDK listener, so ad_show and ad_click are reported at most once
            // for this load even if the SDK fires the callback repeatedly. The caller's listener
            // still receives every call.
            private boolean hasAdShow = false;
            private boolean hasAdClick = false;

            //广告关闭
            @Override
            public void onAdClose(MBridgeIds mbridgeIds, RewardInfo rewardInfo) {
                JkLogUtils.d("请求MBridge全屏(插屏)预加载广告 onAdClose: ");
                // The listener is read from the field when the event fires, so a close goes to the
                // caller of the latest showPreloadFullScreenVideo, or nowhere if none has run.
                if (null != mMBPreloadFullscreenAdListener) {
                    mMBPreloadFullscreenAdListener.onAdClose();
                }
            }

            @Override
            public void onAdShow(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge全屏(插屏)预加载广告 onAdShow: ");
                if (!hasAdShow) {
                    hasAdShow = true;
                    // Preload paths pass the extra true argument to reportEvent for show and
                    // error, while the direct-load paths use the overload without it.
                    reportEvent("sdk_full_screen_video", true, adParams, 0L, "ad_show", "广告展示: ");
                }
                if (null != mMBPreloadFullscreenAdListener) {
                    mMBPreloadFullscreenAdListener.onAdShow(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                }
            }

            @Override
            public void onShowFail(MBridgeIds mbridgeIds, String msg) {
                JkLogUtils.d("请求MBridge全屏(插屏)预加载广告 onShowFail: msg=" + msg);
                // The error is built, reported and forwarded only when a listener is registered;
                // with none, the failure is only logged.
                if (null != mMBPreloadFullscreenAdListener) {
                    XzAdError xzAdError = new XzAdError(300000
                            , "请求失败: [MBridge全屏(插屏预加载)广告>广告展示失败,sdkError: msg=" + msg + "]");
                    reportEvent("sdk_full_screen_video", true, adParams, 0L, "ad_error", xzAdError.toString());
                    mMBPreloadFullscreenAdListener.onAdError(xzAdError.toString());
                }
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge全屏(插屏)预加载广告 onVideoAdClicked: ");
                // The click report uses the reportEvent overload without the true argument, unlike
                // the show and error reports in this listener.
                if (!hasAdClick) {
                    hasAdClick = true;
                    reportEvent("sdk_full_screen_video", adParams, 0L, "ad_click", "广告点击: ");
                }
                if (null != mMBPreloadFullscreenAdListener) {
                    mMBPreloadFullscreenAdListener.onAdClick(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge全屏(插屏)预加载广告 onVideoComplete: ");
                if (null != mMBPreloadFullscreenAdListener) {
                    mMBPreloadFullscreenAdListener.onVideoComplete();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge全屏(插屏)预加载广告 onEndcardShow: ");
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mbridgeIds) {
                // The ad counts as ready at onVideoLoadSuccess, not onLoadSuccess. It completes
                // the request callback and also tells a listener already stored by an earlier show
                // call.
                JkLogUtils.d("请求MBridge全屏(插屏)预加载广告 onVideoLoadSuccess: ");
                if (null != callback) {
                    callback.requestSuccess();
                }
                if (null != mMBPreloadFullscreenAdListener) {
                    mMBPreloadFullscreenAdListener.onAdLoaded();
                }
            }

            // Logged only; the request stays pending until onVideoLoadSuccess or onVideoLoadFail.
            @Override
            public void onLoadSuccess(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge全屏(插屏)预加载广告 onLoadSuccess: ");
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mbridgeIds, String msg) {
                // A load failure reaches only the request callback; the fullscreen listener field
                // is not called here.
                JkLogUtils.d("请求MBridge全屏(插屏)预加载广告 onVideoLoadFail: msg=" + msg);
                XzAdError xzAdError = new XzAdError(300000
                        , "请求失败: [MBridge全屏(插屏)预加载广告>广告请求失败codeId:" + adParams.getCodeId() + ",sdkError: msg=" + msg + "]");
                if (null != callback) {
                    callback.requestFailed(xzAdError.toString());
                }
            }

            // Logged only; the reward info is not passed on for this ad type.
            @Override
            public void onAdCloseWithIVReward(MBridgeIds mbridgeIds, RewardInfo rewardInfo) {
                JkLogUtils.d("请求MBridge全屏(插屏)预加载广告 onAdCloseWithIVReward: ");
            }
        });
        // The handler is already in the field before this call, so a show issued from now on finds
        // it non-null whether or not loading has finished.
        mMBPreloadFullScreenVideoHandler.load();
    }

    /**
     * Stores the listener first, so every event from this show reaches it. The handler is shown on
     * the main looper after the SDK's dialog activity is updated through a WeakReference, which
     * does not keep the activity alive. Nothing here checks that the video finished loading. With
     * no handler, the error is reported and sent to the listener instead.
     */
    @Override
    public void showPreloadFullScreenVideo(final Activity activity, AdSourceBean.SourceInfoListBean adParams, final IXzRewardVideoAdListener fullscreenListener) {
        mMBPreloadFullscreenAdListener = fullscreenListener;
        // Null until a full-screen preload has assigned the field.
        if (null != mMBPreloadFullScreenVideoHandler) {
            // Posting to the main looper defers the show, so it runs after this method returns,
            // whatever thread called it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));
                    mMBPreloadFullScreenVideoHandler.show();
                }
            });

        } else {
            // The parameter was just stored in the field, so checking the parameter and calling
            // through the field reach the same object.
            if (null != fullscreenListener) {
                XzAdError xzAdError = new XzAdError(300000
                        , "广告错误: [MBridge全屏(插屏)视频预加载广告>预加载的全屏广告数据为空mMBPreloadFullscreenAdListener=null]");
                reportEvent("sdk_full_screen_video", true, adParams, 0L, "ad_error", xzAdError.toString());
                mMBPreloadFullscreenAdListener.onAdError(xzAdError.toString());
            }
        }
    }

    /**
     * Builds an interstitial handler from a property map holding the placement id (the code id)
     * and the unit id, then preloads it without showing. The handler is stored under its ad
     * location code only when the load succeeds, so a failed load leaves any earlier handler for
     * that code in place. Every event looks up the caller's listener in
     * mMBPreloadInterstitialAdListener by location code at the moment it fires.
     */
    @Override
    public void preloadInterstitialExpressAd(Context context, final AdSourceBean.SourceInfoListBean adParams, final IXzAdRequestCallback callback) {
        // Capacity 2 matches the two properties put below.
        Map<String, Object> preloadMap = new HashMap<>(2);
        preloadMap.put(MBridgeConstans.PLACEMENT_ID, adParams.getCodeId() + "");
        preloadMap.put("unit_id", adParams.getUnitId() + "");
        final MBInterstitialHandler mbInterstitialHandler = new MBInterstitialHandler(context, preloadMap);
        mbInterstitialHandler.setInterstitialListener(new InterstitialListener() {
            // Per-load flags that keep ad_show and ad_click to one report each for this handler,
            // while the listener still gets every event.
            private boolean hasAdShow = false;
            private boolean hasAdClick = false;

            //关闭
            @Override
            public void onInterstitialClosed(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge插屏预加载广告 onInterstitialClosed: ");
                // The listener map and its entry are both missing until showPreloadInterstitialAd
                // has run for this location code; in that case the close is dropped.
                if (mMBPreloadInterstitialAdListener != null) {
                    // Appending "" turns the location code into a String, matching the String keys
                    // that showPreloadInterstitialAd registers.
                    IXzInterstitialAdListener adListener = mMBPreloadInterstitialAdListener.get(adParams.getAdLocationCode() + "");
                    if (adListener != null) {
                        adListener.onAdClose();
                    }
                }
            }

            @Override
            public void onInterstitialShowSuccess(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge插屏预加载广告 onInterstitialShowSuccess: ");
                if (!hasAdShow) {
                    hasAdShow = true;
                    reportEvent("sdk_interstitial", true, adParams, 0L, "ad_show", "广告展示: ");
                }
                if (mMBPreloadInterstitialAdListener != null) {
                    IXzInterstitialAdListener adListener = mMBPreloadInterstitialAdListener.get(adParams.getAdLocationCode() + "");
                    if (adListener != null) {
                        adListener.onAdShow(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                    }
                }
            }

            @Override
            public void onInterstitialShowFail(MBridgeIds mbridgeIds, String msg) {
                JkLogUtils.d("请求MBridge插屏预加载广告 onInterstitialShowFail: msg: " + msg);
                if (mMBPreloadInterstitialAdListener != null) {
                    // The error is reported and forwarded only when a listener for this location
                    // code exists; otherwise it is only logged.
                    IXzInterstitialAdListener adListener = mMBPreloadInterstitialAdListener.get(adParams.getAdLocationCode() + "");
                    if (adListener != null) {
                        XzAdError xzAdError = new XzAdError(300000
                                , "请求失败: [MBridge插屏广告>广告展示失败,sdkError: msg=" + msg + "]");
                        reportEvent("sdk_interstitial", true, adParams, 0L, "ad_error", xzAdError.toString());
                        adListener.onAdError(xzAdError.toString());
                    }
                }
            }

            @Override
            public void onInterstitialAdClick(MBridgeIds mbridgeIds) {
                // The click report uses the overload without the true argument, and this callback,
                // unlike its siblings, logs nothing.
                if (!hasAdClick) {
                    hasAdClick = true;
                    reportEvent("sdk_interstitial", adParams, 0L, "ad_click", "广告点击: ");
                }
                if (mMBPreloadInterstitialAdListener != null) {
                    IXzInterstitialAdListener adListener = mMBPreloadInterstitialAdListener.get(adParams.getAdLocationCode() + "");
                    if (adListener != null) {
                        adListener.onAdClick(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                    }
                }
            }

            @Override
            public void onInterstitialLoadSuccess(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge插屏预加载广告 onInterstitialLoadSuccess: ");
                // The map is created lazily on the first success. The show and check methods treat
                // a null map as nothing preloaded.
                if (mMBPreloadInterstitialAdMap == null) {
                    mMBPreloadInterstitialAdMap = new HashMap<>();
                }
                // A later successful preload for the same location code replaces the stored
                // handler, so at most one handler is kept per code.
                mMBPreloadInterstitialAdMap.put(adParams.getAdLocationCode(), mbInterstitialHandler);
                // The request callback succeeds although nothing is shown yet; a listener
                // registered earlier for this code also gets onAdLoaded.
                if (null != callback) {
                    callback.requestSuccess();
                }
                if (mMBPreloadInterstitialAdListener != null) {
                    IXzInterstitialAdListener adListener = mMBPreloadInterstitialAdListener.get(adParams.getAdLocationCode() + "");
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onInterstitialLoadFail(MBridgeIds mbridgeIds, String msg) {
                JkLogUtils.d("请求MBridge插屏预加载广告 onInterstitialLoadFail: msg: " + msg);
                // A failure reaches only the request callback, and the error is built only when
                // that callback exists.
                if (null != callback) {
                    XzAdError xzAdError = new XzAdError(300000
                            , "请求失败: [MBridge插屏预加载广告>广告请求失败codeId:" + adParams.getCodeId() + ",sdkError: msg=" + msg + "]");
                    callback.requestFailed(xzAdError.toString());
                }
            }
        });
        // preload fetches the ad without showing it; showing waits for showPreloadInterstitialAd.
        mbInterstitialHandler.preload();
    }

    /**
     * Registers the listener under adLocationCode before looking up the handler, so events from
     * the stored handler can find it. Preload events look listeners up by adParams' location code,
     * so the two codes must match for events to arrive. Both error branches call
     * interstitialListener directly, so this method expects a non-null listener.
     */
    @Override
    public void showPreloadInterstitialAd(final Activity activity, String adLocationCode, AdSourceBean.SourceInfoListBean adParams, IXzInterstitialAdListener interstitialListener) {
        // A null map means no interstitial preload has succeeded through this instance yet.
        if (mMBPreloadInterstitialAdMap != null) {
            if (mMBPreloadInterstitialAdListener == null) {
                mMBPreloadInterstitialAdListener = new HashMap<String, IXzInterstitialAdListener>();
            }
            // Putting again for the same code replaces the previous listener, so only the latest
            // caller hears events for that code.
            mMBPreloadInterstitialAdListener.put(adLocationCode, interstitialListener);
            // The handler stays in the map after it is shown; only
            // removeHasPreloadInterstitialAdByLocationCode takes it out.
            final MBInterstitialHandler mbInterstitialHandler = mMBPreloadInterstitialAdMap.get(adLocationCode);
            if (null != mbInterstitialHandler) {
                // The show runs on the main looper, after the SDK's dialog activity is set through
                // a weak reference to the given activity.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));
                        mbInterstitialHandler.show();
                    }
                });
            } else {
                // The map exists but holds nothing for this code, for example when only other
                // location codes have loaded or this code's preload failed.
                XzAdError xzAdError = new XzAdError(300000
                        , "广告错误: [MBridge插屏预加载广告>预加载的插屏广告数据为空mbInterstitialHandler=null]");
                reportEvent("sdk_interstitial", true, adParams, 0L, "ad_error", xzAdError.toString());
                interstitialListener.onAdError(xzAdError.toString());
            }
        } else {
            XzAdError xzAdError = new XzAdError(300000
                    , "广告错误: [MBridge插屏预加载广告>预加载的插屏广告数据为空mMBPreloadInterstitialAdMap=null]");
            reportEvent("sdk_interstitial", true, adParams, 0L, "ad_error", xzAdError.toString());
            interstitialListener.onAdError(xzAdError.toString());
        }
    }

    /**
     * Fails at once through the callback without touching the SDK; with a null callback nothing
     * happens.
     */
    @Override
    public void preloadFeedExpressAd(Context context, AdSourceBean.SourceInfoListBean adParams, IXzAdRequestCallback callback) {
        //MBridge不支持信息流模板广告预加载
        if (callback != null) {
            callback.requestFailed("MBridge不支持信息流模板广告预加载");
        }
    }

    /**
     * Same immediate refusal on the show side, reported through onAdError when a listener is
     * given.
     */
    @Override
    public void showPreloadFeedExpressAd(Activity activity, AdSourceBean.SourceInfoListBean adParams, IXzPreloadFeedExpressAdListener feedExpressAdListener) {
        //MBridge不支持信息流模板广告预加载
        if (feedExpressAdListener != null) {
            feedExpressAdListener.onAdError("MBridge不支持信息流模板广告预加载");
        }
    }

    /**
     * Clears the previous rewarded listener and stored handler first. showPreloadRewardVideo
     * therefore reports a missing ad until this new load succeeds and stores its handler in
     * mMBPreloadRewardVideoAD. Events are forwarded to mMBPreloadRewardVideoAdListener, read at
     * the time each one fires.
     */
    @Override
    public void preloadRewardVideoAd(Context context, AdSourceBean.SourceInfoListBean adParams, final IXzAdRequestCallback callback) {
        // Dropping the last show's listener keeps a load success below from notifying a listener
        // that belonged to an earlier ad.
        mMBPreloadRewardVideoAdListener = null;
        // With the stored handler cleared, a show called while this load is in flight gets the
        // missing-handler error rather than the previous ad.
        if (null != mMBPreloadRewardVideoAD) {
            mMBPreloadRewardVideoAD = null;
        }

        final MBRewardVideoHandler mbRewardVideoHandler = new MBRewardVideoHandler(context, adParams.getCodeId() + "", adParams.getUnitId() + "");
        //Whether to play back with sound
        mbRewardVideoHandler.playVideoMute(1);
        mbRewardVideoHandler.setRewardPlus(true);
        mbRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            private boolean hasAdShow = false;
            private boolean hasAdClick = false;

            //激励视频关闭
            @Override
            public void onAdClose(MBridgeIds mbridgeIds, RewardInfo rewardInfo) {
                JkLogUtils.d("请求MBridge激励视频预加载广告 onAdClose: ");
                if (null != mMBPreloadRewardVideoAdListener) {
                    mMBPreloadRewardVideoAdListener.onAdClose();
                }
            }

            @Override
            public void onAdShow(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge激励视频预加载广告 onAdShow: ");
                if (!hasAdShow) {
                    hasAdShow = true;
                    reportEvent("sdk_rewarded_video", true, adParams, 0L, "ad_show", "广告展示: ");
                }
                if (null != mMBPreloadRewardVideoAdListener) {
                    mMBPreloadRewardVideoAdListener.onAdShow(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                }
            }

            @Override
            public void onShowFail(MBridgeIds mbridgeIds, String msg) {
                JkLogUtils.d("请求MBridge激励视频预加载广告 onShowFail: ");

                // Unlike the full-screen preload, the error is reported even when no listener is
                // registered; only the forwarding depends on one.
                XzAdError xzAdError = new XzAdError(300000
                        , "请求失败: [MBridge激励视频预加载广告>展示曝光失败msg: " + msg + "]");
                reportEvent("sdk_rewarded_video", true, adParams, 0L, "ad_error", xzAdError.toString());
                if (null != mMBPreloadRewardVideoAdListener)
                    mMBPreloadRewardVideoAdListener.onAdError(xzAdError.toString());
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge激励视频预加载广告 onVideoAdClicked: ");
                // At most one click report per load; the listener still gets every click.
                if (!hasAdClick) {
                    hasAdClick = true;
                    reportEvent("sdk_rewarded_video", adParams, 0L, "ad_click", "广告点击: ");
                }
                if (null != mMBPreloadRewardVideoAdListener) {
                    mMBPreloadRewardVideoAdListener.onAdClick(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                }

            }

            @Override
            public void onVideoComplete(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge激励视频预加载广告 onVideoComplete: ");
                if (null != mMBPreloadRewardVideoAdListener) {
                    mMBPreloadRewardVideoAdListener.onVideoComplete();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge激励视频预加载广告 onEndcardShow: ");
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge激励视频预加载广告 onVideoLoadSuccess: ");
                // The handler becomes showable only here, so a show call made earlier sees null.
                mMBPreloadRewardVideoAD = mbRewardVideoHandler;
                if (null != callback) {
                    callback.requestSuccess();
                }
                // Non-null only if showPreloadRewardVideo ran after the clear at the start of this
                // preload.
                if (null != mMBPreloadRewardVideoAdListener) {
                    mMBPreloadRewardVideoAdListener.onAdLoaded();
                }
            }

            @Override
            public void onLoadSuccess(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge激励视频预加载广告 onLoadSuccess: ");
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mbridgeIds, String msg) {
                JkLogUtils.d("请求MBridge激励视频预加载广告 onVideoLoadFail: msg=" + msg);
                // On failure the stored handler stays null, so a later show reports the missing-ad
                // error.
                XzAdError xzAdError = new XzAdError(300000
                        , "请求失败: [MBridge激励视频预加载广告>广告请求失败codeId:" + adParams.getCodeId() + ",sdkError: msg=" + msg + "]");
                if (null != callback) {
                    callback.requestFailed(xzAdError.toString());
                }
            }
        });
        // Starts the load; the handler is held only by this method's local variable and listener
        // until onVideoLoadSuccess stores it.
        mbRewardVideoHandler.load();
    }

    /**
     * Stores the listener, then shows the stored handler on the main thread after updating the
     * SDK's weak dialog activity. With no stored handler, for example before the preloaded video
     * has loaded or after a new preload has cleared it, the error is still reported but forwarded
     * only when a listener was given.
     */
    @Override
    public void showPreloadRewardVideo(final Activity activity, AdSourceBean.SourceInfoListBean adParams, IXzRewardVideoAdListener rewardListener) {
        mMBPreloadRewardVideoAdListener = rewardListener;
        if (null != mMBPreloadRewardVideoAD) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<Activity>(activity));
                    mMBPreloadRewardVideoAD.show();
                }
            });
        } else {
            XzAdError xzAdError = new XzAdError(300000
                    , "广告错误: [MBridge激励视频预加载广告>预加载的激励视频广告数据为空mMBPreloadRewardVideoAD=null]");
            reportEvent("sdk_rewarded_video", true, adParams, 0L, "ad_error", xzAdError.toString());
            if (null != mMBPreloadRewardVideoAdListener)
                mMBPreloadRewardVideoAdListener.onAdError(xzAdError.toString());
        }
    }

    /**
     * Returns true only when the map exists, is non-empty and holds a non-null handler under
     * adLocationCode. For example, with only "A" stored, "A" gives true and "B" gives false, and a
     * null map gives false.
     */
    @Override
    public boolean checkHasPreloadInterstitialAdByLocationCode(String adLocationCode, AdSourceBean.SourceInfoListBean adParams) {
        boolean hasPreloadInterstitial = false;
        if (null != mMBPreloadInterstitialAdMap && mMBPreloadInterstitialAdMap.size() > 0) {
            if (null != mMBPreloadInterstitialAdMap.get(adLocationCode)) {
                hasPreloadInterstitial = true;
            }
        }
        return hasPreloadInterstitial;
    }

    /**
     * Removes the stored handler for this code, so the next check returns false. The listener
     * registered for the code stays in the listener map. Nothing happens on a null or empty map or
     * a missing key.
     */
    @Override
    public void removeHasPreloadInterstitialAdByLocationCode(String adLocationCode, AdSourceBean.SourceInfoListBean adParams) {
        if (null != mMBPreloadInterstitialAdMap && mMBPreloadInterstitialAdMap.size() > 0) {
            if (mMBPreloadInterstitialAdMap.containsKey(adLocationCode)) {
                mMBPreloadInterstitialAdMap.remove(adLocationCode);
            }
        }
    }

    /**
     * Destroys any previous splash handler and builds a new one in the shared mMBSplashAdHandler
     * field. The show listener is attached only after the load succeeds. loadAndShow is then
     * posted to the main looper, so loading and showing happen in a single SDK call into
     * splashContainer. A second call before the first finishes destroys the first handler.
     */
    @Override
    public void loadSplashAd(Activity activity, final AdSourceBean.SourceInfoListBean adParams, ViewGroup splashContainer, final IXzSplashAdListener adListener, final IXzAdRequestCallback callback) {
        // Only one splash handler is kept; onDestroy releases the previous one before the field is
        // replaced.
        if (mMBSplashAdHandler != null) {
            mMBSplashAdHandler.onDestroy();
            mMBSplashAdHandler = null;
        }
        mMBSplashAdHandler = new MBSplashHandler(activity, adParams.getCodeId() + "", adParams.getUnitId() + "");
        mMBSplashAdHandler.setSplashLoadListener(new MBSplashLoadListener() {

            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds, int reqType) {
                JkLogUtils.d("请求MBridge开屏广告 onLoadSuccessed: ");
                // Load success fires the request callback and onAdLoaded before the show listener
                // exists.
                if (callback != null) {
                    callback.requestSuccess();
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Set through the field inside the load callback, so it attaches to whatever
                // handler the field holds at that moment.
                mMBSplashAdHandler.setSplashShowListener(new MBSplashShowListener() {
                    private boolean hasAdShow = false;
                    private boolean hasAdClick = false;

                    @Override
                    public void onShowSuccessed(MBridgeIds mBridgeIds) {
                        JkLogUtils.d("请求MBridge开屏广告 onShowSuccessed: ");
                        // Splash show, click and error reports all use the reportEvent overload
                        // without the true argument.
                        if (!hasAdShow) {
                            hasAdShow = true;
                            reportEvent("sdk_splash", adParams, 0L, "ad_show", "广告展示: ");
                        }
                        if (adListener != null) {
                            adListener.onAdShow(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                        }
                    }

                    @Override
                    public void onShowFailed(MBridgeIds mBridgeIds, String msg) {
                        JkLogUtils.d("请求MBridge开屏广告 onShowFailed: ");
                        // A show failure goes to the listener, not to the request callback, which
                        // has already reported success.
                        XzAdError xzAdError = new XzAdError(300000
                                , "广告错误: [MBridge开屏广告>广告展示失败,sdkError: msg=" + msg + "]");
                        reportEvent("sdk_splash", adParams, 0L, "ad_error", xzAdError.toString());
                        if (adListener != null) {
                            adListener.onAdError(xzAdError.toString());
                        }
                    }

                    @Override
                    public void onAdClicked(MBridgeIds mBridgeIds) {
                        JkLogUtils.d("请求MBridge开屏广告 onAdClicked: ");
                        if (!hasAdClick) {
                            hasAdClick = true;
                            reportEvent("sdk_splash", adParams, 0L, "ad_click", "广告点击: ");
                        }
                        if (adListener != null) {
                            adListener.onAdClick(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                        }
                    }

                    @Override
                    public void onDismiss(MBridgeIds mBridgeIds, int type) {
                        JkLogUtils.d("请求MBridge开屏广告 onDismiss: ");
                        if (adListener != null) {
                            // type picks the listener call. Type 3 only logs, so the listener gets
                            // neither skip nor close, and any value other than 1, 2 or 3 is
                            // ignored.
                            if (1 == type) {
                                //跳过
                                adListener.onAdSkip();
                            } else if (2 == type) {
                                //广告结束关闭
                                adListener.onAdClose();
                            } else if (3 == type) {
                                //点击广告导致关闭
                                JkLogUtils.d("请求MBridge开屏广告 点击广告跳出app,广告结束: ");
                            }
                        }
                    }

                    // Countdown ticks are logged only; the remaining time in l is not forwarded.
                    @Override
                    public void onAdTick(MBridgeIds mBridgeIds, long l) {
                        JkLogUtils.d("请求MBridge开屏广告 onAdTick: ");
                    }

                    @Override
                    public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {
                        JkLogUtils.d("请求MBridge开屏广告 onZoomOutPlayFinish: ");
                    }

                    @Override
                    public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {
                        JkLogUtils.d("请求MBridge开屏广告 onZoomOutPlayStart: ");
                    }
                });
            }

            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String msg, int i) {
                JkLogUtils.d("请求MBridge开屏广告 onLoadFailed: msg=" + msg);
                // A load failure reaches only the request callback; adListener is not told.
                if (null != callback) {
                    XzAdError xzAdError = new XzAdError(300000
                            , "请求失败: [MBridge开屏广告>广告请求失败codeId:" + adParams.getCodeId() + ",sdkError:" + msg + "]");
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean b) {
                JkLogUtils.d("请求MBridge开屏广告 isSupportZoomOut: ");
            }
        });
        // The task reads the field when it runs and loads and shows into splashContainer on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mMBSplashAdHandler.loadAndShow(splashContainer);
            }
        });
    }

    /**
     * Fails at once through the callback; adContainer and bannerAdListener are never used.
     */
    @Override
    public void loadBannerAd(Activity activity, AdSourceBean.SourceInfoListBean adParams, ViewGroup adContainer, IXzBannerAdListener bannerAdListener, IXzAdRequestCallback callback) {
        //MBridge不支持Banner广告
        if (callback != null) {
            callback.requestFailed("MBridge不支持Banner广告");
        }
    }

    /**
     * Loads a native-advanced ad sized from the params. The view is either placed into adContainer
     * or, when no container is given, handed to the listener. The first show and first click are
     * reported once each. Load errors reach only the request callback.
     */
    @Override
    public void loadFeedExpressAd(final Activity activity, final AdSourceBean.SourceInfoListBean adParams, final ViewGroup adContainer, final IXzFeedExpressAdListener feedExpressAdListener, final IXzAdRequestCallback callback) {
        final MBNativeAdvancedHandler mbNativeAdvancedHandler = new MBNativeAdvancedHandler(activity, adParams.getCodeId() + "", adParams.getUnitId() + "");
        // -1 表示未指定宽高
        if (adParams.getRequireAdWidth() != -1 && adParams.getRequireAdHeight() != -1) {
            mbNativeAdvancedHandler.setNativeViewSize(adParams.getRequireAdWidth(), adParams.getRequireAdHeight());
        }
        mbNativeAdvancedHandler.setCloseButtonState(MBMultiStateEnum.positive);
        // Fallback size is the device width in pixels by 320, with each dimension replaced by the
        // requested value when it is not -1. For example, width -1 and height 250 on a device 1080
        // pixels wide give 1080 by 250.
        int width = PxUtils.getDeviceWidthInPixel(activity);
        int height = 320;
        if (adParams.getRequireAdWidth() != -1) {
            width = adParams.getRequireAdWidth();
        }
        if (adParams.getRequireAdHeight() != -1) {
            height = adParams.getRequireAdHeight();
        }
        // This call decides the size the handler ends up with, overriding the one above.
        mbNativeAdvancedHandler.setNativeViewSize(width, height);
        mbNativeAdvancedHandler.setPlayMuteState(1);
        mbNativeAdvancedHandler.autoLoopPlay(3);
        mbNativeAdvancedHandler.setAdListener(new NativeAdvancedAdListener() {
            private boolean hasAdShow = false;
            private boolean hasAdClick = false;

            @Override
            public void onLoadSuccessed(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge信息流模板广告 onLoadSuccessed: ");
                // A null view counts as a failure even though the SDK reported success.
                final ViewGroup view = mbNativeAdvancedHandler.getAdViewGroup();
                if (view != null) {
                    if (callback != null) {
                        callback.requestSuccess();
                    }
                    // With a container, this method inserts the view and calls onAdLoaded. Without
                    // one, onDrawAdLoad passes the view to the listener to place, and onAdLoaded
                    // is not called.
                    if (adContainer != null) {
                        if (feedExpressAdListener != null) {
                            feedExpressAdListener.onAdLoaded();
                        }
                        // removeAllViews clears any earlier ad before adding this one, and the
                        // change is posted because Android views must be changed on the main
                        // thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                adContainer.removeAllViews();
                                adContainer.addView(view);
                            }
                        });
                    } else {
                        if (feedExpressAdListener != null) {
                            feedExpressAdListener.onDrawAdLoad(view);
                        }
                    }
                } else {
                    // Only the request callback hears about the missing view; the listener is not
                    // told.
                    XzAdError xzAdError = new XzAdError(300000
                            , "请求失败: [MBridge信息流模板广告>广告View获取为空]");
                    if (callback != null) {
                        callback.requestFailed(xzAdError.toString());
                    }
                }
            }

            @Override
            public void onLoadFailed(MBridgeIds mbridgeIds, String msg) {
                JkLogUtils.d("请求MBridge信息流模板广告 onLoadFailed: msg=" + msg);
                XzAdError xzAdError = new XzAdError(300000
                        , "请求失败: [MBridge信息流模板广告>广告请求失败codeId:" + adParams.getCodeId() + ",sdkError: msg=" + msg + "]");
                if (callback != null) {
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onLogImpression(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge信息流模板广告 onLogImpression: ");
                // The SDK's impression callback counts as the show and is reported once per load.
                if (!hasAdShow) {
                    hasAdShow = true;
                    reportEvent("sdk_feed_draw", adParams, 0L, "ad_show", "广告展示: ");
                }
                if (feedExpressAdListener != null) {
                    feedExpressAdListener.onAdShow(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                }
            }

            @Override
            public void onClick(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge信息流模板广告 onClick: ");
                // One click report per load; the listener gets every click.
                if (!hasAdClick) {
                    hasAdClick = true;
                    reportEvent("sdk_feed_draw", adParams, 0L, "ad_click", "广告点击: ");
                }
                if (feedExpressAdListener != null) {
                    feedExpressAdListener.onAdClick(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                }
            }

            @Override
            public void onLeaveApp(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge信息流模板广告 onLeaveApp: ");
            }

            @Override
            public void showFullScreen(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge信息流模板广告 showFullScreen: ");
            }

            @Override
            public void closeFullScreen(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge信息流模板广告 closeFullScreen: ");
            }

            // Close is forwarded with no report.
            @Override
            public void onClose(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge信息流模板广告 onClose: ");
                if (feedExpressAdListener != null) {
                    feedExpressAdListener.onAdClose();
                }
            }
        });
        // Starts the load; the handler is held only by this method and its listener, not by a
        // field.
        mbNativeAdvancedHandler.load();
    }

    /**
     * Releases any previous native handler, then requests one ad with video support sized to the
     * device width by 480. The first campaign is wrapped with the handler in an XzFeedNativeAdImpl
     * and returned as a one-item list. Clicks and impressions from the SDK go to that wrapper
     * rather than to adListener, and any that arrive before an ad is loaded are ignored.
     */
    @Override
    public void loadFeedNativeAd(Context context, final AdSourceBean.SourceInfoListBean adParams, final IXzFeedNativeAdListener<List<IXzFeedAd>> adListener, final IXzAdRequestCallback callback) {
        // The field holds one native handler; the earlier one is released before the next request
        // replaces it.
        if (null != mMBNativeFeedVideoAdHandler) {
            mMBNativeFeedVideoAdHandler.release();
            mMBNativeFeedVideoAdHandler = null;
        }
        //第一步构建 MBNativeHandler
        // 参数placementId和unitId由mintegral分配
        Map<String, Object> feedMediaMap = MBNativeHandler.getNativeProperties(adParams.getCodeId() + "", adParams.getUnitId() + "");
        // 设置广告请求最大广告数
        feedMediaMap.put("ad_num", 1);          // 视频一定支持的参数
        feedMediaMap.put("videoSupport", true);    // 视频一定支持的参数
        // The video is requested at full device width by 480.
        feedMediaMap.put("native_video_width", PxUtils.getDeviceWidthInPixel(context));
        feedMediaMap.put("native_video_height", 480);
        // Built with the application context rather than the context that was passed in.
        mMBNativeFeedVideoAdHandler = new MBNativeHandler(feedMediaMap, context.getApplicationContext());
        //第二步设置广告监听
        //第三步实现回调方法
        mMBNativeFeedVideoAdHandler.setAdListener(new NativeListener.NativeAdListener() {
            // Null until onAdLoaded wraps a campaign. Each request gets its own listener, so this
            // holds only the ad from this request.
            IXzFeedNativeAd xzFeedNativeAd = null;

            @Override
            public void onAdLoaded(List<Campaign> campaignList, int adTemplate) {
                JkLogUtils.d("请求MBridge信息流视频广告 onAdLoaded: ");
                // ad_num is 1, so only the first campaign is used. A null or empty list counts as
                // failure and reaches only the request callback.
                if (campaignList != null && campaignList.size() > 0) {
                    if (null != callback) {
                        callback.requestSuccess();
                    }
                    List<IXzFeedAd> adList = new ArrayList<>();
                    Campaign campaign = campaignList.get(0);
                    // The wrapper is given the handler in the field as it stands when the ad
                    // arrives.
                    xzFeedNativeAd = new XzFeedNativeAdImpl("Mintegral", adParams, campaign, mMBNativeFeedVideoAdHandler);
                    adList.add(xzFeedNativeAd);
                    if (adListener != null) {
                        adListener.onAdLoaded(adList);
                    }
                } else {
                    XzAdError xzAdError = new XzAdError(300000
                            , "请求失败: [MBridge信息流自渲染广告>广告请求成功codeId:"
                            + adParams.getCodeId() + ",sdkError:" + "广告返回数据为空" + "]");
                    if (null != callback) {
                        callback.requestFailed(xzAdError.toString());
                    }
                }
            }

            @Override
            public void onAdLoadError(String errorMsg) {
                JkLogUtils.d("请求MBridge信息流视频广告 onAdLoadError: msg=" + errorMsg);
                XzAdError xzAdError = new XzAdError(300000
                        , "请求失败: [MBridge信息流自渲染广告>广告请求失败codeId:" + adParams.getCodeId() + ",sdkError: " + errorMsg + "]");
                if (null != callback) {
                    callback.requestFailed(xzAdError.toString());
                }
            }

            @Override
            public void onAdClick(Campaign campaign) {
                JkLogUtils.d("请求MBridge信息流视频广告 onAdClick: ");
                // The cast reaches the wrapper's own click method; adListener is not called
                // directly.
                if (xzFeedNativeAd != null) {
                    ((XzFeedNativeAdImpl) xzFeedNativeAd).onMBridgeFeedNativeAdClick();
                }
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {
                JkLogUtils.d("请求MBridge信息流视频广告 onAdFramesLoaded: ");
            }

            @Override
            public void onLoggingImpression(int adsourceType) {
                JkLogUtils.d("请求MBridge信息流视频广告 onLoggingImpression: ");
                // The impression is passed to the wrapper in the same way as clicks.
                if (xzFeedNativeAd != null) {
                    ((XzFeedNativeAdImpl) xzFeedNativeAd).onMBridgeFeedNativeAdShow();
                }
            }
        });
        //第四步调用load接口
        mMBNativeFeedVideoAdHandler.load();
    }

    /**
     * Same interstitial handler setup as the preload path, but events go straight to the
     * adListener parameter. Show is posted to the main thread as soon as the load succeeds, after
     * the request callback and onAdLoaded. No handler is stored, and the SDK's dialog activity is
     * not updated here.
     */
    @Override
    public void loadInterstitialExpressAd(final Activity activity, final AdSourceBean.SourceInfoListBean adParams, final IXzInterstitialAdListener adListener, final IXzAdRequestCallback callback) {
        Map<String, Object> preloadMap = new HashMap<>(2);
        preloadMap.put(MBridgeConstans.PLACEMENT_ID, adParams.getCodeId() + "");
        preloadMap.put("unit_id", adParams.getUnitId() + "");
        final MBInterstitialHandler mbInterstitialHandler = new MBInterstitialHandler(activity, preloadMap);
        //实现代理方法，收到回调
        mbInterstitialHandler.setInterstitialListener(new InterstitialListener() {
            // Per-load flags that keep the show and click reports to one each.
            private boolean hasAdShow = false;
            private boolean hasAdClick = false;

            //关闭
            @Override
            public void onInterstitialClosed(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge插屏广告 onInterstitialClosed: ");
                if (adListener != null) {
                    adListener.onAdClose();
                }
            }

            @Override
            public void onInterstitialShowSuccess(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge插屏广告 onInterstitialShowSuccess: ");
                if (!hasAdShow) {
                    hasAdShow = true;
                    reportEvent("sdk_interstitial", adParams, 0L, "ad_show", "广告展示: ");
                }
                if (adListener != null) {
                    adListener.onAdShow(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                }
            }

            //失败
            @Override
            public void onInterstitialShowFail(MBridgeIds mbridgeIds, String msg) {
                JkLogUtils.d("请求MBridge插屏广告 onInterstitialShowFail: msg: " + msg);
                // The error is built, reported and forwarded only when a listener was given.
                if (adListener != null) {
                    XzAdError xzAdError = new XzAdError(300000
                            , "请求失败: [MBridge插屏广告>广告展示失败,sdkError: msg=" + msg + "]");
                    reportEvent("sdk_interstitial", adParams, 0L, "ad_error", xzAdError.toString());
                    adListener.onAdError(xzAdError.toString());
                }
            }

            @Override
            public void onInterstitialAdClick(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge插屏广告 onInterstitialAdClick: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    reportEvent("sdk_interstitial", adParams, 0L, "ad_click", "广告点击: ");
                }
                if (adListener != null) {
                    adListener.onAdClick(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                }
            }

            @Override
            public void onInterstitialLoadSuccess(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge插屏广告 onInterstitialLoadSuccess: ");
                if (null != callback) {
                    callback.requestSuccess();
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The ad is shown right away on the main thread; the only reference to the handler
                // is the one this method created.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mbInterstitialHandler.show();
                    }
                });
            }

            @Override
            public void onInterstitialLoadFail(MBridgeIds mbridgeIds, String msg) {
                JkLogUtils.d("请求MBridge插屏广告 onInterstitialLoadFail: msg: " + msg);
                // A load failure reaches only the request callback, and the error is built only
                // when that callback exists.
                if (null != callback) {
                    XzAdError xzAdError = new XzAdError(300000
                            , "请求失败: [MBridge插屏广告>广告请求失败codeId:" + adParams.getCodeId() + ",sdkError: msg=" + msg + "]");
                    callback.requestFailed(xzAdError.toString());
                }
            }
        });
        //调用preload请求广告
        mbInterstitialHandler.preload();
    }

    /**
     * Builds an interstitial-video handler on the application context, loads it, and shows it on
     * the main thread once the video has loaded. Nothing is stored on the instance. Each call
     * makes its own handler and listener, so separate calls never share show or click flags.
     */
    @Override
    public void loadFullScreenVideoAd(final Activity activity, final AdSourceBean.SourceInfoListBean adParams, final IXzRewardVideoAdListener adListener, final IXzAdRequestCallback callback) {
        final MBInterstitialVideoHandler mbInterstitialVideoHandler = new MBInterstitialVideoHandler(activity.getApplicationContext(), adParams.getCodeId() + "", adParams.getUnitId() + "");
        //Whether to play back with sound
        mbInterstitialVideoHandler.playVideoMute(1);
        mbInterstitialVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            // The show and click flags apply only to this call's handler.
            private boolean hasAdShow = false;
            private boolean hasAdClick = false;

            //广告关闭
            @Override
            public void onAdClose(MBridgeIds mbridgeIds, RewardInfo rewardInfo) {
                JkLogUtils.d("请求MBridge全屏(插屏)广告 onAdClose: ");
                if (adListener != null) {
                    adListener.onAdClose();
                }
            }

            @Override
            public void onAdShow(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge全屏(插屏)广告 onAdShow: ");
                if (!hasAdShow) {
                    hasAdShow = true;
                    reportEvent("sdk_full_screen_video", adParams, 0L, "ad_show", "广告展示: ");
                }
                if (adListener != null) {
                    adListener.onAdShow(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                }
            }

            @Override
            public void onShowFail(MBridgeIds mbridgeIds, String msg) {
                JkLogUtils.d("请求MBridge全屏(插屏)广告 onShowFail: msg=" + msg);
                // The show error is reported and forwarded only when a listener exists.
                if (adListener != null) {
                    XzAdError xzAdError = new XzAdError(300000
                            , "广告错误: [MBridge全屏(插屏)广告>广告展示失败,sdkError: msg=" + msg + "]");
                    reportEvent("sdk_full_screen_video", adParams, 0L, "ad_error", xzAdError.toString());
                    adListener.onAdError(xzAdError.toString());
                }
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge全屏(插屏)广告 onVideoAdClicked: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    reportEvent("sdk_full_screen_video", adParams, 0L, "ad_click", "广告点击: ");
                }
                if (adListener != null) {
                    adListener.onAdClick(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge全屏(插屏)广告 onVideoComplete: ");
                if (adListener != null) {
                    adListener.onVideoComplete();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge全屏(插屏)广告 onEndcardShow: ");
            }


            @Override
            public void onLoadSuccess(MBridgeIds mbridgeIds) {
                // Logged only; the ad counts as ready at onVideoLoadSuccess.
                JkLogUtils.d("请求MBridge全屏(插屏)广告 onLoadSuccess: ");
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mbridgeIds) {
                // The request callback and onAdLoaded both fire before the show is posted.
                JkLogUtils.d("请求MBridge全屏(插屏)广告 onVideoLoadSuccess: ");
                if (null != callback) {
                    callback.requestSuccess();
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // Shows on the main thread without updating the SDK's dialog activity.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mbInterstitialVideoHandler.show();
                    }
                });
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mbridgeIds, String msg) {
                JkLogUtils.d("请求MBridge全屏(插屏)广告 onVideoLoadFail: msg=" + msg);
                // Failure reaches only the request callback; adListener is not told.
                XzAdError xzAdError = new XzAdError(300000
                        , "请求失败: [MBridge全屏(插屏)广告>广告请求失败codeId:" + adParams.getCodeId() + ",sdkError: msg=" + msg + "]");
                if (null != callback) {
                    callback.requestFailed(xzAdError.toString());
                }
            }

            // Logged only; the reward info is not forwarded.
            @Override
            public void onAdCloseWithIVReward(MBridgeIds mbridgeIds, RewardInfo rewardInfo) {
                JkLogUtils.d("请求MBridge全屏(插屏)广告 onAdCloseWithIVReward: ");
            }
        });

        mbInterstitialVideoHandler.load();
    }

    /**
     * Rewarded-video counterpart of loadFullScreenVideoAd. It builds its own handler on the passed
     * activity with reward-plus enabled, loads it, and shows it on the main thread once the video
     * has loaded. The reward info from close is not passed on.
     */
    @Override
    public void loadRewardVideoAd(final Activity activity, final AdSourceBean.SourceInfoListBean adParams, final IXzRewardVideoAdListener adListener, final IXzAdRequestCallback callback) {
        final MBRewardVideoHandler mbRewardVideoHandler = new MBRewardVideoHandler(activity, adParams.getCodeId() + "", adParams.getUnitId() + "");
        //Whether to play back with sound
        mbRewardVideoHandler.playVideoMute(1);
        mbRewardVideoHandler.setRewardPlus(true);
        mbRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            // Flags that keep this handler's show and click reports to one each.
            private boolean hasAdShow = false;
            private boolean hasAdClick = false;

            //激励视频关闭
            @Override
            public void onAdClose(MBridgeIds mbridgeIds, RewardInfo rewardInfo) {
                JkLogUtils.d("请求MBridge激励视频广告 onAdClose: ");
                if (adListener != null) {
                    adListener.onAdClose();
                }
            }

            @Override
            public void onAdShow(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge激励视频广告 onAdShow: ");
                if (!hasAdShow) {
                    hasAdShow = true;
                    reportEvent("sdk_rewarded_video", adParams, 0L, "ad_show", "广告展示: ");
                }
                if (adListener != null) {
                    adListener.onAdShow(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                }
            }

            @Override
            public void onShowFail(MBridgeIds mbridgeIds, String msg) {
                JkLogUtils.d("请求MBridge激励视频广告 onShowFail: msg=" + msg);
                // The error is reported whether or not a listener exists; only the forwarding
                // depends on one.
                XzAdError xzAdError = new XzAdError(300000
                        , "请求失败: [MBridge激励视频广告>展示曝光失败msg: " + msg + "]");
                reportEvent("sdk_rewarded_video", adParams, 0L, "ad_error", xzAdError.toString());
                if (adListener != null)
                    adListener.onAdError(xzAdError.toString());
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge激励视频广告 onVideoAdClicked: ");
                if (!hasAdClick) {
                    hasAdClick = true;
                    reportEvent("sdk_rewarded_video", adParams, 0L, "ad_click", "广告点击: ");
                }
                if (adListener != null) {
                    adListener.onAdClick(new XzAdCallbackModel("Mintegral", adParams.getAppId(), adParams.getCodeId()));
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge激励视频广告 onVideoComplete: ");
                if (adListener != null) {
                    adListener.onVideoComplete();
                }
            }

            @Override
            public void onEndcardShow(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge激励视频广告 onEndcardShow: ");
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge激励视频广告 onVideoLoadSuccess: ");
                // The request callback and onAdLoaded both fire before the show is posted.
                if (null != callback) {
                    callback.requestSuccess();
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mbRewardVideoHandler.show();
                    }
                });
            }

            // Logged only; the ad counts as ready at onVideoLoadSuccess.
            @Override
            public void onLoadSuccess(MBridgeIds mbridgeIds) {
                JkLogUtils.d("请求MBridge激励视频广告 onVideoLoadSuccess: ");
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mbridgeIds, String msg) {
                JkLogUtils.d("请求MBridge激励视频广告 onVideoLoadFail: msg=" + msg);
                // Failure reaches only the request callback; adListener is not told.
                XzAdError xzAdError = new XzAdError(300000
                        , "请求失败: [MBridge激励视频广告>广告请求失败codeId:" + adParams.getCodeId() + ",sdkError: msg=" + msg + "]");
                if (null != callback) {
                    callback.requestFailed(xzAdError.toString());
                }
            }
        });
        // 加载激励视频
        mbRewardVideoHandler.load();
    }
}
