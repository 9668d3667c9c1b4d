/*
 * Binds SettingActivity's version, clear-cache, share and logout cards, plus the version and cache
 * texts, into its fields, and nulls them on unbind(). No click listener is set here, so taps on
 * these cards are handled by listeners the activity registers itself. The activity field is
 * mCvVersioonInfo exactly as written, bound to R.id.cv_version_info; renaming either side needs a
 * matching change here.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.mCvVersioonInfo = Utils.findRequiredViewAsType(source, R.id.cv_version_info, "field 'mCvVersioonInfo'", CardView.class);
    target.mTvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tv_version_info, "field 'mTvVersionInfo'", TextView.class);
    target.mCvClearCache = Utils.findRequiredViewAsType(source, R.id.cv_clear_cache, "field 'mCvClearCache'", CardView.class);
    target.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'mTvClearCache'", TextView.class);
    target.mCvShareApp = Utils.findRequiredViewAsType(source, R.id.cv_share_app, "field 'mCvShareApp'", CardView.class);
    target.mCvLoginOut = Utils.findRequiredViewAsType(source, R.id.cv_login_out, "field 'mCvLoginOut'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The local copy is taken and this.target nulled first, so any second unbind() throws rather
    // than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCvVersioonInfo = null;
    target.mTvVersionInfo = null;
    target.mCvClearCache = null;
    target.mTvClearCache = null;
    target.mCvShareApp = null;
    target.mCvLoginOut = null;
  }
}
