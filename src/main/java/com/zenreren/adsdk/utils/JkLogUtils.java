/*
 * Thin logcat wrappers: e logs at error level with the caller's tag, and d logs at debug level
 * with tag XzAdSdk.
 */
package com.zenreren.adsdk.utils;

import android.util.Log;

/**
 * 广告SDK日志工具
 */
public class JkLogUtils {

    public static final String TAG = "XzAdSdk";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
