/*
 * Shows loan type cards, each a background picture loaded with Glide plus a name and a description
 * from LoanInfoVo. A tap on a card, through the network-checking listener, maps the entry's tid to
 * a loan type and opens ChooseLoanTypeActivity with that type as extra_loan_type. A tid with no
 * mapping opens nothing.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.CWDApplication;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.loan.ChooseLoanTypeActivity;
import com.fensaza.cheweidai.entity.LoanInfoVo;

import java.util.List;

public class HomeLoanTypeRvAdapter extends RecyclerViewBaseAdapter<LoanInfoVo> implements ListenerWithPosition.CheckNetOnClickWithPositionListener {
    /**
     * Width is 340/750 of mWidthPixels, and height keeps a 340 by 130 ratio: with 1080, the
     * picture is 489 by 186 pixels.
     */
    private int mWidth = CWDApplication.mWidthPixels * 340 / 750;
    private int mHeight = mWidth * 130 / 340;

    public HomeLoanTypeRvAdapter(Context context, List<LoanInfoVo> data) {
        super(context, data, R.layout.item_home_loan_type_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, LoanInfoVo loanInfoVo) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.getView(R.id.iv_bg_picture).getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mHeight;

        holder.setTextViewText(R.id.tv_loan_type, loanInfoVo.getName());
        holder.setTextViewText(R.id.tv_describe, loanInfoVo.getIndexAd());
        // The image is decoded at the same size the view is given, with a placeholder shown until
        // it loads.
        Glide.with(mContext).load(loanInfoVo.getIndexImgUrl())
                .override(mWidth, mHeight)
                 .placeholder(R.drawable.ic_default_placeholder)
                .into((ImageView) holder.getView(R.id.iv_bg_picture));

        holder.setCheckNetOnClickListener(this, R.id.fl_loan_type_list_item);
    }

    @Override
    public void widgetOnClick(View v, int position, Object holder) {
        switch (v.getId()) {
            case R.id.fl_loan_type_list_item:
                int loanType = getLoanType(getData().get(position).getTid());
                // -1 marks an unmapped tid, and then no activity is started.
                if (-1 != loanType) {
                    Intent intent = new Intent(mContext, ChooseLoanTypeActivity.class);
                    intent.putExtra("extra_loan_type", loanType);
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据tid获取贷款类型，未知的tid返回-1
     */
    private int getLoanType(long tid) {
        // tids 1 to 4 map to the same number; any other value, including 0, gives -1.
        return 1 == tid ? 1 : 2 == tid ? 2
                : 3 == tid ? 3 : 4 == tid ? 4 : -1;
    }
}
