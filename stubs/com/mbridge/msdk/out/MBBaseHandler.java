// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: shared handler logic.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public abstract class MBBaseHandler<L> {
    protected final Context context;
    protected final MBridgeIds ids;
    protected L listener;
    private final String placementId;
    private final String unitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean stopped;

    protected MBBaseHandler(Context context, Object placementId, Object unitId) {
        this.context = context;
        this.placementId = String.valueOf(placementId);
        this.unitId = String.valueOf(unitId);
        ids = new MBridgeIds(this.placementId, this.unitId);
    }

    protected boolean stopped() {
        return stopped;
    }

    protected boolean live() {
        return !stopped && listener != null;
    }

    protected void stop() {
        stopped = true;
        main.removeCallbacksAndMessages(null);
    }

    protected void postDelayed(long millis, Runnable r) {
        main.postDelayed(() -> {
            if (!stopped) r.run();
        }, millis);
    }

    /**
     * No request is made in this stub: after one main-looper turn any unit id that is not blank or
     * "null" counts as filled, where the real SDK fetches the ad over the network.
     */
    protected void startLoad() {
        postDelayed(0, () -> {
            String u = unitId.trim();
            if (u.isEmpty() || u.equals("null")) {
                if (live()) failed("unit id is blank for placement " + placementId);
            } else {
                loaded = true;
                filled();
            }
        });
    }

    protected TextView adView(Context c, String text, Runnable tap) {
        TextView v = new TextView(c);
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(0xFFFFFFFF);
        v.setBackgroundColor(text.equals("Ad") ? 0xFF1E88E5 : 0xFF616161);
        v.setOnClickListener(x -> {
            if (!stopped) tap.run();
        });
        return v;
    }

    protected void call(Runnable r) {
        if (live()) r.run();
    }

    /**
     * Shows a full-window Dialog holding a plain "Ad" view in place of the SDK's own ad screen.
     */
    protected String showAd(Runnable shown, Runnable clicked, Runnable closed) {
        Activity a = MBridgeSDKFactory.getMBridgeSDK().dialogActivity();
        if (a == null && context instanceof Activity && !((Activity) context).isFinishing()) a = (Activity) context;
        if (!loaded || a == null) return loaded ? "no activity to show on" : "ad is not loaded for unit " + unitId;
        Dialog d = new Dialog(a);
        d.setContentView(adView(a, "Ad", () -> call(clicked)));
        d.setOnShowListener(x -> call(shown));
        d.setOnDismissListener(x -> call(closed));
        d.show();
        d.getWindow().setLayout(-1, -1);
        return null;
    }

    protected abstract void filled();

    protected abstract void failed(String msg);
}
