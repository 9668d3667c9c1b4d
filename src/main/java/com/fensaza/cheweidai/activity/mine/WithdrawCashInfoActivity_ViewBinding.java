/*
 * Connects WithdrawCashInfoActivity's six text views to its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor finds each id under that root and requires a TextView. unbind nulls all six fields
 * and throws if the bindings were already cleared.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class WithdrawCashInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null in unbind, which lets a repeated unbind be detected.
   */
  private WithdrawCashInfoActivity target;

  @UiThread
  public WithdrawCashInfoActivity_ViewBinding(WithdrawCashInfoActivity target) {
    // Using the decor view means lookups cover the whole window content set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashInfoActivity_ViewBinding(WithdrawCashInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is not a
    // TextView, so layout and fields must stay in step.
    target.mTvCashDetailAmount = Utils.findRequiredViewAsType(source, R.id.tv_cash_detail_amount, "field 'mTvCashDetailAmount'", TextView.class);
    target.mTvCashDetailType = Utils.findRequiredViewAsType(source, R.id.tv_cash_detail_type, "field 'mTvCashDetailType'", TextView.class);
    target.mTvCashDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_cash_detail_time, "field 'mTvCashDetailTime'", TextView.class);
    target.mTvCashDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_cash_detail_order_number, "field 'mTvCashDetailOrderNumber'", TextView.class);
    target.mTvCashDetailResidualaAmount = Utils.findRequiredViewAsType(source, R.id.tv_cash_detail_residuala_amount, "field 'mTvCashDetailResidualaAmount'", TextView.class);
    target.mTvRecordedAmount = Utils.findRequiredViewAsType(source, R.id.tv_recorded_amount, "field 'mTvRecordedAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashInfoActivity target = this.target;
    // A repeated unbind throws here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this no view references remain on the activity; any later access to these fields sees
    // null.
    target.mTvCashDetailAmount = null;
    target.mTvCashDetailType = null;
    target.mTvCashDetailTime = null;
    target.mTvCashDetailOrderNumber = null;
    target.mTvCashDetailResidualaAmount = null;
    target.mTvRecordedAmount = null;
  }
}
