/*
 * Binds each view field of HomeFragment from a root view and clears the same fields on unbind. The
 * constructor must run before the fragment touches its views, and unbind may run only once, after
 * which every bound field is null.
 */
package com.fensaza.cheweidai.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.library.widget.BadgeView;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.widget.CustomViewFlipper;
import com.fensaza.cheweidai.widget.UnifySwipeRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null value marks that the bindings are already
   * cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'mTvHomeTitle'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mFlMessage = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'mFlMessage'", FrameLayout.class);
    target.mBadgeView = Utils.findRequiredViewAsType(source, R.id.badgeView, "field 'mBadgeView'", BadgeView.class);
    target.mTvLoanSpecialTelLine = Utils.findRequiredViewAsType(source, R.id.tv_loan_special_telephone_line, "field 'mTvLoanSpecialTelLine'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mLlNearby = Utils.findRequiredViewAsType(source, R.id.ll_nearby, "field 'mLlNearby'", LinearLayout.class);
    target.mRvTabs = Utils.findRequiredViewAsType(source, R.id.rv_tabs, "field 'mRvTabs'", RecyclerView.class);
    target.mRvLoanTypeList = Utils.findRequiredViewAsType(source, R.id.rv_loan_type_list, "field 'mRvLoanTypeList'", RecyclerView.class);
    target.mRvNearby = Utils.findRequiredViewAsType(source, R.id.rv_nearby, "field 'mRvNearby'", RecyclerView.class);
    target.mRvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mRvMessageList'", RecyclerView.class);
    target.mFlipper = Utils.findRequiredViewAsType(source, R.id.udtv_banner, "field 'mFlipper'", CustomViewFlipper.class);
    target.mSwipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefreshLayout, "field 'mSwipRefreshLayout'", UnifySwipeRefreshLayout.class);
  }

  /**
   * A second call finds target null and throws IllegalStateException. Otherwise every bound field
   * is set to null, so the fragment keeps no references to the old view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mTvHomeTitle = null;
    target.mTvLocation = null;
    target.mFlMessage = null;
    target.mBadgeView = null;
    target.mTvLoanSpecialTelLine = null;
    target.mBanner = null;
    target.mLlNearby = null;
    target.mRvTabs = null;
    target.mRvLoanTypeList = null;
    target.mRvNearby = null;
    target.mRvMessageList = null;
    target.mFlipper = null;
    target.mSwipRefreshLayout = null;
  }
}
