/*
 * First step of adding a bank card. It shows the cardholder's real name from AppConfig, checks the
 * entered card number locally, then asks the server about that card. A supported card is passed,
 * along with the incoming extras, to AddBankCardStepTwoActivity using request code 201. An
 * unsupported card shows the server's reason or a default message. When step two returns
 * RESULT_OK, this screen passes the result data to its own caller and closes.
 */
package com.fensaza.cheweidai.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.IntentUtils;
import com.common.library.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.BankCardVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;

/**
 * @描述 添加银行卡入口
 */
public class AddBankCardStepOneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_cardholder_name)
    TextView mTvCardholderName;
    @BindView(R.id.edt_bank_card_no)
    EditText mEdtBankCardNo;
    @BindView(R.id.cv_next_step)
    CardView mCvNextStep;
    /**
     * Latest server answer for the entered card, replaced on each successful lookup.
     */
    private BankCardVo mBankCardVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_add_back_card, R.string.title_add_back_card);
    }

    @Override
    protected void init() {
        if (AppConfig.getUserVo() != null) {
            String realName = AppConfig.getUserVo().getRealName();
            // The name is shown only when the user record has a non-empty real name; otherwise the
            // layout's own text stays.
            if (!TextUtils.isEmpty(realName)) {
                mTvCardholderName.setText(realName);
            }
        }

        setOnClickListeners(this, mCvNextStep);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_next_step:
                getBankCardType(mEdtBankCardNo.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * 获取银行卡类型
     *
     * @param cardNo 银行卡号
     */
    private void getBankCardType(String cardNo) {

        // Sends the lookup only when checkParams passes; checkParams shows its own toast when it
        // fails.
        if (checkParams(cardNo)) {

            OkGo.<ResultBean<BankCardVo>>post("https://s.app.example/skypark/bank/getBankInfo.shtml")
                    .params("cardNo", cardNo)
                    .execute(new ResultBeanCallback<ResultBean<BankCardVo>>(mContext) {

                        @Override
                        public void onSuccess(Response<ResultBean<BankCardVo>> response) {
                            mBankCardVo = response.body().getRs();
                            if (mBankCardVo != null) {

                                if (mBankCardVo.isSupport()) {
                                    //银行卡是否支持绑定(不能绑定，则告诉用户原因【描述字段】，可绑定，则跳转到下一步，输入银行预留手机号)
                                    Bundle bundle = getIntent().getExtras();
                                    if (bundle == null) {
                                        bundle = new Bundle();
                                    }

                                    bundle.putParcelable("extra_bank_card_vo", mBankCardVo);
                                    // onActivityResult uses request code 201 to recognise step
                                    // two's result.
                                    IntentUtils.openActivity(AddBankCardStepOneActivity.this, AddBankCardStepTwoActivity.class, bundle, 201);
                                } else {
                                    // An empty desc falls back to the generic unsupported-card
                                    // message.
                                    if (TextUtils.isEmpty(mBankCardVo.getDesc())) {
                                        ToastUtils.showToastOnce(mContext, R.string.hint_non_support_bank_card);
                                    } else {
                                        ToastUtils.showToastOnce(mContext, mBankCardVo.getDesc());
                                    }
                                }
                            }
                        }

                    });
        }
    }

    /**
     * 校验银行卡号
     */
    private boolean checkParams(String bankCardNo) {
        boolean isSecceed = false;
        // Only emptiness and length are checked here: a number one digit shorter than the
        // bank_card_min_length resource fails, and one of exactly that length passes.
        if (TextUtils.isEmpty(bankCardNo)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_input_bank_card_number);
        } else if (bankCardNo.length() < getResources().getInteger(R.integer.bank_card_min_length)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_bank_card_no_length);
        } else {
            isSecceed = true;
        }
        return isSecceed;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 201 is passed on. Other results go to the
        // superclass alone, and this screen stays open.
        if (Activity.RESULT_OK == resultCode && 201 == requestCode) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
