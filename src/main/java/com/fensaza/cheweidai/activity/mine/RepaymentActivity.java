/*
 * Repayment screen. It reads a repayment-plan id and a tid from the intent, then loads the plan
 * detail and the user's repayable bank cards in parallel. On confirm it checks the selected card's
 * single and daily limits, requests an SMS code for that card, and posts the payment with the
 * entered code. mSelectedBankCardVo and mRealRepaymentMoney are set during the check and read
 * later by sendVCode and repayment, so checkCanRepayment, or the limit dialog, must run before
 * them. Server codes 1501 and 1502 send the user back to the limit dialogs, and success opens
 * RepaymentResultActivity.
 */
package com.fensaza.cheweidai.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.DateUtils;
import com.common.library.utils.IntentUtils;
import com.common.library.utils.KeyBoardUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.widget.rv.MeasureLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.adapter.RepaymentBankcardRvAdapter;
import com.fensaza.cheweidai.entity.MyBankCardVo;
import com.fensaza.cheweidai.entity.RepaymentBankVo;
import com.fensaza.cheweidai.entity.RepaymentPlanVo;
import com.fensaza.cheweidai.entity.RepaymentVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.widget.dialog.RepaymentDayLimitHintDialog;
import com.fensaza.cheweidai.widget.dialog.RepaymentOnceLimitHintDialog;
import com.fensaza.cheweidai.widget.dialog.VCodeInputDialog;

/**
 * 类描述：还款界面
 */

public class RepaymentActivity extends BaseActivity {

