/*
 * Binds the nine annotated view fields of CalculatorDialog to views found by id in the given root,
 * and nulls them again on unbind. The held target reference doubles as the flag that the binding
 * is live, so unbind succeeds only once.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensaza.cheweidai.R;

public class CalculatorDialog_ViewBinding implements Unbinder {
    private CalculatorDialog target;

    @UiThread
    public CalculatorDialog_ViewBinding(CalculatorDialog target) {
        // The default root is the window's decor view, so the dialog content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CalculatorDialog_ViewBinding(CalculatorDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once when an id is absent or its view has another type,
        // and names the field in the message.
        target.mEdtLoanMoney = Utils.findRequiredViewAsType(source, R.id.edt_loan_money, "field 'mEdtLoanMoney'", EditText.class);
        target.mRgRepaymentWay = Utils.findRequiredViewAsType(source, R.id.rg_repayment_way, "field 'mRgRepaymentWay'", RadioGroup.class);
        target.mRbRepaymentWayInterests = Utils.findRequiredViewAsType(source, R.id.rb_repayment_way_interests, "field 'mRbRepaymentWayInterests'", RadioButton.class);
        target.mRbRepaymentWayCapital = Utils.findRequiredViewAsType(source, R.id.rb_repayment_way_capital, "field 'mRbRepaymentWayCapital'", RadioButton.class);
        target.mLlRepaymentPeriod = Utils.findRequiredViewAsType(source, R.id.ll_repayment_period, "field 'mLlRepaymentPeriod'", LinearLayout.class);
        // The layout's spinner must be an AppCompatSpinner or a subclass of it.
        target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", AppCompatSpinner.class);
        target.mTvMonthlyInterestRate = Utils.findRequiredViewAsType(source, R.id.tv_monthly_interest_rate, "field 'mTvMonthlyInterestRate'", TextView.class);
        target.mTvMonthlyRepaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_monthly_repayment_money, "field 'mTvMonthlyRepaymentMoney'", TextView.class);
        target.mCvCancel = Utils.findRequiredViewAsType(source, R.id.cv_cancel, "field 'mCvCancel'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalculatorDialog target = this.target;
        // Guards against a second unbind, since the first one nulls target on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind every bound field is null, so the dialog must not touch its views any more.
        target.mEdtLoanMoney = null;
        target.mRgRepaymentWay = null;
        target.mRbRepaymentWayInterests = null;
        target.mRbRepaymentWayCapital = null;
        target.mLlRepaymentPeriod = null;
        target.mSpinner = null;
        target.mTvMonthlyInterestRate = null;
        target.mTvMonthlyRepaymentMoney = null;
        target.mCvCancel = null;
    }
}
