/*
 * Binds the seven views of the loan-success layout into fields of LoanSucceedActivity and clears
 * them again on unbind. The one-argument constructor searches from the activity window's decor
 * view. The two-argument constructor accepts any root view and throws if a required id is missing
 * or has the wrong type. unbind works once: it clears its target reference, then nulls each field.
 */
package com.fensaza.cheweidai.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class LoanSucceedActivity_ViewBinding implements Unbinder {
  private LoanSucceedActivity target;

  @UiThread
  public LoanSucceedActivity_ViewBinding(LoanSucceedActivity target) {
    // Using the decor view as the search root means setContentView must already have run, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanSucceedActivity_ViewBinding(LoanSucceedActivity target, View source) {
    this.target = target;

    target.mTvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'mTvPersonName'", TextView.class);
    target.mTvLoanType = Utils.findRequiredViewAsType(source, R.id.tv_loan_type, "field 'mTvLoanType'", TextView.class);
    target.mTvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'mTvLoanMoney'", TextView.class);
    target.mTvMobileNo = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no, "field 'mTvMobileNo'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankCardNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_no, "field 'mTvBankCardNo'", TextView.class);
    // Bound as a CardView, so the layout element with this id must be a CardView or a subclass of
    // it, or construction throws.
    target.mCvCheckApplyInfo = Utils.findRequiredViewAsType(source, R.id.cv_check_apply_info, "field 'mCvCheckApplyInfo'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanSucceedActivity target = this.target;
    // A repeat call finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPersonName = null;
    target.mTvLoanType = null;
    target.mTvLoanMoney = null;
    target.mTvMobileNo = null;
    target.mTvBankName = null;
    target.mTvBankCardNo = null;
    target.mCvCheckApplyInfo = null;
  }
}
