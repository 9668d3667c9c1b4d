/*
 * Shows pictures from a list of image strings, sizing each cell to a square whose side is a
 * quarter of CWDApplication.mWidthPixels. Taps on a picture go straight to the listener given
 * through setOnItemClickListener.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.CWDApplication;
import com.fensaza.cheweidai.R;

import java.util.List;

public class CommonPhotoRvAdapter extends RecyclerViewBaseAdapter<String> {
    private ListenerWithPosition.OnClickWithPositionListener mOnItemClickListener;
    /**
     * Both sizes are fixed when the adapter is built; with mWidthPixels 1080, each cell is 270 by
     * 270 pixels.
     */
    private int mItemWidth = CWDApplication.mWidthPixels / 4;
    private int mItemHeight = CWDApplication.mWidthPixels / 4;

    public void setOnItemClickListener(ListenerWithPosition.OnClickWithPositionListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public CommonPhotoRvAdapter(Context context, List<String> data) {
        super(context, data, R.layout.item_loan_park_information);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, String s) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.ll_parking_pic).getLayoutParams();
        params.width = mItemWidth;
        params.height = mItemHeight;
        holder.setImageViewImage(R.id.iv_picture, s);
        // The listener is read at bind time, so rows bound while it is still null get no click
        // handler from this call.
        if (mOnItemClickListener != null) {
            holder.setOnClickListener(mOnItemClickListener, R.id.iv_picture);
        }
    }
}
