/*
 * Connects EditPhoneActivity's five view fields to the views in its layout and releases them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root. Each lookup finds the id and casts it to the field's
 * type, and binding fails if a view is missing or of another type. unbind clears the fields and
 * the stored target, so a second call throws IllegalStateException.
 */
package com.fensaza.cheweidai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  @UiThread
  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoneActivity_ViewBinding(EditPhoneActivity target, View source) {
    this.target = target;

    target.mEtEditPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_edit_phone_number, "field 'mEtEditPhoneNumber'", EditText.class);
    target.mEtEditVcode = Utils.findRequiredViewAsType(source, R.id.et_edit_vcode, "field 'mEtEditVcode'", EditText.class);
    target.mTvEditGetVcode = Utils.findRequiredViewAsType(source, R.id.tv_edit_get_vcode, "field 'mTvEditGetVcode'", TextView.class);
    target.mCvEditPhoneSubmit = Utils.findRequiredViewAsType(source, R.id.cv_edit_phone_submit, "field 'mCvEditPhoneSubmit'", CardView.class);
    target.tvCurrentPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_phone_number, "field 'tvCurrentPhoneNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPhoneActivity target = this.target;
    // A null target means unbind already ran; the exception reports the repeated call instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEditPhoneNumber = null;
    target.mEtEditVcode = null;
    target.mTvEditGetVcode = null;
    target.mCvEditPhoneSubmit = null;
    target.tvCurrentPhoneNumber = null;
  }
}
