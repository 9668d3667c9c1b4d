/*
 * Lists map search results as PoiInfo rows with name and address, and reports a tap on a row to an
 * optional OnItemClickListener together with the tapped item and its position.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.R;

import java.util.List;

public class LocationRvAdapter extends CustomRvAdapter<PoiInfo> implements ListenerWithPosition.OnClickWithPositionListener {
    private OnItemClickListener mOnItemClickListener;

    public LocationRvAdapter(Context context, List<PoiInfo> data) {
        super(context, data, R.layout.item_location_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, PoiInfo poiInfo) {
        holder.setTextViewText(R.id.tv_name, poiInfo.name);
        holder.setTextViewText(R.id.tv_location, poiInfo.address);

        // The status icon is hidden on every row, so this adapter never shows it.
        holder.setViewVisibility(R.id.iv_status, View.INVISIBLE);

        holder.setOnClickListener(this, R.id.cv_location_item);
    }

    @Override
    public void onClick(View v, int position, Object holder) {
        switch (v.getId()) {
            case R.id.cv_location_item:
                // With no listener set, taps are ignored.
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClickListener(getData().get(position), position);
                }
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(PoiInfo poiInfo, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
