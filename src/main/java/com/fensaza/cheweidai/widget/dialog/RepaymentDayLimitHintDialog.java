/*
 * Shows the card details to use when a repayment exceeds the day limit. initView starts a GET
 * whose success callback stores the returned DayLimitHintVo and fills the bank, cardholder and
 * card-number text. The callback then rebuilds the message through setUserBankName with the name
 * stored so far. The bank name may be set before or after the response arrives, and the message is
 * built whenever both are present. The copy link puts the three fields on the clipboard, and both
 * buttons only dismiss.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.utils.ToastUtils;
import com.common.library.widget.dialog.BaseDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.DayLimitHintVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.StringUtil;

/**
 * 还款当天超限提示弹窗
 */

public class RepaymentDayLimitHintDialog extends BaseDialog {
    @BindView(R.id.tv_hint_message)
    TextView mTvHintMessage;
    @BindView(R.id.tv_cardhold_name)
    TextView mTvCardholdName;
    @BindView(R.id.tv_bankcard_name)
    TextView mTvBankcardName;
    @BindView(R.id.tv_bank_card_no)
    TextView mTvBankcardNo;

    private DayLimitHintVo mDayLimitHintVo;
    /**
     * Starts empty, so a response that arrives before any setUserBankName call formats the message
     * with an empty bank name.
     */
    private String mBankName = "";


    public RepaymentDayLimitHintDialog(Context context) {
        super(context, R.layout.dialog_day_limit);
    }

    @Override
    protected void initView() {
        getHttpData();
    }

    @OnClick({R.id.tv_copy, R.id.btn_cancel, R.id.btn_affirm_repayment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                String info = getCopyInfo();
                // Before the data arrives getCopyInfo returns an empty string, so nothing is
                // copied and no toast appears.
                if (!TextUtils.isEmpty(info)) {
                    StringUtil.copy(mContext,info);
                    ToastUtils.showToastOnce(mContext,R.string.hint_copy_succeed);
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_affirm_repayment:
                dismiss();
                break;
        }
    }

    private void getHttpData() {
        OkGo.<ResultBean<DayLimitHintVo>>get("https://s.example/skypark/repayment/oneDayLimitAmount.shtml")
                .execute(new ResultBeanCallback<ResultBean<DayLimitHintVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<DayLimitHintVo>> response) {
                        // A null rs leaves every text view as the layout set it, and getCopyInfo
                        // keeps returning an empty string.
                        mDayLimitHintVo = response.body().getRs();
                        if (mDayLimitHintVo != null) {
                            mTvBankcardName.setText(mDayLimitHintVo.getBankName());
                            mTvCardholdName.setText(mDayLimitHintVo.getRealName());
                            mTvBankcardNo.setText(mDayLimitHintVo.getBankCardNo());
                            setUserBankName(mBankName);
                        }

                    }
                });
    }

    /**
     * The message names this bank; once the data has arrived it is rebuilt at once.
     */
    public void setUserBankName(String bankName) {
        mBankName = bankName;
        if (mDayLimitHintVo != null) {
            // The string resource takes the bank name and the server message as its two arguments,
            // and the result is parsed as HTML.
            String message = mContext.getString(R.string.over_day_limit_hint_message, mBankName, mDayLimitHintVo.getMessage());
            mTvHintMessage.setText(Html.fromHtml(message));
        }
    }

    private String getCopyInfo() {
        if (mDayLimitHintVo == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            // Writes one labelled line per field (bank, name, card number), joined by newlines.
            builder.append("所属银行：").append(mDayLimitHintVo.getBankName())
                    .append("\n").append("姓名：").append(mDayLimitHintVo.getRealName())
                    .append("\n").append("银行卡号：").append(mDayLimitHintVo.getBankCardNo());
            return builder.toString();
        }
    }
}
