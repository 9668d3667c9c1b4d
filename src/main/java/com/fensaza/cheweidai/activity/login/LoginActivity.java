/*
 * Logs a user in with a phone number and an SMS code. getVCode checks the number and asks the
 * server to send a code. Only when that request succeeds does startCountDown disable the request
 * link and show a ticking label. login checks the number and code and posts them. On success it
 * stores the returned UserVo and the login flag in AppConfig, starts any Intent passed in under
 * "extra_location_result", posts a LoginStatusChangeEvent and closes. mCountDownTimer is shared by
 * startCountDown and onDestroy, which cancels it so ticks stop updating views once the screen is
 * gone.
 */
package com.fensaza.cheweidai.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.ToastUtils;
import com.common.library.utils.VerificationUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.WebViewActivity;
import com.fensaza.cheweidai.entity.UserVo;
import com.fensaza.cheweidai.entity.VCodeVo;
import com.fensaza.cheweidai.event.LoginStatusChangeEvent;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.fensaza.cheweidai.utils.annotation.VCodeType;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_title_back)
    ImageView mImBack;
    @BindView(R.id.et_login_phone_number)
    EditText mEtPhoneNumber;
    @BindView(R.id.et_login_vcode)
    EditText mEdtVcode;
    @BindView(R.id.tv_login_get_vcode)
    TextView mTvGetVcode;
    @BindView(R.id.cv_login)
    CardView mCvLogin;
    @BindView(R.id.tv_login_service_agreement)
    TextView mTvLoginServiceAgreement;

    /**
     * Timer created by startCountDown. It is null until a code has been sent successfully, which
     * is why onDestroy checks it before cancelling.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The translucent-status flag exists only from KitKat (API 19) on, so older devices keep
        // the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS; //这句设置了透明状态栏
        }
    }


    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        // The agreement resource is parsed as HTML so its markup shows as styled text rather than
        // literal tags.
        mTvLoginServiceAgreement.setText(Html.fromHtml(getString(R.string.login_service_agreement)));
    }

    /**
     * ButterKnife sends clicks on these four ids here, and the switch picks the action by view id.
     */
    @OnClick({R.id.iv_title_back, R.id.tv_login_service_agreement, R.id.tv_login_get_vcode, R.id.cv_login})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_login_service_agreement:
                // WebViewActivity reads the page address from the "extra_url" extra.
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                intent.putExtra("extra_url", "http://html.app.example/app_html/userRegAgr.html");
                startActivity(intent);
                break;
            case R.id.tv_login_get_vcode:
                // Input is trimmed before validation, so surrounding spaces are ignored and a
                // field of only spaces counts as empty.
                getVCode(mEtPhoneNumber.getText().toString().trim());
                break;
            case R.id.cv_login:
                login(mEtPhoneNumber.getText().toString().trim(), mEdtVcode.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     */
    private void login(String mobile, String code) {

        // The checks run in order and stop at the first failure, with one toast each: empty
        // number, a number rejected by VerificationUtils.checkMobile, then an empty code. The
        // request is sent only when all three pass.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_phone_number);
        } else if (!VerificationUtils.checkMobile(mobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_right_phone_number);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_vcode);
        } else {
            // Sends an SMS-type login with the number, the code as "captcha" and the client type.
            // onSuccess runs only when ResultBeanCallback reports success.
            OkGo.<ResultBean<UserVo>>post("https://auth.app.example/skyauth/oauth/login.shtml")
                    .params("loginType", "sms")
                    .params("mobile", mobile)
                    .params("captcha", code)
                    .params("clientType", Constants.CLIENT_TYPE)
                    .execute(new ResultBeanCallback<ResultBean<UserVo>>(mContext) {
                        @Override
                        public void onSuccess(Response<ResultBean<UserVo>> response) {
                            // Stores the returned user and marks the app as logged in. The push
                            // binding below reads the user id back from AppConfig, so this must
                            // come first.
                            UserVo rs = response.body().getRs();
                            AppConfig.setUserVo(rs);
                            AppConfig.setIsLogin(true);

                            //登录成功之后，跳转到传入的目标页面
                            Intent intent = getIntent().getParcelableExtra("extra_location_result");
                            if (intent != null) {
                                startActivity(intent);
                            }

                            // Screens subscribed on the default EventBus learn that the login
                            // succeeded.
                            EventBus.getDefault().post(new LoginStatusChangeEvent(LoginStatusChangeEvent.STATUS_LOGIN_SUCCEED));
                            // Passes the id of the user saved above to
                            // ApplicationManager.initGeTuiWithBindAlias.
                            ApplicationManager.initGeTuiWithBindAlias(mContext, AppConfig.getUserVo().getUserId());
                            finish();
                        }
                    });
        }
    }


    /**
     * 获取验证码
     *
     * @param mobile 手机号码。
     */
    private void getVCode(String mobile) {

        // Applies the same number checks as login; the send request goes out only for a non-empty
        // number that checkMobile accepts.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_phone_number);
        } else if (!VerificationUtils.checkMobile(mobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_right_phone_number);
        } else {

            // Requests a login-type code (VCodeType.TYPE_LOGIN) for this number. The countdown
            // starts only in onSuccess, so a failed send leaves the link enabled for another try.
            OkGo.<ResultBean<VCodeVo>>post("https://auth.app.example/skyauth/sms/send.shtml")
                    .params("type", "mobile")
                    .params("mobile", mobile)
                    .params("pushType", VCodeType.TYPE_LOGIN)
                    .execute(new ResultBeanCallback<ResultBean<VCodeVo>>(mContext, true, true) {
                        @Override
                        public void onSuccess(Response<ResultBean<VCodeVo>> response) {
                            startCountDown();
                        }
                    });
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Disabling the label blocks further taps until onFinish enables it again.
        mTvGetVcode.setEnabled(false);
        // Runs for VCODE_TOTAL_TIME with a tick every VCODE_DELAY_TIME, both in milliseconds as
        // CountDownTimer expects.
        mCountDownTimer = new CountDownTimer(Constants.VCODE_TOTAL_TIME, Constants.VCODE_DELAY_TIME) {
            @Override
            public void onTick(long time) {
                // time is the remaining milliseconds, and integer division by 1000 gives whole
                // seconds; for example, 59400 ms shows as 59 in the count_down_vcode format.
                mTvGetVcode.setText(getString(R.string.count_down_vcode, time / 1000));
                mTvGetVcode.setTextColor(ApplicationManager.getColor(LoginActivity.this, R.color.text_gray_9));
            }

            @Override
            public void onFinish() {
                // Restores the blue color and the original label so the user can ask for a new
                // code.
                mTvGetVcode.setTextColor(ApplicationManager.getColor(LoginActivity.this, R.color.blue));
                mTvGetVcode.setEnabled(true);
                mTvGetVcode.setText(R.string.get_vcode);
            }
        }.start();
    }
}
