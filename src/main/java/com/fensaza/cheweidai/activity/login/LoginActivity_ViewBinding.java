/*
 * Wires the login screen's views to the activity. It assigns the back button, the phone and code
 * inputs, the get-code text, the login card and the agreement text to fields. Clicks on four of
 * these go to the activity's single onClick. The clickable views are also kept here, so unbind can
 * detach their listeners after clearing the activity's fields. unbind works once; a second call
 * throws.
 */
package com.fensaza.cheweidai.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * References to the four clickable views, kept so unbind can remove their listeners.
   */
  private View ivTitleBackView;
  private View tvLoginServiceAgreementView;
  private View tvLoginGetVcodeView;
  private View cvLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and the description names both in the
    // error for a missing view.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mImBack' and method 'onClick'");
    target.mImBack = Utils.castView(view, R.id.iv_title_back, "field 'mImBack'", ImageView.class);
    ivTitleBackView = view;
    // DebouncingOnClickListener drops further clicks until a reset it posts to the main thread has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click targets call the same method, so the activity must tell them apart by
        // view id.
        target.onClick(p0);
      }
    });
    // The two input fields are bound without a listener.
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_login_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEdtVcode = Utils.findRequiredViewAsType(source, R.id.et_login_vcode, "field 'mEdtVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_get_vcode, "field 'mTvGetVcode' and method 'onClick'");
    target.mTvGetVcode = Utils.castView(view, R.id.tv_login_get_vcode, "field 'mTvGetVcode'", TextView.class);
    tvLoginGetVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_login, "field 'mCvLogin' and method 'onClick'");
    target.mCvLogin = Utils.castView(view, R.id.cv_login, "field 'mCvLogin'", CardView.class);
    cvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_service_agreement, "field 'mTvLoginServiceAgreement' and method 'onClick'");
    target.mTvLoginServiceAgreement = Utils.castView(view, R.id.tv_login_service_agreement, "field 'mTvLoginServiceAgreement'", TextView.class);
    tvLoginServiceAgreementView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the check above instead of touching null views.
    this.target = null;

    target.mImBack = null;
    target.mEtPhoneNumber = null;
    target.mEdtVcode = null;
    target.mTvGetVcode = null;
    target.mCvLogin = null;
    target.mTvLoginServiceAgreement = null;

    // Removing each listener drops the anonymous class that holds the activity through target.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;

    tvLoginServiceAgreementView.setOnClickListener(null);
    tvLoginServiceAgreementView = null;

    tvLoginGetVcodeView.setOnClickListener(null);
    tvLoginGetVcodeView = null;

    cvLoginView.setOnClickListener(null);
    cvLoginView = null;
  }
}
