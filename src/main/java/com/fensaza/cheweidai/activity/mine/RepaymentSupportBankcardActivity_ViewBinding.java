/*
 * Connects RepaymentSupportBankcardActivity's two panels and its RecyclerView to views found under
 * a root view. Since no click handlers are wired, unbind only nulls those fields. It may be called
 * once.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class RepaymentSupportBankcardActivity_ViewBinding implements Unbinder {
  private RepaymentSupportBankcardActivity target;

  @UiThread
  public RepaymentSupportBankcardActivity_ViewBinding(RepaymentSupportBankcardActivity target) {
    // Takes the window's decor view as root, so the content view must already have been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentSupportBankcardActivity_ViewBinding(RepaymentSupportBankcardActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class.
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mLlEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'mLlEmptyData'", LinearLayout.class);
    target.mRvSupportBankCardList = Utils.findRequiredViewAsType(source, R.id.rv_support_bank_card_list, "field 'mRvSupportBankCardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentSupportBankcardActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlEmpty = null;
    target.mLlEmptyData = null;
    target.mRvSupportBankCardList = null;
  }
}
