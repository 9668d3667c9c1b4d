/*
 * Lets the user replace the account's mobile number in two steps: requesting a code, then
 * submitting. init shows the stored number with its middle digits masked and wires both buttons to
 * onClick. onClick reads the trimmed input and calls getVCode or editPhone. Each of those checks
 * the number before posting it. A successful code request starts the countdown that keeps the
 * request button disabled, and a successful change writes the new number into the shared user
 * object from AppConfig and closes the screen. onDestroy cancels any running countdown.
 */
package com.fensaza.cheweidai.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.ToastUtils;
import com.common.library.utils.VerificationUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.VCodeVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.annotation.VCodeType;

/**
 * 编辑手机号码
 */

public class EditPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_edit_phone_number)
    EditText mEtEditPhoneNumber;
    @BindView(R.id.et_edit_vcode)
    EditText mEtEditVcode;
    @BindView(R.id.tv_edit_get_vcode)
    TextView mTvEditGetVcode;
    @BindView(R.id.cv_edit_phone_submit)
    CardView mCvEditPhoneSubmit;
    @BindView(R.id.tv_current_phone_number)
    TextView tvCurrentPhoneNumber;

    /**
     * Null until the first successful code request, which is why onDestroy checks it before
     * cancelling.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_edit_phone, R.string.edit_info);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the code button after the screen is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        setOnClickListeners(this, mTvEditGetVcode, mCvEditPhoneSubmit);
        String phoneNumber = AppConfig.getUserVo().getMobile();
        // Keeps the first three and last four digits of an 11-digit run and masks the middle four,
        // e.g. 12345678901 becomes 123****8901; a number with no such run is shown unchanged.
        phoneNumber = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        tvCurrentPhoneNumber.setText(getString(R.string.current_phone_number) + phoneNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit_get_vcode:

                // Trimming here means the checks in getVCode and editPhone never see surrounding
                // spaces.
                getVCode(mEtEditPhoneNumber.getText().toString().trim());

                break;
            case R.id.cv_edit_phone_submit:

                editPhone(mEtEditPhoneNumber.getText().toString().trim(),
                        mEtEditVcode.getText().toString().trim());

                break;
        }
    }

    /**
     * 修改手机号
     *
     * @param mobile
     * @param vcode
     */
    private void editPhone(final String mobile, String vcode) {
        // Checks run in order (empty number, invalid number, empty code), and only the first
        // failure shows a toast; nothing is sent unless all three pass, and the code's format
        // itself is not checked.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_phone_number);
        } else if (!VerificationUtils.checkMobile(mobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_right_phone_number);
        } else if (TextUtils.isEmpty(vcode)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_vcode);
        } else {
            OkGo.<ResultBean<VCodeVo>>post("https://s.parking.example/skypark/userInfo/modifyMobile")
                    .params("captcha", vcode)
                    .params("mobile", mobile)
                    .execute(new ResultBeanCallback<ResultBean<VCodeVo>>(mContext, true, true) {
                        @Override
                        public void onSuccess(Response<ResultBean<VCodeVo>> response) {
                            ToastUtils.showToastOnce(mContext, R.string.edit_phone_success);
                            // The cached user gets the number that was submitted, not one read
                            // from the response, so other screens reading AppConfig see the
                            // change.
                            AppConfig.getUserVo().setMobile(mobile);
                            finish();
                        }
                    });
        }
    }

    /**
     * 获得验证码
     *
     * @param mobile
     */
    private void getVCode(String mobile) {
        // Same number checks as editPhone, without the code check, since no code exists yet.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_phone_number);
        } else if (!VerificationUtils.checkMobile(mobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_right_phone_number);
        } else {
            OkGo.<ResultBean<VCodeVo>>post("https://auth.parking.example/skyauth/sms/send.shtml")
                    .params("type", "mobile")
                    .params("mobile", mobile)
                    .params("pushType", VCodeType.TYPE_EDIT_PHONE_NUMBER)
                    .execute(new ResultBeanCallback<ResultBean<VCodeVo>>(mContext, true, true) {
                        @Override
                        public void onSuccess(Response<ResultBean<VCodeVo>> response) {
                            ToastUtils.showToastOnce(mContext, R.string.hint_send_vcode_succeed);
                            // The countdown starts only on success, so a failed request does not
                            // disable the button here.
                            startCountDown();
                        }
                    });
        }
    }

    /**
     * 倒计时
     */
    private void startCountDown() {
        // Disabling first blocks a second code request while the countdown runs; onFinish
        // re-enables it.
        mTvEditGetVcode.setEnabled(false);
        mCountDownTimer = new CountDownTimer(Constants.VCODE_TOTAL_TIME, Constants.VCODE_DELAY_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59500 ms left shows as 59.
                mTvEditGetVcode.setText(getString(R.string.count_down_vcode, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Restores the button and its original label so the user can ask for a new code.
                mTvEditGetVcode.setEnabled(true);
                mTvEditGetVcode.setText(R.string.get_vcode);
            }
        }.start();
    }
}
