// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: interstitial video ad.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import com.mbridge.msdk.out.MBBaseHandler;
import com.mbridge.msdk.out.RewardInfo;

public class MBInterstitialVideoHandler extends MBBaseHandler<InterstitialVideoListener> {
    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void playVideoMute(int mute) {
    }

    public void setInterstitialVideoListener(InterstitialVideoListener l) {
        listener = l;
    }

    public void load() {
        startLoad();
    }

    /**
     * Plays no video in this stub, so mute is ignored and completion is reported only when the
     * dialog closes, just before close.
     */
    public void show() {
        String error = showAd(() -> listener.onAdShow(ids), () -> listener.onVideoAdClicked(ids), () -> {
            listener.onVideoComplete(ids);
            listener.onAdClose(ids, new RewardInfo());
        });
        if (error != null && live()) listener.onShowFail(ids, error);
    }

    @Override
    protected void filled() {
        if (live()) listener.onLoadSuccess(ids);
        if (live()) listener.onVideoLoadSuccess(ids);
    }

    @Override
    protected void failed(String msg) {
        listener.onVideoLoadFail(ids, msg);
    }
}
