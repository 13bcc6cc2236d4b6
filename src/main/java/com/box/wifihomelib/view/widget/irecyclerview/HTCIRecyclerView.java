/*
 * RecyclerView with pull-to-refresh. setIAdapter wraps the real adapter so that position 0 is a
 * refresh-header container and position 1 is a header container, which shifts every real item down
 * by 2. Dragging down at the top grows the refresh header by half of the finger's travel.
 * Releasing at or past the header view's own layout height calls setRefreshing(true), which opens
 * the header fully and notifies the RefreshListener, and setRefreshing(false) collapses it again.
 * setRefreshHeaderView must be called before dragging or refreshing can work.
 */
package com.box.wifihomelib.view.widget.irecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带下拉刷新的 RecyclerView: 适配器的条目前有两行, 刷新头和头部容器
 */
public class HTCIRecyclerView extends RecyclerView {

    /**
     * The wrapped adapter must not return these values from getItemViewType, or it would get a
     * header holder instead of its own.
     */
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;

    /**
     * Each container is a single view reused as row 0 or row 1, so it can be attached in only one
     * place at a time.
     */
    private final FrameLayout mRefreshHeaderContainer;
    private final LinearLayout mHeaderViewContainer;
    private View mRefreshHeaderView;
    private RefreshListener mOnRefreshListener;
    private boolean mRefreshEnabled;
    private boolean mRefreshing;
    /**
     * Y of the last touch, used to turn each move into a distance. It is set on the down event in
     * onInterceptTouchEvent because a down that lands on a child may never reach onTouchEvent.
     */
    private float mLastY;

    public HTCIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshHeaderContainer = new FrameLayout(context);
        // Height 0 keeps the refresh header hidden until a drag or setRefreshing opens it.
        mRefreshHeaderContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaderViewContainer = new LinearLayout(context);
        mHeaderViewContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderViewContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getHeaderContainer() {
        return mHeaderViewContainer;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    /**
     * 放入刷新头, 收起状态
     */
    public void setRefreshHeaderView(View refreshHeaderView) {
        mRefreshHeaderContainer.removeAllViews();
        mRefreshHeaderView = refreshHeaderView;
        mRefreshHeaderContainer.addView(refreshHeaderView);
        // A newly set header always starts collapsed, even if a refresh was showing.
        setRefreshHeaderHeight(0);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * true: 展开刷新头并回调 onRefresh(正在刷新时不再回调); false: 收起刷新头
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !mRefreshing) {
            mRefreshing = true;
            // The header view's own layout height is both the open height and the release
            // threshold. mRefreshHeaderView must be set before this call or it throws, and a
            // non-fixed height such as WRAP_CONTENT (-2) is clamped to 0.
            setRefreshHeaderHeight(mRefreshHeaderView.getLayoutParams().height);
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh();
            }
        } else if (!refreshing) {
            // Collapses every time, even when no refresh was running.
            mRefreshing = false;
            setRefreshHeaderHeight(0);
        }
    }

    public void setIAdapter(Adapter adapter) {
        setAdapter(new WrapperAdapter(adapter));
    }

    private void setRefreshHeaderHeight(int height) {
        // Negative values are clamped to 0, so an upward drag that overshoots closes the header
        // instead of giving it a negative height.
        mRefreshHeaderContainer.getLayoutParams().height = Math.max(height, 0);
        mRefreshHeaderContainer.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * 在顶部下拉时拉开刷新头, 松手时超过刷新头高度则开始刷新, 否则收起
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mRefreshEnabled && !mRefreshing && mRefreshHeaderView != null) {
            // The current container height is how far the header has been pulled open.
            int height = mRefreshHeaderContainer.getLayoutParams().height;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float dy = e.getY() - mLastY;
                    mLastY = e.getY();
                    // 刷新头这一行在顶部时才能下拉
                    if (mRefreshHeaderContainer.getParent() == this && mRefreshHeaderContainer.getTop() >= 0 && (dy > 0 || height > 0)) {
                        // Half of the finger's travel is applied: moving 80 px down from height 40
                        // gives 40 + 40 = 80. Returning true consumes the event, so the list does
                        // not scroll at the same time.
                        setRefreshHeaderHeight(height + (int) (dy / 2));
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Example: with a header view height of 150, releasing at 160 starts a
                    // refresh, releasing at 90 collapses to 0, and releasing at 0 does nothing.
                    if (height >= mRefreshHeaderView.getLayoutParams().height) {
                        setRefreshing(true);
                    } else if (height > 0) {
                        setRefreshHeaderHeight(0);
                    }
                    break;
                default:
                    break;
            }
        }
        // Events not consumed above, and every event while refreshing or disabled, go to normal
        // list scrolling.
        return super.onTouchEvent(e);
    }

    /**
     * 在适配器的条目前加上刷新头和头部容器两行
     */
    private class WrapperAdapter extends Adapter<ViewHolder> {

        private final Adapter mAdapter;

        WrapperAdapter(Adapter adapter) {
            mAdapter = adapter;
            // Passes the wrapped adapter's change notices on, adding 2 to each position to skip
            // the two header rows.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Example: a change to wrapped item 0 is reported as position 2 of this
                    // adapter.
                    notifyItemRangeChanged(positionStart + 2, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + 2, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + 2, itemCount);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Always at least 2, so the header rows still show when the wrapped adapter is empty.
            return mAdapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position == 1) {
                return TYPE_HEADER;
            }
            // Wrapped view types pass through unchanged, so onCreateViewHolder can hand them back
            // to the wrapped adapter.
            return mAdapter.getItemViewType(position - 2);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new ViewHolder(mRefreshHeaderContainer) {
                };
            }
            if (viewType == TYPE_HEADER) {
                return new ViewHolder(mHeaderViewContainer) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Rows 0 and 1 hold fixed views and need no binding. Every other row is bound at its
            // position minus 2.
            if (position > 1) {
                mAdapter.onBindViewHolder(holder, position - 2);
            }
        }
    }
}
