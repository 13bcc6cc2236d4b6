// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: native ad callbacks.
package com.mbridge.msdk.out;

import java.util.List;

public class NativeListener {
    public interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int adTemplate);
        void onAdLoadError(String msg);
        void onAdClick(Campaign campaign);
        void onAdFramesLoaded(List<Frame> frames);
        void onLoggingImpression(int adsourceType);
    }
}
