/*
 * Callbacks for a feed express ad: loaded, the rendered view, shown and clicked with source
 * details, and closed.
 */
package com.zenreren.adsdk.callback;

import android.view.View;

import com.zenreren.adsdk.model.XzAdCallbackModel;

/**
 * 信息流模板广告监听
 */
public interface IXzFeedExpressAdListener {

    void onAdLoaded();

    void onDrawAdLoad(View view);

    void onAdShow(XzAdCallbackModel model);

    void onAdClick(XzAdCallbackModel model);

    void onAdClose();
}
