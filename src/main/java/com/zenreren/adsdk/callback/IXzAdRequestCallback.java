/*
 * Reports whether a request to one ad source succeeded, with a message on failure.
 */
package com.zenreren.adsdk.callback;

/**
 * 广告源请求结果回调
 */
public interface IXzAdRequestCallback {

    void requestSuccess();

    void requestFailed(String msg);
}
