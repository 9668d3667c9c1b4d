/*
 * Binds the three MyBonusActivity view fields to views looked up by id under a source view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as the source. Each lookup is marked required, so a missing or wrongly typed view fails at
 * binding time rather than later.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class MyBonusActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a repeated unbind is detected.
   */
  private MyBonusActivity target;

  @UiThread
  public MyBonusActivity_ViewBinding(MyBonusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBonusActivity_ViewBinding(MyBonusActivity target, View source) {
    this.target = target;

    target.mTvWalletMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'mTvWalletMoney'", TextView.class);
    target.mTvWithdrawCashTip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash_tip, "field 'mTvWithdrawCashTip'", TextView.class);
    target.mCvWithdrawCash = Utils.findRequiredViewAsType(source, R.id.cv_withdraw_cash, "field 'mCvWithdrawCash'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBonusActivity target = this.target;
    // Unbinding works once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWalletMoney = null;
    target.mTvWithdrawCashTip = null;
    target.mCvWithdrawCash = null;
  }
}
