/*
 * Links the 21 view fields of ChooseLoanTypeActivity to their layout ids, and sets each back to
 * null in unbind(). The one-argument constructor uses the activity's decor view as the search
 * root, so the content view must already be set when it runs. Any view can be passed as the root
 * instead through the two-argument constructor. The fields are assigned directly from this class,
 * so they cannot be private in the activity.
 */
package com.fensaza.cheweidai.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class ChooseLoanTypeActivity_ViewBinding implements Unbinder {
  private ChooseLoanTypeActivity target;

  @UiThread
  public ChooseLoanTypeActivity_ViewBinding(ChooseLoanTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLoanTypeActivity_ViewBinding(ChooseLoanTypeActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails if its id is absent from the searched tree or holds a
    // view of another class. Renaming an id or changing a widget type in the layout therefore
    // needs the matching change here and in the field declaration.
    target.mRvLoanTypeSelector = Utils.findRequiredViewAsType(source, R.id.rv_loan_type_selector, "field 'mRvLoanTypeSelector'", RecyclerView.class);
    target.mEdtMobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'mEdtMobile'", EditText.class);
    target.mTvOtherMobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_other_mobile_number, "field 'mTvOtherMobileNumber'", TextView.class);
    // This uses findRequiredView without a class argument, so any view class at this id is
    // accepted. The field is used only as a plain View.
    target.mVVCodeLine = Utils.findRequiredView(source, R.id.v_vcode_line, "field 'mVVCodeLine'");
    target.mLlVCode = Utils.findRequiredViewAsType(source, R.id.ll_vcode, "field 'mLlVCode'", LinearLayout.class);
    target.mEdtVCode = Utils.findRequiredViewAsType(source, R.id.edt_vcode, "field 'mEdtVCode'", EditText.class);
    target.mTvGetVCode = Utils.findRequiredViewAsType(source, R.id.tv_get_vcode, "field 'mTvGetVCode'", TextView.class);
    target.mLlCommunity = Utils.findRequiredViewAsType(source, R.id.ll_community, "field 'mLlCommunity'", LinearLayout.class);
    target.mTvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTvCommunityName'", TextView.class);
    target.mLlDiscounts = Utils.findRequiredViewAsType(source, R.id.ll_discounts, "field 'mLlDiscounts'", LinearLayout.class);
    target.mRvDiscountsList = Utils.findRequiredViewAsType(source, R.id.rv_discounts_list, "field 'mRvDiscountsList'", RecyclerView.class);
    target.mEdtLoanMoney = Utils.findRequiredViewAsType(source, R.id.edt_loan_money, "field 'mEdtLoanMoney'", EditText.class);
    // Like the verification-code line, this divider is bound as a plain View with no type check.
    target.mVLoanMoneyLine = Utils.findRequiredView(source, R.id.v_loan_money_line, "field 'mVLoanMoneyLine'");
    target.mLlLeaseYear = Utils.findRequiredViewAsType(source, R.id.ll_lease_year, "field 'mLlLeaseYear'", LinearLayout.class);
    target.mEdtMortgageYear = Utils.findRequiredViewAsType(source, R.id.edt_mortgage_year, "field 'mEdtMortgageYear'", EditText.class);
    target.mEdtInvitationCode = Utils.findRequiredViewAsType(source, R.id.edt_invitation_code, "field 'mEdtInvitationCode'", EditText.class);
    target.mLlRepaymentCalculator = Utils.findRequiredViewAsType(source, R.id.ll_repayment_calculator, "field 'mLlRepaymentCalculator'", LinearLayout.class);
    target.mLlRepaymentMoney = Utils.findRequiredViewAsType(source, R.id.ll_repayment_money, "field 'mLlRepaymentMoney'", LinearLayout.class);
    target.mTvRepaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_repayment_money, "field 'mTvRepaymentMoney'", TextView.class);
    // The submit card is bound like the other views. Click handling for it is not attached here.
    target.mCvSubmit = Utils.findRequiredViewAsType(source, R.id.cv_submit, "field 'mCvSubmit'", CardView.class);
    target.mTvLoginServiceAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_service_agreement, "field 'mTvLoginServiceAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLoanTypeActivity target = this.target;
    // The guard makes a repeat unbind() throw instead of running twice on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the guard above catches any later call, even
    // though the local copy is still used below.
    this.target = null;

    // All 21 fields bound in the constructor are nulled in the same order. This drops the
    // activity's references to its views, so the activity must not read these fields after
    // unbinding.
    target.mRvLoanTypeSelector = null;
    target.mEdtMobile = null;
    target.mTvOtherMobileNumber = null;
    target.mVVCodeLine = null;
    target.mLlVCode = null;
    target.mEdtVCode = null;
    target.mTvGetVCode = null;
    target.mLlCommunity = null;
    target.mTvCommunityName = null;
    target.mLlDiscounts = null;
    target.mRvDiscountsList = null;
    target.mEdtLoanMoney = null;
    target.mVLoanMoneyLine = null;
    target.mLlLeaseYear = null;
    target.mEdtMortgageYear = null;
    target.mEdtInvitationCode = null;
    target.mLlRepaymentCalculator = null;
    target.mLlRepaymentMoney = null;
    target.mTvRepaymentMoney = null;
    target.mCvSubmit = null;
    target.mTvLoginServiceAgreement = null;
  }
}
