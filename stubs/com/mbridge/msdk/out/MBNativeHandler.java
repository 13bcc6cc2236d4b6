// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: native ads.
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeConstans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBNativeHandler extends MBBaseHandler<NativeListener.NativeAdListener> {
    private final Map<String, Object> props;

    public MBNativeHandler(Map<String, Object> props, Context context) {
        super(context, props.get(MBridgeConstans.PLACEMENT_ID), props.get("unit_id"));
        this.props = props;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> props = new HashMap<>();
        props.put(MBridgeConstans.PLACEMENT_ID, placementId);
        props.put("unit_id", unitId);
        return props;
    }

    public void setAdListener(NativeListener.NativeAdListener l) {
        listener = l;
    }

    public void load() {
        startLoad();
    }

    public void release() {
        stop();
    }

    @Override
    protected void failed(String msg) {
        listener.onAdLoadError(msg);
    }

    @Override
    protected void filled() {
        Object n = props.get("ad_num");
        List<Campaign> campaigns = new ArrayList<>();
        // Each load yields blank campaigns, ad_num of them or else one, with template 0, while the
        // real SDK's campaigns carry ad content it serves.
        for (int i = n instanceof Integer ? (Integer) n : 1; i > 0; i--) campaigns.add(new Campaign());
        if (live()) listener.onAdLoaded(campaigns, 0);
    }
}
