/*
 * Binds the two IdentitySampleDialog view fields by id and clears them again in unbind. The
 * one-argument constructor uses the dialog window's decor view as the search root and delegates to
 * the two-argument one.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class IdentitySampleDialog_ViewBinding implements Unbinder {
  private IdentitySampleDialog target;

  @UiThread
  public IdentitySampleDialog_ViewBinding(IdentitySampleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentitySampleDialog_ViewBinding(IdentitySampleDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class, so both ids must be in the inflated layout.
    target.mLlSample = Utils.findRequiredViewAsType(source, R.id.ll_identity_card_sample, "field 'mLlSample'", LinearLayout.class);
    target.mIvCloseSample = Utils.findRequiredViewAsType(source, R.id.iv_close_sample, "field 'mIvCloseSample'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IdentitySampleDialog target = this.target;
    // A second unbind throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlSample = null;
    target.mIvCloseSample = null;
  }
}
