/*
 * Wires AutoRepaymentActivity's bank-card list, add-card card, withholding-agreement icon and
 * text, confirm card and supported-banks text into the activity's fields. Clicks on the last five
 * all go to the activity's single onClick(View). The binder keeps its own reference to each
 * clickable view, so unbind() can detach the listeners after the activity's fields are nulled.
 * Construct it after the content view is set, and call unbind() at most once.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class AutoRepaymentActivity_ViewBinding implements Unbinder {
  private AutoRepaymentActivity target;

  /**
   * These are private copies of the clickable views; unbind() clears the matching activity fields
   * first, so it reaches the views through these.
   */
  private View tvSupportBankcardView;
  private View cvAddBankCardView;
  private View ivWithholdAgreementView;
  private View cvConfirmView;
  private View tvWithholdAgreementView;

  @UiThread
  public AutoRepaymentActivity_ViewBinding(AutoRepaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoRepaymentActivity_ViewBinding(final AutoRepaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mRvBankCardList = Utils.findRequiredViewAsType(source, R.id.rv_bank_card_list, "field 'mRvBankCardList'", RecyclerView.class);
    // findRequiredView throws when the id is absent, and castView then checks the type. A layout
    // that swaps this CardView for another class fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.cv_add_bank_card, "field 'mCvAddBankCard' and method 'onClick'");
    target.mCvAddBankCard = Utils.castView(view, R.id.cv_add_bank_card, "field 'mCvAddBankCard'", CardView.class);
    cvAddBankCardView = view;
    // Every listener forwards to the same onClick, so the activity tells the views apart by id.
    // The debouncing base drops a second click that arrives before the first one's re-enable step
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_withhold_agreement, "field 'mIvWithholdAgreement' and method 'onClick'");
    target.mIvWithholdAgreement = Utils.castView(view, R.id.iv_withhold_agreement, "field 'mIvWithholdAgreement'", ImageView.class);
    ivWithholdAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withhold_agreement, "field 'mTvWithholdAgreement' and method 'onClick'");
    target.mTvWithholdAgreement = Utils.castView(view, R.id.tv_withhold_agreement, "field 'mTvWithholdAgreement'", TextView.class);
    tvWithholdAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_confirm, "field 'mCvConfirm' and method 'onClick'");
    target.mCvConfirm = Utils.castView(view, R.id.cv_confirm, "field 'mCvConfirm'", CardView.class);
    cvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_support_bankcard, "field 'mTvSupportBankcard' and method 'onClick'");
    target.mTvSupportBankcard = Utils.castView(view, R.id.tv_support_bankcard, "field 'mTvSupportBankcard'", TextView.class);
    tvSupportBankcardView = view;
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
    AutoRepaymentActivity target = this.target;
    // The field is copied to a local and nulled first, so a second call fails fast with this
    // exception instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBankCardList = null;
    target.mCvAddBankCard = null;
    target.mIvWithholdAgreement = null;
    target.mTvWithholdAgreement = null;
    target.mCvConfirm = null;
    target.mTvSupportBankcard = null;

    // The anonymous listeners capture the final target, so removing them stops views that outlive
    // the activity from keeping it reachable.
    tvSupportBankcardView.setOnClickListener(null);
    tvSupportBankcardView = null;

    cvAddBankCardView.setOnClickListener(null);
    cvAddBankCardView = null;

    ivWithholdAgreementView.setOnClickListener(null);
    ivWithholdAgreementView = null;

    cvConfirmView.setOnClickListener(null);
    cvConfirmView = null;

    tvWithholdAgreementView.setOnClickListener(null);
    tvWithholdAgreementView = null;
  }
}
