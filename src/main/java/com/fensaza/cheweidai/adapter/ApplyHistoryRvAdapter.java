/*
 * Binds each loan application to a row with a status label, an action label, title, order number,
 * amount and creation date, and handles taps on the row card. convert maps the numeric state
 * through analysisStatus and getHandleWithStatus, and shows the reject-reason box only for
 * rejected entries that have a reason. widgetOnClick chooses the destination by the same state.
 * Rejected entries and state 0 entries go to ApplicationManager.jumpStep in update or add mode,
 * and all others open ApplyHistoryDetailActivity with the id. A state missing from a switch gets
 * an empty label.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.common.library.utils.DateUtils;
import com.common.library.utils.IntentUtils;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.mine.ApplyHistoryDetailActivity;
import com.fensaza.cheweidai.entity.ApplyHistoryVo;
import com.fensaza.cheweidai.entity.LoanStepVo;
import com.fensaza.cheweidai.utils.ApplicationManager;

import java.util.List;

/**
 * @Description 申请列表
 */
public class ApplyHistoryRvAdapter extends RecyclerViewBaseAdapter<ApplyHistoryVo>
        implements ListenerWithPosition.CheckNetOnClickWithPositionListener {

    /**
     * State value of a rejected application. It selects the reject label, the update action, the
     * remark box and the update-mode jump.
     */
    private static final int STATUS_APPLY_REJECT = -1;

    public ApplyHistoryRvAdapter(Context context, List<ApplyHistoryVo> data) {
        super(context, data, R.layout.item_apply_history_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, ApplyHistoryVo applyHistoryVo) {
        holder.setTextViewText(R.id.tv_status, analysisStatus(applyHistoryVo.getState()));
        holder.setTextViewText(R.id.tv_handle_with_status, getHandleWithStatus(applyHistoryVo.getState()));
        holder.setTextViewText(R.id.tv_park_address_loan_type, applyHistoryVo.getTitle());
        holder.setTextViewText(R.id.tv_order_no, applyHistoryVo.getLoanNo());

        //万元
        holder.setTextViewText(R.id.tv_loan_money, mContext.getString(R.string.unit_ten_thousand, applyHistoryVo.getMoney()));
        // createTime is treated as seconds and scaled to milliseconds. The L suffix keeps the
        // product a long, since any value above 2147483 multiplied by 1000 would overflow an int.
        holder.setTextViewText(R.id.tv_apply_date, DateUtils.millisecond2Str(applyHistoryVo.getCreateTime() * 1000L, "yyyy-MM-dd"));

        // The remark shows only when the state is the reject value and the reason is non-empty. A
        // rejected entry with an empty reason hides it, as do all other states.
        if (STATUS_APPLY_REJECT == applyHistoryVo.getState() && !TextUtils.isEmpty(applyHistoryVo.getRebutReason())) {
            holder.setViewVisibility(R.id.ll_remark, View.VISIBLE);
            holder.setTextViewText(R.id.tv_remark, mContext.getString(R.string.apply_history_reject_remark, applyHistoryVo.getRebutReason()));
        } else {
            holder.setViewVisibility(R.id.ll_remark, View.GONE);
        }

        // Taps on the card reach widgetOnClick together with the row position.
        holder.setCheckNetOnClickListener(this, R.id.cv_apply_history_item);
    }

    @Override
    public void widgetOnClick(View v, int position, Object holder) {
        // The entry is looked up before the switch, so it is read for any id, although only the
        // card id is handled.
        ApplyHistoryVo applyHistoryVo = getData().get(position);
        switch (v.getId()) {
            case R.id.cv_apply_history_item:
                // Rejected entries reopen at their stored step in update mode and state 0 entries
                // in add mode. Every other state, including values not listed in the switches,
                // opens the detail screen.
                if (STATUS_APPLY_REJECT == applyHistoryVo.getState()) {
                    //被驳回 跳转至驳回页面
                    ApplicationManager.jumpStep(mContext, applyHistoryVo.getStepState(), String.valueOf(applyHistoryVo.getTid()), LoanStepVo.LOAN_HANDLE_TYPE_UPDATE);
                } else if (applyHistoryVo.getState() == 0) {
                    ApplicationManager.jumpStep(mContext, applyHistoryVo.getStepState(), String.valueOf(applyHistoryVo.getTid()), LoanStepVo.LOAN_HANDLE_TYPE_ADD);
                } else {
                    // The id is passed as a string under the extra_tid key.
                    Bundle tIdBundle = new Bundle();
                    tIdBundle.putString("extra_tid", String.valueOf(applyHistoryVo.getTid()));
                    IntentUtils.openActivity(mContext, ApplyHistoryDetailActivity.class, tIdBundle);
                }
                break;
        }
    }

    /**
     * Maps state to the status label. 5 and 6 share one label; 1, 2, 4 and -2 share another; 3,
     * -1, 0 and -9 each have their own; any other value gives an empty string.
     */
    private String analysisStatus(int status) {
        String result = "";

        switch (status) {

            case 5:
            case 6:
                result = mContext.getString(R.string.apply_history_ststus_6);
                break;
            case 1:
            case 2:
            case 4:
            case -2:
                result = mContext.getString(R.string.apply_history_ststus_2);
                break;
            case 3:
                result = mContext.getString(R.string.apply_history_ststus_5);
                break;
            case STATUS_APPLY_REJECT:
                result = mContext.getString(R.string.apply_history_ststus_reject);
                break;
            case 0:
                result = mContext.getString(R.string.apply_history_ststus_0);
                break;
            case -9:
                result = mContext.getString(R.string.apply_history_ststus_7);
                break;
        }

        return result;
    }

    /**
     * Maps state to the action label. 1 through 6, -2 and -9 get the view action, the reject state
     * gets update, 0 gets add, and any other value gives an empty string.
     */
    private String getHandleWithStatus(int status) {
        String result = "";

        switch (status) {

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                result = mContext.getString(R.string.apply_history_ststus_handle_see);
                break;
            case -2:
                result = mContext.getString(R.string.apply_history_ststus_handle_see);
                break;
            case STATUS_APPLY_REJECT:
                result = mContext.getString(R.string.apply_history_ststus_handle_update);
                break;
            case 0:
                result = mContext.getString(R.string.apply_history_ststus_handle_add);
                break;
            case -9:
                result = mContext.getString(R.string.apply_history_ststus_handle_see);
                break;
        }

        return result;
    }
}
