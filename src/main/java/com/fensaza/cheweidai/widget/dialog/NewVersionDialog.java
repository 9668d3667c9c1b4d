/*
 * Shows the upgrade prompt. setVersionInfo stores a VersionInfoVo, fills the description and hides
 * the cancel icon for forced updates. The update card starts a DownloadProgressDialog with the
 * stored URL and force flag, then dismisses.
 */
package com.fensaza.cheweidai.widget.dialog;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.widget.dialog.BaseDialog;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.VersionInfoVo;

/**
 * 版本升级弹窗
 */
public class NewVersionDialog extends BaseDialog implements View.OnClickListener{
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.cv_update_now)
    CardView mCvUpdateNow;

    private VersionInfoVo mVersionInfoVo;

    public NewVersionDialog(Context context) {
        super(context, R.layout.dialog_new_version);
    }

    @Override
    protected void initView() {
        // Not cancelable, so back and outside touches do not close it; it closes through the two
        // views wired below.
        setCancelable(false);
        setOnClickListeners(this,mIvCancel,mCvUpdateNow);
    }

    public NewVersionDialog setVersionInfo(VersionInfoVo versionInfo) {
        mVersionInfoVo = versionInfo;
        setVersionInfo();
        return this;
    }

    /**
     * This replaces the listener initView set on the card, so onClick's update branch no longer
     * runs once this is called.
     */
    public NewVersionDialog setVersionUpdateBtnClickListener(View.OnClickListener onClickListener) {
        mCvUpdateNow.setOnClickListener(onClickListener);
        return this;
    }

    private void setVersionInfo() {
        mTvContent.setText(mVersionInfoVo.getDescription());
        //强制更新时，取消按钮不显示
        if (2 == mVersionInfoVo.getIfForce()) {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            mIvCancel.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cv_update_now:
                // There is no break, so after starting the download this case continues into the
                // cancel case and dismisses too. mVersionInfoVo must have been set first.
                new DownloadProgressDialog(mContext).startrDownloadAPkNew(mVersionInfoVo.getDownloadUrl(),mVersionInfoVo.getIfForce());
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }
}
