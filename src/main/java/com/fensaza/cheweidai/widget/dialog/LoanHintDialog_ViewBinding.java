/*
 * Binds LoanHintDialog's five view fields by id and nulls them again in unbind. When no source
 * view is given, the dialog window's decor view is the root.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class LoanHintDialog_ViewBinding implements Unbinder {
  private LoanHintDialog target;

  @UiThread
  public LoanHintDialog_ViewBinding(LoanHintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanHintDialog_ViewBinding(LoanHintDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, so every
    // id must be in the inflated layout.
    target.mIvHintMark = Utils.findRequiredViewAsType(source, R.id.iv_hint_mark, "field 'mIvHintMark'", ImageView.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    target.mTvHintMessage = Utils.findRequiredViewAsType(source, R.id.tv_hint_message, "field 'mTvHintMessage'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvYes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'mTvYes'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoanHintDialog target = this.target;
    // unbind may run once; a second call throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHintMark = null;
    target.mSpace = null;
    target.mTvHintMessage = null;
    target.mTvNo = null;
    target.mTvYes = null;
  }
}
