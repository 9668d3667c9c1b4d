/*
 * Runs the second step of adding a bank card: it shows the card chosen earlier, collects the
 * reserved mobile number and an SMS code, and submits them to the server. init reads the card and
 * a caller tag from the intent extras and pre-fills the mobile number. onClick sends taps to the
 * supported-bank list, the mobile override, getVCode or complete. getVCode requests a code and,
 * when that succeeds, starts a countdown that locks the send button. complete validates the inputs
 * through checkParams, posts the card, and returns the saved card to the caller as the activity
 * result, while onDestroy cancels the shared countdown timer.
 */
package com.fensaza.cheweidai.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.IntentUtils;
import com.common.library.utils.KeyBoardUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.utils.VerificationUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.loan.SupportBankCardListActivity;
import com.fensaza.cheweidai.entity.BankCardVo;
import com.fensaza.cheweidai.entity.MyBankCardVo;
import com.fensaza.cheweidai.entity.VCodeVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.annotation.VCodeType;

public class AddBankCardStepTwoActivity extends BaseActivity {
    @BindView(R.id.tv_bank_card_info)
    TextView mTvBankCardInfo;
    @BindView(R.id.iv_bank_card_help)
    ImageView mIvBankCardHelp;
    @BindView(R.id.edt_prestore_mobile)
    EditText mEdtPrestoreMobile;
    @BindView(R.id.tv_other_mobile_number)
    TextView mTvOtherMobileNumber;
    @BindView(R.id.edt_vcode)
    EditText mEdtVCode;
    @BindView(R.id.tv_get_vcode)
    TextView mTvGetVCode;
    @BindView(R.id.v_vcode_line)
    View mVVCodeLine;
    @BindView(R.id.ll_vcode)
    LinearLayout mLlVCode;
    @BindView(R.id.cv_complete)
    CardView mCvComplete;
    /**
     * Card picked in the previous step, read from the "extra_bank_card_vo" extra; init closes the
     * screen when it is absent.
     */
    private BankCardVo mBankCardVo;
    /**
     * Caller tag read from "extra_come_from"; only the value "repayment" changes the request,
     * setting the posted type to 1.
     */
    private String mComeFrom;
    /**
     * Kept so onDestroy can cancel a running countdown; each successful code request replaces it
     * with a new timer.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_add_back_card_step_two, R.string.title_add_back_card);
    }

    @Override
    protected void init() {
        // The extras are optional here; without them both fields stay null and the null check
        // below closes the screen.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mBankCardVo = getIntent().getExtras().getParcelable("extra_bank_card_vo");
            mComeFrom = getIntent().getExtras().getString("extra_come_from");
        }
        if (mBankCardVo == null) {
            ToastUtils.showToastOnce(mContext, R.string.hint_unknown_error);
            finish();
        } else {
            // A missing bank name or card type becomes an empty string, so the formatted label
            // never shows the word null.
            String bankName = TextUtils.isEmpty(mBankCardVo.getBank_name()) ? "" : mBankCardVo.getBank_name();
            String cardType = TextUtils.isEmpty(mBankCardVo.getCard_type()) ? "" : mBankCardVo.getCard_type();
            mTvBankCardInfo.setText(getString(R.string.append_two_text, bankName, cardType));
            // When the logged-in user has a mobile number on record, it is filled in and locked;
            // the other-number link is then the only way to edit it.
            if (AppConfig.getUserVo() != null && !TextUtils.isEmpty(AppConfig.getUserVo().getMobile())) {
                mEdtPrestoreMobile.setText(AppConfig.getUserVo().getMobile());
                mEdtPrestoreMobile.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.iv_bank_card_help, R.id.tv_other_mobile_number, R.id.tv_get_vcode, R.id.cv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bank_card_help: //获取支持的银行卡类型
                IntentUtils.openActivity(mContext, SupportBankCardListActivity.class);
                break;
            case R.id.tv_other_mobile_number:
                // Unlocks and clears the mobile field, hides this link so it cannot be tapped
                // again, and opens the keyboard on the field.
                mEdtPrestoreMobile.setEnabled(true);
                mEdtPrestoreMobile.setText("");
                mTvOtherMobileNumber.setVisibility(View.GONE);
                KeyBoardUtils.openKeyBoard(this, mEdtPrestoreMobile);
                break;
            case R.id.tv_get_vcode:
                // The trimmed current number receives the code; complete reads the field again
                // later, so a number changed after sending is the one that gets posted.
                getVCode(mEdtPrestoreMobile.getText().toString().trim());
                break;
            case R.id.cv_complete:
                complete();
                break;
        }
    }


    //保存银行卡
    private void complete() {
        // The cardholder name is the logged-in user's real name; it stays empty when no user is
        // stored, and checkParams then rejects it.
        String cardholderName = "";
        if (AppConfig.getUserVo() != null) {
            cardholderName = AppConfig.getUserVo().getRealName();
        }
        String bankCardNo = mBankCardVo.getBankno();
        String mobile = mEdtPrestoreMobile.getText().toString().trim();
        String vCode = mEdtVCode.getText().toString().trim();
        // The type is 0 by default and 1 when the screen was opened from repayment; for example,
        // "repayment" posts type=1, while any other tag or null posts 0.
        int type = 0;
        if ("repayment".equals(mComeFrom)) {
            type = 1;
        }
        // Nothing is sent unless every check passes; checkParams has already shown a toast for the
        // first field that failed.
        if (checkParams(cardholderName, bankCardNo, mobile, vCode)) {
            OkGo.<ResultBean<MyBankCardVo>>post("https://s.carloan.example/skypark/userBank/save")
                    .params("userName", cardholderName)
                    .params("cardNo", bankCardNo)
                    .params("cardTypeId", mBankCardVo.getCardTypeId())
                    .params("mobile", mobile)
                    .params("captcha", vCode)
                    .params("type", type)
                    .execute(new ResultBeanCallback<ResultBean<MyBankCardVo>>(mContext) {
                        @Override
                        public void onSuccess(Response<ResultBean<MyBankCardVo>> response) {
                            // The saved card from the response goes back under the same extra key
                            // used for input, together with RESULT_OK, before the screen closes.
                            Intent intent = new Intent();
                            intent.putExtra("extra_bank_card_vo", response.body().getRs());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which gets its own toast; the
     * method returns true only when every check passes.
     */
    private boolean checkParams(String cardholderName, String bankCardNo, String mobile, String vCode) {
        boolean result = false;
        if (TextUtils.isEmpty(cardholderName)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_input_cardholder_name);
        } else if (TextUtils.isEmpty(bankCardNo)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_input_bank_card_number);
        } else if (bankCardNo.length() <= 15) {
            ToastUtils.showToastOnce(mContext, R.string.hint_bank_card_no_length);
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_input_reserved_phone_number);
        } else if (!VerificationUtils.checkMobile(mobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_input_right_phone_number);
        } else if (TextUtils.isEmpty(vCode)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_vcode);
        } else if (mBankCardVo == null) {
            ToastUtils.showToastOnce(mContext, R.string.hint_bank_card_info_error);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Empty and malformed numbers are stopped with separate hints before any request is made; the
     * request is tagged with the bank-card identity purpose from VCodeType.
     */
    private void getVCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_phone_number);
        } else if (!VerificationUtils.checkMobile(mobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_right_phone_number);

        } else {
            OkGo.<ResultBean<VCodeVo>>post("https://auth.carloan.example/skyauth/sms/send.shtml")
                    .params("type", "mobile")
                    .params("mobile", mobile)
                    .params("pushType", VCodeType.TYPE_IDENTITY_BANK_CARD)
                    .execute(new ResultBeanCallback<ResultBean<VCodeVo>>(mContext, true, true) {
                        @Override
                        public void onSuccess(Response<ResultBean<VCodeVo>> response) {
                            ToastUtils.showToastOnce(mContext, R.string.hint_send_vcode_succeed);
                            // The countdown starts only after the server confirms sending, so a
                            // failed request leaves the button usable.
                            startCountDown();
                        }
                    });
        }
    }

    private void startCountDown() {
        // Disabling the button blocks a second request until onFinish enables it again.
        mTvGetVCode.setEnabled(false);
        mCountDownTimer = new CountDownTimer(Constants.VCODE_TOTAL_TIME, Constants.VCODE_DELAY_TIME) {
            @Override
            public void onTick(long millisLeft) {
                // The remaining time is shown in whole seconds through integer division; for
                // example, 59500 ms left shows 59.
                mTvGetVCode.setText(getString(R.string.count_down_vcode, millisLeft / 1000));
            }

            @Override
            public void onFinish() {
                mTvGetVCode.setEnabled(true);
                mTvGetVCode.setText(R.string.get_vcode);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is null when no code was ever sent; cancelling it stops ticks and onFinish
        // from touching this screen's views after destruction.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
