// Stand-in for Mintegral's ad SDK (an ad service), not the real SDK: the activity ads show over.
package com.mbridge.msdk.out;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MBridgeSDK {
    private WeakReference<Activity> activity;

    public void updateDialogWeakActivity(WeakReference<Activity> activity) {
        this.activity = activity;
    }

    Activity dialogActivity() {
        Activity a = activity == null ? null : activity.get();
        return a == null || a.isFinishing() ? null : a;
    }
}
