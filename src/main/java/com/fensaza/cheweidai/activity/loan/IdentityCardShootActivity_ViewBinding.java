/*
 * Binds each view that IdentityCardShootActivity needs to the matching field of that activity, and
 * later releases those references. The two-argument constructor is the one that does the work. The
 * single-argument form passes the activity's window decor view as the root to search. unbind must
 * be called at most once: it drops the activity reference first, then nulls every field it set.
 */
package com.fensaza.cheweidai.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.widget.CameraView;

public class IdentityCardShootActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value marks the bindings as already
   * cleared, and unbind checks for it.
   */
  private IdentityCardShootActivity target;

  @UiThread
  public IdentityCardShootActivity_ViewBinding(IdentityCardShootActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it. The content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds a view by id under source and casts it to the field's type. The quoted text
   * names the field in the exception raised when a required view is absent or has another type.
   */
  @UiThread
  public IdentityCardShootActivity_ViewBinding(IdentityCardShootActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'mIvTitleBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'mIvTitleRight'", ImageView.class);
    target.mFlShootPicture = Utils.findRequiredViewAsType(source, R.id.fl_shoot_picture, "field 'mFlShootPicture'", FrameLayout.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'mCameraView'", CameraView.class);
    target.mIvPictureRange = Utils.findRequiredViewAsType(source, R.id.iv_picture_range, "field 'mIvPictureRange'", ImageView.class);
    target.mTvShootHintContent = Utils.findRequiredViewAsType(source, R.id.tv_shoot_hint_content, "field 'mTvShootHintContent'", TextView.class);
    target.mIvTakePicture = Utils.findRequiredViewAsType(source, R.id.iv_take_picture, "field 'mIvTakePicture'", ImageView.class);
    target.mFlTakePicture = Utils.findRequiredViewAsType(source, R.id.fl_take_pciture, "field 'mFlTakePicture'", FrameLayout.class);
    target.mLlOpenAlbm = Utils.findRequiredViewAsType(source, R.id.ll_open_album, "field 'mLlOpenAlbm'", LinearLayout.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvRephotograph = Utils.findRequiredViewAsType(source, R.id.tv_rephotograph, "field 'mTvRephotograph'", TextView.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    target.mFlPreviewPicture = Utils.findRequiredViewAsType(source, R.id.fl_preview_picture, "field 'mFlPreviewPicture'", FrameLayout.class);
    target.mIvPreviewPicture = Utils.findRequiredViewAsType(source, R.id.iv_preview_picture, "field 'mIvPreviewPicture'", ImageView.class);
    target.mTvPreviewRephotograph = Utils.findRequiredViewAsType(source, R.id.tv_preview_rephotograph, "field 'mTvPreviewRephotograph'", TextView.class);
    target.mTvPreviewDelete = Utils.findRequiredViewAsType(source, R.id.tv_preview_delete, "field 'mTvPreviewDelete'", TextView.class);
    target.mIvPreviewBack = Utils.findRequiredViewAsType(source, R.id.iv_preview_back, "field 'mIvPreviewBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityCardShootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.mIvTitleRight = null;
    target.mFlShootPicture = null;
    target.mCameraView = null;
    target.mIvPictureRange = null;
    target.mTvShootHintContent = null;
    target.mIvTakePicture = null;
    target.mFlTakePicture = null;
    target.mLlOpenAlbm = null;
    target.mIvPicture = null;
    target.mTvRephotograph = null;
    target.mTvComplete = null;
    target.mFlPreviewPicture = null;
    target.mIvPreviewPicture = null;
    target.mTvPreviewRephotograph = null;
    target.mTvPreviewDelete = null;
    target.mIvPreviewBack = null;
  }
}
