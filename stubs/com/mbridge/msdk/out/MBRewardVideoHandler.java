// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: reward video ad.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler extends MBBaseHandler<RewardVideoListener> {
    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    /**
     * This stub ignores the mute setting because it plays no video, unlike the Mintegral SDK,
     * where it makes the reward video play muted.
     */
    public void playVideoMute(int mute) {
    }

    public void setRewardPlus(boolean plus) {
    }

    public void setRewardVideoListener(RewardVideoListener l) {
        listener = l;
    }

    public void load() {
        startLoad();
    }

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
