/*
 * Shows the signed-in user's invite code and a share picture fetched from the server, and lets the
 * user copy the code, open a share dialog or leave. init fills the code label from the user held
 * by AppConfig, then starts the share-resource request. On success the first resource becomes
 * mShareInfo and its detail picture loads into mIvPicture. The share button passes whatever
 * mShareInfo holds when tapped, so before a successful load, or after one with no resources, the
 * dialog receives null.
 */
package com.fensaza.cheweidai.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.GlideImageManager;
import com.common.library.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.ShareVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.StringUtil;
import com.fensaza.cheweidai.widget.dialog.UMengShareDialog;

/**
 * 邀请有奖
 */

public class InvitationPrizeActivity extends BaseActivity {

    @BindView(R.id.tv_invitation_code)
    TextView mTvInvitationCode;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;

    /**
     * Set only by the success handler in getHttpData; stays null until a response carries at least
     * one resource.
     */
    private ShareVo.Share mShareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_prize);
    }

    @Override
    protected void init() {
        // Both invite-code paths check for a user first: with none, the label keeps its layout
        // text and the copy button does nothing.
        if (AppConfig.getUserVo() != null) {
            mTvInvitationCode.setText(getString(R.string.share_invitation_code, AppConfig.getUserVo().getInviteCode()));
        }

        getHttpData();
    }

    /**
     * One handler serves the three bound views; any other id falls through the switch untouched.
     */
    @OnClick({R.id.tv_share, R.id.iv_copy, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                new UMengShareDialog(this, mShareInfo).show();
                break;
            case R.id.iv_copy:
                if (AppConfig.getUserVo() != null) {
                    StringUtil.copy(mContext, AppConfig.getUserVo().getInviteCode());
                    ToastUtils.showToastOnce(mContext, R.string.hint_copy_succeed);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getHttpData() {
        OkGo.<ResultBean<ShareVo>>get("https://api.parking.example/skypark/res/get")
                .params("type", "3")
                .execute(new ResultBeanCallback<ResultBean<ShareVo>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<ResultBean<ShareVo>> response) {
                        ShareVo shareVo = response.body().getRs();
                        // Guards against a null payload, a null list and an empty list; only index
                        // 0 is used and any further resources are ignored.
                        if (shareVo != null && shareVo.getResources() != null && shareVo.getResources().size() > 0) {
                            mShareInfo = shareVo.getResources().get(0);
                            GlideImageManager.loadImage(mContext, mShareInfo.getPicDetailUrl(), mIvPicture);
                        }
                    }
                });
    }
}
