/*
 * RecyclerView adapter base that inflates one layout for every row and hands each item to the
 * subclass's convert. It also sends row clicks to an OnItemClickListener. When binding comes near
 * the end of the data, it asks an OnLoadMoreListener for more. mLoading keeps only one such
 * request open until loadMoreComplete or setNewData clears it.
 */
package com.box.wifihomelib.utils.chad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类: 数据, 条目点击, 预加载更多
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int mLayoutResId;
    private List<T> mData;
    private RecyclerView mRecyclerView;
    private OnLoadMoreListener mRequestLoadMoreListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Number of items that may remain below the bound row before load more fires. With the default
     * of 1, it fires on the last two rows.
     */
    private int mPreLoadNumber = 1;
    private boolean mLoading;
    private boolean mUpFetching;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        // The given list is kept as is, not copied, so addData writes into the caller's list.
        mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * 把 item 显示到条目视图
     */
    protected abstract void convert(View itemView, T item);

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setPreLoadNumber(int preLoadNumber) {
        mPreLoadNumber = preLoadNumber;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setUpFetching(boolean upFetching) {
        mUpFetching = upFetching;
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Out-of-range positions, including -1 from a holder that is no longer laid out, give null
        // instead of an exception.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addData(List<T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        // Reports only the new range, so existing rows are not rebound. An empty list inserts
        // nothing.
        notifyItemRangeInserted(start, newData.size());
    }

    public void setNewData(List<T> data) {
        // Also clears any pending load-more state, so a refresh that replaces the data can trigger
        // load more again.
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        notifyDataSetChanged();
    }

    /**
     * 本次加载更多结束, 之后可以再次触发
     */
    public void loadMoreComplete() {
        mLoading = false;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(itemView) {
        };
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, not when the holder is created, because
                    // a recycled holder moves between positions. It is -1 if the row is no longer
                    // laid out.
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    /**
     * 绑定的条目下方只剩 mPreLoadNumber 条数据以内时请求加载更多, 一次请求完成前不再请求
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        convert(holder.itemView, mData.get(position));
        // Example: with 10 items and mPreLoadNumber 1, binding position 8 gives 10 - 1 - 8 = 1,
        // and 1 <= 1, so load more fires. Binding position 9 then does not fire again until
        // mLoading is cleared.
        if (!mLoading && mRequestLoadMoreListener != null && mData.size() - 1 - position <= mPreLoadNumber) {
            mLoading = true;
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
