/*
 * Wraps one Baidu IBasicCPUData record as a CpuNewsItem for the news list. The record may be null,
 * and the lock adapter then shows an empty title.
 */
package com.box.wifihomelib.entity;

import com.baidu.mobads.sdk.api.IBasicCPUData;

/**
 * 百度内容联盟的一条新闻
 */
public class BaiDuNewsBean implements CpuNewsItem {

    private int type;
    private IBasicCPUData iBasicCPUData;

    public void setType(int type) {
        this.type = type;
    }

    public IBasicCPUData getiBasicCPUData() {
        return iBasicCPUData;
    }

    public void setiBasicCPUData(IBasicCPUData iBasicCPUData) {
        this.iBasicCPUData = iBasicCPUData;
    }
}
