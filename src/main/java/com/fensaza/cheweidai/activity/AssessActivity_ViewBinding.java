/*
 * Connects AssessActivity's annotated view fields to the views in its layout and later clears
 * them. The constructor looks up each view by its id under a root view and assigns it to the
 * matching field; the one-argument form uses the activity window's decor view as that root. unbind
 * nulls every field it set. It can run only once, because it first clears its own reference to the
 * activity.
 */
package com.fensaza.cheweidai.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class AssessActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  private AssessActivity target;

  @UiThread
  public AssessActivity_ViewBinding(AssessActivity target) {
    // Searching the decor view covers the whole window content, so this must run after the
    // activity's content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessActivity_ViewBinding(AssessActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails with an exception
    // naming the field in the quoted description, so the layout and these fields must stay in
    // step.
    target.mTvAssesAddress = Utils.findRequiredViewAsType(source, R.id.tv_asses_address, "field 'mTvAssesAddress'", TextView.class);
    target.mTvAssessMoney = Utils.findRequiredViewAsType(source, R.id.tv_assess_money, "field 'mTvAssessMoney'", TextView.class);
    target.mTvBigParkingMoney = Utils.findRequiredViewAsType(source, R.id.tv_big_parking_money, "field 'mTvBigParkingMoney'", TextView.class);
    target.mTvNearElevatorMoney = Utils.findRequiredViewAsType(source, R.id.tv_near_elevator_money, "field 'mTvNearElevatorMoney'", TextView.class);
    target.mImgPriceStep = Utils.findRequiredViewAsType(source, R.id.img_price_step, "field 'mImgPriceStep'", ImageView.class);
    target.mImgParkingStep = Utils.findRequiredViewAsType(source, R.id.img_parking_step, "field 'mImgParkingStep'", ImageView.class);
    target.mImgPlotRadioStep = Utils.findRequiredViewAsType(source, R.id.img_plot_radio_step, "field 'mImgPlotRadioStep'", ImageView.class);
    target.mImgAssessLanType = Utils.findRequiredViewAsType(source, R.id.img_assess_loan_type, "field 'mImgAssessLanType'", ImageView.class);
    target.mTvPriceStep = Utils.findRequiredViewAsType(source, R.id.tv_price_step, "field 'mTvPriceStep'", TextView.class);
    target.mTvParkingStep = Utils.findRequiredViewAsType(source, R.id.tv_parking_step, "field 'mTvParkingStep'", TextView.class);
    target.mTvPlotRadioStep = Utils.findRequiredViewAsType(source, R.id.tv_plot_radio_step, "field 'mTvPlotRadioStep'", TextView.class);
    target.mTvValueRiseScore = Utils.findRequiredViewAsType(source, R.id.tv_value_rise_score, "field 'mTvValueRiseScore'", TextView.class);
    // These four bar segments are bound as plain View, since the activity only changes their
    // layout weights.
    target.mViewValueRiseBlue = Utils.findRequiredView(source, R.id.view_value_rise_blue, "field 'mViewValueRiseBlue'");
    target.mViewValueRise = Utils.findRequiredView(source, R.id.view_value_rise, "field 'mViewValueRise'");
    target.mTvCostPerformanceScore = Utils.findRequiredViewAsType(source, R.id.tv_cost_performance_score, "field 'mTvCostPerformanceScore'", TextView.class);
    target.mTvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'mTvReport'", TextView.class);
    target.mViewCostPerformanceBlue = Utils.findRequiredView(source, R.id.view_cost_performance_blue, "field 'mViewCostPerformanceBlue'");
    target.mViewCostPerformance = Utils.findRequiredView(source, R.id.view_cost_performance, "field 'mViewCostPerformance'");
    target.mTvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'mTvErrorMessage'", TextView.class);
    target.mLlError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLlError'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessActivity target = this.target;
    // A second unbind call fails here instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above trips on any later call even
    // if clearing a field were interrupted.
    this.target = null;

    // Clearing each field drops the activity's references to its views, mirroring every assignment
    // made in the constructor.
    target.mTvAssesAddress = null;
    target.mTvAssessMoney = null;
    target.mTvBigParkingMoney = null;
    target.mTvNearElevatorMoney = null;
    target.mImgPriceStep = null;
    target.mImgParkingStep = null;
    target.mImgPlotRadioStep = null;
    target.mImgAssessLanType = null;
    target.mTvPriceStep = null;
    target.mTvParkingStep = null;
    target.mTvPlotRadioStep = null;
    target.mTvValueRiseScore = null;
    target.mViewValueRiseBlue = null;
    target.mViewValueRise = null;
    target.mTvCostPerformanceScore = null;
    target.mTvReport = null;
    target.mViewCostPerformanceBlue = null;
    target.mViewCostPerformance = null;
    target.mTvErrorMessage = null;
    target.mLlError = null;
    target.mScrollView = null;
  }
}
