/*
 * Lists loan products as cards with an image, a name and a tagline. Card taps go through the
 * network-checked click listener to widgetOnClick. It maps the product's tid with getLoanType and,
 * when the type is recognised, opens CommomImageLoanTypeActivity with the type and the product's
 * single image URL as extras.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.loan.CommomImageLoanTypeActivity;
import com.fensaza.cheweidai.entity.LoanInfoVo;

import java.util.List;

public class LoanHomeRvAdapter extends RecyclerViewBaseAdapter<LoanInfoVo> implements ListenerWithPosition.CheckNetOnClickWithPositionListener<RecyclerViewBaseHolder> {

    public LoanHomeRvAdapter(Context context, List<LoanInfoVo> data) {
        super(context, data, R.layout.item_loan_home_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, LoanInfoVo loanVo) {
        holder.setImageViewImage(R.id.iv_loan_home_list_item_pic, loanVo.getLoanImgUrl());
        holder.setViewVisibility(R.id.tv_loan_type, View.VISIBLE);
        holder.setTextViewText(R.id.tv_loan_type, loanVo.getName());
        holder.setTextViewText(R.id.iv_loan_home_list_item_describe, loanVo.getLoanAd());

        holder.setCheckNetOnClickListener(this, R.id.cv_loan_home_list_item);
    }

    @Override
    public void widgetOnClick(View v, int position, RecyclerViewBaseHolder holder) {
        switch (v.getId()) {
            case R.id.cv_loan_home_list_item:
                int loanType = getLoanType(getData().get(position).getTid());
                String imageUrl = getData().get(position).getSingleImgUrl();

                // Only a result of -1 skips navigation, so tids 1 to 4 and -2 all start the
                // activity.
                if (-1 != loanType) {
                    Intent intent = new Intent(mContext, CommomImageLoanTypeActivity.class);
                    intent.putExtra("extra_loan_type", loanType);
                    intent.putExtra("extra_loan_type_image", imageUrl);
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Passes tid 1, 2, 3, 4 and -2 through unchanged and maps any other value to -1; for example,
     * tid 7 gives -1 and opens nothing.
     */
    private int getLoanType(long loanTid) {
        return 1 == loanTid ? 1 :
                2 == loanTid ? 2 :
                        3 == loanTid ? 3 :
                                4 == loanTid ? 4 :
                                        -2 == loanTid ? -2 :
                                                -1;
    }
}
