/*
 * Base fragment that inflates the subclass layout and then runs initView and initPresenter, in
 * that order. After enableLazyLoad has been called, every change to visible runs lazyLoad, which
 * by default runs setUpData. Visibility arrives through setUserVisibleHint in the pager style or
 * through onHiddenChanged in the show/hide style.
 */
package com.box.wifihomelib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 懒加载 Fragment: 开启懒加载后, 视图创建后每次对用户可见时调用 lazyLoad()
 */
public abstract class GSGJBaseLazyFragment extends Fragment {

    protected View rootView;
    private boolean lazyLoadEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is set before initView so that onVisible can tell the view exists. A visibility
        // signal that comes before onCreateView is dropped, not queued.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        initView(rootView);
        initPresenter();
        return rootView;
    }

    public void enableLazyLoad() {
        lazyLoadEnabled = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        }
    }

    /**
     * Runs on every change to visible, not only the first. setUpData can therefore run many times,
     * and a subclass that wants a single load must guard against repeats itself.
     */
    private void onVisible() {
        if (lazyLoadEnabled && rootView != null) {
            lazyLoad();
        }
    }

    public abstract int getLayoutResource();

    public abstract void initView(View view);

    public abstract void initPresenter();

    public void lazyLoad() {
        setUpData();
    }

    public abstract void setUpData();
}
