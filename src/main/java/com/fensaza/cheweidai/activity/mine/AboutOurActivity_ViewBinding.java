/*
 * Links AboutOurActivity's annotated view fields to views in its layout and clears them again. The
 * constructor looks up each id under a root view, by default the window's decor view, and assigns
 * the typed result to the matching field. unbind nulls all of those fields and drops the target.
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

public class AboutOurActivity_ViewBinding implements Unbinder {
  private AboutOurActivity target;

  @UiThread
  public AboutOurActivity_ViewBinding(AboutOurActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutOurActivity_ViewBinding(AboutOurActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has a different type.
    target.mCvContactOur = Utils.findRequiredViewAsType(source, R.id.cv_contact_our, "field 'mCvContactOur'", CardView.class);
    target.mCvVersionUpdate = Utils.findRequiredViewAsType(source, R.id.cv_version_update, "field 'mCvVersionUpdate'", CardView.class);
    target.mCvHelp = Utils.findRequiredViewAsType(source, R.id.cv_help, "field 'mCvHelp'", CardView.class);
    target.mCvFeedback = Utils.findRequiredViewAsType(source, R.id.cv_feedback, "field 'mCvFeedback'", CardView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvNewestVersion = Utils.findRequiredViewAsType(source, R.id.tv_newest_version, "field 'mTvNewestVersion'", TextView.class);
    target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTvCurrentVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutOurActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCvContactOur = null;
    target.mCvVersionUpdate = null;
    target.mCvHelp = null;
    target.mCvFeedback = null;
    target.mTvMobile = null;
    target.mTvNewestVersion = null;
    target.mTvCurrentVersion = null;
  }
}
