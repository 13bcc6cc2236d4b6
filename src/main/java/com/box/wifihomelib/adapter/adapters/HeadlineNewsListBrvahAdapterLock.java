/*
 * Binds every list row to one news title. Rows use the same layout, R.layout.item_lock_news_gsgj.
 * convert unwraps the Baidu content record from each CpuNewsItem and puts its title into tv_title.
 */
package com.box.wifihomelib.adapter.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.box.wifihomelib.R;
import com.box.wifihomelib.entity.BaiDuNewsBean;
import com.box.wifihomelib.entity.CpuNewsItem;
import com.box.wifihomelib.utils.chad.BaseQuickAdapter;

import java.util.List;

/**
 * 锁屏新闻列表: 每行显示一条百度新闻的标题
 */
public class HeadlineNewsListBrvahAdapterLock extends BaseQuickAdapter<CpuNewsItem> {

    private int baiduChannelId;
    private String adCode;

    public HeadlineNewsListBrvahAdapterLock(Context context, List<CpuNewsItem> data) {
        super(R.layout.item_lock_news_gsgj, data);
    }

    public void setBaiduChannelId(int baiduChannelId) {
        this.baiduChannelId = baiduChannelId;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    @Override
    protected void convert(View itemView, CpuNewsItem item) {
        // Every item must be a BaiDuNewsBean, or this cast throws ClassCastException. A bean that
        // has no IBasicCPUData shows an empty title instead of failing.
        IBasicCPUData data = ((BaiDuNewsBean) item).getiBasicCPUData();
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(data == null ? "" : data.getTitle());
    }
}
