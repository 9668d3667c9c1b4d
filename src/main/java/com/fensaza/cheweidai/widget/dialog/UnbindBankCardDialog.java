/*
 * Shows a bottom sheet that confirms unbinding a bank card, built on BaseDialog with layout
 * dialog_unbind_bank_card. initView sets the animated container and bottom gravity, and installs
 * one click handler for both the unbind and the cancel text. Any click closes the dialog, and only
 * the unbind text then calls the listener given to setOnUnbindClickListener.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.common.library.widget.dialog.BaseDialog;
import com.fensaza.cheweidai.R;

/**
 * 解绑银行卡的底部确认弹窗
 */
public class UnbindBankCardDialog extends BaseDialog implements View.OnClickListener {

    private OnUnbindClickListener mOnUnbindClickListener;

    public UnbindBankCardDialog(Context context) {
        super(context, R.layout.dialog_unbind_bank_card);
    }

    @Override
    protected void initView() {
        setAnimationView(getViewById(R.id.ll_unbind_bank_card));
        setOpenAnimation(true)
                .setGravity(Gravity.BOTTOM);
        setOnClickListeners(this, getViewById(R.id.tv_unbind), getViewById(R.id.tv_unbind_cancel));
    }

    public UnbindBankCardDialog setOnUnbindClickListener(OnUnbindClickListener listener) {
        mOnUnbindClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss first; with no listener set, unbind only closes the sheet.
        dismiss();
        if (R.id.tv_unbind == v.getId() && mOnUnbindClickListener != null) {
            mOnUnbindClickListener.onUnbindClick();
        }
    }

    public interface OnUnbindClickListener {
        void onUnbindClick();
    }
}
