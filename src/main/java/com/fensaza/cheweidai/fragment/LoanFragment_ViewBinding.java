/*
 * Binds LoanFragment's five view fields to views found by id under a root view, then clears them
 * again. The constructor keeps the fragment as target and looks up each id with
 * findRequiredViewAsType, which fails when the view is missing or has another type. unbind nulls
 * the same five fields and drops target.
 */
package com.fensaza.cheweidai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;
import com.youth.banner.Banner;

public class LoanFragment_ViewBinding implements Unbinder {
  private LoanFragment target;

  @UiThread
  public LoanFragment_ViewBinding(LoanFragment target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mIvAdvertising = Utils.findRequiredViewAsType(source, R.id.iv_advertising, "field 'mIvAdvertising'", ImageView.class);
    target.mRvTabs = Utils.findRequiredViewAsType(source, R.id.rv_tabs, "field 'mRvTabs'", RecyclerView.class);
    target.mRvLoanHomeList = Utils.findRequiredViewAsType(source, R.id.rv_loan_home_list, "field 'mRvLoanHomeList'", RecyclerView.class);
    target.mTvLoanSpecialTelephone = Utils.findRequiredViewAsType(source, R.id.tv_loan_special_telephone, "field 'mTvLoanSpecialTelephone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanFragment target = this.target;
    // target doubles as a flag: null means unbind already ran, so a second call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mIvAdvertising = null;
    target.mRvTabs = null;
    target.mRvLoanHomeList = null;
    target.mTvLoanSpecialTelephone = null;
  }
}
