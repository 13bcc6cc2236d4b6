// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: native template ad.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MBNativeAdvancedHandler extends MBBaseHandler<NativeAdvancedAdListener> {
    private int width = -1;
    private int height = -2;
    private boolean closeButton = true;
    private ViewGroup view;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        super(activity, placementId, unitId);
    }

    public void setNativeViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
        closeButton = state != MBMultiStateEnum.negative;
    }

    /**
     * This stub ignores the mute setting because it plays no video, unlike the Mintegral SDK,
     * where the value decides whether the native ad's video plays muted.
     */
    public void setPlayMuteState(int mute) {
    }

    public void autoLoopPlay(int mode) {
    }

    public void setAdListener(NativeAdvancedAdListener l) {
        listener = l;
    }

    public ViewGroup getAdViewGroup() {
        return view;
    }

    public void load() {
        startLoad();
    }

    @Override
    protected void failed(String msg) {
        listener.onLoadFailed(ids, msg);
    }

    @Override
    protected void filled() {
        FrameLayout f = new FrameLayout(context);
        f.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        View ad = adView(context, "Ad", () -> call(() -> listener.onClick(ids)));
        ad.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (live()) listener.onLogImpression(ids);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        f.addView(ad);
        if (closeButton) {
            f.addView(adView(context, "Close", () -> call(() -> listener.onClose(ids))),
                    new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        view = f;
        if (live()) listener.onLoadSuccessed(ids);
    }
}
