/*
 * Binds the empty-state layout and the RecyclerView of the supported-card screen into
 * SupportBankCardListActivity, and nulls both fields on unbind. By default the views are looked up
 * from the window's decor view. Each lookup throws if its id is missing or has another type. A
 * second unbind throws because the target is already cleared.
 */
package com.fensaza.cheweidai.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class SupportBankCardListActivity_ViewBinding implements Unbinder {
  private SupportBankCardListActivity target;

  @UiThread
  public SupportBankCardListActivity_ViewBinding(SupportBankCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportBankCardListActivity_ViewBinding(SupportBankCardListActivity target, View source) {
    this.target = target;

    // Both views must exist in the same layout, since the activity switches between them when
    // results arrive.
    target.mLlEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'mLlEmptyData'", LinearLayout.class);
    target.mRvSupportBankCardList = Utils.findRequiredViewAsType(source, R.id.rv_support_bank_card_list, "field 'mRvSupportBankCardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportBankCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlEmptyData = null;
    target.mRvSupportBankCardList = null;
  }
}
