/*
 * Binds recommendation banner entries into fixed-size cards for a RecyclerView, each showing a
 * picture, a name and a price. The card size is computed once in the constructor from the screen
 * width and then applied to each row in convert.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.CWDApplication;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.RecommendBannerVo;

import java.util.List;

public class HomeNearbyRvAdapter extends RecyclerViewBaseAdapter<RecommendBannerVo> {
    private int                                                mItemWidth;
    private int                                                mItemHeight;

    public HomeNearbyRvAdapter(Context context, List<RecommendBannerVo> data) {
        super(context, data, R.layout.item_home_nearby_list);

        // Sizes scale against a 750-unit-wide design, so a 1080 px screen gives 1080*310/750 = 446
        // wide and 1080*170/750 = 244 high, with integer division dropping the fraction.
        mItemWidth = CWDApplication.mWidthPixels * 310 / 750;
        mItemHeight = CWDApplication.mWidthPixels * 170 / 750;
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, RecommendBannerVo recommendBannerVo) {
        // The cast to RecyclerView.LayoutParams only holds while the card is the item's root view
        // directly inside the RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.cv_home_nearby_list_item).getLayoutParams();
        layoutParams.width = mItemWidth;
        layoutParams.height = mItemHeight;

        holder.setImageViewImage(R.id.iv_picture, R.drawable.ic_default_placeholder, recommendBannerVo.getImgUrl());

        holder.setTextViewText(R.id.tv_community_name, recommendBannerVo.getName());
        // The price is shown as returned, with only a unit suffix appended and no formatting or
        // rounding.
        holder.setTextViewText(R.id.tv_loan_money, recommendBannerVo.getParkingPrice() + "万元");
    }
}
