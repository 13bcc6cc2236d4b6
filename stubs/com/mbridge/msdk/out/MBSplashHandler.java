// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: splash ad.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MBSplashHandler extends MBBaseHandler<MBSplashLoadListener> {
    private MBSplashShowListener show;
    private ViewGroup container;
    private View ad;

    public MBSplashHandler(Activity activity, String placementId, String unitId) {
        super(activity, placementId, unitId);
    }

    public void setSplashLoadListener(MBSplashLoadListener l) {
        listener = l;
    }

    public void setSplashShowListener(MBSplashShowListener l) {
        show = l;
    }

    public void loadAndShow(ViewGroup container) {
        this.container = container;
        startLoad();
    }

    public void onDestroy() {
        stop();
        dismiss(0);
    }

    @Override
    protected void failed(String msg) {
        listener.onLoadFailed(ids, msg, 1);
    }

    @Override
    protected void filled() {
        if (live()) listener.onLoadSuccessed(ids, 1);
        if (container == null && !stopped() && show != null) show.onShowFailed(ids, "no container to show in");
        if (stopped() || ad != null || container == null) return;
        FrameLayout f = new FrameLayout(context);
        f.addView(adView(context, "Ad", () -> {
            if (show != null) show.onAdClicked(ids);
        }));
        f.addView(adView(context, "Skip", () -> dismiss(1)),
                new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        container.addView(ad = f, -1, -1);
        if (show != null) show.onShowSuccessed(ids);
        // This stub draws plain Ad and Skip views, never calls onAdTick and dismisses after a
        // fixed five seconds, while the real SDK shows its own ad with a countdown.
        postDelayed(5000, () -> dismiss(2));
    }

    private void dismiss(int type) {
        if (ad == null) return;
        container.removeView(ad);
        ad = null;
        if (!stopped() && show != null) show.onDismiss(ids, type);
    }
}
