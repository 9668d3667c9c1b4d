/*
 * Connects RepaymentResultActivity's annotated fields to views in its layout and routes taps on
 * the action button to its onClick. The constructor looks up each required view under the given
 * root and casts it to the field's type. unbind later nulls those fields and detaches the click
 * listener, and it may run only once per binding.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class RepaymentResultActivity_ViewBinding implements Unbinder {
  private RepaymentResultActivity target;

  /**
   * Kept so that unbind can remove the listener it set on the button.
   */
  private View view2131755425;

  @UiThread
  public RepaymentResultActivity_ViewBinding(RepaymentResultActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentResultActivity_ViewBinding(final RepaymentResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // expected class, and names the field in the message.
    target.mTvCurrentIssue = Utils.findRequiredViewAsType(source, R.id.tv_current_issue, "field 'mTvCurrentIssue'", TextView.class);
    target.mIvPictureStatus = Utils.findRequiredViewAsType(source, R.id.iv_picture_status, "field 'mIvPictureStatus'", ImageView.class);
    target.mLlPayFailed = Utils.findRequiredViewAsType(source, R.id.ll_pay_failed, "field 'mLlPayFailed'", LinearLayout.class);
    target.mLlPaySucceedWithPayOff = Utils.findRequiredViewAsType(source, R.id.ll_pay_succeed_with_pay_off, "field 'mLlPaySucceedWithPayOff'", LinearLayout.class);
    target.mRlPaySucceed = Utils.findRequiredViewAsType(source, R.id.rl_pay_succeed, "field 'mRlPaySucceed'", RelativeLayout.class);
    target.mLlRepaymentIng = Utils.findRequiredViewAsType(source, R.id.ll_repayment_ing, "field 'mLlRepaymentIng'", LinearLayout.class);
    target.mTvPayFailedDescribe = Utils.findRequiredViewAsType(source, R.id.tv_pay_falied_describe, "field 'mTvPayFailedDescribe'", TextView.class);
    target.mTvPaySucceedMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_succeed_money, "field 'mTvPaySucceedMoney'", TextView.class);
    target.mTvRepaymentSucceedMoney = Utils.findRequiredViewAsType(source, R.id.tv_repayment_succeed_money, "field 'mTvRepaymentSucceedMoney'", TextView.class);
    target.mTvRepaymentResidueMoney = Utils.findRequiredViewAsType(source, R.id.tv_repayment_residue_money, "field 'mTvRepaymentResidueMoney'", TextView.class);
    target.mTvRepaymentProgress = Utils.findRequiredViewAsType(source, R.id.tv_repayment_progress, "field 'mTvRepaymentProgress'", TextView.class);
    // The button is found and cast in two steps because the plain View is also kept for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'mBtnAction' and method 'onClick'");
    target.mBtnAction = Utils.castView(view, R.id.btn_action, "field 'mBtnAction'", Button.class);
    view2131755425 = view;
    // The debouncing listener drops further clicks until its re-enable is posted back on the main
    // thread, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentResultActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCurrentIssue = null;
    target.mIvPictureStatus = null;
    target.mLlPayFailed = null;
    target.mLlPaySucceedWithPayOff = null;
    target.mRlPaySucceed = null;
    target.mLlRepaymentIng = null;
    target.mTvPayFailedDescribe = null;
    target.mTvPaySucceedMoney = null;
    target.mTvRepaymentSucceedMoney = null;
    target.mTvRepaymentResidueMoney = null;
    target.mTvRepaymentProgress = null;
    target.mBtnAction = null;

    // Removing the listener breaks the button's reference to the target through the anonymous
    // listener.
    view2131755425.setOnClickListener(null);
    view2131755425 = null;
  }
}
