/*
 * Single-layout RecyclerView adapter. Every row inflates the same layout into a
 * RecyclerViewBaseHolder. Binding records the row position on the holder and then calls convert,
 * so click helpers created in convert capture the right position.
 */
package com.common.library.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用RecyclerView适配器：一种条目布局，子类在convert中绑定数据
 */
public abstract class RecyclerViewBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    private List<T> mData;
    private LayoutInflater mInflater;
    private int mLayoutResId;

    public RecyclerViewBaseAdapter(Context context, List<T> data, @LayoutRes int layoutResId) {
        mContext = context;
        mData = data;
        mInflater = LayoutInflater.from(context);
        mLayoutResId = layoutResId;
    }

    public abstract void convert(RecyclerViewBaseHolder holder, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new RecyclerViewBaseHolder(mInflater.inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewBaseHolder baseHolder = (RecyclerViewBaseHolder) holder;
        // Set before convert, so listeners made in convert via the holder use this position.
        baseHolder.position = position;
        convert(baseHolder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * 设置数据，不刷新
     */
    public void setData(List<T> data) {
        // The caller must notify the adapter afterwards for the change to appear.
        mData = data;
    }

    public List<T> getData() {
        return mData;
    }
}
