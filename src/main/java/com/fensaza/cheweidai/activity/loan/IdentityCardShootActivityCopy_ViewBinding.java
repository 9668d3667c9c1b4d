/*
 * Connects the activity's view fields to their views by id and clears them again. Each field is
 * looked up under the source view with butterknife's Utils.findRequiredViewAsType, which both
 * finds the view and checks its type. unbind sets the same fields back to null and forgets the
 * activity, so the binding can be undone once.
 */
package com.fensaza.cheweidai.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.widget.CameraView;

public class IdentityCardShootActivityCopy_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards.
   */
  private IdentityCardShootActivityCopy target;

  @UiThread
  public IdentityCardShootActivityCopy_ViewBinding(IdentityCardShootActivityCopy target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityCardShootActivityCopy_ViewBinding(IdentityCardShootActivityCopy target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout change shows up at bind time.
    target.mLlShootPicture = Utils.findRequiredViewAsType(source, R.id.ll_shoot_picture, "field 'mLlShootPicture'", LinearLayout.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'mCameraView'", CameraView.class);
    target.mIvPictureRange = Utils.findRequiredViewAsType(source, R.id.iv_picture_range, "field 'mIvPictureRange'", ImageView.class);
    target.mTvShootHintContent = Utils.findRequiredViewAsType(source, R.id.tv_shoot_hint_content, "field 'mTvShootHintContent'", TextView.class);
    target.mIvTakePicture = Utils.findRequiredViewAsType(source, R.id.iv_take_picture, "field 'mIvTakePicture'", ImageView.class);
    target.mLlTakePicture = Utils.findRequiredViewAsType(source, R.id.ll_take_pciture, "field 'mLlTakePicture'", LinearLayout.class);
    target.mLlOpenAlbm = Utils.findRequiredViewAsType(source, R.id.ll_open_album, "field 'mLlOpenAlbm'", LinearLayout.class);
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvRephotograph = Utils.findRequiredViewAsType(source, R.id.tv_rephotograph, "field 'mTvRephotograph'", TextView.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    target.mLlPreviewPicture = Utils.findRequiredViewAsType(source, R.id.ll_preview_picture, "field 'mLlPreviewPicture'", LinearLayout.class);
    target.mIvPreviewPicture = Utils.findRequiredViewAsType(source, R.id.iv_preview_picture, "field 'mIvPreviewPicture'", ImageView.class);
    target.mTvPreviewRephotograph = Utils.findRequiredViewAsType(source, R.id.tv_preview_rephotograph, "field 'mTvPreviewRephotograph'", TextView.class);
    target.mTvPreviewDelete = Utils.findRequiredViewAsType(source, R.id.tv_preview_delete, "field 'mTvPreviewDelete'", TextView.class);
    target.mIvPreviewBack = Utils.findRequiredViewAsType(source, R.id.iv_preview_back, "field 'mIvPreviewBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityCardShootActivityCopy target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view this binding set, so the activity stops holding them after unbind.
    target.mLlShootPicture = null;
    target.mCameraView = null;
    target.mIvPictureRange = null;
    target.mTvShootHintContent = null;
    target.mIvTakePicture = null;
    target.mLlTakePicture = null;
    target.mLlOpenAlbm = null;
    target.mIvPicture = null;
    target.mTvRephotograph = null;
    target.mTvComplete = null;
    target.mLlPreviewPicture = null;
    target.mIvPreviewPicture = null;
    target.mTvPreviewRephotograph = null;
    target.mTvPreviewDelete = null;
    target.mIvPreviewBack = null;
  }
}
