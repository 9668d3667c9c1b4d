/*
 * Binds RepaymentActivity's repayment form into its fields: the date and issue texts, the
 * bank-card list, the amount EditText, and five clickable views. The clickable views are the
 * supported-banks text, add-card card, confirm card, clear icon and edit-amount text, and their
 * clicks all go to the activity's onClick(View). Plain lookups and click bindings are interleaved,
 * but each only reads the source root, so the order only decides which missing id is reported
 * first. The binder keeps the five clickable views privately, so unbind() can remove their
 * listeners after the activity fields are nulled.
 */
package com.fensaza.cheweidai.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class RepaymentActivity_ViewBinding implements Unbinder {
  private RepaymentActivity target;

  /**
   * These are held only for unbind(). Each is the same object as the matching activity field,
   * which unbind() clears before it reaches these.
   */
  private View tvSupportBankcardView;
  private View cvAddBankCardView;
  private View cvConfirmView;
  private View ivClearView;
  private View tvEditorRepaymentMoneyView;

  @UiThread
  public RepaymentActivity_ViewBinding(RepaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentActivity_ViewBinding(final RepaymentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_support_bankcard, "field 'mTvSupportBankcard' and method 'onClick'");
    target.mTvSupportBankcard = Utils.castView(view, R.id.tv_support_bankcard, "field 'mTvSupportBankcard'", TextView.class);
    tvSupportBankcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'mTvRepaymentDate'", TextView.class);
    target.mTvRepaymentIssue = Utils.findRequiredViewAsType(source, R.id.tv_repayment_issue, "field 'mTvRepaymentIssue'", TextView.class);
    target.mRvBankCardList = Utils.findRequiredViewAsType(source, R.id.rv_bank_card_list, "field 'mRvBankCardList'", RecyclerView.class);
    // The activity field is mCvAddBankcard as written, which differs in case from
    // AutoRepaymentActivity's mCvAddBankCard.
    view = Utils.findRequiredView(source, R.id.cv_add_bank_card, "field 'mCvAddBankcard' and method 'onClick'");
    target.mCvAddBankcard = Utils.castView(view, R.id.cv_add_bank_card, "field 'mCvAddBankcard'", CardView.class);
    cvAddBankCardView = view;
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
    // The amount EditText gets no listener here, so unbind() only nulls its field.
    target.mEdtRepaymentMoney = Utils.findRequiredViewAsType(source, R.id.edt_repayment_money, "field 'mEdtRepaymentMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    ivClearView = view;
    // The clear icon shares onClick with the other four, so the activity has to branch on
    // R.id.iv_clear to act on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editor_repayment_money, "field 'mTvEditorRepaymentMoney' and method 'onClick'");
    target.mTvEditorRepaymentMoney = Utils.castView(view, R.id.tv_editor_repayment_money, "field 'mTvEditorRepaymentMoney'", TextView.class);
    tvEditorRepaymentMoneyView = view;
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
    RepaymentActivity target = this.target;
    // A second call throws here, before any field or listener is touched, because the local copy
    // is taken and this.target is nulled at the start.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSupportBankcard = null;
    target.mTvRepaymentDate = null;
    target.mTvRepaymentIssue = null;
    target.mRvBankCardList = null;
    target.mCvAddBankcard = null;
    target.mCvConfirm = null;
    target.mEdtRepaymentMoney = null;
    target.mIvClear = null;
    target.mTvEditorRepaymentMoney = null;

    // Removing each listener drops the anonymous class's captured target, so views that outlive
    // this binder no longer reach the activity.
    tvSupportBankcardView.setOnClickListener(null);
    tvSupportBankcardView = null;

    cvAddBankCardView.setOnClickListener(null);
    cvAddBankCardView = null;

    cvConfirmView.setOnClickListener(null);
    cvConfirmView = null;

    ivClearView.setOnClickListener(null);
    ivClearView = null;

    tvEditorRepaymentMoneyView.setOnClickListener(null);
    tvEditorRepaymentMoneyView = null;
  }
}
