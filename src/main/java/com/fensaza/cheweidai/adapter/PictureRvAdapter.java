/*
 * Shows a horizontal strip of image thumbnails, each sized from the screen width stored in
 * CWDApplication.mWidthPixels when the adapter is created. Tapping any thumbnail opens the
 * full-screen viewer with every image URL and the tapped index, so the viewer can page through the
 * whole set.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.common.library.utils.GlideImageManager;
import com.fensaza.cheweidai.CWDApplication;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.ImageDisplayActivity;
import com.fensaza.cheweidai.entity.PictureVo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 横向图片列表
 */
public class PictureRvAdapter extends RecyclerViewBaseAdapter<PictureVo> implements ListenerWithPosition.OnClickWithPositionListener {

    /**
     * 每张图宽占比
     */
    private int mPictureWidth = CWDApplication.mWidthPixels * 160 / 750;
    /**
     * 每张图高占比
     */
    private int mPictureHeight = mPictureWidth * 90 / 160;
    /**
     * 每张图间隙
     */
    private int mMargins = CWDApplication.mWidthPixels * 45 / 750;

    /**
     * Every row is inflated from item_picture_list.
     */
    public PictureRvAdapter(Context context, List<PictureVo> data) {
        super(context, data, R.layout.item_picture_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, PictureVo parkImgVo) {
        ImageView ivPicture = (ImageView) holder.getView(R.id.iv_picture);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPicture.getLayoutParams();
        // The size fields are computed once per adapter from a 750-unit design width. On a 1080 px
        // screen the width is 1080*160/750 = 230 and the height is 230*90/160 = 129, with integer
        // division truncating each result. The gap is 1080*45/750 = 64.
        layoutParams.height = mPictureHeight;
        layoutParams.width = mPictureWidth;
        // 去除第一张图的左边间隙
        layoutParams.setMargins(holder.position == 0 ? 0 : mMargins, 0, 0, 0);
        // The placeholder shows until the image at that URL has loaded, and also stays if it
        // fails.
        GlideImageManager.loadImage(mContext, parkImgVo.getImgUrl(), R.drawable.ic_default_placeholder, ivPicture);
        // The tap target is the image view itself, registered again on each bind.
        holder.setOnClickListener(this, R.id.iv_picture);
    }

    @Override
    public void onClick(View v, int position, Object holder) {
        switch (v.getId()) {
            case R.id.iv_picture:
                Intent intent = new Intent(mContext, ImageDisplayActivity.class);
                // The whole list is sent, not just the tapped URL, and the position indexes into
                // it.
                intent.putStringArrayListExtra("uris", listConvertToArrList(getData()));
                intent.putExtra("position", position);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * List 转 ArrayList<String>
     *
     * @param ts Data
     * @return ArrayList<String>
     */
    private ArrayList<String> listConvertToArrList(List<PictureVo> ts) {
        // Null or empty input returns null rather than an empty list. Otherwise URLs keep the
        // adapter's order, so the index sent to the viewer still matches.
        ArrayList<String> arrs = null;
        if (null != ts && ts.size() > 0) {
            arrs = new ArrayList<>();
            for (PictureVo t : ts) {
                arrs.add(t.getImgUrl());
            }
        }
        return arrs;
    }
}
