/*
 * Binds each of the 24 @BindView fields of ApplyHistoryDetailActivity to its view by resource id,
 * and nulls them all again in unbind. The one-argument constructor searches the activity's window
 * decor view, and the two-argument one searches any given root. Each findRequiredViewAsType call
 * throws when its id is absent or the view is not of the stated class; the quoted field name in
 * the message shows which field failed. Binding must happen once the content view is set, and
 * unbind may run only once per binding.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.widget.CustomApplyHistoryStepView;

public class ApplyHistoryDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null in unbind, which is how a repeated unbind is detected.
   */
  private ApplyHistoryDetailActivity target;

  @UiThread
  public ApplyHistoryDetailActivity_ViewBinding(ApplyHistoryDetailActivity target) {
    // Searching the decor view reaches the whole window, so the activity's content view must
    // already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyHistoryDetailActivity_ViewBinding(ApplyHistoryDetailActivity target, View source) {
    this.target = target;

    // Each id here must match the id in the activity's @BindView annotation for the same field;
    // the string only serves the error message.
    target.mTvApplyTitle = Utils.findRequiredViewAsType(source, R.id.tv_apply_title, "field 'mTvApplyTitle'", TextView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvApplyDate = Utils.findRequiredViewAsType(source, R.id.tv_apply_date, "field 'mTvApplyDate'", TextView.class);
    target.mIvOpenCloseIndicator = Utils.findRequiredViewAsType(source, R.id.iv_open_close_indicator, "field 'mIvOpenCloseIndicator'", ImageView.class);
    target.mFlApplyInfoController = Utils.findRequiredViewAsType(source, R.id.fl_applyInfo_controller, "field 'mFlApplyInfoController'", FrameLayout.class);
    target.mLlApplyInfo = Utils.findRequiredViewAsType(source, R.id.ll_apply_info, "field 'mLlApplyInfo'", LinearLayout.class);
    target.mTvLoanType = Utils.findRequiredViewAsType(source, R.id.tv_loan_type, "field 'mTvLoanType'", TextView.class);
    target.mLlLoanMortgageYear = Utils.findRequiredViewAsType(source, R.id.ll_loan_mortgage_year, "field 'mLlLoanMortgageYear'", LinearLayout.class);
    target.mTvLoanMortgageYear = Utils.findRequiredViewAsType(source, R.id.tv_loan_mortgage_year, "field 'mTvLoanMortgageYear'", TextView.class);
    target.mTvLoanMoney = Utils.findRequiredViewAsType(source, R.id.tv_loan_money, "field 'mTvLoanMoney'", TextView.class);
    target.mTvBankcardNo = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_no, "field 'mTvBankcardNo'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvRepaymentWay = Utils.findRequiredViewAsType(source, R.id.tv_repayment_way, "field 'mTvRepaymentWay'", TextView.class);
    target.mTvRepaymentDeadline = Utils.findRequiredViewAsType(source, R.id.tv_repayment_deadline, "field 'mTvRepaymentDeadline'", TextView.class);
    target.mTvLoanInterest = Utils.findRequiredViewAsType(source, R.id.tv_loan_interest, "field 'mTvLoanInterest'", TextView.class);
    target.mTvProposerName = Utils.findRequiredViewAsType(source, R.id.tv_proposer_name, "field 'mTvProposerName'", TextView.class);
    target.mTvProposerMobile = Utils.findRequiredViewAsType(source, R.id.tv_proposer_mobile, "field 'mTvProposerMobile'", TextView.class);
    target.mTvIdcardNo = Utils.findRequiredViewAsType(source, R.id.tv_idcard_no, "field 'mTvIdcardNo'", TextView.class);
    target.mTvLinkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'mTvLinkman'", TextView.class);
    target.mTvLinkmanMobile = Utils.findRequiredViewAsType(source, R.id.tv_linkman_mobile, "field 'mTvLinkmanMobile'", TextView.class);
    target.mRvParkList = Utils.findRequiredViewAsType(source, R.id.rv_park_list, "field 'mRvParkList'", RecyclerView.class);
    target.mStepOne = Utils.findRequiredViewAsType(source, R.id.step_one, "field 'mStepOne'", CustomApplyHistoryStepView.class);
    target.mStepTwo = Utils.findRequiredViewAsType(source, R.id.step_two, "field 'mStepTwo'", CustomApplyHistoryStepView.class);
    target.mStepThree = Utils.findRequiredViewAsType(source, R.id.step_three, "field 'mStepThree'", CustomApplyHistoryStepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for clearing after the field itself has been set
    // to null.
    ApplyHistoryDetailActivity target = this.target;
    // A second unbind call throws rather than quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so any later call to unbind hits the check above.
    this.target = null;

    // After this, code in the activity that reads any of these view fields sees null, and the
    // activity no longer holds references into its view hierarchy through them.
    target.mTvApplyTitle = null;
    target.mTvOrderNo = null;
    target.mTvApplyDate = null;
    target.mIvOpenCloseIndicator = null;
    target.mFlApplyInfoController = null;
    target.mLlApplyInfo = null;
    target.mTvLoanType = null;
    target.mLlLoanMortgageYear = null;
    target.mTvLoanMortgageYear = null;
    target.mTvLoanMoney = null;
    target.mTvBankcardNo = null;
    target.mTvBankName = null;
    target.mTvRepaymentWay = null;
    target.mTvRepaymentDeadline = null;
    target.mTvLoanInterest = null;
    target.mTvProposerName = null;
    target.mTvProposerMobile = null;
    target.mTvIdcardNo = null;
    target.mTvLinkman = null;
    target.mTvLinkmanMobile = null;
    target.mRvParkList = null;
    target.mStepOne = null;
    target.mStepTwo = null;
    target.mStepThree = null;
  }
}
