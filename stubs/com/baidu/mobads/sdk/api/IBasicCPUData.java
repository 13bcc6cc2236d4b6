// Stand-in for Baidu's content SDK (an ad/content service), not the real SDK: one news item.
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface IBasicCPUData {

    String getTitle();

    /** Opens the item's page. */
    void handleClick(View view);
}
