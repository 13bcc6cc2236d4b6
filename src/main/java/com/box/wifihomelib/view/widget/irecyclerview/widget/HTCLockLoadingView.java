/*
 * LinearLayout subclass with only the constructor that layout inflation uses. It adds no behavior
 * of its own.
 */
package com.box.wifihomelib.view.widget.irecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 锁屏新闻下拉刷新头(圆点)
 */
public class HTCLockLoadingView extends LinearLayout {

    public HTCLockLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
