/*
 * Runs the bank card authorization step of a loan application. init takes a LoanStepVo from the
 * intent. For the default handle type it fills the form from that object; otherwise it fetches the
 * saved step from the server, and setHttpData refills the form. The list of repayment deadlines
 * depends on both the loan type and the repayment way, so it is reloaded whenever either changes,
 * and the selected index returns to 0. Whether the captcha row is required is read from the
 * visibility of the "other mobile number" link, which initMobile and onClick keep in step.
 * Completing the form validates it, posts it, and opens LoanSucceedActivity.
 */
package com.fensaza.cheweidai.activity.loan;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.IntentUtils;
import com.common.library.utils.KeyBoardUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.utils.VerificationUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.ApplyHistoryDetailVo;
import com.fensaza.cheweidai.entity.LoanApplyInfoVo;
import com.fensaza.cheweidai.entity.LoanStepVo;
import com.fensaza.cheweidai.entity.VCodeVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.fensaza.cheweidai.utils.annotation.LoanType;
import com.fensaza.cheweidai.utils.annotation.RepaymentWay;
import com.fensaza.cheweidai.utils.annotation.VCodeType;
import com.fensaza.cheweidai.widget.dialog.LoanHintDialog;
import com.fensaza.cheweidai.widget.dialog.SelectRepaymentDeadlineDialog;

import java.util.List;

public class LoanAuthOfBankCardActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * Sent as the "type" parameter when getHttpData asks for this step's saved data.
     */
    private static final int STEP_TYPE = 3;

    @BindView(R.id.tv_other_mobile_number)
    TextView mTvOtherMobileNumber;
    @BindView(R.id.edt_cardholder_name)
    EditText mEdtCardHolderName;
    @BindView(R.id.edt_bank_card_no)
    EditText mEdtBankCardNo;
    @BindView(R.id.edt_prestore_mobile)
    EditText mEdtPrestoreMobile;
    @BindView(R.id.tv_get_vcode)
    TextView mTvGetVCode;
    @BindView(R.id.edt_vcode)
    EditText mEdtVCode;
    @BindView(R.id.iv_repayment_way_dbdx)
    ImageView mIvRepaymentWayDBDX;
    @BindView(R.id.tv_repayment_way_dbdx)
    TextView mTvRepaymentWayDBDX;
    @BindView(R.id.iv_repayment_way_xxhb)
    ImageView mIvRepaymentWayXXHB;
    @BindView(R.id.tv_repayment_way_xxhb)
    TextView mTvRepaymentWayXXHB;
    @BindView(R.id.v_repayment_way)
    View mVRepaymentWay;

    @BindView(R.id.tv_repayment_dearline)
    TextView mTvRepaymentDeadline;

    @BindView(R.id.btn_complete)
    Button mBtnComplete;

    @BindView(R.id.ll_repayment_way_xxhb)
    LinearLayout mLlRepaymentWayXXHB;
    @BindView(R.id.ll_repayment_way_dbdx)
    LinearLayout mLlRepaymentWayDBDX;
    @BindView(R.id.ll_vcode)
    LinearLayout mLlVCode;
    @BindView(R.id.ll_repayment_way)
    LinearLayout mLlRepaymentWay;
    @BindView(R.id.ll_repayment_deadline)
    LinearLayout mLlRepaymentDeadline;
    @BindView(R.id.v_vcode_line)
    View mVVCodeLine;

    /**
     * Comes from the intent and must be non-null, with a loan type other than -1 and a non-empty
     * tId. setHttpData later overwrites its real name, mobile and loan type.
     */
    private LoanStepVo mLoanStepVo;
    /**
     * Deadline options for the current loan type and repayment way. It stays null if the loan type
     * matches no case in initLoanType; refreshRepaymentLimit and uploadData then use an empty
     * string.
     */
    private List<String> mRepaymentLimitData;
    /**
     * Last chosen repayment way, sent as repaymentType on upload.
     */
    private int mRepaymnetWay;
    private SelectRepaymentDeadlineDialog mSelectRepaymentDeadlineDialog;
    /**
     * Index into mRepaymentLimitData of the deadline that is shown and uploaded; it is not
     * range-checked when stored.
     */
    private int mCurrentSelectedRepaymentLimitIndex;
    /**
     * Loan type captured by initLoanType, reused when the user switches repayment way.
     */
    private int mCurrentLoanType;
    /**
     * Cooldown timer for resending the verification code; onDestroy cancels it.
     */
    private CountDownTimer mCountDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_loan_auth_of_bank_card, R.string.title_bank_card_auth);
    }

    @Override
    protected void init() {
        mLoanStepVo = getIntent().getParcelableExtra("extra_loan_step_vo");
        // Any one of these three conditions shows an error and finishes the activity. The return
        // stops the rest of init from reading fields of an unusable step object.
        if (mLoanStepVo == null || -1 == mLoanStepVo.getLoanType() || TextUtils.isEmpty(mLoanStepVo.gettId())) {
            ToastUtils.showToastOnce(mContext, R.string.hint_unknown_error);
            finish();
            return;
        }

        // A known real name is shown read-only, so the cardholder cannot be changed.
        if (!TextUtils.isEmpty(mLoanStepVo.getRealName())) {
            mEdtCardHolderName.setText(mLoanStepVo.getRealName());
            mEdtCardHolderName.setEnabled(false);
        }

        // In the default case everything comes from the intent. Other handle types load the stored
        // step instead, and setHttpData then calls initLoanType and initMobile itself.
        if (mLoanStepVo.getHandleType() == LoanStepVo.LOAN_HANDLE_TYPE_DEFAULT) {
            mTvTitleName.setText(mLoanStepVo.getStrLoanType());
            initLoanType();

            initMobile();

            mEdtBankCardNo.requestFocus();
            KeyBoardUtils.openKeyBoard(this, mEdtBankCardNo);
        } else {
            getHttpData();
        }

        setOnClickListeners(this, mTvOtherMobileNumber, mTvGetVCode, mLlRepaymentWayXXHB, mLlRepaymentWayDBDX, mLlRepaymentDeadline, mBtnComplete);
    }

    /**
     * Sets one of two states. With no known mobile, the field is empty and editable, the captcha
     * row is shown and the link is hidden. With a known mobile, the field is read-only, the
     * captcha row is gone and the link is visible. The link uses INVISIBLE rather than GONE
     * because checkParams and uploadData compare against INVISIBLE exactly.
     */
    private void initMobile() {
        if (TextUtils.isEmpty(mLoanStepVo.getMobile())) {
            mEdtPrestoreMobile.setText("");
            mTvOtherMobileNumber.setVisibility(View.INVISIBLE);
            mLlVCode.setVisibility(View.VISIBLE);
            mVVCodeLine.setVisibility(View.VISIBLE);
            mEdtPrestoreMobile.setEnabled(true);
        } else {
            mEdtPrestoreMobile.setText(mLoanStepVo.getMobile());
            mEdtPrestoreMobile.setEnabled(false);
            mTvOtherMobileNumber.setVisibility(View.VISIBLE);
            mLlVCode.setVisibility(View.GONE);
            mVVCodeLine.setVisibility(View.GONE);
        }
    }

    /**
     * Pledge and lease offer both ways and default to interest. Discounts and mortgage hide the
     * interest option and fix the way to capital. Any other loan type leaves the way and the list
     * unchanged.
     */
    private void initLoanType() {
        mCurrentLoanType = mLoanStepVo.getLoanType();
        switch (mLoanStepVo.getLoanType()) {
            case LoanType.LOAN_PLEDGE:
                repaymentWayChanged(RepaymentWay.RepaymentWayInterests);
                mRepaymentLimitData = ApplicationManager.getRepaymentLimit(mContext, LoanType.LOAN_PLEDGE, RepaymentWay.RepaymentWayInterests);
                break;
            case LoanType.LOAN_LEASE:
                repaymentWayChanged(RepaymentWay.RepaymentWayInterests);
                mRepaymentLimitData = ApplicationManager.getRepaymentLimit(mContext, LoanType.LOAN_LEASE, RepaymentWay.RepaymentWayInterests);
                break;
            case LoanType.LOAN_DISCOUNTS:
                mLlRepaymentWayXXHB.setVisibility(View.GONE);
                repaymentWayChanged(RepaymentWay.RepaymentWayCapital);
                mRepaymentLimitData = ApplicationManager.getRepaymentLimit(mContext, LoanType.LOAN_DISCOUNTS, RepaymentWay.RepaymentWayCapital);
                break;
            case LoanType.LOAN_MORTGAGE:
                mLlRepaymentWayXXHB.setVisibility(View.GONE);
                repaymentWayChanged(RepaymentWay.RepaymentWayCapital);
                mRepaymentLimitData = ApplicationManager.getRepaymentLimit(mContext, LoanType.LOAN_MORTGAGE, RepaymentWay.RepaymentWayCapital);
                break;
        }

        // repaymentWayChanged refreshed the display before the new list was assigned, so this call
        // shows index 0 of the list just loaded.
        refreshRepaymentLimit(0);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity here; it only shows the hint dialog, and super is not
        // called.
        new LoanHintDialog(mContext, LoanHintDialog.TYPE_LOAN_AUTH).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_other_mobile_number:
                // Puts the form in the same state as initMobile with no known mobile, which makes
                // the captcha required and sent on upload.
                mEdtPrestoreMobile.setText("");
                mTvOtherMobileNumber.setVisibility(View.INVISIBLE);
                mLlVCode.setVisibility(View.VISIBLE);
                mVVCodeLine.setVisibility(View.VISIBLE);
                mEdtPrestoreMobile.setEnabled(true);
                break;
            case R.id.tv_get_vcode:
                getVCode(mEdtPrestoreMobile.getText().toString().trim());
                break;
            case R.id.ll_repayment_way_xxhb:
                // The list is loaded before repaymentWayChanged because that method redisplays
                // index 0 of the current list. In the other order, a deadline from the previous
                // way would be shown.
                mRepaymentLimitData = ApplicationManager.getRepaymentLimit(mContext, mCurrentLoanType, RepaymentWay.RepaymentWayInterests);
                repaymentWayChanged(RepaymentWay.RepaymentWayInterests);
                break;
            case R.id.ll_repayment_way_dbdx:
                mRepaymentLimitData = ApplicationManager.getRepaymentLimit(mContext, mCurrentLoanType, RepaymentWay.RepaymentWayCapital);
                repaymentWayChanged(RepaymentWay.RepaymentWayCapital);
                break;
            case R.id.ll_repayment_deadline:
                showRepaymentDeadlineDialog();
                break;

            case R.id.btn_complete:
                uploadData();
                break;
        }
    }

    /**
     * The number is checked locally before any request is made. The countdown starts only in
     * onSuccess, so the button stays enabled if sending fails. pushType tells the server which
     * purpose the code is for.
     */
    private void getVCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_phone_number);
        } else if (!VerificationUtils.checkMobile(mobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_right_phone_number);
        } else {
            OkGo.<ResultBean<VCodeVo>>post("https://auth.loanapp.example/skyauth/sms/send.shtml")
                    .params("type", "mobile")
                    .params("mobile", mobile)
                    .params("pushType", VCodeType.TYPE_IDENTITY_BANK_CARD)
                    .execute(new ResultBeanCallback<ResultBean<VCodeVo>>(mContext, true, true) {
                        @Override
                        public void onSuccess(Response<ResultBean<VCodeVo>> response) {
                            ToastUtils.showToastOnce(mContext, R.string.hint_send_vcode_succeed);
                            startCountDown();
                        }
                    });
        }
    }

    /**
     * Disables the button until onFinish. Each tick shows whole seconds left, truncated: for
     * example, 59,500 ms remaining shows 59. The reference is kept so onDestroy can cancel it.
     */
    private void startCountDown() {
        mTvGetVCode.setEnabled(false);
        mCountDownTimer = new CountDownTimer(Constants.VCODE_TOTAL_TIME, Constants.VCODE_DELAY_TIME) {
            @Override
            public void onTick(long millis) {
                mTvGetVCode.setText(getString(R.string.count_down_vcode, millis / 1000L));
            }

            @Override
            public void onFinish() {
                mTvGetVCode.setEnabled(true);
                mTvGetVCode.setText(R.string.get_vcode);
            }
        }.start();
    }

    /**
     * Any value other than RepaymentWayCapital is treated as interests. Each option's icon and
     * text get the same selected state, and the deadline resets to the first entry.
     */
    private void repaymentWayChanged(@RepaymentWay int repaymentWay) {
        if (RepaymentWay.RepaymentWayCapital == repaymentWay) {
            mRepaymnetWay = RepaymentWay.RepaymentWayCapital;
            mIvRepaymentWayXXHB.setSelected(false);
            mTvRepaymentWayXXHB.setSelected(false);
            mIvRepaymentWayDBDX.setSelected(true);
            mTvRepaymentWayDBDX.setSelected(true);
        } else {
            mRepaymnetWay = RepaymentWay.RepaymentWayInterests;
            mIvRepaymentWayXXHB.setSelected(true);
            mTvRepaymentWayXXHB.setSelected(true);
            mIvRepaymentWayDBDX.setSelected(false);
            mTvRepaymentWayDBDX.setSelected(false);
        }

        refreshRepaymentLimit(0);
    }

    /**
     * The dialog and its callback are created once and reused. The options are set again on every
     * show so they match the current repayment way.
     */
    private void showRepaymentDeadlineDialog() {
        if (mSelectRepaymentDeadlineDialog == null) {
            mSelectRepaymentDeadlineDialog = new SelectRepaymentDeadlineDialog(mContext);
            mSelectRepaymentDeadlineDialog.setOnOptionsSelectedCallback(new SelectRepaymentDeadlineDialog.OnOptionsSelectedCallback() {
                @Override
                public void optionsSelected(int index, String item) {
                    refreshRepaymentLimit(index);
                    mSelectRepaymentDeadlineDialog.dismiss();
                }
            });
        }

        mSelectRepaymentDeadlineDialog.setOptionsData(mRepaymentLimitData);
        mSelectRepaymentDeadlineDialog.show();
    }

    /**
     * The index is stored even when it is out of range. For example, with 3 entries and index 5,
     * the field shows the template with an empty string, and uploadData sends an empty
     * repaymentTime.
     */
    private void refreshRepaymentLimit(int index) {
        mCurrentSelectedRepaymentLimitIndex = index;
        String repaymentDeadline = mRepaymentLimitData != null && mRepaymentLimitData.size() > index ? mRepaymentLimitData.get(index) : "";
        mTvRepaymentDeadline.setText(getString(R.string.repayment_limit, repaymentDeadline));
    }

    /**
     * The deadline uses the same empty-string fallback as refreshRepaymentLimit, so an empty or
     * null list uploads an empty repaymentTime.
     */
    private void uploadData() {
        String chName = mEdtCardHolderName.getText().toString().trim();
        String chBankCardNo = mEdtBankCardNo.getText().toString().trim();
        String bankMobile = mEdtPrestoreMobile.getText().toString().trim();
        String vCode = mEdtVCode.getText().toString().trim();
        String repaymentDeadline =
                mRepaymentLimitData != null && mRepaymentLimitData.size() > mCurrentSelectedRepaymentLimitIndex ? mRepaymentLimitData.get(mCurrentSelectedRepaymentLimitIndex) : "";

        if (checkParams(chName, chBankCardNo, bankMobile, vCode)) {
            PostRequest<ResultBean<LoanApplyInfoVo>> request
                    = OkGo.<ResultBean<LoanApplyInfoVo>>post("https://s.loanapp.example/skypark/loan/authBankCard.shtml")
                    .params("tid", mLoanStepVo.gettId())
                    .params("bankCardNo", chBankCardNo)
                    .params("cardholderName", chName)
                    .params("bankMobile", bankMobile)
                    .params("repaymentType", mRepaymnetWay)
                    .params("repaymentTime", repaymentDeadline);

            // The captcha is only sent when the user typed in another mobile number
            if (View.INVISIBLE == mTvOtherMobileNumber.getVisibility()) {
                request.params("captcha", vCode);
            }

            // On success the returned apply info is passed on, and this screen finishes so back
            // does not return to it.
            request.execute(new ResultBeanCallback<ResultBean<LoanApplyInfoVo>>(mContext) {
                @Override
                public void onSuccess(Response<ResultBean<LoanApplyInfoVo>> response) {
                    Bundle bundle = new Bundle();

                    bundle.putParcelable("extra_loan_apply_info_vo", response.body().getRs());

                    IntentUtils.openActivity(mContext, LoanSucceedActivity.class, bundle);
                    finish();
                }
            });
        }
    }

    /**
     * Checks run in order, and only the first failure shows its toast. The length check requires
     * at least 16 characters, so a 15-digit number is rejected. The captcha is required only when
     * the link is INVISIBLE, which means the user typed the mobile number.
     */
    private boolean checkParams(String chName, String chBankCardNo, String bankMobile, String vCode) {
        boolean result = false;

        if (TextUtils.isEmpty(chName)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_input_cardholder_name);
        } else if (TextUtils.isEmpty(chBankCardNo)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_input_bank_card_number);
        } else if (chBankCardNo.length() <= 15) {
            ToastUtils.showToastOnce(mContext, R.string.hint_bank_card_no_length);
        } else if (TextUtils.isEmpty(bankMobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_input_reserved_phone_number);
        } else if (!VerificationUtils.checkMobile(bankMobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_input_right_phone_number);
        } else if (View.INVISIBLE == mTvOtherMobileNumber.getVisibility() && TextUtils.isEmpty(vCode)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_vcode);
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Dismissing the dialog avoids leaking its window. Cancelling the timer keeps onTick and
     * onFinish from touching views after destroy.
     */
    @Override
    protected void onDestroy() {
        if (mSelectRepaymentDeadlineDialog != null) {
            mSelectRepaymentDeadlineDialog.dismiss();
            mSelectRepaymentDeadlineDialog = null;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        super.onDestroy();
    }

    private void getHttpData() {
        OkGo.<ResultBean<ApplyHistoryDetailVo>>post("https://s.loanapp.example/skypark/loan/loanApplyInfoStep.shtml")
                .params("tid", mLoanStepVo.gettId())
                .params("type", STEP_TYPE)
                .execute(new ResultBeanCallback<ResultBean<ApplyHistoryDetailVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<ApplyHistoryDetailVo>> response) {
                        setHttpData(response.body().getRs());
                    }
                });
    }

    /**
     * A null detail or apply info returns silently and leaves the form as init left it. The
     * cardholder name is preferred over the real name. The apply mobile is set before initLoanType
     * and is then replaced by the bank mobile when one exists, so initMobile shows the bank
     * mobile.
     */
    private void setHttpData(ApplyHistoryDetailVo applyHistoryDetailVo) {
        if (applyHistoryDetailVo == null) return;

        LoanApplyInfoVo loanApplyInfoVo = applyHistoryDetailVo.getLoanApplyInfo();
        if (loanApplyInfoVo == null) return;

        if (!TextUtils.isEmpty(loanApplyInfoVo.getCardholderName())) {
            mLoanStepVo.setRealName(loanApplyInfoVo.getCardholderName());
        } else {
            mLoanStepVo.setRealName(loanApplyInfoVo.getRealName());
        }
        mLoanStepVo.setMobile(loanApplyInfoVo.getApplyMobile());
        mLoanStepVo.setLoanType(loanApplyInfoVo.getLoanType());
        mTvTitleName.setText(mLoanStepVo.getStrLoanType());
        initLoanType();

        if (!TextUtils.isEmpty(loanApplyInfoVo.getBankMobile())) {
            mLoanStepVo.setMobile(loanApplyInfoVo.getBankMobile());
        }

        if (!TextUtils.isEmpty(mLoanStepVo.getRealName())) {
            mEdtCardHolderName.setText(mLoanStepVo.getRealName());
            mEdtCardHolderName.setEnabled(false);
        }
        initMobile();

        // For the add handle type, only the identity fields and the loan-type defaults are
        // restored; the card number and repayment choices are left for the user.
        if (LoanStepVo.LOAN_HANDLE_TYPE_ADD == mLoanStepVo.getHandleType()) {
            mEdtBankCardNo.requestFocus();
            KeyBoardUtils.openKeyBoard(this, mEdtBankCardNo);
            return;
        }

        mEdtBankCardNo.setText(loanApplyInfoVo.getBankCardNo());

        // Restores the saved way after initLoanType has applied its defaults. The list is loaded
        // first for the same ordering reason as in onClick.
        if (loanApplyInfoVo.getRepaymentType() == RepaymentWay.RepaymentWayInterests) {
            mRepaymentLimitData = ApplicationManager.getRepaymentLimit(mContext, mCurrentLoanType, RepaymentWay.RepaymentWayInterests);
            repaymentWayChanged(RepaymentWay.RepaymentWayInterests);
        } else {
            mRepaymentLimitData = ApplicationManager.getRepaymentLimit(mContext, mCurrentLoanType, RepaymentWay.RepaymentWayCapital);
            repaymentWayChanged(RepaymentWay.RepaymentWayCapital);
        }

        // The saved repaymentTime is matched against each option as a string, for example 12
        // matches "12". On a match, that option is shown and the method returns without opening
        // the keyboard. With no match, index 0 stays selected and the card number field gets
        // focus.
        for (int i = 0; i < mRepaymentLimitData.size(); i++) {
            if (mRepaymentLimitData.get(i).equals(String.valueOf(loanApplyInfoVo.getRepaymentTime()))) {
                refreshRepaymentLimit(i);
                return;
            }
        }

        mEdtBankCardNo.requestFocus();
        KeyBoardUtils.openKeyBoard(this, mEdtBankCardNo);
    }
}
