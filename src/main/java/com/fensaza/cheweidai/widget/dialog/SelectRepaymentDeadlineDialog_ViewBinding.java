/*
 * Binds the option list, outside area, inner layout and cancel button of a
 * SelectRepaymentDeadlineDialog to its fields, and nulls them on unbind. mVOutside is bound as a
 * plain View, while the other three are cast to their declared classes. No listeners are set here.
 * unbind may run only once and throws on a second call.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class SelectRepaymentDeadlineDialog_ViewBinding implements Unbinder {
  private SelectRepaymentDeadlineDialog target;

  @UiThread
  public SelectRepaymentDeadlineDialog_ViewBinding(SelectRepaymentDeadlineDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRepaymentDeadlineDialog_ViewBinding(final SelectRepaymentDeadlineDialog target, View source) {
    this.target = target;

    target.mRvOptions = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'mRvOptions'", RecyclerView.class);
    // findRequiredView still throws on a missing id but skips the type check, since the field is a
    // View.
    target.mVOutside = Utils.findRequiredView(source, R.id.v_outside, "field 'mVOutside'");
    target.mLlInside = Utils.findRequiredViewAsType(source, R.id.ll_inside, "field 'mLlInside'", LinearLayout.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRepaymentDeadlineDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOptions = null;
    target.mVOutside = null;
    target.mLlInside = null;
    target.mBtnCancel = null;
  }
}
