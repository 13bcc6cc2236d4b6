/*
 * ImageView subclass with only the two-argument constructor, which layout inflation uses. Code
 * that creates it must pass an AttributeSet.
 */
package com.box.wifihomelib.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 加载动画
 */
public class GSGJSafeLottieAnimationView extends ImageView {

    public GSGJSafeLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
