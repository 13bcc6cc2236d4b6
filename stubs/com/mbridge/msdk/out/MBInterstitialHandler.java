// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: interstitial ad.
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;

import java.util.Map;

public class MBInterstitialHandler extends MBBaseHandler<InterstitialListener> {
    public MBInterstitialHandler(Context context, Map<String, Object> props) {
        super(context, props.get(MBridgeConstans.PLACEMENT_ID), props.get("unit_id"));
    }

    public void setInterstitialListener(InterstitialListener l) {
        listener = l;
    }

    public void preload() {
        startLoad();
    }

    public void show() {
        String error = showAd(() -> listener.onInterstitialShowSuccess(ids), () -> listener.onInterstitialAdClick(ids),
                () -> listener.onInterstitialClosed(ids));
        if (error != null && live()) listener.onInterstitialShowFail(ids, error);
    }

    @Override
    protected void filled() {
        if (live()) listener.onInterstitialLoadSuccess(ids);
    }

    @Override
    protected void failed(String msg) {
        listener.onInterstitialLoadFail(ids, msg);
    }
}
