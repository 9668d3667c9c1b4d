/*
 * Looks up fifteen required views in a layout and stores each one in a field of a
 * LoanHelpActivity, then clears them all on unbind. The one-argument constructor uses the activity
 * window's decor view as the search root and passes it to the two-argument constructor, which does
 * every lookup. unbind may run only once per binding. It drops its own target reference first and
 * then nulls each view field, so the activity holds no views afterwards.
 */
package com.fensaza.cheweidai.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class LoanHelpActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, which
   * uses null as the "already cleared" marker.
   */
  private LoanHelpActivity target;

  @UiThread
  public LoanHelpActivity_ViewBinding(LoanHelpActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // reached from it. setContentView must already have run, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanHelpActivity_ViewBinding(LoanHelpActivity target, View source) {
    // Stored before the lookups so that unbind can later reach the same activity and clear its
    // fields.
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the given class. A layout change that drops or retypes one of these views
    // therefore breaks construction instead of leaving a null field.
    target.mTvApplicationTargetsContent = Utils.findRequiredViewAsType(source, R.id.tv_applicable_targets_content, "field 'mTvApplicationTargetsContent'", TextView.class);
    target.mTvBringsDataContent = Utils.findRequiredViewAsType(source, R.id.tv_brings_data_content, "field 'mTvBringsDataContent'", TextView.class);
    target.mCvContactService = Utils.findRequiredViewAsType(source, R.id.cv_contact_service, "field 'mCvContactService'", CardView.class);
    target.mLlHelpProductPresentation = Utils.findRequiredViewAsType(source, R.id.ll_help_product_presentation, "field 'mLlHelpProductPresentation'", LinearLayout.class);
    target.mLlContentHelpProductPresentation = Utils.findRequiredViewAsType(source, R.id.ll_content_help_product_presentation, "field 'mLlContentHelpProductPresentation'", LinearLayout.class);
    target.mLlHelpApplicableTargets = Utils.findRequiredViewAsType(source, R.id.ll_help_applicable_targets, "field 'mLlHelpApplicableTargets'", LinearLayout.class);
    target.mLlContentHelpApplicableTargets = Utils.findRequiredViewAsType(source, R.id.ll_content_help_applicable_targets, "field 'mLlContentHelpApplicableTargets'", LinearLayout.class);
    target.mLlHelpApplyRequirement = Utils.findRequiredViewAsType(source, R.id.ll_help_apply_requirement, "field 'mLlHelpApplyRequirement'", LinearLayout.class);
    target.mLlContentHelpApplyRequirement = Utils.findRequiredViewAsType(source, R.id.ll_content_help_apply_requirement, "field 'mLlContentHelpApplyRequirement'", LinearLayout.class);
    target.mLlHelpApplyBringsData = Utils.findRequiredViewAsType(source, R.id.ll_help_apply_brings_data, "field 'mLlHelpApplyBringsData'", LinearLayout.class);
    target.mLlContentHelpApplyBringsData = Utils.findRequiredViewAsType(source, R.id.ll_content_help_apply_brings_data, "field 'mLlContentHelpApplyBringsData'", LinearLayout.class);
    target.mLlHelpApplyFlow = Utils.findRequiredViewAsType(source, R.id.ll_help_apply_flow, "field 'mLlHelpApplyFlow'", LinearLayout.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.mLlContentHelpApplyFlow = Utils.findRequiredViewAsType(source, R.id.ll_content_help_apply_flow, "field 'mLlContentHelpApplyFlow'", LinearLayout.class);
    target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanHelpActivity target = this.target;
    // A second unbind reaches this point with the target already null and throws, so each binding
    // must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference before the fields is what lets the check above catch any later call.
    this.target = null;

    // Nulling each field releases the activity's references to the view tree. Any activity code
    // that touches these fields after unbind will see null.
    target.mTvApplicationTargetsContent = null;
    target.mTvBringsDataContent = null;
    target.mCvContactService = null;
    target.mLlHelpProductPresentation = null;
    target.mLlContentHelpProductPresentation = null;
    target.mLlHelpApplicableTargets = null;
    target.mLlContentHelpApplicableTargets = null;
    target.mLlHelpApplyRequirement = null;
    target.mLlContentHelpApplyRequirement = null;
    target.mLlHelpApplyBringsData = null;
    target.mLlContentHelpApplyBringsData = null;
    target.mLlHelpApplyFlow = null;
    target.textView5 = null;
    target.mLlContentHelpApplyFlow = null;
    target.btnComplete = null;
  }
}
