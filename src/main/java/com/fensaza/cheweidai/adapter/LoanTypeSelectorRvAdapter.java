/*
 * Feeds a looping carousel of loan types: with two or more items getItemCount reports
 * Integer.MAX_VALUE, and onBindViewHolder folds each layout position back onto the data with a
 * modulo. Card size and paddings are precomputed from the screen width in the constructor and
 * applied during binding, which this class performs itself instead of the base adapter.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.CWDApplication;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.LoanInfoVo;

import java.util.List;

public class LoanTypeSelectorRvAdapter extends RecyclerViewBaseAdapter<LoanInfoVo> {
    private int                   mWidth;
    private int                   mHeight;
    private int                   mPaddingTop;
    private int                   mPaddingBottom;
    private int                   mPaddingLeft;
    private int                   mPaddingRight;

    public LoanTypeSelectorRvAdapter(Context context, List<LoanInfoVo> data) {
        super(context, data, R.layout.item_loan_type_selector_list);

        // Card width is 580/750 of the screen and height keeps a 580:340 ratio, so a 750 px screen
        // gives a 580 by 340 card.
        mWidth = CWDApplication.mWidthPixels * 580 / 750;
        mHeight = mWidth * 340 / 580;

        // Inner paddings are proportions of the card size: a 580 by 340 card gives top 55, bottom
        // 114, left 216 and right 11 after integer truncation.
        mPaddingTop = mHeight * 44 / 268;
        mPaddingBottom = mHeight * 90 / 268;
        mPaddingLeft = mWidth * 187 / 500;
        mPaddingRight = mWidth * 10 / 500;
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, LoanInfoVo loanInfoVo) {
        holder.setImageViewImage(R.id.iv_picture, loanInfoVo.getApplyImgUrl());

        holder.setTextViewText(R.id.tv_loan_type, loanInfoVo.getName());
        holder.setTextViewText(R.id.tv_loan_describe, loanInfoVo.getApplyAd());

        holder.getView(R.id.ll_loan_info).setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        RecyclerViewBaseHolder commomHolder = (RecyclerViewBaseHolder) holder;

        FrameLayout fl = (FrameLayout) commomHolder.getView(R.id.fl_item);
        // These paddings are raw pixel values and do not scale with the screen, unlike the card
        // size.
        fl.setPadding(40, 35, 40, 35);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) fl.getLayoutParams();
        layoutParams.height = mHeight;
        layoutParams.width = mWidth;
        // The item count is effectively unbounded for looping, so map back into the real data range
        int realPosition = holder.getLayoutPosition() % getData().size();
        // Storing the folded index keeps the holder's position inside the data range rather than
        // at the huge layout position.
        commomHolder.position = realPosition;
        convert(commomHolder, getData().get(realPosition));
    }

    @Override
    public int getItemCount() {
        // Null data gives 0 and a single item gives 1, so looping only starts at two items, where
        // the bind step's modulo keeps every index in range, e.g. 3 items and position 7 bind item
        // 1.
        return getData() == null ? 0 : getData().size() < 2 ? getData().size() : Integer.MAX_VALUE;
    }
}
