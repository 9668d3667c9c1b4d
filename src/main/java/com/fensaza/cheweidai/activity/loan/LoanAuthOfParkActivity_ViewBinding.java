/*
 * Binds the activity's five layout views to its fields, looking each up by id under a root view
 * and casting it to the field's type. unbind clears those fields again.
 */
package com.fensaza.cheweidai.activity.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class LoanAuthOfParkActivity_ViewBinding implements Unbinder {
  private LoanAuthOfParkActivity target;

  @UiThread
  public LoanAuthOfParkActivity_ViewBinding(LoanAuthOfParkActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanAuthOfParkActivity_ViewBinding(LoanAuthOfParkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or of another type; the quoted field name
    // only feeds that error message.
    target.mCvNextStep = Utils.findRequiredViewAsType(source, R.id.cv_next_step, "field 'mCvNextStep'", CardView.class);
    target.mRvParkingTab = Utils.findRequiredViewAsType(source, R.id.rv_parking_tab, "field 'mRvParkingTab'", RecyclerView.class);
    target.mCvAddParking = Utils.findRequiredViewAsType(source, R.id.cv_add_parking, "field 'mCvAddParking'", CardView.class);
    target.mRootScrollView = Utils.findRequiredViewAsType(source, R.id.root_scroll_view, "field 'mRootScrollView'", ScrollView.class);
    target.flParkContent = Utils.findRequiredViewAsType(source, R.id.fl_park_content, "field 'flParkContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanAuthOfParkActivity target = this.target;
    // A second unbind call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCvNextStep = null;
    target.mRvParkingTab = null;
    target.mCvAddParking = null;
    target.mRootScrollView = null;
    target.flParkContent = null;
  }
}
