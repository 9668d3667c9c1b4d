/*
 * Finds the feedback screen's question EditText, image, submit card, character-count text and
 * email EditText under the given root, and stores them in the activity's fields; unbind() nulls
 * them all. No listener is attached here, so any click or text handling on these views has to be
 * registered by the activity itself. Every lookup is required: a missing id or a wrong widget type
 * throws during construction, and a second unbind() throws IllegalStateException.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.mEdQuestionsOpinions = Utils.findRequiredViewAsType(source, R.id.ed_questions_opinions, "field 'mEdQuestionsOpinions'", EditText.class);
    target.mIvQuestionsOpinions = Utils.findRequiredViewAsType(source, R.id.iv_questions_opinions, "field 'mIvQuestionsOpinions'", ImageView.class);
    target.mCvSubmit = Utils.findRequiredViewAsType(source, R.id.cv_feed_back_submit, "field 'mCvSubmit'", CardView.class);
    target.mTvNumCount = Utils.findRequiredViewAsType(source, R.id.tv_num_count, "field 'mTvNumCount'", TextView.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdQuestionsOpinions = null;
    target.mIvQuestionsOpinions = null;
    target.mCvSubmit = null;
    target.mTvNumCount = null;
    target.mEtEmail = null;
  }
}
