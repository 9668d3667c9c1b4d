/*
 * Shows a sample picture panel for the identity card, inflated from dialog_identity_sample.
 * initView makes mLlSample the animated view, anchors the dialog to the bottom of the screen and
 * lets the close icon dismiss it.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.common.library.widget.dialog.BaseDialog;
import com.fensaza.cheweidai.R;

/**
 * 身份证实例弹窗
 */

public class IdentitySampleDialog extends BaseDialog {
    @BindView(R.id.ll_identity_card_sample)
    LinearLayout mLlSample;
    @BindView(R.id.iv_close_sample)
    ImageView mIvCloseSample;

    public IdentitySampleDialog(@NonNull Context context) {
        super(context, R.layout.dialog_identity_sample);
    }

    @Override
    protected void initView() {
        // Only mLlSample, not the whole window, is handed to BaseDialog as the view to animate
        // when the dialog opens.
        setAnimationView(mLlSample);
        setOpenAnimation(true).setGravity(Gravity.BOTTOM);
        mIvCloseSample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
