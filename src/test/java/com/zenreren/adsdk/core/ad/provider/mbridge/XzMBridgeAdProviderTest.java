/*
 * Exercises the Mintegral provider the way the ad SDK's dispatcher calls it: preload then show,
 * loads that show at once, splash and feed ads placed in a container, and requests that fail
 * before any ad exists. The Mintegral handlers load on the next main-looper turn and show ads as a
 * Dialog or as views with ad, skip or close children. Tests therefore idle, tap those views and
 * dismiss the dialog, then compare the ordered events one Recorder collected. Impression and click
 * reports are counted from log lines under the XzAdReport tag, which separates what listeners hear
 * from what is reported once. The provider is a shared singleton, so setUp clears its preloaded
 * ads.
 */
package com.zenreren.adsdk.core.ad.provider.mbridge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.zenreren.adsdk.callback.IXzAdRequestCallback;
import com.zenreren.adsdk.callback.IXzFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzFeedNativeAdListener;
import com.zenreren.adsdk.callback.IXzInterstitialAdListener;
import com.zenreren.adsdk.callback.IXzPreloadFeedExpressAdListener;
import com.zenreren.adsdk.callback.IXzRewardVideoAdListener;
import com.zenreren.adsdk.callback.IXzSplashAdListener;
import com.zenreren.adsdk.entity.base.IXzFeedAd;
import com.zenreren.adsdk.entity.impl.XzFeedNativeAdImpl;
import com.zenreren.adsdk.model.XzAdCallbackModel;
import com.zenreren.adsdk.net.response.AdSourceBean;
import com.zenreren.adsdk.utils.PxUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * XzMBridgeAdProvider as the ad SDK's dispatcher calls it, on the Mintegral stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class XzMBridgeAdProviderTest {

    /**
     * XzMBridgeAdProvider.get() gives one instance for every test, so whatever one test preloads
     * stays in it unless setUp clears it.
     */
    private final XzMBridgeAdProvider provider = XzMBridgeAdProvider.get();
    private Activity activity;

    /** Every callback and listener of the ad SDK, writing down what it is told. */
    static class Recorder implements IXzAdRequestCallback, IXzRewardVideoAdListener, IXzInterstitialAdListener, IXzSplashAdListener,
            IXzFeedExpressAdListener, IXzFeedNativeAdListener<List<IXzFeedAd>>, IXzPreloadFeedExpressAdListener {
        final List<String> events = new ArrayList<>();
        View drawView;
        List<IXzFeedAd> ads;

        @Override public void requestSuccess() { events.add("requestSuccess"); }
        @Override public void requestFailed(String msg) { events.add("requestFailed " + msg); }
        @Override public void onAdLoaded() { events.add("onAdLoaded"); }
        /**
         * Keeps the list so a test can take a loaded feed ad out, and records only its size, as in
         * "onAdLoaded 1".
         */
        @Override public void onAdLoaded(List<IXzFeedAd> ads) { this.ads = ads; events.add("onAdLoaded " + ads.size()); }
        /**
         * Keeps the view so its layout params can be checked.
         */
        @Override public void onDrawAdLoad(View view) { drawView = view; events.add("onDrawAdLoad"); }
        @Override public void onAdShow(XzAdCallbackModel model) { events.add("onAdShow " + model.codeId); }
        @Override public void onAdClick(XzAdCallbackModel model) { events.add("onAdClick"); }
        @Override public void onVideoComplete() { events.add("onVideoComplete"); }
        @Override public void onAdSkip() { events.add("onAdSkip"); }
        @Override public void onAdClose() { events.add("onAdClose"); }
        @Override public void onAdError(String msg) { events.add("onAdError " + msg); }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the app hands the SDK the activity its dialogs show over
        MBridgeSDKFactory.getMBridgeSDK().updateDialogWeakActivity(new WeakReference<>(activity));
        // Cleared so a preload from an earlier test is not shown here, and so a show with nothing
        // preloaded takes the empty-data path.
        provider.mMBPreloadFullScreenVideoHandler = null;
        provider.mMBPreloadRewardVideoAD = null;
        provider.mMBPreloadInterstitialAdMap = null;
    }

    private static AdSourceBean.SourceInfoListBean params(String unitId) {
        // Only the unit id varies: code1 appears in onAdShow events and in failure messages, and
        // home is the location code a preloaded interstitial is found by.
        AdSourceBean.SourceInfoListBean params = new AdSourceBean.SourceInfoListBean();
        params.setAppId("app1");
        params.setCodeId("code1");
        params.setUnitId(unitId);
        params.setAdLocationCode("home");
        return params;
    }

    private static void idle() {
        // Handler loads and their failures are posted to the main looper with zero delay, so
        // nothing arrives until this runs.
        shadowOf(getMainLooper()).idle();
    }

    private static int reported(String event) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XzAdReport")) {
            // The space after the name keeps one event from counting another whose name starts
            // with it.
            if (item.msg.startsWith(event + " ")) {
                n++;
            }
        }
        return n;
    }

    /** Taps the ad in the dialog on screen, twice, then closes it. */
    private static void tapTwiceAndClose() {
        // Takes the last Dialog opened as the ad; the assertion fails if the show opened none.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The ad is the only view set as the dialog's content, so it is child 0 of
        // android.R.id.content; a tap runs the clicked callback only while its handler is not
        // stopped.
        View ad = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ad.performClick();
        ad.performClick();
        // Dismissing fires the dialog's dismiss listener, which reports the close, and for video
        // ads completion just before it.
        dialog.dismiss();
        idle();
    }

    /**
     * Order a shown video ad reports: show when the dialog opens, one click per tap, then
     * completion and close together on dismiss.
     */
    private static final List<String> SHOWN_VIDEO = Arrays.asList("onAdShow code1", "onAdClick", "onAdClick", "onVideoComplete", "onAdClose");

    @Test
    public void preloadedFullScreenVideoShowsAndEmptyOneReportsError() {
        Recorder callback = new Recorder();
        Recorder listener = new Recorder();
        provider.showPreloadFullScreenVideo(activity, params("unit1"), listener);
        // Nothing was preloaded, so the show fails at once and the checked error text is the
        // listener's first event.
        assertTrue(listener.events.get(0).contains("数据为空"));

        listener.events.clear();
        provider.preloadFullScreenVideoAd(activity, params("unit1"), callback);
        idle();
        assertEquals(Arrays.asList("requestSuccess"), callback.events);
        provider.showPreloadFullScreenVideo(activity, params("unit1"), listener);
        idle();
        tapTwiceAndClose();
        // the listener of the first show call is told of the load too
        assertEquals("onAdLoaded", listener.events.remove(0));
        assertEquals(SHOWN_VIDEO, listener.events);
    }

    @Test
    public void preloadedInterstitialShowsByLocationCodeUntilRemoved() {
        Recorder callback = new Recorder();
        Recorder listener = new Recorder();
        provider.preloadInterstitialExpressAd(activity, params("unit1"), callback);
        idle();
        assertEquals(Arrays.asList("requestSuccess"), callback.events);
        // The preload is found by the location code of its params.
        assertTrue(provider.checkHasPreloadInterstitialAdByLocationCode("home", params("unit1")));

        provider.showPreloadInterstitialAd(activity, "home", params("unit1"), listener);
        idle();
        tapTwiceAndClose();
        // An interstitial reports no video completion, unlike SHOWN_VIDEO.
        assertEquals(Arrays.asList("onAdShow code1", "onAdClick", "onAdClick", "onAdClose"), listener.events);

        provider.removeHasPreloadInterstitialAdByLocationCode("home", params("unit1"));
        assertFalse(provider.checkHasPreloadInterstitialAdByLocationCode("home", params("unit1")));
        Recorder other = new Recorder();
        // After removal, a show under a location code with nothing preloaded fails with onAdError
        // first.
        provider.showPreloadInterstitialAd(activity, "other", params("unit1"), other);
        assertTrue(other.events.get(0).startsWith("onAdError"));
    }

    @Test
    public void preloadedRewardVideoShows() {
        Recorder callback = new Recorder();
        Recorder listener = new Recorder();
        provider.preloadRewardVideoAd(activity, params("unit1"), callback);
        idle();
        assertEquals(Arrays.asList("requestSuccess"), callback.events);
        provider.showPreloadRewardVideo(activity, params("unit1"), listener);
        idle();
        tapTwiceAndClose();
        // Unlike the full-screen video, the reward listener hears no onAdLoaded, only the show
        // sequence.
        assertEquals(SHOWN_VIDEO, listener.events);
    }

    @Test
    public void feedExpressPreloadAndBannerFailAtOnce() {
        Recorder recorder = new Recorder();
        // No idle is needed: all three calls fail synchronously, in call order, the two requests
        // through requestFailed and the show through onAdError.
        provider.preloadFeedExpressAd(activity, params("unit1"), recorder);
        provider.showPreloadFeedExpressAd(activity, params("unit1"), recorder);
        provider.loadBannerAd(activity, params("unit1"), new FrameLayout(activity), null, recorder);
        assertEquals(3, recorder.events.size());
        assertTrue(recorder.events.get(0).startsWith("requestFailed"));
        assertTrue(recorder.events.get(1).startsWith("onAdError"));
        assertTrue(recorder.events.get(2).startsWith("requestFailed"));
    }

    @Test
    public void splashShowsInContainerSkipsClosesAndIsReplacedByNextLoad() {
        FrameLayout container = new FrameLayout(activity);
        Recorder first = new Recorder();
        // The same Recorder is both listener and callback, so its list shows request, load, show
        // and click in one order.
        provider.loadSplashAd(activity, params("unit1"), container, first, first);
        idle();
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("requestSuccess", "onAdLoaded", "onAdShow code1", "onAdClick"), first.events);

        Recorder second = new Recorder();
        // Loading again into the same container replaces the first splash rather than adding a
        // second view.
        provider.loadSplashAd(activity, params("unit1"), container, second, second);
        idle();
        assertEquals(1, container.getChildCount());
        // Ten seconds of looper time lets any delayed close fire: the second splash reports
        // onAdClose last, while the replaced first one reports no close.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("onAdClose", second.events.get(second.events.size() - 1));
        assertFalse(first.events.contains("onAdClose"));

        Recorder third = new Recorder();
        provider.loadSplashAd(activity, params("unit1"), container, third, third);
        idle();
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("onAdSkip", third.events.get(third.events.size() - 1));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void feedExpressGoesIntoContainerAndReportsImpressionClickClose() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        Recorder recorder = new Recorder();
        provider.loadFeedExpressAd(activity, params("unit1"), container, recorder, recorder);
        idle();
        // The feed ad is one ViewGroup whose child 0 is the ad and child 1 its close view.
        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        ad.getChildAt(0).performClick();
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        // The listener hears every click, while the report log holds one show and one click.
        assertEquals(Arrays.asList("requestSuccess", "onAdLoaded", "onAdShow code1", "onAdClick", "onAdClick", "onAdClose"), recorder.events);
        assertEquals(1, reported("ad_show"));
        assertEquals(1, reported("ad_click"));
    }

    @Test
    public void feedExpressSizeFallsBackToDeviceWidthAnd320() {
        // Each row is {requested width, requested height, expected width, expected height}: a
        // width of -1 falls back to the device width in pixels and a height of -1 to 320, so {250,
        // -1} gives a 250 by 320 view.
        int[][] cases = {{300, 100, 300, 100}, {-1, 200, PxUtils.getDeviceWidthInPixel(activity), 200}, {250, -1, 250, 320}};
        for (int[] c : cases) {
            AdSourceBean.SourceInfoListBean params = params("unit1");
            params.setRequireAdWidth(c[0]);
            params.setRequireAdHeight(c[1]);
            Recorder recorder = new Recorder();
            // With a null container the view is not placed but handed over through onDrawAdLoad.
            provider.loadFeedExpressAd(activity, params, null, recorder, recorder);
            idle();
            assertEquals(Arrays.asList("requestSuccess", "onDrawAdLoad"), recorder.events);
            assertEquals(c[2], recorder.drawView.getLayoutParams().width);
            assertEquals(c[3], recorder.drawView.getLayoutParams().height);
        }
    }

    @Test
    public void feedNativeLoadsOneAdWhoseShowAndClickAreRecordedOnce() {
        Recorder recorder = new Recorder();
        provider.loadFeedNativeAd(activity, params("unit1"), recorder, recorder);
        idle();
        assertEquals(Arrays.asList("requestSuccess", "onAdLoaded 1"), recorder.events);
        XzFeedNativeAdImpl ad = (XzFeedNativeAdImpl) recorder.ads.get(0);
        // Calling show and click twice each on the ad itself still reports each once.
        ad.onMBridgeFeedNativeAdShow();
        ad.onMBridgeFeedNativeAdShow();
        ad.onMBridgeFeedNativeAdClick();
        ad.onMBridgeFeedNativeAdClick();
        assertEquals(1, reported("ad_show"));
        assertEquals(1, reported("ad_click"));
    }

    @Test
    public void loadAndShowRecordsShowAndClickOnce() {
        Recorder interstitial = new Recorder();
        // Load-and-show methods open the ad as soon as it loads, so the idle is followed directly
        // by a tap on the dialog.
        provider.loadInterstitialExpressAd(activity, params("unit1"), interstitial, interstitial);
        idle();
        tapTwiceAndClose();
        assertEquals(Arrays.asList("requestSuccess", "onAdLoaded", "onAdShow code1", "onAdClick", "onAdClick", "onAdClose"), interstitial.events);

        Recorder fullScreen = new Recorder();
        provider.loadFullScreenVideoAd(activity, params("unit1"), fullScreen, fullScreen);
        idle();
        tapTwiceAndClose();
        Recorder reward = new Recorder();
        provider.loadRewardVideoAd(activity, params("unit1"), reward, reward);
        idle();
        tapTwiceAndClose();
        List<String> video = new ArrayList<>(Arrays.asList("requestSuccess", "onAdLoaded"));
        video.addAll(SHOWN_VIDEO);
        assertEquals(video, fullScreen.events);
        assertEquals(video, reward.events);
        // Three ads each tapped twice give three show and three click reports, one per ad however
        // often it is tapped.
        assertEquals(3, reported("ad_show"));
        assertEquals(3, reported("ad_click"));
    }

    @Test
    public void blankUnitIdFailsEveryLoadOnlyThroughTheRequestCallback() {
        Recorder callback = new Recorder();
        Recorder listener = new Recorder();
        // A blank unit id trims to empty in MBBaseHandler.startLoad, whose posted failure reaches
        // the request callback with the code id in its message.
        AdSourceBean.SourceInfoListBean blank = params(" ");
        provider.preloadFullScreenVideoAd(activity, blank, callback);
        provider.preloadInterstitialExpressAd(activity, blank, callback);
        provider.preloadRewardVideoAd(activity, blank, callback);
        provider.loadSplashAd(activity, blank, new FrameLayout(activity), listener, callback);
        provider.loadFeedExpressAd(activity, blank, new FrameLayout(activity), listener, callback);
        provider.loadFeedNativeAd(activity, blank, listener, callback);
        provider.loadInterstitialExpressAd(activity, blank, listener, callback);
        provider.loadFullScreenVideoAd(activity, blank, listener, callback);
        provider.loadRewardVideoAd(activity, blank, listener, callback);
        idle();
        // Nine calls give nine failures, one each, while the listener hears nothing, not even
        // onAdError.
        assertEquals(9, callback.events.size());
        for (String event : callback.events) {
            assertTrue(event, event.startsWith("requestFailed") && event.contains("codeId:code1"));
        }
        assertEquals(new ArrayList<String>(), listener.events);
    }
}
