/*
 * Links the three view fields of RealNameActivity to their layout views, and clears them again.
 * The one-argument constructor searches the activity's decor view, while the two-argument one
 * accepts any root view. unbind() works once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.fensaza.cheweidai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has a different class, so the
    // layout and the field types must match.
    target.mEdRealName = Utils.findRequiredViewAsType(source, R.id.ed_real_name, "field 'mEdRealName'", EditText.class);
    target.mEdRealIdCard = Utils.findRequiredViewAsType(source, R.id.ed_real_id_card, "field 'mEdRealIdCard'", EditText.class);
    target.mCRealSubmit = Utils.findRequiredViewAsType(source, R.id.cv_real_submit, "field 'mCRealSubmit'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdRealName = null;
    target.mEdRealIdCard = null;
    target.mCRealSubmit = null;
  }
}
