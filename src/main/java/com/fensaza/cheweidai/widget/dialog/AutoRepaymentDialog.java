/*
 * A plain dialog, by default inflated from dialog_auto_tip, whose only handled action is the
 * cv_confirm card, which dismisses it.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.BindView;

import com.common.library.widget.dialog.BaseDialog;
import com.fensaza.cheweidai.R;

public class AutoRepaymentDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.cv_confirm)
    CardView mCvConfirm;

    /**
     * Lets a caller supply another layout, but that layout must still contain a cv_confirm
     * CardView or the field binding fails.
     */
    public AutoRepaymentDialog(Context context, int layoutId) {
        super(context, layoutId);
    }

    public AutoRepaymentDialog(Context context) {
        this(context, R.layout.dialog_auto_tip);
    }

    @Override
    protected void initView() {
        setOnClickListeners(this, mCvConfirm);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_confirm:
                dismiss();
                break;
        }
    }
}
