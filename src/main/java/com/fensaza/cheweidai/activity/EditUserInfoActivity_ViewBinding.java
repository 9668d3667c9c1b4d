/*
 * Connects EditUserInfoActivity's eleven view fields to their layout ids and clears them again.
 * The one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root. Each lookup requires the id to exist and the view to have the field's
 * type, or binding fails. unbind reads the target once, then nulls the stored target and every
 * field. A second call finds the target already null and throws IllegalStateException.
 */
package com.fensaza.cheweidai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Searching from the decor view covers the whole window, so every id in the content layout set
    // by the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    target.mLlIsEditNickName = Utils.findRequiredViewAsType(source, R.id.ll_is_edit_nick_name, "field 'mLlIsEditNickName'", LinearLayout.class);
    target.mLlIsEditPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_is_edit_phone_number, "field 'mLlIsEditPhoneNumber'", LinearLayout.class);
    target.mLlEditPic = Utils.findRequiredViewAsType(source, R.id.ll_edit_pic, "field 'mLlEditPic'", LinearLayout.class);
    target.mImgEditPic = Utils.findRequiredViewAsType(source, R.id.img_edit_pic, "field 'mImgEditPic'", ImageView.class);
    target.mTvPhoneNubmer = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNubmer'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mTvCardNumber'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mLlEditRealNameInfo = Utils.findRequiredViewAsType(source, R.id.ll_edit_real_name_info, "field 'mLlEditRealNameInfo'", LinearLayout.class);
    target.mLlEditCardNumberInfo = Utils.findRequiredViewAsType(source, R.id.ll_edit_card_number_info, "field 'mLlEditCardNumberInfo'", LinearLayout.class);
    // Only fields listed here are filled; a field added to the activity with a new id needs its
    // own lookup here and a matching null in unbind.
    target.mIvRealName = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'mIvRealName'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means any later unbind sees null and throws instead of
    // touching the activity again.
    this.target = null;

    target.mLlIsEditNickName = null;
    target.mLlIsEditPhoneNumber = null;
    target.mLlEditPic = null;
    target.mImgEditPic = null;
    target.mTvPhoneNubmer = null;
    target.mTvNickName = null;
    target.mTvCardNumber = null;
    target.mTvRealName = null;
    target.mLlEditRealNameInfo = null;
    target.mLlEditCardNumberInfo = null;
    target.mIvRealName = null;
  }
}
