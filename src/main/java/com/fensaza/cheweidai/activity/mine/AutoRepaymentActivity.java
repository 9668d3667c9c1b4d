/*
 * Lets the user turn on automatic loan repayment by choosing a bank card, ticking the withholding
 * agreement and confirming with an SMS code. init reads the loan id and amount from the launching
 * Intent, and getHttpData then loads the eligible cards into the adapter. On confirm, the activity
 * checks the agreement toggle and the selected card, and sendVCode requests a code for that card.
 * showVCodeDialog collects the code, and setAutoRepay submits the loan id, card id and code.
 * Adding a card under request code 201 reloads the list, and a successful submit posts a
 * RefreshMyLoanEvent and closes the screen.
 */
package com.fensaza.cheweidai.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.entity.BaseVo;
import com.common.library.utils.IntentUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.widget.rv.MeasureLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.WebViewActivity;
import com.fensaza.cheweidai.adapter.AutoRepaymentBankCardRvAdapter;
import com.fensaza.cheweidai.entity.MyBankCardVo;
import com.fensaza.cheweidai.entity.RepaymentBankVo;
import com.fensaza.cheweidai.event.RefreshMyLoanEvent;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.widget.dialog.AutoRepaymentDialog;
import com.fensaza.cheweidai.widget.dialog.VCodeInputDialog;

import org.greenrobot.eventbus.EventBus;

