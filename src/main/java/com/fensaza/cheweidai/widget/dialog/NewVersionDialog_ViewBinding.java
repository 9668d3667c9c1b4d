/*
 * Binds the content text, cancel icon and update-now card of a NewVersionDialog by view id, and
 * nulls those fields on unbind. No click handlers are attached here, so the dialog wires its own.
 * The single-argument constructor looks the views up in the window's decor view.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class NewVersionDialog_ViewBinding implements Unbinder {
  private NewVersionDialog target;

  @UiThread
  public NewVersionDialog_ViewBinding(NewVersionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVersionDialog_ViewBinding(final NewVersionDialog target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    target.mCvUpdateNow = Utils.findRequiredViewAsType(source, R.id.cv_update_now, "field 'mCvUpdateNow'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVersionDialog target = this.target;
    // Unbinding works once and a second call throws; after it, all three view fields of the dialog
    // are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mIvCancel = null;
    target.mCvUpdateNow = null;
  }
}
