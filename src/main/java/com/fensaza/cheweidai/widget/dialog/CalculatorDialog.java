/*
 * Repayment calculator: the user enters an amount, picks a repayment way in the radio group and a
 * period in the spinner, and the monthly repayment is recomputed on each change. Rates come from
 * the values cached in AppConfig or, if any of the three is missing, from a server request whose
 * result is cached there. The period list is filled only by refreshRepaymentLimit, which is called
 * from setLoanType or a radio change. The capital way uses CPMUtils with the equality-corpus rate,
 * and the other way uses BIAPPUtils with the interest-cost rate.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.widget.dialog.BaseDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.InterestVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.fensaza.cheweidai.utils.BIAPPUtils;
import com.fensaza.cheweidai.utils.CPMUtils;
import com.fensaza.cheweidai.utils.MoneyUtils;
import com.fensaza.cheweidai.utils.annotation.LoanType;
import com.fensaza.cheweidai.utils.annotation.RepaymentWay;

import java.math.BigDecimal;
import java.util.List;

public class CalculatorDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.edt_loan_money)
    EditText mEdtLoanMoney;
    @BindView(R.id.rg_repayment_way)
    RadioGroup mRgRepaymentWay;
    @BindView(R.id.rb_repayment_way_interests)
    RadioButton mRbRepaymentWayInterests;
    @BindView(R.id.rb_repayment_way_capital)
    RadioButton mRbRepaymentWayCapital;
    @BindView(R.id.ll_repayment_period)
    LinearLayout mLlRepaymentPeriod;
    @BindView(R.id.spinner)
    AppCompatSpinner mSpinner;
    @BindView(R.id.tv_monthly_interest_rate)
    TextView mTvMonthlyInterestRate;
    @BindView(R.id.tv_monthly_repayment_money)
    TextView mTvMonthlyRepaymentMoney;
    @BindView(R.id.cv_cancel)
    CardView mCvCancel;
    /**
     * Monthly rate as a fraction for the capital way, passed to CPMUtils; it stays null until
     * initRate reads the equality-corpus value.
     */
    private BigDecimal mMonthlyInterestRate_CPM;
    /**
     * Monthly rate as a fraction for the interest way, passed to BIAPPUtils, and built from the
     * interest-cost value.
     */
    private BigDecimal mMonthlyInterestRate_BIAPP;
    /**
     * Set by setLoanType and passed to ApplicationManager to choose which period list to load.
     */
    private @LoanType
    int mLoanType;
    /**
     * Percent text for the interest way, shown with a trailing "%" in mTvMonthlyInterestRate.
     */
    private String mInterestCost;
    /**
     * Percent text for the capital way, shown the same way.
     */
    private String mEqualityCorpus;
    /**
     * Holds the period options as strings; refresh parses the selected one as an int.
     */
    private ArrayAdapter<String> mCurrentAdapter;

    public CalculatorDialog(Context context) {
        super(context, R.layout.dialog_repayment_calculator);

        // The request is skipped only when all three cached values are present; the installment
        // value is read only in this check.
        if (AppConfig.getEqualityCorpusVo() != null && AppConfig.getInstallmentVo() != null && AppConfig.getInterestCostVo() != null) {
            initRate();
        } else {
            getInterest();
        }
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, mCvCancel);

        mRgRepaymentWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Shows the rate of the newly checked way and reloads that way's periods before
                // recomputing.
                if (mRgRepaymentWay.getCheckedRadioButtonId() == R.id.rb_repayment_way_capital) {
                    mTvMonthlyInterestRate.setText(String.format("%s%s", mEqualityCorpus, "%"));
                    refreshRepaymentLimit(RepaymentWay.RepaymentWayCapital);
                } else {
                    mTvMonthlyInterestRate.setText(String.format("%s%s", mInterestCost, "%"));
                    refreshRepaymentLimit(RepaymentWay.RepaymentWayInterests);
                }

                refresh();
            }
        });

        mEdtLoanMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading dot is rewritten to "0." with the cursor placed after it at index 2.
                // setText re-enters this watcher, which then refreshes because the text no longer
                // starts with a dot.
                if (s.toString().trim().startsWith(".")) {
                    mEdtLoanMoney.setText("0.");
                    mEdtLoanMoney.setSelection(2);
                } else {
                    refresh();
                }
            }
        });


        // Each option is drawn in tv_option of spinner_display_month_style. The list starts empty
        // and is filled by refreshRepaymentLimit.
        mCurrentAdapter = new ArrayAdapter<String>(mContext, R.layout.spinner_display_month_style, R.id.tv_option);
        mCurrentAdapter.setDropDownViewResource(R.layout.spinner_dropdown_style);
        mSpinner.setDropDownVerticalOffset(60);
        mSpinner.setAdapter(mCurrentAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                refresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void refresh() {
        // An empty amount clears the result. When the selected period is null or empty,
        // TextUtils.isEmpty treats it as empty, so the previous result is left as it is.
        if (TextUtils.isEmpty(mEdtLoanMoney.getText().toString().trim())) {
            mTvMonthlyRepaymentMoney.setText("");
        } else if (!TextUtils.isEmpty((String) mSpinner.getSelectedItem())) {
            BigDecimal loanMoney = MoneyUtils.newBigDecimal(mEdtLoanMoney.getText().toString()
                    .trim());
            // The entered amount is scaled by MoneyUtils.TEN_THOUSAND; for example, "1.5" becomes
            // 1.5 × TEN_THOUSAND before the calculation.
            loanMoney = MoneyUtils.multiply(loanMoney, MoneyUtils.TEN_THOUSAND);
            // Period options must be numeric strings, otherwise Integer.valueOf throws
            // NumberFormatException.
            int repaymentPeriod = Integer.valueOf((String) mSpinner.getSelectedItem());
            BigDecimal repaymentMoney;
            if (mRgRepaymentWay.getCheckedRadioButtonId() == R.id.rb_repayment_way_capital) {
                repaymentMoney = CPMUtils.monthlyRepayment(loanMoney, mMonthlyInterestRate_CPM,
                        repaymentPeriod);
            } else {
                repaymentMoney = BIAPPUtils.monthlyRepayment(loanMoney, mMonthlyInterestRate_BIAPP,
                        repaymentPeriod, 1);
            }
            // "%.2f" formats the BigDecimal result to two decimals for display.
            mTvMonthlyRepaymentMoney.setText(String.format("%.2f", repaymentMoney));
        }
    }

    /**
     * Reads the cached monthly rates (in percent) and converts them to fractions.
     */
    private void initRate() {
        // Each rate is handled on its own. For example, a monthRate of 0.6 gives the text "0.6",
        // shown as "0.6%", and the fraction 0.6 × ONEHUNDREDTH.
        if (AppConfig.getEqualityCorpusVo() != null) {
            mEqualityCorpus = String.valueOf(AppConfig.getEqualityCorpusVo().getMonthRate());
            mMonthlyInterestRate_CPM = MoneyUtils.newBigDecimal(mEqualityCorpus);
            mMonthlyInterestRate_CPM = MoneyUtils.multiply(mMonthlyInterestRate_CPM, MoneyUtils.ONEHUNDREDTH);
        }

        if (AppConfig.getInterestCostVo() != null) {
            mInterestCost = String.valueOf(AppConfig.getInterestCostVo().getMonthRate());
            mMonthlyInterestRate_BIAPP = MoneyUtils.newBigDecimal(mInterestCost);
            mMonthlyInterestRate_BIAPP = MoneyUtils.multiply(mMonthlyInterestRate_BIAPP, MoneyUtils.ONEHUNDREDTH);
        }
    }

    /**
     * Reloads the repayment period options, selects the first one and shows its monthly repayment.
     *
     * @param repaymentWay 1 for the capital option, 2 for the interest option
     */
    private void refreshRepaymentLimit(int repaymentWay) {
        // The adapter exists only after initView has run; before that, this call does nothing.
        if(mCurrentAdapter!=null) {
            // Clearing first keeps the previous way's periods from mixing with the new ones.
            mCurrentAdapter.clear();
            List<String> data=ApplicationManager.getRepaymentLimit(mContext, mLoanType, repaymentWay);
            mCurrentAdapter.addAll(data);
            mCurrentAdapter.notifyDataSetChanged();

            // Selecting the first period gives refresh a value whenever the list is non-empty.
            // refresh is also called directly, because the selection listener may not fire when
            // position 0 was already selected.
            mSpinner.setSelection(0, true);
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Null or empty text is ignored. Otherwise setText triggers the text watcher, which recomputes
     * the result; the method returns this for chaining.
     */
    public CalculatorDialog setLoanMoney(String loanMoney) {
        if (!TextUtils.isEmpty(loanMoney)) {
            mEdtLoanMoney.setText(loanMoney);
        }

        return this;
    }

    public CalculatorDialog setLoanType(@LoanType int loanType) {
        mLoanType = loanType;
        // Each listed type checks the capital button and reloads its periods. Pledge and lease
        // also show the interest button, while discounts and mortgage hide it; any other value
        // only stores mLoanType.
        switch (loanType) {
            case LoanType.LOAN_PLEDGE:
                mRbRepaymentWayInterests.setVisibility(View.VISIBLE);
                // The explicit reload below covers the case where capital is already checked,
                // since RadioGroup.check then raises no change event.
                mRgRepaymentWay.check(R.id.rb_repayment_way_capital);

                refreshRepaymentLimit(RepaymentWay.RepaymentWayCapital);
                break;
            case LoanType.LOAN_LEASE:
                mRbRepaymentWayInterests.setVisibility(View.VISIBLE);
                mRgRepaymentWay.check(R.id.rb_repayment_way_capital);

                refreshRepaymentLimit(RepaymentWay.RepaymentWayCapital);
                break;

            case LoanType.LOAN_DISCOUNTS:
                mRbRepaymentWayInterests.setVisibility(View.GONE);
                mRgRepaymentWay.check(R.id.rb_repayment_way_capital);

                refreshRepaymentLimit(RepaymentWay.RepaymentWayCapital);
                break;
            case LoanType.LOAN_MORTGAGE:
                mRbRepaymentWayInterests.setVisibility(View.GONE);
                mRgRepaymentWay.check(R.id.rb_repayment_way_capital);

                refreshRepaymentLimit(RepaymentWay.RepaymentWayCapital);
                break;
        }

        return this;
    }

    /**
     * Fetches the loan rates from the server, caches them and shows the current rate.
     */
    private void getInterest() {
        // On success, each returned item is routed by its tid: 1 to the equality-corpus cache, 2
        // to interest cost and 3 to installment. Other tids are ignored, and a later duplicate
        // overwrites an earlier one.
        OkGo.<ResultBean<List<InterestVo>>>get("https://api.example/skypark/loan/getLoanRate.shtml").execute(new ResultBeanCallback<ResultBean<List<InterestVo>>>(mContext, false) {
            @Override
            public void onSuccess(Response<ResultBean<List<InterestVo>>> response) {
                List<InterestVo> interestVos = response.body().getRs();
                for (int i = 0; i < interestVos.size(); i++) {
                    if (1 == interestVos.get(i).getTid()) {
                        AppConfig.setEqualityCorpusVo(interestVos.get(i));
                    } else if (2 == interestVos.get(i).getTid()) {
                        AppConfig.setInterestCostVo(interestVos.get(i));
                    } else if(3 == interestVos.get(i).getTid()){
                        AppConfig.setInstallmentVo(interestVos.get(i));
                    }
                }
                // Rebuilds both fractions from the new cache, then shows the rate of the checked
                // way and recomputes, as the radio listener does.
                initRate();
                if (mRgRepaymentWay.getCheckedRadioButtonId() == R.id.rb_repayment_way_capital) {
                    mTvMonthlyInterestRate.setText(String.format("%s%s", mEqualityCorpus, "%"));
                } else {
                    mTvMonthlyInterestRate.setText(String.format("%s%s", mInterestCost, "%"));
                }
                refresh();
            }
        });
    }

}
