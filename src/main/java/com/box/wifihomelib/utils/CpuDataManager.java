/*
 * Shared holder for Baidu content settings and for a saved copy of fetched content, used through
 * the single INSTANCE. The static fields cpuModel, bdAppId and cacheUsed hold configuration
 * outside any instance. loadCpuAd forwards a page request to whichever NativeCPUManager it is
 * given.
 */
package com.box.wifihomelib.utils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.zenreren.adsdk.model.XzNativeCpuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度内容联盟数据: 配置, 1022 频道首页缓存, 请求
 */
public class CpuDataManager {

    public static XzNativeCpuModel cpuModel;
    public static String bdAppId;
    public static boolean cacheUsed;
    private static final CpuDataManager INSTANCE = new CpuDataManager();
    private List<IBasicCPUData> cachedCpuData;

    public static CpuDataManager getInstance() {
        return INSTANCE;
    }

    public void cacheCpuData(List<IBasicCPUData> list) {
        // Copies the list, so later changes to the caller's list do not alter the cache. A null
        // list throws.
        cachedCpuData = new ArrayList<>(list);
    }

    public List<IBasicCPUData> getCachedCpuData() {
        // Returns null until cacheCpuData has been called.
        return cachedCpuData;
    }

    public void loadCpuAd(int page, int channelId, NativeCPUManager nativeCPUManager) {
        nativeCPUManager.loadAd(page, channelId);
    }
}
