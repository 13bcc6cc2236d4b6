/*
 * Writes statistic events to logcat at info level under tag StatisticsUtil, with the event, label
 * and optional extra joined by spaces.
 */
package com.box.wifihomelib.utils;

import android.util.Log;

/**
 * 统计事件, 记录到日志
 */
public class StatisticsUtil {

    public static final String TAG = "StatisticsUtil";

    public static void onEvent(String event, String label, String extra) {
        Log.i(TAG, event + " " + label + " " + extra);
    }

    public static void onEvent(String event, String label) {
        Log.i(TAG, event + " " + label);
    }
}
