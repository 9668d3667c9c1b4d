/*
 * Connects WithdrawCashDetailActivity's four view fields (a card view, a button and two text
 * views) to its layout and clears them on unbind. The one-argument constructor searches the
 * window's decor view. Every lookup requires the view to exist with the stated class.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class WithdrawCashDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null to mark the bindings as cleared.
   */
  private WithdrawCashDetailActivity target;

  @UiThread
  public WithdrawCashDetailActivity_ViewBinding(WithdrawCashDetailActivity target) {
    // The decor view is the root of the whole window, so every layout id of the activity is under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashDetailActivity_ViewBinding(WithdrawCashDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing under source or the view is not the given
    // class, quoting the field name in the message.
    target.mCvWithdrawCashDetail = Utils.findRequiredViewAsType(source, R.id.cv_withdraw_cash_detail, "field 'mCvWithdrawCashDetail'", CardView.class);
    target.mTvWithdrawCashDetailName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash_detail_name, "field 'mTvWithdrawCashDetailName'", TextView.class);
    target.mTvWithdrawCashDetailAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash_detail_amount, "field 'mTvWithdrawCashDetailAmount'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on its views once unbinding is done.
    target.mCvWithdrawCashDetail = null;
    target.mTvWithdrawCashDetailName = null;
    target.mTvWithdrawCashDetailAmount = null;
    target.button = null;
  }
}
