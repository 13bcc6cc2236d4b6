/*
 * Keeps the application context in a static field, for code that has no Context of its own.
 */
package com.box.wifihomelib.utils;

import android.content.Context;

public class AppContextHolder {

    public static Context context;

    public static void init(Context context) {
        // Stores the application context, not the passed activity, so a destroyed activity is not
        // kept alive.
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
