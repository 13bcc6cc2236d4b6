/*
 * Opens the lock-screen news screen. onCreate first records the start time in Colour.initViewTime.
 * It then stores the application context and the Baidu content app id in static holders that other
 * code reads. On a first creation only, it adds one GSGJLockNewsFragment, set to channel 1022 and
 * form type outside, over the whole content area.
 */
package com.box.wifihomelib;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.android.server.Colour;
import com.box.wifihomelib.utils.AppContextHolder;
import com.box.wifihomelib.utils.CpuDataManager;
import com.box.wifihomelib.view.fragment.GSGJLockNewsFragment;
import com.zenreren.adsdk.model.XzNativeCpuModel;

/**
 * 启动页: 准备锁屏新闻需要的配置, 显示 1022 频道的新闻
 */
public class LockNewsActivity extends FragmentActivity {

    public static final int CHANNEL_ID = 1022;
    public static final String FORM_TYPE = "outside";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Colour.initViewTime = System.currentTimeMillis();
        // AppContextHolder.context stays null until this call, so it runs before the fragment is
        // added.
        AppContextHolder.init(this);
        // This is a static field, so it is replaced on every creation and its value outlives this
        // activity.
        CpuDataManager.cpuModel = new XzNativeCpuModel(getString(R.string.baidu_app_id));
        // On recreation, for example after rotation, the fragment manager restores the earlier
        // fragment. Adding another one here would stack a duplicate over android.R.id.content.
        if (savedInstanceState == null) {
            GSGJLockNewsFragment fragment = new GSGJLockNewsFragment();
            fragment.setChannelId(CHANNEL_ID);
            fragment.setFormType(FORM_TYPE);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, GSGJLockNewsFragment.TAG).commit();
        }
    }
}
