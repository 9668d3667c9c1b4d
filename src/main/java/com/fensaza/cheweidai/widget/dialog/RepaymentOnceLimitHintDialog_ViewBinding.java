/*
 * Binds RepaymentOnceLimitHintDialog's four view fields, routes clicks on btn_cancel to its
 * onClick, and undoes both in unbind. The one-argument constructor searches the dialog window's
 * decor view. unbind may run once, and a second call throws.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class RepaymentOnceLimitHintDialog_ViewBinding implements Unbinder {
  private RepaymentOnceLimitHintDialog target;

  /**
   * Holds the cancel view so that unbind can remove the listener attached to it.
   */
  private View view2131755499;

  @UiThread
  public RepaymentOnceLimitHintDialog_ViewBinding(RepaymentOnceLimitHintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentOnceLimitHintDialog_ViewBinding(final RepaymentOnceLimitHintDialog target,
      View source) {
    this.target = target;

    target.mTvHintOverLimit = Utils.findRequiredViewAsType(source, R.id.tv_hint_over_limit, "field 'mTvHintOverLimit'", TextView.class);
    target.mEdtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'mEdtMoney'", EditText.class);
    target.mTvMaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'mTvMaxMoney'", TextView.class);
    target.mBtnAffirmRepayment = Utils.findRequiredViewAsType(source, R.id.btn_affirm_repayment, "field 'mBtnAffirmRepayment'", Button.class);
    // The confirm button is bound only as a field, so its click behaviour comes solely from
    // setRepaymentBtnOnClickListener.
    view2131755499 = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    // A DebouncingOnClickListener forwards to target.onClick while filtering rapid repeat clicks.
    view2131755499.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RepaymentOnceLimitHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHintOverLimit = null;
    target.mEdtMoney = null;
    target.mTvMaxMoney = null;
    target.mBtnAffirmRepayment = null;

    // Removing the listener also drops its reference to the dialog.
    view2131755499.setOnClickListener(null);
    view2131755499 = null;
  }
}
