/*
 * Asks for the SMS code in a BaseDialog that holds a mobile label and a VCodeInputView. The close
 * text only dismisses, and showing the dialog opens the input's keyboard. The confirm text gets
 * whatever listener the caller passes to setOnClickListener, and that listener can read the code
 * through getText. setMobile sets the label and clears the previous input, so calling it before
 * each show starts the input empty.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.common.library.widget.dialog.BaseDialog;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.widget.VCodeInputView;

/**
 * 输入四位短信验证码的弹窗，确定按钮的处理由调用者设置
 */
public class VCodeInputDialog extends BaseDialog {

    private TextView mTvMobile;
    private VCodeInputView mVCodeInputView;

    public VCodeInputDialog(Context context) {
        super(context, R.layout.dialog_vcode_input);
    }

    @Override
    protected void initView() {
        mTvMobile = (TextView) getViewById(R.id.tv_vcode_mobile);
        mVCodeInputView = (VCodeInputView) getViewById(R.id.vcode_input);
        getViewById(R.id.tv_vcode_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mVCodeInputView.openKeyBoard();
            }
        });
    }

    /**
     * 设置验证码发送到的手机号，并清空上次输入
     */
    public void setMobile(String mobile) {
        mTvMobile.setText("验证码已发送至 " + mobile);
        mVCodeInputView.clear();
    }

    public String getText() {
        return mVCodeInputView.getText();
    }

    /**
     * 设置确定按钮的点击事件
     */
    public void setOnClickListener(View.OnClickListener listener) {
        // This replaces the confirm text's listener; the dialog itself does not dismiss on
        // confirm.
        getViewById(R.id.tv_vcode_confirm).setOnClickListener(listener);
    }
}