public class AutoRepaymentActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_bank_card_list)
    RecyclerView mRvBankCardList;
    @BindView(R.id.cv_add_bank_card)
    CardView mCvAddBankCard;
    @BindView(R.id.iv_withhold_agreement)
    ImageView mIvWithholdAgreement;
    @BindView(R.id.tv_withhold_agreement)
    TextView mTvWithholdAgreement;
    @BindView(R.id.cv_confirm)
    CardView mCvConfirm;
    @BindView(R.id.tv_support_bankcard)
    TextView mTvSupportBankcard;

    private AutoRepaymentBankCardRvAdapter mBankCardAdapter;

    private VCodeInputDialog mVCodeDialog;
    /**
     * Loan id read from "extra_tid" and sent as loanUserId; -1 means it was absent, and init then
     * closes the screen.
     */
    private long mTId;
    /**
     * Amount due, compared against the selected card's single-payment limit on confirm; it
     * defaults to 0 when the extra is absent.
     */
    private double money;
    /**
     * Card id of the most recent code request; the dialog's listener is built only once, so it
     * reads this field instead of a captured parameter to submit the current card.
     */
    private long mBankCardTId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_auto_repayment, R.string.title_my_loan);
    }

    @Override
    protected void init() {
        mTId = getIntent().getLongExtra("extra_tid", -1);
        money = getIntent().getDoubleExtra("extra_repayment_money", 0D);
        // -1 is the default getLongExtra returns when "extra_tid" is missing, so the screen closes
        // before any request uses an unknown loan id.
        if (-1 == mTId) {
            ToastUtils.showToastOnce(mContext, R.string.hint_unknown_error);
            finish();
            return;
        }
        // The agreement string is rendered through Html.fromHtml, so markup in the resource is
        // shown as formatted text.
        mTvWithholdAgreement.setText(Html.fromHtml(getString(R.string.withhold_agreement)));

        getHttpData();
    }

    @OnClick({R.id.tv_support_bankcard, R.id.cv_add_bank_card, R.id.iv_withhold_agreement, R.id.cv_confirm,
            R.id.tv_withhold_agreement})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_support_bankcard:
                IntentUtils.openActivity(mContext, RepaymentSupportBankcardActivity.class);
                break;
            case R.id.cv_add_bank_card:
                Bundle bundle = new Bundle();
                bundle.putString("extra_come_from", "repayment");
                // Request code 201 is matched in onActivityResult, which reloads the card list
                // after a card is added.
                IntentUtils.openActivity(this, AddBankCardStepOneActivity.class, bundle, 201);
                break;
            case R.id.iv_withhold_agreement:
                // The agreement image works as a checkbox: its selected state is the consent flag
                // that confirm checks.
                mIvWithholdAgreement.setSelected(!mIvWithholdAgreement.isSelected());
                break;
            case R.id.tv_withhold_agreement:
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                intent.putExtra("extra_url", "http://html.parkloan.example/app_html/witAgr.html");
                startActivity(intent);
                break;
            case R.id.cv_confirm:
                // Confirm proceeds only when the agreement is ticked and the card list has loaded;
                // the agreement hint is also shown when the list has not loaded yet.
                if (mIvWithholdAgreement.isSelected() && mBankCardAdapter != null) {
                    MyBankCardVo myBankCardVo = mBankCardAdapter.getCurrentSelectedItem();
                    if (myBankCardVo != null) {
                        // If the amount due exceeds the card's per-payment limit, e.g. 5000
                        // against a 3000 limit, only the dialog is shown and no code is sent; an
                        // equal amount goes on to sendVCode.
                        if (money > myBankCardVo.getOnceLimitAmount()) {
                            new AutoRepaymentDialog(this).show();
                        } else {
                            sendVCode(myBankCardVo.getTid());
                        }
                    } else {
                        ToastUtils.showToastOnce(mContext, getString(R.string.hint_please_add_bankcard));
                    }
                } else {
                    ToastUtils.showToastOnce(mContext, getString(R.string.hint_please_agree_service_agreement));
                }
                break;
            default:
                break;
        }
    }

    private void getHttpData() {
        OkGo.<ResultBean<RepaymentBankVo>>get("https://s.parkloan.example/skypark/userBank/getRepaymentBank")
                .execute(new ResultBeanCallback<ResultBean<RepaymentBankVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<RepaymentBankVo>> response) {
                        // A null result leaves any list already shown unchanged.
                        RepaymentBankVo repaymentBankVo = response.body().getRs();
                        if (repaymentBankVo != null) {
                            // The layout manager and adapter are set up on the first successful
                            // load only; later reloads, such as after adding a card, just replace
                            // the data.
                            if (mBankCardAdapter == null) {
                                mRvBankCardList.setLayoutManager(new MeasureLinearLayoutManager(mContext));
                                mBankCardAdapter = new AutoRepaymentBankCardRvAdapter(mContext, null);
                                mRvBankCardList.setAdapter(mBankCardAdapter);
                            }
                            mBankCardAdapter.setData(repaymentBankVo.getList());
                            mBankCardAdapter.notifyDataSetChanged();
                            // The supported-bank text view shows getMain from the same response.
                            mTvSupportBankcard.setText(repaymentBankVo.getMain());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {//添加银行卡返回
            // Only the add-card request triggers a reload; other request codes are ignored.
            if (201 == requestCode) {
                getHttpData();
            }
        }
    }

    /**
     * 发送验证码
     */
    private void sendVCode(final long bankCardTId) {
        OkGo.<ResultBean<String>>post("https://auth.parkloan.example/skyauth/sms/sendForBankCard.shtml")
                .params("tid", bankCardTId)
                .execute(new ResultBeanCallback<ResultBean<String>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<String>> response) {
                        // The response's result string is handed to the dialog as the mobile
                        // number the code went to.
                        showVCodeDialog(bankCardTId, response.body().getRs());
                    }
                });
    }

    private void showVCodeDialog(final long bankCardTId, String mobile) {
        // The dialog and its click listener are created lazily and reused for every later code
        // request.
        if (mVCodeDialog == null) {
            mVCodeDialog = new VCodeInputDialog(mContext);
            mVCodeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String vcode = mVCodeDialog.getText();
                    if (TextUtils.isEmpty(vcode)) {
                        ToastUtils.showToastOnce(mContext, R.string.hint_please_vcode);
                    } else if (vcode.length() != 4) {
                        ToastUtils.showToastOnce(mContext, R.string.hint_please_right_vcode);
                    } else {
                        setAutoRepay(mBankCardTId, mVCodeDialog.getText());
                    }
                }
            });
        }
        // Set on every call so that the reused listener submits the card from the latest request.
        mBankCardTId = bankCardTId;
        mVCodeDialog.setMobile(mobile);
        mVCodeDialog.show();
    }

    /**
     * 去申请自动还款
     */
    private void setAutoRepay(long bankCardTId, String vcode) {
        OkGo.<ResultBean<BaseVo>>post("https://s.parkloan.example/skypark/loanUser/setAutoRepay.shtml")
                .params("loanUserId", mTId)
                .params("userBankCardId", bankCardTId)
                .params("captcha", vcode)
                .execute(new ResultBeanCallback<ResultBean<BaseVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<BaseVo>> response) {
                        // On success the dialog is dismissed and RefreshMyLoanEvent with
                        // REFRESH_DEFAULT is posted so subscribers can reload loan data before
                        // this screen finishes.
                        mVCodeDialog.dismiss();
                        ToastUtils.showToastOnce(mContext, getString(R.string.apply_auto_repayment_success));
                        EventBus.getDefault().post(new RefreshMyLoanEvent(RefreshMyLoanEvent.REFRESH_DEFAULT));
                        finish();
                    }
                });
    }
}
