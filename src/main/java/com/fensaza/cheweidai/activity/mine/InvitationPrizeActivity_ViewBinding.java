/*
 * Binds the invitation-code text and the picture into InvitationPrizeActivity, and hooks its
 * share, copy and back views to the activity's onClick(View). The three clickable views have no
 * activity field; only the binder keeps them, so that unbind() can remove their listeners.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class InvitationPrizeActivity_ViewBinding implements Unbinder {
  private InvitationPrizeActivity target;

  /**
   * These are the only references to the share, copy and back views. Without them their listeners,
   * and through them the activity, would stay attached after unbind.
   */
  private View tvShareView;
  private View ivCopyView;
  private View ivBackView;

  @UiThread
  public InvitationPrizeActivity_ViewBinding(InvitationPrizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationPrizeActivity_ViewBinding(final InvitationPrizeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'mTvInvitationCode'", TextView.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    // The description names only the method, so a missing tv_share id gives an error message about
    // the onClick binding.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copy, "method 'onClick'");
    ivCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // Back is debounced like the others, so a double tap before the main thread re-enables clicks
    // reaches onClick once.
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
    InvitationPrizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInvitationCode = null;
    target.mIvPicture = null;

    tvShareView.setOnClickListener(null);
    tvShareView = null;

    ivCopyView.setOnClickListener(null);
    ivCopyView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
