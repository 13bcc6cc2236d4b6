/*
 * Immutable record of the source, app id and code id, handed to listeners on show and click.
 */
package com.zenreren.adsdk.model;

/**
 * 回调给广告监听的广告源信息
 */
public class XzAdCallbackModel {

    public final String source;
    public final String appId;
    public final String codeId;

    public XzAdCallbackModel(String source, String appId, String codeId) {
        this.source = source;
        this.appId = appId;
        this.codeId = codeId;
    }
}