    @BindView(R.id.tv_support_bankcard)
    TextView mTvSupportBankcard;
    @BindView(R.id.tv_repayment_date)
    TextView mTvRepaymentDate;
    @BindView(R.id.tv_repayment_issue)
    TextView mTvRepaymentIssue;
    @BindView(R.id.rv_bank_card_list)
    RecyclerView mRvBankCardList;
    @BindView(R.id.cv_add_bank_card)
    CardView mCvAddBankcard;
    @BindView(R.id.cv_confirm)
    CardView mCvConfirm;
    @BindView(R.id.edt_repayment_money)
    EditText mEdtRepaymentMoney;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_editor_repayment_money)
    TextView mTvEditorRepaymentMoney;
    private RepaymentOnceLimitHintDialog mOnceLimitHintDialog;
    private RepaymentDayLimitHintDialog mDayLimitHintDialog;
    private RepaymentBankcardRvAdapter mRvAdapter;
    /**
     * Sent as "tid" to both the plan-detail and payment requests, and passed on to the result
     * screen; -1 marks a missing extra.
     */
    private long mLoanUserRepayId;//还款计划
    /**
     * Only forwarded to the result screen, never sent in a request here.
     */
    private long mTId;
    private RepaymentPlanVo mRepaymentPlanVo;
    /**
     * Captured in checkCanRepayment and read by sendVCode, repayment and both limit dialogs.
     */
    private MyBankCardVo mSelectedBankCardVo;
    VCodeInputDialog mVCodeDialog;
    /**
     * Comes from the amount field, or from the single-limit dialog's own amount, and is posted as
     * repayAmount.
     */
    private double mRealRepaymentMoney;//实际还款金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_repayment, R.string.title_repayment);
    }

    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mLoanUserRepayId = bundle.getLong("extra_user_repay_id", -1);
            mTId = bundle.getLong("extra_tid", -1);
        }
        // An extra that is absent reads as -1, which ends the screen before any request is made.
        if (-1 == mLoanUserRepayId || -1 == mTId) {
            ToastUtils.showToastOnce(mContext, R.string.hint_unknown_error);
            finish();
            return;
        }
        getHttpData();
    }

    @OnClick({R.id.tv_support_bankcard, R.id.cv_add_bank_card, R.id.cv_confirm,R.id.iv_clear,R.id.tv_editor_repayment_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_support_bankcard:
                IntentUtils.openActivity(mContext, RepaymentSupportBankcardActivity.class);
                break;
            case R.id.cv_add_bank_card:
                Bundle bundle = new Bundle();
                bundle.putString("extra_come_from", "repayment");
                // Request code 201 is matched in onActivityResult to reload the card list after a
                // card is added.
                IntentUtils.openActivity(this, AddBankCardStepOneActivity.class, bundle, 201);
                break;
            case R.id.cv_confirm:
                checkCanRepayment();
                break;
            case R.id.iv_clear://清除按钮
                mEdtRepaymentMoney.setText("");
                break;
            case R.id.tv_editor_repayment_money://更改还款金额
                // Shows the clear button, enables the amount field, puts the cursor at the end and
                // opens the keyboard.
                mIvClear.setVisibility(View.VISIBLE);
                mEdtRepaymentMoney.setEnabled(true);
                mEdtRepaymentMoney.setSelection(mEdtRepaymentMoney.length());
                KeyBoardUtils.openKeyBoard(mContext, mEdtRepaymentMoney);
                break;
        }
    }

    /**
     * 检测是否可以还款
     */
    private void checkCanRepayment() {
        //判断是否选择了银行卡
        if (mRvAdapter == null || mRvAdapter.getItemCount() <= 0) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_add_bankcard);
            return;
        }
        // With no selection the confirm tap does nothing and shows no message.
        mSelectedBankCardVo = mRvAdapter.getCurrentSelectedItem();
        if (mSelectedBankCardVo == null) {
            return;
        }
        //判断是否已输入正确金额
        String strMoney = mEdtRepaymentMoney.getText().toString().trim();
        if (TextUtils.isEmpty(strMoney)) {
            ToastUtils.showToastOnce(mContext, "请输入正确还款金额");
            return;
        }
        try {
            // For example, "1500.50" parses to 1500.5. Text that cannot be parsed shows the same
            // hint as an empty field.
            mRealRepaymentMoney = Double.parseDouble(strMoney);
        } catch (NumberFormatException e) {
            ToastUtils.showToastOnce(mContext, "请输入正确还款金额");
            return;
        }
        //判断是否超过限额
        if (!(mRealRepaymentMoney <= mSelectedBankCardVo.getOnceLimitAmount() && mRealRepaymentMoney <= mSelectedBankCardVo.getOneDayLimitAmount())) {
            // Exceeding either limit opens the single-payment dialog. For example, with a single
            // limit of 5000 and a daily limit of 20000, an amount of 6000 fails the first test and
            // opens the dialog, while 3000 passes both and goes on to sendVCode.
            showOverOnceHintDialog();
            return;
        }
        sendVCode();
    }

    private void getHttpData() {
        // The two requests run independently, and either may finish first.
        getDetailInfo();
        getBankcardInfo();
    }

    private void getBankcardInfo() {
        OkGo.<ResultBean<RepaymentBankVo>>get("https://s.loanapp.example/skypark/userBank/getRepaymentBank").execute(new ResultBeanCallback<ResultBean<RepaymentBankVo>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<RepaymentBankVo>> response) {
                RepaymentBankVo repaymentBankVo = response.body().getRs();
                if (repaymentBankVo != null) {
                    if (mRvAdapter == null) {
                        // Nested scrolling is turned off so the card list does not scroll on its
                        // own.
                        mRvBankCardList.setNestedScrollingEnabled(false);
                        mRvBankCardList.setLayoutManager(new MeasureLinearLayoutManager(mContext));
                        mRvAdapter = new RepaymentBankcardRvAdapter(mContext, null);
                        mRvBankCardList.setAdapter(mRvAdapter);
                    }
                    // Replaces the whole card list with the server's list, so a card bound through
                    // request 201 appears after the reload.
                    mRvAdapter.setData(response.body().getRs().getList());
                    mRvAdapter.notifyDataSetChanged();
                    mTvSupportBankcard.setText(repaymentBankVo.getMain());
                }
            }
        });
    }


    private void getDetailInfo() {
        // The plan id goes out under the parameter name "tid".
        OkGo.<ResultBean<RepaymentPlanVo>>get("https://s.loanapp.example/skypark/loanUserRepay/getRepayPlanDetail").params("tid", mLoanUserRepayId).execute(new ResultBeanCallback<ResultBean<RepaymentPlanVo>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<RepaymentPlanVo>> response) {
                mRepaymentPlanVo = response.body().getRs();
                setRepaymentInfo();
            }
        });
    }

    private void setRepaymentInfo() {
        if (mRepaymentPlanVo != null) {
            // The amount is prefilled with the plan's final money, and the user changes it only
            // after tapping the edit text.
            mEdtRepaymentMoney.setText(String.valueOf(mRepaymentPlanVo.getFianlMoney()));
            // appointRepayTime is multiplied by 1000 to get milliseconds; the 1000L keeps the
            // product in long arithmetic. For example, 1,600,000,000 becomes 1,600,000,000,000.
            mTvRepaymentDate.setText(getString(R.string.repayment_day, DateUtils.millisecond2Str(mRepaymentPlanVo.getAppointRepayTime() * 1000L, "yyyy-MM-dd")));
            mTvRepaymentIssue.setText(getString(R.string.sequence_issue, mRepaymentPlanVo.getLoanPeriod()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful return from the add-card screen reloads the cards.
            if (201 == requestCode) {//绑定银行卡返回结果
                getBankcardInfo();
            }
        }
    }

    /**
     * 显示超过单笔还款限额提示
     */
    private void showOverOnceHintDialog() {
        if (mRvAdapter != null) {
            // The dialog and its listener are created once and reused. The listener takes the
            // amount typed in the dialog as the new payment amount.
            if (mOnceLimitHintDialog == null) {
                mOnceLimitHintDialog = new RepaymentOnceLimitHintDialog(mContext).setRepaymentBtnOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRealRepaymentMoney = mOnceLimitHintDialog.getMoney();
                        // An amount of zero or less keeps the dialog open with a hint; a positive
                        // amount requests the code and closes the dialog.
                        if (mRealRepaymentMoney <= 0.0) {
                            ToastUtils.showToastOnce(mContext, "请输入正确还款金额");
                        } else {
                            sendVCode();
                            mOnceLimitHintDialog.dismiss();
                        }
                    }
                });
            }
            if (!mOnceLimitHintDialog.isShowing()) {
                mOnceLimitHintDialog.dismiss();
            }
            // The card is set again on every show because the selection may have changed since the
            // dialog was built.
            mOnceLimitHintDialog.setBankcard(mSelectedBankCardVo);
            mOnceLimitHintDialog.show();
        }
    }

    /**
     * 显示超过当天还款限额提示
     */
    private void showOverDayHintDialog() {
        // Created lazily and shown only when a card has been selected.
        if (mDayLimitHintDialog == null) {
            mDayLimitHintDialog = new RepaymentDayLimitHintDialog(mContext);
        }
        if (mSelectedBankCardVo != null) {
            mDayLimitHintDialog.setUserBankName(mSelectedBankCardVo.getBankName());
            mDayLimitHintDialog.show();
        }
    }

    private void sendVCode() {
        if (mSelectedBankCardVo == null) {
            return;
        }
        // Posts the selected card's tid; the rs string of the response is passed to the code
        // dialog as its mobile number.
        OkGo.<ResultBean<String>>post("https://auth.loanapp.example/skyauth/sms/sendForBankCard.shtml").params("tid", mSelectedBankCardVo.getTid()).execute(new ResultBeanCallback<ResultBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<String>> response) {
                String strMobile = response.body().getRs();
                showVCodeDialog(strMobile);
            }
        });
    }

    private void showVCodeDialog(String mobile) {
        // Built once, with one listener; later calls only update the number and show it again.
        if (mVCodeDialog == null) {
            mVCodeDialog = new VCodeInputDialog(mContext);
            mVCodeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String vcode = mVCodeDialog.getText();
                    if (TextUtils.isEmpty(vcode)) {
                        ToastUtils.showToastOnce(mContext, R.string.hint_please_vcode);
                        return;
                    }
                    // The code must be exactly 4 characters before the payment is sent.
                    if (vcode.length() != 4) {
                        ToastUtils.showToastOnce(mContext, R.string.hint_please_right_vcode);
                        return;
                    }
                    repayment(mVCodeDialog.getText());
                }
            });
        }
        mVCodeDialog.setMobile(mobile);
        mVCodeDialog.show();
    }

    //还款
    private void repayment(String vCode) {
        if (mSelectedBankCardVo == null) {
            return;
        }
        // The card, amount and plan id used here come from fields set in earlier steps.
        OkGo.<ResultBean<RepaymentVo>>post("https://s.loanapp.example/skypark/repayment/kjtPay.shtml")
                .params("tid", mLoanUserRepayId)
                .params("userBankCardId", mSelectedBankCardVo.getTid())
                .params("captcha", vCode)
                .params("repayAmount", mRealRepaymentMoney)
                .execute(new ResultBeanCallback<ResultBean<RepaymentVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<RepaymentVo>> response) {
                        // Closes the code dialog and opens the result screen with both ids and the
                        // returned RepaymentVo, then finishes so that Back does not return to this
                        // form.
                        mVCodeDialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putLong("extra_user_repay_id", mLoanUserRepayId);
                        bundle.putLong("extra_tid", mTId);
                        bundle.putParcelable("extra_repay_no", response.body().getRs());
                        IntentUtils.openActivity(mContext, RepaymentResultActivity.class, bundle);
                        finish();
                    }

                    @Override
                    public void onError(String message, int code) {
                        mVCodeDialog.dismiss();
                        // Limit errors reopen the matching dialog; every other code is handled by
                        // the callback's default handling.
                        if (1501 == code) {//超过单笔还款限额
                            showOverOnceHintDialog();
                        } else if (1502 == code) {//超过当天还款限额
                            showOverDayHintDialog();
                        }else {
                            super.onError(message,code);
                        }
                    }
                });
    }

}
