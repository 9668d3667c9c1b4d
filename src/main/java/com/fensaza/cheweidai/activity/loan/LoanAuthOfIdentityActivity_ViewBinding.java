/*
 * Finds twenty-two views of an identity-authorisation loan screen by resource id and writes them
 * into fields of LoanAuthOfIdentityActivity. These include a scroll container, text inputs, framed
 * card images, a spinner, a RecyclerView and a CardView. Both constructors end in the two-argument
 * form, which binds every field in one pass. Unbind nulls the same fields and accepts only one
 * call per instance, guarded by the single target reference.
 */
package com.fensaza.cheweidai.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentFrameLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class LoanAuthOfIdentityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; this null is what makes a repeated unbind
   * detectable.
   */
  private LoanAuthOfIdentityActivity target;

  @UiThread
  public LoanAuthOfIdentityActivity_ViewBinding(LoanAuthOfIdentityActivity target) {
    // Searches from the window's decor view, so the content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanAuthOfIdentityActivity_ViewBinding(LoanAuthOfIdentityActivity target, View source) {
    // Stored first so that unbind can find the activity whose fields it must clear.
    this.target = target;

    // Fields are assigned in order. If sv_conatiner were absent from source, IllegalStateException
    // would be thrown here and no later field would be set. A failure further down leaves the
    // earlier fields already assigned.
    target.mSvContainer = Utils.findRequiredViewAsType(source, R.id.sv_conatiner, "field 'mSvContainer'", ScrollView.class);
    target.mEdtApplyPersonName = Utils.findRequiredViewAsType(source, R.id.edt_apply_person_name, "field 'mEdtApplyPersonName'", EditText.class);
    target.mEdtApplyPersonCardNo = Utils.findRequiredViewAsType(source, R.id.edt_apply_person_card_no, "field 'mEdtApplyPersonCardNo'", EditText.class);
    target.mLlAlreadyAuth = Utils.findRequiredViewAsType(source, R.id.ll_already_auth, "field 'mLlAlreadyAuth'", LinearLayout.class);
    target.mTvAuthRealName = Utils.findRequiredViewAsType(source, R.id.tv_auth_real_name, "field 'mTvAuthRealName'", TextView.class);
    target.mTvSample = Utils.findRequiredViewAsType(source, R.id.tv_sample, "field 'mTvSample'", TextView.class);
    target.mFlIdentityCardFront = Utils.findRequiredViewAsType(source, R.id.fl_identity_card_front, "field 'mFlIdentityCardFront'", FrameLayout.class);
    target.mIvIdentityCardFront = Utils.findRequiredViewAsType(source, R.id.iv_identity_card_front, "field 'mIvIdentityCardFront'", ImageView.class);
    target.mFlIdentityCardReverse = Utils.findRequiredViewAsType(source, R.id.fl_identity_card_reverse, "field 'mFlIdentityCardReverse'", FrameLayout.class);
    target.mIvIdentityCardReverse = Utils.findRequiredViewAsType(source, R.id.iv_identity_card_reverse, "field 'mIvIdentityCardReverse'", ImageView.class);
    target.mFlIdentityCardHand = Utils.findRequiredViewAsType(source, R.id.fl_identity_card_hand, "field 'mFlIdentityCardHand'", FrameLayout.class);
    target.mIvIdentityCardHand = Utils.findRequiredViewAsType(source, R.id.iv_identity_card_hand, "field 'mIvIdentityCardHand'", ImageView.class);
    target.mEdtLinkmanName = Utils.findRequiredViewAsType(source, R.id.edt_linkman_name, "field 'mEdtLinkmanName'", EditText.class);
    target.mEdtLinkmanMobile = Utils.findRequiredViewAsType(source, R.id.edt_linkman_mobile, "field 'mEdtLinkmanMobile'", EditText.class);
    // The type check requires an AppCompatSpinner or a subclass, so a plain Spinner in the layout
    // would fail here.
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", AppCompatSpinner.class);
    target.mFLCreditInvestigation = Utils.findRequiredViewAsType(source, R.id.fl_credit_investigation, "field 'mFLCreditInvestigation'", FrameLayout.class);
    target.mIvHint = Utils.findRequiredViewAsType(source, R.id.iv_hint, "field 'mIvHint'", ImageView.class);
    target.mPflHintContent = Utils.findRequiredViewAsType(source, R.id.pfl_hint_content, "field 'mPflHintContent'", PercentFrameLayout.class);
    // The RecyclerView is only located here; no adapter or layout manager is attached.
    target.mRvCreditPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_credit_photo_list, "field 'mRvCreditPhotoList'", RecyclerView.class);
    target.mIvCreditPicture = Utils.findRequiredViewAsType(source, R.id.iv_credit_picture, "field 'mIvCreditPicture'", ImageView.class);
    target.mIvCreditPhoto = Utils.findRequiredViewAsType(source, R.id.iv_credit_photo, "field 'mIvCreditPhoto'", ImageView.class);
    // Once this last lookup succeeds, all twenty-two fields hold their views.
    target.mCvNextStep = Utils.findRequiredViewAsType(source, R.id.cv_next_step, "field 'mCvNextStep'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanAuthOfIdentityActivity target = this.target;
    // Reached when unbind is called twice; the exception reports that bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop so the instance is marked released even while the activity's
    // fields are being nulled.
    this.target = null;

    // Nulls every field set by the constructor, so the activity keeps no view references after
    // unbind.
    target.mSvContainer = null;
    target.mEdtApplyPersonName = null;
    target.mEdtApplyPersonCardNo = null;
    target.mLlAlreadyAuth = null;
    target.mTvAuthRealName = null;
    target.mTvSample = null;
    target.mFlIdentityCardFront = null;
    target.mIvIdentityCardFront = null;
    target.mFlIdentityCardReverse = null;
    target.mIvIdentityCardReverse = null;
    target.mFlIdentityCardHand = null;
    target.mIvIdentityCardHand = null;
    target.mEdtLinkmanName = null;
    target.mEdtLinkmanMobile = null;
    target.mSpinner = null;
    target.mFLCreditInvestigation = null;
    target.mIvHint = null;
    target.mPflHintContent = null;
    target.mRvCreditPhotoList = null;
    target.mIvCreditPicture = null;
    target.mIvCreditPhoto = null;
    target.mCvNextStep = null;
  }
}
