/*
 * Binds one loan order per row and sends taps to the screens for repaying, viewing the loan and
 * setting automatic repayment. convert fills the row's text first. It then picks one of three
 * layouts from the order state: defaulted (3), paid off (2 or 4), or active, which covers any
 * other value. The active layout also picks the repay button's label from isPay and payState. The
 * listener that convert registers passes the tapped view and row position to widgetOnClick.
 * widgetOnClick reads the item at that position from the current data and starts an activity with
 * extras taken from it.
 */
package com.fensaza.cheweidai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.mine.AutoRepaymentActivity;
import com.fensaza.cheweidai.activity.mine.MyLoanDetailActivity;
import com.fensaza.cheweidai.activity.mine.RepaymentActivity;
import com.fensaza.cheweidai.entity.MyLoanVo;
import com.fensaza.cheweidai.utils.ApplicationManager;

import java.util.List;

/**
 * @Description 我的贷款Adapter
 */
public class MyLoanRvAdapter extends RecyclerViewBaseAdapter<MyLoanVo> implements ListenerWithPosition.CheckNetOnClickWithPositionListener {

    /**
     * 自动还款
     */
    public static final int FLAG_AUTO_REPAYMENT = 1;

    /**
     * Every row is inflated from item_my_loan_list; the adapter keeps no state of its own beyond
     * the base class.
     */
    public MyLoanRvAdapter(Context context, List<MyLoanVo> data) {
        super(context, data, R.layout.item_my_loan_list);
    }

    @Override
    public void convert(RecyclerViewBaseHolder holder, MyLoanVo myLoanVo) {
        // A null item skips all binding, including the click listener, so the row keeps whatever
        // its views showed from their last bind.
        if (myLoanVo != null) {
            // 名字
            holder.setTextViewText(R.id.tv_name, myLoanVo.getTitle());
            // 期数
            holder.setTextViewText(R.id.tv_issue, mContext.getString(R.string.current_total_issue, myLoanVo.getLoanPeriod(), myLoanVo.getUserTotleRepayPeriod()));
            // 还款方式
            holder.setTextViewText(R.id.tv_repayment_type, ApplicationManager.getStrRepaymentWay(mContext, myLoanVo.getRepaymentType()));
            // 借款额度
            holder.setTextViewText(R.id.tv_loan_money, mContext.getString(R.string.unit_ten_thousand_yuan, String.valueOf(myLoanVo.getLoanMoney())));
            // 订单号
            holder.setTextViewText(R.id.tv_order_no, myLoanVo.getLoanNo());

            // An isAutoRepay of 1 means automatic repayment is set. Both branches set both views
            // because a recycled row may have shown the other case. INVISIBLE keeps the set-up
            // button's space in the layout, while GONE removes the "already set" block entirely.
            if (1 == myLoanVo.getIsAutoRepay()) {
                // 显示“已设置”
                holder.setViewVisibility(R.id.tv_auto_repayment, View.INVISIBLE);
                holder.setViewVisibility(R.id.ll_auto_repayment, View.VISIBLE);
                // Shows the bank card used for automatic repayment, only in the set case.
                holder.setTextViewText(R.id.tv_repayment_card_no, myLoanVo.getAutoRepaymentBank());
            } else {
                // 不显示“已设置”
                holder.setViewVisibility(R.id.ll_auto_repayment, View.GONE);
                // 未设置显示设置按钮
                holder.setViewVisibility(R.id.tv_auto_repayment, View.VISIBLE);
            }

            // 订单状态
            if (3 == myLoanVo.getState()) {
                // 订单违约
                holder.setViewVisibility(R.id.ll_right_btn, View.GONE);
                holder.setViewVisibility(R.id.ll_repayment_money, View.GONE);
                holder.setViewVisibility(R.id.ll_repayment_date, View.GONE);
                holder.setViewVisibility(R.id.ll_order_already_pay_off, View.VISIBLE);
                holder.setViewVisibility(R.id.tv_issue, View.GONE);
                // A defaulted order reuses the paid-off panel and differs only in this icon and
                // message.
                holder.setImageViewImage(R.id.iv_flag_icon, R.drawable.ic_break_contract_small);
                holder.setTextViewText(R.id.tv_flag_message, R.string.my_loan_order_break_contract);
            } else if (2 == myLoanVo.getState() || 4 == myLoanVo.getState()) {
                // 订单已还清
                holder.setViewVisibility(R.id.ll_right_btn, View.GONE);
                holder.setViewVisibility(R.id.ll_repayment_money, View.GONE);
                holder.setViewVisibility(R.id.ll_repayment_date, View.GONE);
                holder.setViewVisibility(R.id.ll_order_already_pay_off, View.VISIBLE);
                holder.setViewVisibility(R.id.tv_issue, View.GONE);
                // States 2 and 4 are shown the same way, as paid off.
                holder.setImageViewImage(R.id.iv_flag_icon, R.drawable.ic_praise);
                holder.setTextViewText(R.id.tv_flag_message, R.string.my_loan_order_already_pay_off);
            } else {
                // The active layout turns every block back on explicitly, because this holder may
                // last have shown a closed order that hid them.
                holder.setViewVisibility(R.id.ll_right_btn, View.VISIBLE);
                holder.setViewVisibility(R.id.ll_repayment_money, View.VISIBLE);
                holder.setViewVisibility(R.id.ll_repayment_date, View.VISIBLE);
                holder.setViewVisibility(R.id.ll_order_already_pay_off, View.GONE);
                holder.setViewVisibility(R.id.tv_issue, View.VISIBLE);

                // An isPay of 1 means the current period is repaid. The amount is hidden and the
                // button is greyed and disabled, so it cannot start a second repayment.
                if (1 == myLoanVo.getIsPay()) {
                    // 本期已还款
                    holder.setViewVisibility(R.id.tv_repayment_money, View.GONE);
                    holder.setTextViewText(R.id.tv_await_repayment, mContext.getString(R.string.month_repayment_pay_off, myLoanVo.getNowMonth()));
                    holder.setTextViewText(R.id.tv_repayment, mContext.getString(R.string.btn_already_repayment));
                    holder.setTextViewTextColor(R.id.tv_repayment, R.color.text_gray_9);
                    holder.setViewEnabled(R.id.tv_repayment, false);
                } else {
                    // 本期未还款
                    if (myLoanVo.getPayState() != null && myLoanVo.getPayState() == (byte) 0){
                        // A payState of 0 shows the in-progress label with the button disabled.
                        // The null test comes first because comparing the boxed value with a byte
                        // unboxes it, and unboxing null would throw.
                        holder.setTextViewText(R.id.tv_repayment, mContext.getString(R.string.btn_repaymenting));
                        holder.setTextViewTextColor(R.id.tv_repayment, R.color.text_gray_9);
                        holder.setViewEnabled(R.id.tv_repayment, false);
                    }else {
                        // A null payState or any value other than 0 gives the enabled blue repay
                        // button. All three properties are set again because the holder is
                        // recycled.
                        holder.setTextViewText(R.id.tv_repayment, mContext.getString(R.string.btn_repayment));
                        holder.setTextViewTextColor(R.id.tv_repayment, R.color.blue);
                        holder.setViewEnabled(R.id.tv_repayment, true);
                    }

                    // The amount is made visible again because the repaid branch hides it.
                    holder.setViewVisibility(R.id.tv_repayment_money, View.VISIBLE);
                    holder.setTextViewText(R.id.tv_repayment_money, mContext.getString(R.string.unit_double_yuan, myLoanVo.getFinalRepaymentMoney()));
                    holder.setTextViewText(R.id.tv_await_repayment, mContext.getString(R.string.await_repayment, String.valueOf(myLoanVo.getNowMonth())));
                }
                // 最后还款日
                holder.setTextViewText(R.id.tv_repayment_date, mContext.getString(R.string.last_repayment_day, myLoanVo.getFinalDate()));

                // An ifOverdue of 1 shows the overdue text; any other value hides it.
                if (1 == myLoanVo.getIfOverdue()) {
                    // 逾期
                    holder.setViewVisibility(R.id.tv_repayment_over_date, View.VISIBLE);
                    holder.setTextViewText(R.id.tv_repayment_over_date, myLoanVo.getOverdueDate());
                } else {
                    // 没有逾期
                    holder.setViewVisibility(R.id.tv_repayment_over_date, View.GONE);
                }
            }
            // The listener is re-registered on every bind, so the position it reports is the row's
            // current one. The card itself and the detail button lead to the same place.
            holder.setCheckNetOnClickListener(this, R.id.cv_my_loan_list_item, R.id.tv_auto_repayment, R.id.tv_loan_detail, R.id.tv_repayment);
        }
    }

