/*
 * Connects each @BindView field of MyLoanDetailActivity to its view, looking it up by resource id
 * under a root view and casting it to the field's declared type. unbind clears every such field
 * and marks the binding finished, so the activity keeps no view references afterwards. Each
 * constructor binds at once, so the fields are usable as soon as one returns.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class MyLoanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: non-null while bound, null once unbind has run.
   */
  private MyLoanDetailActivity target;

  @UiThread
  public MyLoanDetailActivity_ViewBinding(MyLoanDetailActivity target) {
    // The window's decor view is the root of the whole window, so every id in the activity's
    // content layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLoanDetailActivity_ViewBinding(MyLoanDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, raises an error that names
    // the field through the quoted description, so a layout change that drops or retypes one of
    // these ids fails here at bind time.
    target.mCvDetailDescribe = Utils.findRequiredViewAsType(source, R.id.cv_detail_describe, "field 'mCvDetailDescribe'", CardView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRepaymentWay = Utils.findRequiredViewAsType(source, R.id.tv_repayment_way, "field 'mTvRepaymentWay'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'mTvLoanMoney'", TextView.class);
    target.mTvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'mTvRepaymentDate'", TextView.class);
    target.mTvTotalIssue = Utils.findRequiredViewAsType(source, R.id.tv_total_issue, "field 'mTvTotalIssue'", TextView.class);
    target.mTvAutoRepaymentBankcardNo = Utils.findRequiredViewAsType(source, R.id.tv_auto_repayment_bankcard_no, "field 'mTvAutoRepaymentBankcardNo'", TextView.class);
    target.mLlBreakContract = Utils.findRequiredViewAsType(source, R.id.ll_break_contract, "field 'mLlBreakContract'", LinearLayout.class);
    target.mLlMonthRepaymentInfo = Utils.findRequiredViewAsType(source, R.id.ll_month_repayment_info, "field 'mLlMonthRepaymentInfo'", LinearLayout.class);
    target.mTvMonthRepaymentPeriod = Utils.findRequiredViewAsType(source, R.id.tv_month_repayment_period, "field 'mTvMonthRepaymentPeriod'", TextView.class);
    target.mTvMonthRepaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_repayment_money, "field 'mTvMonthRepaymentMoney'", TextView.class);
    target.mTvMonthRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_month_repayment_date, "field 'mTvMonthRepaymentDate'", TextView.class);
    target.mTvMonthRepaymentOverDate = Utils.findRequiredViewAsType(source, R.id.tv_month_repayment_over_date, "field 'mTvMonthRepaymentOverDate'", TextView.class);
    target.mTvRepaymentProgress = Utils.findRequiredViewAsType(source, R.id.tv_repayment_progress, "field 'mTvRepaymentProgress'", TextView.class);
    target.mLlHandleButtons = Utils.findRequiredViewAsType(source, R.id.ll_handle_buttons, "field 'mLlHandleButtons'", LinearLayout.class);
    target.mTvSetAutoRepayment = Utils.findRequiredViewAsType(source, R.id.tv_set_auto_repayment, "field 'mTvSetAutoRepayment'", TextView.class);
    target.mTvRepayment = Utils.findRequiredViewAsType(source, R.id.tv_repayment, "field 'mTvRepayment'", TextView.class);
    target.mLlRepaymentPayOff = Utils.findRequiredViewAsType(source, R.id.ll_repayment_pay_off, "field 'mLlRepaymentPayOff'", LinearLayout.class);
    target.mTvRepaymentPayOff = Utils.findRequiredViewAsType(source, R.id.tv_repayment_pay_off, "field 'mTvRepaymentPayOff'", TextView.class);
    target.mIvRepaymentPayOff = Utils.findRequiredViewAsType(source, R.id.iv_repayment_pay_off, "field 'mIvRepaymentPayOff'", ImageView.class);
    target.mLlRepaymentPlan = Utils.findRequiredViewAsType(source, R.id.ll_repayment_plan, "field 'mLlRepaymentPlan'", LinearLayout.class);
    target.mRvTabList = Utils.findRequiredViewAsType(source, R.id.rv_tab_list, "field 'mRvTabList'", RecyclerView.class);
    target.mRvRepaymentList = Utils.findRequiredViewAsType(source, R.id.rv_repayment_list, "field 'mRvRepaymentList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLoanDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference first, so the flag reads cleared even while the fields
    // below are still being nulled.
    this.target = null;

    // Every field bound in the constructor is nulled here; a field added to one list needs the
    // matching line in the other.
    target.mCvDetailDescribe = null;
    target.mTvName = null;
    target.mTvRepaymentWay = null;
    target.mTvOrderNo = null;
    target.mTvLoanMoney = null;
    target.mTvRepaymentDate = null;
    target.mTvTotalIssue = null;
    target.mTvAutoRepaymentBankcardNo = null;
    target.mLlBreakContract = null;
    target.mLlMonthRepaymentInfo = null;
    target.mTvMonthRepaymentPeriod = null;
    target.mTvMonthRepaymentMoney = null;
    target.mTvMonthRepaymentDate = null;
    target.mTvMonthRepaymentOverDate = null;
    target.mTvRepaymentProgress = null;
    target.mLlHandleButtons = null;
    target.mTvSetAutoRepayment = null;
    target.mTvRepayment = null;
    target.mLlRepaymentPayOff = null;
    target.mTvRepaymentPayOff = null;
    target.mIvRepaymentPayOff = null;
    target.mLlRepaymentPlan = null;
    target.mRvTabList = null;
    target.mRvRepaymentList = null;
  }
}
