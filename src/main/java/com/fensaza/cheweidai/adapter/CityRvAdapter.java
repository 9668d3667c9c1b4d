/*
 * Shows a list of city name strings, one text cell each, and reports a tap on a cell to an
 * OnItemClickListener together with the isKyIndex flag chosen by whoever built the adapter. The
 * adapter is the click handler for every cell, and the tapped city is looked up by position in the
 * data list.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.view.View;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.R;

import java.util.List;

public class CityRvAdapter extends RecyclerViewBaseAdapter<String> implements ListenerWithPosition.OnClickWithPositionListener {
    private OnItemClickListener mOnItemClickListener;
    /**
     * Sent unchanged with every click so the receiver can tell which kind of group the city came
     * from; it stays false until setIsKyIndex is called.
     */
    private boolean isKyIndex;

    public interface OnItemClickListener {
        void onItemClick(boolean isKyIndex, String city);
    }

    public CityRvAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_city_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, String s) {
        holder.setTextViewText(R.id.tv_content, s);
        holder.setOnClickListener(this, R.id.tv_content);
    }

    @Override
    public void onClick(View v, int position, Object holder) {
        switch (v.getId()) {
            case R.id.tv_content:
                // With no listener set, a tap is dropped.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(isKyIndex, getData().get(position));
                }
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setIsKyIndex(boolean isKyIndex) {
        this.isKyIndex = isKyIndex;
    }
}
