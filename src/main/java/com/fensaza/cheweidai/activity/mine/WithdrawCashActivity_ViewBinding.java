/*
 * Connects WithdrawCashActivity's view fields to its layout and later clears them. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id under that root with findRequiredViewAsType, which fails if a view is missing
 * or has another type. unbind nulls every field and may run only once.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class WithdrawCashActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which marks the bindings as cleared.
   */
  private WithdrawCashActivity target;

  @UiThread
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target) {
    // The decor view holds the whole content, so all the activity's layout ids can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashActivity_ViewBinding(WithdrawCashActivity target, View source) {
    this.target = target;

    // Each lookup needs the view to exist and be of the given class; the quoted field name appears
    // in the failure message.
    target.mCvWithdrawCash = Utils.findRequiredViewAsType(source, R.id.cv_withdraw_cash, "field 'mCvWithdrawCash'", CardView.class);
    target.mLlWithdrawCashBankCard = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_cash_bank_card, "field 'mLlWithdrawCashBankCard'", LinearLayout.class);
    target.mIvWithdrawCashArrow = Utils.findRequiredViewAsType(source, R.id.iv_withdraw_cash_arrow, "field 'mIvWithdrawCashArrow'", ImageView.class);
    target.mEtCash = Utils.findRequiredViewAsType(source, R.id.et_cash, "field 'mEtCash'", EditText.class);
    target.mTvWithdrawCashName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash_name, "field 'mTvWithdrawCashName'", TextView.class);
    target.mTlAddWithdrawCashBankCard = Utils.findRequiredViewAsType(source, R.id.ll_add_withdraw_cash_bank_card, "field 'mTlAddWithdrawCashBankCard'", LinearLayout.class);
    target.mTvWithdrawCashAmountTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash_amount_tip, "field 'mTvWithdrawCashAmountTip'", TextView.class);
    target.mTvWithdrawCashAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash_all_amount, "field 'mTvWithdrawCashAllAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mCvWithdrawCash = null;
    target.mLlWithdrawCashBankCard = null;
    target.mIvWithdrawCashArrow = null;
    target.mEtCash = null;
    target.mTvWithdrawCashName = null;
    target.mTlAddWithdrawCashBankCard = null;
    target.mTvWithdrawCashAmountTip = null;
    target.mTvWithdrawCashAllAmount = null;
  }
}
