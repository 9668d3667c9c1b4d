/*
 * Lets the user enter a repayment amount capped at the bank card's single-payment limit.
 * setBankcard stores a MyBankCardVo, and setData fills the field with the limit, the hint and the
 * maximum label; setData does nothing while no card is set. As the user types, afterTextChanged
 * clears the field whenever the parsed amount exceeds the limit. Callers read the amount through
 * getMoney and handle the confirm click via setRepaymentBtnOnClickListener.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.utils.ToastUtils;
import com.common.library.widget.dialog.BaseDialog;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.MyBankCardVo;
import com.fensaza.cheweidai.utils.StringUtil;

/**
 * 还款超过银行卡单次限定金额提示
 */

public class RepaymentOnceLimitHintDialog extends BaseDialog implements TextWatcher {
    @BindView(R.id.tv_hint_over_limit)
    TextView mTvHintOverLimit;
    @BindView(R.id.edt_money)
    EditText mEdtMoney;
    @BindView(R.id.tv_max_money)
    TextView mTvMaxMoney;
    @BindView(R.id.btn_affirm_repayment)
    Button mBtnAffirmRepayment;

    private MyBankCardVo mMyBankCardVo;

    public RepaymentOnceLimitHintDialog(Context context) {
        super(context, R.layout.dialog_repayment_once_limit_hint);
    }

    @Override
    protected void initView() {
        setData();
    }

    public RepaymentOnceLimitHintDialog setBankcard(MyBankCardVo myBankCardVo) {
        mMyBankCardVo = myBankCardVo;
        setData();
        return this;
    }

    public RepaymentOnceLimitHintDialog setRepaymentBtnOnClickListener(View.OnClickListener onClickListener) {
        // Sets the confirm button's listener directly; the dialog does not dismiss itself on that
        // click.
        mBtnAffirmRepayment.setOnClickListener(onClickListener);
        return this;
    }


    private void setData() {
        if (mMyBankCardVo != null) {
            // The watcher is detached while the limit is written in, so filling the field from
            // code does not go through the limit check.
            mEdtMoney.removeTextChangedListener(this);
            mEdtMoney.setText(String.valueOf(mMyBankCardVo.getOnceLimitAmount()));
            mEdtMoney.addTextChangedListener(this);
            // Moves the cursor after the prefilled amount so that typing appends to it.
            mEdtMoney.setSelection(mEdtMoney.length());
            mTvHintOverLimit.setText(mContext.getString(R.string.over_limit_hint_message, mMyBankCardVo.getBankName(),StringUtil.convertMoney(mMyBankCardVo.getOnceLimitAmount())));
            mTvMaxMoney.setText(mContext.getString(R.string.max_money, StringUtil.convertMoney(mMyBankCardVo.getOnceLimitAmount())));
        }
    }

    /**
     * An empty field, or one that holds no number yet (a lone "."), counts as 0. Any other text is
     * parsed as a double.
     */
    public double getMoney() {
        String s = mEdtMoney.getText().toString().trim();
        try {
            return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String money = s.toString();
        if (!TextUtils.isEmpty(money)) {
            // Text that is no number yet (a lone ".") counts as 0 and is judged once typed out.
            double v = getMoney();
            // For example, with a limit of 5000, typed text reading 50001 parses above it: a toast
            // names the maximum and the field is emptied.
            if (v > mMyBankCardVo.getOnceLimitAmount()) {
                ToastUtils.showToastOnce(mContext, "最高输入" + mMyBankCardVo.getOnceLimitAmount() + "元");
                // Detaching again stops setText("") from re-entering this method.
                mEdtMoney.removeTextChangedListener(this);
                mEdtMoney.setText("");
                mEdtMoney.addTextChangedListener(this);
            }
        }
    }
}
