/*
 * Looks up nineteen views of a bank-card loan-authorisation screen by resource id and stores each
 * one in a field of LoanAuthOfBankCardActivity, then clears those fields again on unbind.
 * Construction does every lookup in one pass, searching either the activity's window or a given
 * root view. Unbind reverses this and may run only once per instance. The target reference is the
 * only state kept, and a null value there marks an instance whose bindings are already released.
 */
package com.fensaza.cheweidai.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class LoanAuthOfBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind sets it to null, so null here means the fields were
   * already cleared.
   */
  private LoanAuthOfBankCardActivity target;

  @UiThread
  public LoanAuthOfBankCardActivity_ViewBinding(LoanAuthOfBankCardActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // inflated, for example by setContentView, or the first required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanAuthOfBankCardActivity_ViewBinding(LoanAuthOfBankCardActivity target, View source) {
    // Kept so unbind can later reach the same activity and null out its fields.
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. A missing
    // view or a wrong type throws IllegalStateException, and the quoted string names the field in
    // that message.
    target.mEdtCardHolderName = Utils.findRequiredViewAsType(source, R.id.edt_cardholder_name, "field 'mEdtCardHolderName'", EditText.class);
    target.mEdtBankCardNo = Utils.findRequiredViewAsType(source, R.id.edt_bank_card_no, "field 'mEdtBankCardNo'", EditText.class);
    target.mEdtPrestoreMobile = Utils.findRequiredViewAsType(source, R.id.edt_prestore_mobile, "field 'mEdtPrestoreMobile'", EditText.class);
    target.mTvOtherMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_other_mobile_number, "field 'mTvOtherMobileNumber'", TextView.class);
    target.mEdtVCode = Utils.findRequiredViewAsType(source, R.id.edt_vcode, "field 'mEdtVCode'", EditText.class);
    target.mTvGetVCode = Utils.findRequiredViewAsType(source, R.id.tv_get_vcode, "field 'mTvGetVCode'", TextView.class);
    // A plain View field needs no cast, so the untyped lookup is used here and for mVRepaymentWay.
    target.mVVCodeLine = Utils.findRequiredView(source, R.id.v_vcode_line, "field 'mVVCodeLine'");
    target.mLlVCode = Utils.findRequiredViewAsType(source, R.id.ll_vcode, "field 'mLlVCode'", LinearLayout.class);
    target.mLlRepaymentWay = Utils.findRequiredViewAsType(source, R.id.ll_repayment_way, "field 'mLlRepaymentWay'", LinearLayout.class);
    target.mVRepaymentWay = Utils.findRequiredView(source, R.id.v_repayment_way, "field 'mVRepaymentWay'");
    target.mLlRepaymentWayXXHB = Utils.findRequiredViewAsType(source, R.id.ll_repayment_way_xxhb, "field 'mLlRepaymentWayXXHB'", LinearLayout.class);
    target.mIvRepaymentWayXXHB = Utils.findRequiredViewAsType(source, R.id.iv_repayment_way_xxhb, "field 'mIvRepaymentWayXXHB'", ImageView.class);
    target.mTvRepaymentWayXXHB = Utils.findRequiredViewAsType(source, R.id.tv_repayment_way_xxhb, "field 'mTvRepaymentWayXXHB'", TextView.class);
    target.mLlRepaymentWayDBDX = Utils.findRequiredViewAsType(source, R.id.ll_repayment_way_dbdx, "field 'mLlRepaymentWayDBDX'", LinearLayout.class);
    target.mIvRepaymentWayDBDX = Utils.findRequiredViewAsType(source, R.id.iv_repayment_way_dbdx, "field 'mIvRepaymentWayDBDX'", ImageView.class);
    target.mTvRepaymentWayDBDX = Utils.findRequiredViewAsType(source, R.id.tv_repayment_way_dbdx, "field 'mTvRepaymentWayDBDX'", TextView.class);
    target.mLlRepaymentDeadline = Utils.findRequiredViewAsType(source, R.id.ll_repayment_deadline, "field 'mLlRepaymentDeadline'", LinearLayout.class);
    target.mTvRepaymentDeadline = Utils.findRequiredViewAsType(source, R.id.tv_repayment_dearline, "field 'mTvRepaymentDeadline'", TextView.class);
    target.mBtnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies to a local so the instance field can be cleared before the activity's fields are
    // touched.
    LoanAuthOfBankCardActivity target = this.target;
    // A second unbind on the same instance ends here with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds references to the bound views.
    target.mEdtCardHolderName = null;
    target.mEdtBankCardNo = null;
    target.mEdtPrestoreMobile = null;
    target.mTvOtherMobileNumber = null;
    target.mEdtVCode = null;
    target.mTvGetVCode = null;
    target.mVVCodeLine = null;
    target.mLlVCode = null;
    target.mLlRepaymentWay = null;
    target.mVRepaymentWay = null;
    target.mLlRepaymentWayXXHB = null;
    target.mIvRepaymentWayXXHB = null;
    target.mTvRepaymentWayXXHB = null;
    target.mLlRepaymentWayDBDX = null;
    target.mIvRepaymentWayDBDX = null;
    target.mTvRepaymentWayDBDX = null;
    target.mLlRepaymentDeadline = null;
    target.mTvRepaymentDeadline = null;
    target.mBtnComplete = null;
  }
}
