/*
 * Renders one row per repayment-plan installment: its period, due date, due, overdue and total
 * amounts, and a final amount whose label depends on the installment state. Rows whose state is
 * not in-progress are drawn selected with the final amount in red, while in-progress rows stay
 * unselected with it in blue.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;

import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.common.library.utils.DateUtils;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.RepaymentPlanVo;
import com.fensaza.cheweidai.utils.annotation.RepaymentStatus;

import java.util.List;

public class LoanDetailOfRepaymentRvAdapter extends RecyclerViewBaseAdapter<RepaymentPlanVo> {

    public LoanDetailOfRepaymentRvAdapter(Context context, List<RepaymentPlanVo> data) {
        super(context, data, R.layout.item_loan_detail_of_repayment_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, RepaymentPlanVo repaymentPlanVo) {
        holder.setTextViewText(R.id.tv_issue, mContext.getString(R.string.sequence_issue, repaymentPlanVo.getLoanPeriod()));

        // The due time is held in seconds, and multiplying by 1000L turns it into milliseconds in
        // long arithmetic before it is formatted as a year-month-day date.
        holder.setTextViewText(R.id.tv_repayment_date, DateUtils.millisecond2Str(repaymentPlanVo.getAppointRepayTime() * 1000L, "yyyy-MM-dd"));
        holder.setTextViewText(R.id.tv_repayment_money, mContext.getString(R.string.repayment_money, String.valueOf(repaymentPlanVo.getAppointRepayMoney())));
        holder.setTextViewText(R.id.tv_postpone_money, mContext.getString(R.string.postpone_money, String.valueOf(repaymentPlanVo.getOverdueMoney())));
        holder.setTextViewText(R.id.tv_repayment_total_money, mContext.getString(R.string.repayment_total_money, String.valueOf(repaymentPlanVo.getTotalRepaymentMoney())));
        // A completed state or a state of -1 labels the final amount as already repaid, and every
        // other state labels the same value as still remaining.
        if (RepaymentStatus.REPAYMENT_STATUS_COMPLETE == repaymentPlanVo.getState() || -1 == repaymentPlanVo.getState()) {
            holder.setTextViewText(R.id.tv_already_repayment_money, mContext.getString(R.string.already_repayment_money, String.valueOf(repaymentPlanVo.getFianlMoney())));
        } else {
            holder.setTextViewText(R.id.tv_already_repayment_money, mContext.getString(R.string.residue_repayment_money, String.valueOf(repaymentPlanVo.getFianlMoney())));
        }

        // Selection and text colour hinge on the same test, so a row is either selected and red or
        // unselected and blue.
        holder.setViewSelected(R.id.ll_repayment_list_item, RepaymentStatus.REPAYMENT_STATUS_PROGRESS != repaymentPlanVo.getState());
        holder.setTextViewTextColor(R.id.tv_already_repayment_money, RepaymentStatus.REPAYMENT_STATUS_PROGRESS != repaymentPlanVo.getState() ? R.color.text_parking_red_color : R.color.blue);

    }
}
