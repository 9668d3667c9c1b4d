/*
 * Shows a loading dialog with a looping frame animation while network requests run. Releasing the
 * back key cancels the OkGo requests tagged with this dialog's context.
 */
package com.common.library.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.common.library.R;
import com.common.library.widget.dialog.BaseDialog;
import com.lzy.okgo.OkGo;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context, R.layout.dialog_loading);
    }

    @Override
    protected void initView() {
        ImageView mIvLoading = getViewById(R.id.iv_loading);
        // The background must be set before reading it back, and the cast holds only while this
        // drawable is an animation-list.
        mIvLoading.setBackgroundResource(R.drawable.loading_frame_animation);
        AnimationDrawable mAnim = (AnimationDrawable) mIvLoading.getBackground();
        mAnim.start();
    }

    /**
     * 取消loading取消请求
     */
    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Only requests tagged with this same context object are cancelled.
            OkGo.getInstance().cancelTag(mContext);
        }
        // The key is still passed on, so the parent's back handling still runs.
        return super.onKeyUp(keyCode, event);
    }

}
