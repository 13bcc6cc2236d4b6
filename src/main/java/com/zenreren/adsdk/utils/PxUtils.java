/*
 * Reads the screen width in pixels from the context's current display metrics, which follow the
 * current orientation.
 */
package com.zenreren.adsdk.utils;

import android.content.Context;

public class PxUtils {

    /**
     * 屏幕宽度(像素)
     */
    public static int getDeviceWidthInPixel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
