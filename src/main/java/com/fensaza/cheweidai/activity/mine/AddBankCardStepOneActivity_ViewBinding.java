/*
 * Binds AddBankCardStepOneActivity's three view fields by id, searching the window's decor view or
 * a given root. unbind clears those fields and throws if it is called twice.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class AddBankCardStepOneActivity_ViewBinding implements Unbinder {
  private AddBankCardStepOneActivity target;

  @UiThread
  public AddBankCardStepOneActivity_ViewBinding(AddBankCardStepOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardStepOneActivity_ViewBinding(AddBankCardStepOneActivity target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the expected type, failing with the field
    // name in the message if the layout does not match.
    target.mTvCardholderName = Utils.findRequiredViewAsType(source, R.id.tv_cardholder_name, "field 'mTvCardholderName'", TextView.class);
    target.mEdtBankCardNo = Utils.findRequiredViewAsType(source, R.id.edt_bank_card_no, "field 'mEdtBankCardNo'", EditText.class);
    target.mCvNextStep = Utils.findRequiredViewAsType(source, R.id.cv_next_step, "field 'mCvNextStep'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardStepOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCardholderName = null;
    target.mEdtBankCardNo = null;
    target.mCvNextStep = null;
  }
}