    @Override
    public void widgetOnClick(View v, int position, Object holder) {
        // The item is fetched by position at tap time, so it reflects the data as it is now, not
        // as it was at bind.
        Intent intent = new Intent();
        MyLoanVo myLoanVo = getData().get(position);
        switch (v.getId()) {
            case R.id.tv_repayment:
                // 还款
                Bundle bundle = new Bundle();
                // Both ids are sent as longs under the keys the repayment screen reads.
                bundle.putLong("extra_user_repay_id", myLoanVo.getLoanUserRepayId());
                bundle.putLong("extra_tid", myLoanVo.getTid());
                intent.setClass(mContext, RepaymentActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            // Tapping the card and the detail button share one case. Here the tid is sent as a
            // String, while the other two cases put it under the same key with the getter's own
            // type, so each receiver must read the matching type.
            case R.id.cv_my_loan_list_item:
            case R.id.tv_loan_detail:
                // 贷款详情
                intent.setClass(mContext, MyLoanDetailActivity.class);
                intent.putExtra("extra_tid", String.valueOf(myLoanVo.getTid()));
                mContext.startActivity(intent);
                break;
            case R.id.tv_auto_repayment:
                // 设置自动还款
                intent.setClass(mContext, AutoRepaymentActivity.class);
                // The auto-repay screen receives the current period's amount along with the order
                // id.
                intent.putExtra("extra_tid", myLoanVo.getTid());
                intent.putExtra("extra_repayment_money", myLoanVo.getFinalRepaymentMoney());
                mContext.startActivity(intent);
                break;
        }
    }
}
