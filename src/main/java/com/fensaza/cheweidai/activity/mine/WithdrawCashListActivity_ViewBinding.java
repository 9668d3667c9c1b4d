/*
 * Binds WithdrawCashListActivity's five view fields to the views with matching ids, and clears
 * them again. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any root it is given. unbind sets the fields and the target to null,
 * so a second call throws IllegalStateException.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.widget.UnifySwipeRefreshLayout;

public class WithdrawCashListActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null value marks the bindings as already cleared.
   */
  private WithdrawCashListActivity target;

  @UiThread
  public WithdrawCashListActivity_ViewBinding(WithdrawCashListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashListActivity_ViewBinding(WithdrawCashListActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type; the quoted field name identifies the field
    // when that lookup fails.
    target.mLlEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'mLlEmptyData'", LinearLayout.class);
    target.mIvEmptyHintIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_hint_icon, "field 'mIvEmptyHintIcon'", ImageView.class);
    target.mTvEmptyHintMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint_message, "field 'mTvEmptyHintMessage'", TextView.class);
    target.mRvCashDetail = Utils.findRequiredViewAsType(source, R.id.rv_container_list, "field 'mRvCashDetail'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefreshLayout, "field 'mSwipeRefreshLayout'", UnifySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashListActivity target = this.target;
    // Rejects a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, then each bound field is set to null.
    this.target = null;

    target.mLlEmptyData = null;
    target.mIvEmptyHintIcon = null;
    target.mTvEmptyHintMessage = null;
    target.mRvCashDetail = null;
    target.mSwipeRefreshLayout = null;
  }
}
