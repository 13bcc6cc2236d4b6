/*
 * Shows a paged news feed from the Baidu native CPU SDK in a pull-to-refresh recycler view.
 * initView wires the adapter's load-more, pull-to-refresh and retry callbacks to loadAd, which
 * asks CpuDataManager to fetch a page through nativeCPUManager. The results come back to this
 * fragment as the SDK listener, in onAdLoaded or onAdError. The fields baiduCpuPage, refreshData,
 * loadMoreData and hasSetupData are shared by all of these paths and decide whether a batch
 * replaces or extends the list. onResume, setUpData and the RxBus event "load_baidu_data" can each
 * start a load, and onDestroy unregisters that RxBus subscription.
 */
package com.box.wifihomelib.view.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.server.Colour;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.box.wifihomelib.R;
import com.box.wifihomelib.adapter.adapters.HeadlineNewsListBrvahAdapterLock;
import com.box.wifihomelib.base.GSGJBaseLazyFragment;
import com.box.wifihomelib.entity.BaiDuNewsBean;
import com.box.wifihomelib.entity.CpuNewsItem;
import com.box.wifihomelib.utils.AdSwitch;
import com.box.wifihomelib.utils.AppContextHolder;
import com.box.wifihomelib.utils.CpuDataManager;
import com.box.wifihomelib.utils.RxBus;
import com.box.wifihomelib.utils.StatisticsUtil;
import com.box.wifihomelib.utils.chad.BaseQuickAdapter;
import com.box.wifihomelib.view.widget.GSGJSafeLottieAnimationView;
import com.box.wifihomelib.view.widget.irecyclerview.HTCIRecyclerView;
import com.box.wifihomelib.view.widget.irecyclerview.RefreshListener;
import com.box.wifihomelib.view.widget.irecyclerview.widget.HTCLockLoadingView;
import com.zenreren.adsdk.utils.JkLogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GSGJLockNewsFragment extends GSGJBaseLazyFragment implements NativeCPUManager.CPUAdListener {

    public static final String TAG = "LJQ";
    public HTCIRecyclerView recyclerview;
    public GSGJSafeLottieAnimationView loadingView;
    public TextView netError;

    /**
     * Backing list handed to the adapter constructor; the entries are BaiDuNewsBean wrappers built
     * in onAdLoaded.
     */
    public List<CpuNewsItem> mCpuDataList = new ArrayList<>();
    public HeadlineNewsListBrvahAdapterLock headlineNewsListBrvahAdapter;
    public NativeCPUManager nativeCPUManager;
    /**
     * Starts at 1, and only onResume resets it to 1. Pull-to-refresh, load-more and setUpData each
     * advance it before loading, so page 1 with refreshData false is how onAdLoaded recognises an
     * initial load.
     */
    public int baiduCpuPage = 1;
    public int channelId;
    /**
     * Set by pull-to-refresh and cleared once the batch is applied in onAdLoaded or in
     * endRefreshAndLoadMore.
     */
    public boolean refreshData;
    /**
     * Set by load-more and by setUpData, and cleared after the batch is appended and the footer is
     * closed.
     */
    public boolean loadMoreData;
    public Observable<Object> mLoadObservable;
    /**
     * True after a non-empty batch and false after an empty one or an error. setUpData uses it to
     * choose between the first-load check and a reload.
     */
    public boolean hasSetupData;
    /**
     * Seconds since the epoch, written by each loadAd call and compared in onResume.
     */
    public long lastLoadTime = 0;
    public HTCLockLoadingView newsLoadingView;
    public String formType;

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_lock_news_gsgj;
    }

    @Override
    public void initView(View view) {
        // Clearing the flag lets adShowEvent log show events when formType is "inside".
        AdSwitch.insideFlag = false;
        // The subscriber loads the current page only when the adapter exists and holds no items.
        // It is registered before the adapter is built, so an early event stops at the null check.
        mLoadObservable = RxBus.getInstance().register("load_baidu_data");
        mLoadObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {

            if (headlineNewsListBrvahAdapter == null) {
                return;
            }
            if (headlineNewsListBrvahAdapter.getData() == null) {
                return;
            }
            if (headlineNewsListBrvahAdapter.getData().size() == 0) {
                JkLogUtils.e(TAG, "onVisible: 2");
                loadAd(baiduCpuPage);
            }
        });
        recyclerview = rootView.findViewById(R.id.recyclerview);
        loadingView = rootView.findViewById(R.id.loadingView);
        netError = rootView.findViewById(R.id.netError);
        // Inflated against the header container without attaching it, and attached later as the
        // refresh header.
        newsLoadingView = (HTCLockLoadingView) LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.layout_lock_dots_refresh_header_gsgj, recyclerview.getHeaderContainer(), false);

        // Without cpuModel, bdAppId keeps whatever CpuDataManager already holds, and that value
        // still goes to the NativeCPUManager constructor.
        if (CpuDataManager.cpuModel != null) {
            CpuDataManager.bdAppId = CpuDataManager.cpuModel.getAdAppId();
        } else {
            JkLogUtils.e(TAG, "XzNativeCpuModel is null");
        }
        JkLogUtils.e(TAG, "bdAppId =" + CpuDataManager.bdAppId);
        // This fragment is the listener, so every result lands in onAdLoaded or onAdError.
        nativeCPUManager = new NativeCPUManager(getActivity(), CpuDataManager.bdAppId, this);
        headlineNewsListBrvahAdapter = new HeadlineNewsListBrvahAdapterLock(getActivity(), mCpuDataList);
        headlineNewsListBrvahAdapter.setBaiduChannelId(channelId);
        headlineNewsListBrvahAdapter.setAdCode("mobile_adnews_baidu_code");
        headlineNewsListBrvahAdapter.bindToRecyclerView(recyclerview);
        headlineNewsListBrvahAdapter.setPreLoadNumber(2);
        headlineNewsListBrvahAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The flag is set before the request so that onAdLoaded appends the batch and
                // closes the footer.
                loadMoreData = true;
                baiduCpuPage++;
                loadAd(baiduCpuPage);
            }
        }, recyclerview);
        headlineNewsListBrvahAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JkLogUtils.e(TAG, "position:" + position);
                // positions are offset by the two header rows of the recycler view
                BaiDuNewsBean item = (BaiDuNewsBean) headlineNewsListBrvahAdapter.getItem(position - 2);
                if (item == null) return;
                IBasicCPUData iBasicCPUData = item.getiBasicCPUData();
                if (iBasicCPUData == null) return;
                JkLogUtils.e(TAG, "Title" + iBasicCPUData.getTitle());
                // The clicked view is passed to the SDK item so it can handle the click, and the
                // click event is logged afterwards.
                iBasicCPUData.handleClick(view);

                StatisticsUtil.onEvent("ad_click", "Ad点击");

            }
        });

        recyclerview.setIAdapter(headlineNewsListBrvahAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(AppContextHolder.getContext()));
        recyclerview.setRefreshEnabled(true);
        recyclerview.setRefreshHeaderView(newsLoadingView);
        recyclerview.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh fetches the next page rather than page 1, and onAdLoaded replaces the
                // whole list with it. For example, from page 3 it loads page 4 and shows only that
                // page.
                recyclerview.setRefreshing(true);
                netError.setVisibility(View.GONE);//隐藏网络错误提示
                refreshData = true;
                baiduCpuPage++;
                // dealError resets this to false when the request fails.
                headlineNewsListBrvahAdapter.setUpFetching(true);
                loadAd(baiduCpuPage);
            }
        });

        netError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the same page number that failed, with the spinner shown until
                // onAdLoaded or dealError hides it.
                loadingView.setVisibility(View.VISIBLE);
                netError.setVisibility(View.GONE);
                loadAd(baiduCpuPage);
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        JkLogUtils.e(TAG, "BaiduNewsFragment 可见");

    }

    @Override
    public void initPresenter() {

    }

    /**
     * Three flags decide where a batch lands. Page 1 without a refresh is appended, a refresh
     * replaces the list, and a load-more is appended and closes the footer. A null or empty list
     * leaves the data untouched, clears hasSetupData and ends the spinner, refresh and load-more.
     */
    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        if (list != null && list.size() > 0) {
            stopLoading();
            netError.setVisibility(View.GONE);
            JkLogUtils.e(TAG, "百度联盟加载时间：" + (System.currentTimeMillis() - Colour.initViewTime));
            // The first page of channel 1022 is kept so that isUpdateData can later reuse it
            // without a request.
            if (channelId == 1022 && baiduCpuPage == 1) {
                CpuDataManager.getInstance().cacheCpuData(list);
            }
            StatisticsUtil.onEvent("ad_request_success", "请求成功");

            //广告展示
            adShowEvent();
            // Each SDK item is wrapped as a type-0 BaiDuNewsBean for the adapter.
            List<CpuNewsItem> result = new ArrayList<>();
            for (IBasicCPUData iBasicCPUData : list) {
                BaiDuNewsBean newsBean = new BaiDuNewsBean();
                newsBean.setType(0);
                newsBean.setiBasicCPUData(iBasicCPUData);
                result.add(newsBean);
            }
            // Reached after onResume resets to page 1 or on the first load, so the batch is
            // appended to an empty list.
            if (baiduCpuPage == 1 && !refreshData) {
                headlineNewsListBrvahAdapter.addData(result);
                recyclerview.setVisibility(View.VISIBLE);
            }

            if (refreshData) {
                recyclerview.setRefreshing(false);
                headlineNewsListBrvahAdapter.setNewData(result);
                refreshData = false;
            }

            if (loadMoreData) {
                headlineNewsListBrvahAdapter.addData(result);
                headlineNewsListBrvahAdapter.loadMoreComplete();
                loadMoreData = false;
            }

            hasSetupData = true;

        } else {
            // An empty batch does not show the net-error prompt, unlike dealError.
            hasSetupData = false;
            stopLoading();
            endRefreshAndLoadMore();
        }

        JkLogUtils.e(TAG, "adapter.size =" + headlineNewsListBrvahAdapter.getData().size());
    }

    private void adShowEvent() {
        // The show event is logged only while the matching AdSwitch flag is false. A null or other
        // formType falls to the outside branch.
        if ("inside".equals(formType)) {
            if (!AdSwitch.insideFlag) {
                StatisticsUtil.onEvent("ad_show", "Ad展示", formType);
            }
        } else {
            if (!AdSwitch.outsideFlag) {
                StatisticsUtil.onEvent("ad_show", "Ad展示", formType);
            }
        }
    }

    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> map) {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onAdError(String msg, int errorCode) {
        JkLogUtils.e(TAG, "onAdError ==" + msg + ",errorCode=" + errorCode);
        dealError();
        StatisticsUtil.onEvent("ad_error", "请求失败:" + msg + ",code:" + errorCode);

    }

    @Override
    public void onExitLp() {

    }

    @Override
    public void onDisLikeAdClick(int i, String s) {
        JkLogUtils.e(TAG, "onDisLikeAdClick: ");
    }

    private void stopLoading() {
        // This null check keeps stopLoading usable from any load path.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Each state is closed only if it is active, so one helper serves both the refresh and the
     * load-more failure paths.
     */
    private void endRefreshAndLoadMore() {
        if (refreshData) {
            recyclerview.setRefreshing(false);
            refreshData = false;
        }
        if (loadMoreData) {
            headlineNewsListBrvahAdapter.loadMoreComplete();
            loadMoreData = false;
        }
    }

    public void loadAd(int page) {
        lastLoadTime = System.currentTimeMillis() / 1000;
        // Nothing is returned here; the outcome arrives through the listener callbacks.
        CpuDataManager.getInstance().loadCpuAd(page,channelId,nativeCPUManager);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        enableLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        long currentTime = System.currentTimeMillis() / 1000;
        // 1500 seconds is 25 minutes. While lastLoadTime is still 0 the difference is the whole
        // epoch time in seconds, so the first resume always reloads. Clearing the list and
        // resetting to page 1 sends the batch down onAdLoaded's append branch.
        if (currentTime - lastLoadTime > 1500) {
            //超过1500秒更新一次
            loadingView.setVisibility(View.VISIBLE);
            headlineNewsListBrvahAdapter.setNewData(new ArrayList<>());
            baiduCpuPage = 1;
            loadAd(baiduCpuPage);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        JkLogUtils.e(TAG, "Baidu onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JkLogUtils.e(TAG, "Baidu onDestroy");
        // Matches the register call in initView, so the subscriber does not outlive the fragment.
        if (mLoadObservable != null) {
            RxBus.getInstance().unregister("load_baidu_data", mLoadObservable);
        }
    }

    @Override
    public void setUpData() {
        // The first time, this checks for an empty list and loads. Once data has been set up, a
        // non-empty list is cleared and the next page is loaded instead. For example, from page 2
        // it clears the list and shows page 3 alone.
        if (!hasSetupData) {
            JkLogUtils.e(TAG, "setUpData channelId:" + channelId);
            isUpdateData();
        } else if (headlineNewsListBrvahAdapter != null) {
            int size = headlineNewsListBrvahAdapter.getData().size();
            JkLogUtils.e(TAG, "setUpData hasSetupData size=:" + size);
            if (size > 0) {
                // The field may still be unset if setUpData runs before initView assigned it.
                if (loadingView == null) {
                    loadingView = rootView.findViewById(R.id.loadingView);
                }
                loadingView.setVisibility(View.VISIBLE);
                headlineNewsListBrvahAdapter.setNewData(new ArrayList<>());
                // With loadMoreData set, onAdLoaded appends into the now-empty list and calls
                // loadMoreComplete.
                loadMoreData = true;
                loadAd(++baiduCpuPage);
            }
        }
    }

    private void isUpdateData() {
        JkLogUtils.e(TAG, "chenckData: ");
        if (headlineNewsListBrvahAdapter == null) return;
        if (headlineNewsListBrvahAdapter.getData() == null) return;
        // Only an empty list triggers a load. The cached batch is used once, for channel 1022 on
        // page 1, and after that the request goes to the network.
        if (headlineNewsListBrvahAdapter.getData().size() == 0) {
            List<IBasicCPUData> cachedCpuData = CpuDataManager.getInstance().getCachedCpuData();
            if (channelId == 1022 && cachedCpuData != null && cachedCpuData.size() > 0 && !CpuDataManager.cacheUsed && baiduCpuPage == 1) {
                // The flag is set before onAdLoaded runs, so a later empty-list check cannot reuse
                // the same cache.
                CpuDataManager.cacheUsed = true;
                // With page 1 and refreshData false, the cached list is appended and cached again
                // by onAdLoaded.
                onAdLoaded(cachedCpuData);
                JkLogUtils.e(TAG, "getCpuData 使用缓存数据");
            } else {
                loadAd(baiduCpuPage);
            }
        }
    }

    /**
     * The retry prompt appears only when nothing is listed. A failure with items on screen just
     * hides the spinner and ends the refresh and load-more states.
     */
    private void dealError() {
        stopLoading();
        endRefreshAndLoadMore();
        // Clearing this flag sends the next setUpData call back through isUpdateData.
        hasSetupData = false;
        if (headlineNewsListBrvahAdapter != null) {
            // Undoes the fetching flag that pull-to-refresh set.
            headlineNewsListBrvahAdapter.setUpFetching(false);
            if (headlineNewsListBrvahAdapter.getData() != null) {
                if (headlineNewsListBrvahAdapter.getData().size() == 0) {
                    netError.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
