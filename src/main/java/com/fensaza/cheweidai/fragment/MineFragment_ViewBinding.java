/*
 * Binds MineFragment's seven view fields, the avatar, the nickname, the module list and four
 * cards, to views found by id under a root view, then clears them again. The constructor keeps the
 * fragment as target and looks up each id with findRequiredViewAsType, which fails when the view
 * is missing or has another type. unbind nulls the same seven fields and drops target, so the
 * fragment holds no views afterwards.
 */
package com.fensaza.cheweidai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each description string names the field in the error raised when its view is missing or has
    // the wrong type.
    target.mImgMinePic = Utils.findRequiredViewAsType(source, R.id.img_mine_pic, "field 'mImgMinePic'", ImageView.class);
    target.mTvMineNickName = Utils.findRequiredViewAsType(source, R.id.tv_mine_nick_name, "field 'mTvMineNickName'", TextView.class);
    target.mRvModuleList = Utils.findRequiredViewAsType(source, R.id.rv_module_list, "field 'mRvModuleList'", RecyclerView.class);
    target.mCvSetting = Utils.findRequiredViewAsType(source, R.id.cv_setting, "field 'mCvSetting'", CardView.class);
    target.mCvShare = Utils.findRequiredViewAsType(source, R.id.cv_share, "field 'mCvShare'", CardView.class);
    target.mCvAboutOur = Utils.findRequiredViewAsType(source, R.id.cv_about_our, "field 'mCvAboutOur'", CardView.class);
    target.mCvContactService = Utils.findRequiredViewAsType(source, R.id.cv_contact_service, "field 'mCvContactService'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A null target means unbind already ran; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMinePic = null;
    target.mTvMineNickName = null;
    target.mRvModuleList = null;
    target.mCvSetting = null;
    target.mCvShare = null;
    target.mCvAboutOur = null;
    target.mCvContactService = null;
  }
}
