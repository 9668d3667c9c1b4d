/*
 * Shows discount community cards with a picture, a name and a selection mark, and keeps one
 * selected entry. The selected index and the view of its mark are held in fields. A tap on a
 * different card clears the old entry's flag and hides its mark, then flags and shows the new one.
 * getCurrentSelectedItem reads the entry at the stored index.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.CWDApplication;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.PreferentialCommunityVo;

import java.util.List;

public class DiscountsRvAdapter extends RecyclerViewBaseAdapter<PreferentialCommunityVo> implements ListenerWithPosition.OnClickWithPositionListener<RecyclerViewBaseHolder> {
    /**
     * Sizes scale from a 750-wide design: with mWidthPixels 1080, the picture is 292 by 191
     * pixels.
     */
    private int mItemWidth = CWDApplication.mWidthPixels * 203 / 750;
    private int mItemHeight = CWDApplication.mWidthPixels * 133 / 750;
    private View mCurrentSelectedView;
    /**
     * Starts at 0, so the first entry counts as selected until another card is tapped.
     */
    private int mCurrentSelectedItemIndex;

    public DiscountsRvAdapter(Context context, List<PreferentialCommunityVo> data) {
        super(context, data, R.layout.item_discounts_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, PreferentialCommunityVo discountsVo) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.getView(R.id.iv_discounts_picture).getLayoutParams();
        layoutParams.width = mItemWidth;
        layoutParams.height = mItemHeight;
        // The mark view of the row at data index 0 is captured on its first bind, so the first tap
        // has a view to hide.
        if (mCurrentSelectedView == null && holder.position == 0) {
            mCurrentSelectedView = holder.getView(R.id.iv_selector_status);
        }
        holder.setImageViewImage(R.id.iv_discounts_picture, discountsVo.getImgUrl(), R.drawable.ic_default_placeholder_radius, 8);
        holder.setTextViewText(R.id.tv_discounts_name, discountsVo.getCommunityName());
        // Each row's mark follows its entry's isSelected flag, so a recycled row shows the right
        // state.
        holder.setViewVisibility(R.id.iv_selector_status, discountsVo.isSelected() ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(this, R.id.cv_home_nearby_list_item);
    }

    @Override
    public void onClick(View v, int position, RecyclerViewBaseHolder holder) {
        // Tapping the card that is already selected changes nothing.
        if (position != mCurrentSelectedItemIndex) {
            getData().get(mCurrentSelectedItemIndex).setSelected(false);
            mCurrentSelectedView.setVisibility(View.GONE);
            getData().get(position).setSelected(true);
            mCurrentSelectedView = holder.getView(R.id.iv_selector_status);
            mCurrentSelectedView.setVisibility(View.VISIBLE);
            mCurrentSelectedItemIndex = position;
        }
    }

    public PreferentialCommunityVo getCurrentSelectedItem() {
        // Returns null for a null or empty list.
        return getData() != null && getData().size() > 0 ? getData().get(mCurrentSelectedItemIndex) : null;
    }
}
