/*
 * Shows a summary of a submitted loan application passed in through the launching intent, and lets
 * the user open that application's detail screen. onCreate sets the layout and title. init reads
 * the parcelable extra and then takes one of two paths. If nothing usable arrived, it shows a
 * toast and closes. Otherwise it fills the text views through setData and wires the card click to
 * the detail screen.
 */
package com.fensaza.cheweidai.activity.loan;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.IntentUtils;
import com.common.library.utils.ToastUtils;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.mine.ApplyHistoryDetailActivity;
import com.fensaza.cheweidai.entity.LoanApplyInfoVo;
import com.fensaza.cheweidai.utils.ApplicationManager;

/**
 * 申请贷款-申请成功
 */
public class LoanSucceedActivity extends BaseActivity {

    @BindView(R.id.tv_person_name)
    TextView mTvPersonName;
    @BindView(R.id.tv_loan_type)
    TextView mTvLoanType;
    @BindView(R.id.tv_loan_money)
    TextView mTvLoanMoney;
    @BindView(R.id.tv_mobile_no)
    TextView mTvMobileNo;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_bank_card_no)
    TextView mTvBankCardNo;
    @BindView(R.id.cv_check_apply_info)
    CardView mCvCheckApplyInfo;

    /**
     * Application data read from the intent extras. It is non-null whenever setData or the click
     * listener runs, because both are reached only from the non-null branch of init.
     */
    private LoanApplyInfoVo mLoanApplyInfoVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_loan_succeed, R.string.title_loan_complete);
    }

    @Override
    protected void init() {
        // Both the intent and its extras bundle are checked because either may be absent. In that
        // case the field stays null and the error branch below handles it.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mLoanApplyInfoVo = getIntent().getExtras().getParcelable("extra_loan_apply_info_vo");
        }
        if (mLoanApplyInfoVo == null) {
            ToastUtils.showToastOnce(mContext, R.string.hint_unknown_error);
            // Finishing without filling the views or attaching the listener avoids dereferencing
            // the null data in setData.
            finish();
        } else {
            setData();
            mCvCheckApplyInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The tid is converted with String.valueOf, so the detail screen must read
                    // this extra as a string. For example, a tid of 1024 arrives as "1024".
                    bundle.putString("extra_tid", String.valueOf(mLoanApplyInfoVo.getTid()));
                    IntentUtils.openActivity(mContext, ApplyHistoryDetailActivity.class, bundle);
                    // This screen closes after opening the detail, so pressing back from the
                    // detail does not return here.
                    finish();
                }
            });
        }
    }

    private void setData() {
        mTvPersonName.setText(mLoanApplyInfoVo.getRealName());
        // The loan type value is turned into display text by ApplicationManager.getStrLoanType
        // instead of being shown raw.
        mTvLoanType.setText(ApplicationManager.getStrLoanType(mLoanApplyInfoVo.getLoanType()));
        // The amount is substituted unchanged into the unit_ten_thousand_yuan format resource. No
        // unit conversion happens here.
        mTvLoanMoney.setText(getString(R.string.unit_ten_thousand_yuan, mLoanApplyInfoVo.getMoney()));
        mTvMobileNo.setText(mLoanApplyInfoVo.getApplyMobile());
        mTvBankName.setText(mLoanApplyInfoVo.getCardType());
        mTvBankCardNo.setText(mLoanApplyInfoVo.getBankCardNo());
    }
}
