/*
 * Immutable holder for the content app id. LockNewsActivity builds it from a string resource.
 */
package com.zenreren.adsdk.model;

/**
 * 内容(CPU)联盟配置
 */
public class XzNativeCpuModel {

    private final String adAppId;

    public XzNativeCpuModel(String adAppId) {
        this.adAppId = adAppId;
    }

    public String getAdAppId() {
        return adAppId;
    }
}
