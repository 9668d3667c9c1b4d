/*
 * Binds four text views of a RepaymentDayLimitHintDialog by id. It routes clicks on the copy text,
 * cancel button and confirm-repayment button to the dialog's single onClick(View), which tells
 * them apart by the view passed in. The clicked views are kept in fields so that unbind can remove
 * their listeners as well as null the dialog's fields. Lookups run against the given root and
 * throw when a required id is absent.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class RepaymentDayLimitHintDialog_ViewBinding implements Unbinder {
  private RepaymentDayLimitHintDialog target;

  private View tvCopyView;
  private View btnCancelView;
  private View btnAffirmRepaymentView;

  @UiThread
  public RepaymentDayLimitHintDialog_ViewBinding(RepaymentDayLimitHintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentDayLimitHintDialog_ViewBinding(final RepaymentDayLimitHintDialog target, View source) {
    this.target = target;

    // One local is reused for each of the three click targets before each is stored in its own
    // field.
    View view;
    target.mTvHintMessage = Utils.findRequiredViewAsType(source, R.id.tv_hint_message, "field 'mTvHintMessage'", TextView.class);
    target.mTvCardholdName = Utils.findRequiredViewAsType(source, R.id.tv_cardhold_name, "field 'mTvCardholdName'", TextView.class);
    target.mTvBankcardName = Utils.findRequiredViewAsType(source, R.id.tv_bankcard_name, "field 'mTvBankcardName'", TextView.class);
    target.mTvBankcardNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_no, "field 'mTvBankcardNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same target method serves all three views, and p0 is the clicked view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_affirm_repayment, "method 'onClick'");
    btnAffirmRepaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentDayLimitHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHintMessage = null;
    target.mTvCardholdName = null;
    target.mTvBankcardName = null;
    target.mTvBankcardNo = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that reach the dialog.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    btnAffirmRepaymentView.setOnClickListener(null);
    btnAffirmRepaymentView = null;
  }
}
