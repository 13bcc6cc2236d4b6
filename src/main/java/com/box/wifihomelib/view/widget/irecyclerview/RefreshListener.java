/*
 * Callback that HTCIRecyclerView.setRefreshing(true) calls when a refresh starts.
 */
package com.box.wifihomelib.view.widget.irecyclerview;

public interface RefreshListener {

    void onRefresh();
}
