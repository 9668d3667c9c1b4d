/*
 * Shows the installed version, the contact phone, and entries for help, feedback and updates. init
 * fills in the current version and the phone, then asks the server for the newest version, keeping
 * the reply in mVersionInfoVo and showing its name. Tapping the update card compares the server's
 * versionNum with the installed version code. If the server's is higher, write-storage permission
 * is ensured before NewVersionDialog opens; otherwise a toast says the app is current.
 * mVersionInfoVo stays null until checkVersion succeeds, so a tap before then is treated as up to
 * date.
 */
package com.fensaza.cheweidai.activity.mine;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.IntentUtils;
import com.common.library.utils.PackageUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.utils.runtimepermissions.PermissionsManager;
import com.common.library.utils.runtimepermissions.PermissionsResultAction;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.loan.LoanHelpActivity;
import com.fensaza.cheweidai.entity.VersionInfoVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.widget.dialog.NewVersionDialog;

/**
 * @描述 关于我们
 */
public class AboutOurActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Permissions needed before the update dialog opens: only write access to external storage.
     */
    private static final String[] ALL_NEED_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @BindView(R.id.cv_contact_our)
    CardView mCvContactOur;
    @BindView(R.id.cv_version_update)
    CardView mCvVersionUpdate;
    @BindView(R.id.cv_help)
    CardView mCvHelp;
    @BindView(R.id.cv_feedback)
    CardView mCvFeedback;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_newest_version)
    TextView mTvNewestVersion;
    @BindView(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    /**
     * Set by checkVersion's success callback and read by the update click and the permission flow.
     */
    private VersionInfoVo mVersionInfoVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_about_our, R.string.title_about_our);
    }

    @Override
    protected void init() {
        setData();
        checkVersion();
        // All four cards share this activity as their listener, and onClick dispatches on the view
        // id.
        setOnClickListeners(this, mCvContactOur, mCvVersionUpdate, mCvHelp, mCvFeedback);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_contact_our:
                // Dialing is skipped when no app info has been loaded, so the card then does
                // nothing.
                if (AppConfig.getAppInfoVo() != null) {
                    IntentUtils.callMobile(mContext, AppConfig.getAppInfoVo().getIndexTel());
                }
                break;
            case R.id.cv_version_update:
                //检查更新
                if (mVersionInfoVo != null && mVersionInfoVo.getVersionNum() > PackageUtils.getVersionCode(mContext)) {
                    checkPermission();
                } else {
                    ToastUtils.showToastOnce(mContext, "已经是最新版本了");
                }
                break;
            case R.id.cv_help:
                IntentUtils.openActivity(this, LoanHelpActivity.class);
                break;
            case R.id.cv_feedback:
                //意见反馈
                IntentUtils.openActivity(this, FeedBackActivity.class);
                break;
            default:
                break;
        }
    }

    private void setData() {
        // Shows the installed versionName through the version_name format string.
        mTvCurrentVersion.setText(getString(R.string.version_name, PackageUtils.getVersionName(mContext)));
        if (AppConfig.getAppInfoVo() != null) {
            mTvMobile.setText(AppConfig.getAppInfoVo().getIndexTel());
        }
    }

    /**
     * Sends the client type, release flag and current version name. The handler runs only on
     * success, so a failure leaves the newest-version label unchanged and mVersionInfoVo null.
     */
    public void checkVersion() {

        OkGo.<ResultBean<VersionInfoVo>>get("https://auth.app.example/skyauth/token/getNewestVer")
                .params("clientType", Constants.CLIENT_TYPE)
                .params("isRelease", Constants.IS_RELEASE)
                .params("version", PackageUtils.getVersionName(this))
                .execute(new ResultBeanCallback<ResultBean<VersionInfoVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<VersionInfoVo>> response) {
                        mVersionInfoVo = response.body().getRs();
                        if (mVersionInfoVo != null) {
                            mTvNewestVersion.setText(getString(R.string.newest_version, mVersionInfoVo.getVersion()));
                        }
                    }
                });

    }

    private void checkPermission() {
        // If the permission is already held, the dialog opens at once; otherwise the permission is
        // requested and the dialog opens from onGranted.
        if (!PermissionsManager.getInstance().hasAllPermissions(mContext, ALL_NEED_PERMISSIONS)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, ALL_NEED_PERMISSIONS, new PermissionsResultAction(this) {
                @Override
                public void onGranted() {
                    new NewVersionDialog(AboutOurActivity.this.mContext).setVersionInfo(mVersionInfoVo).show();
                }

                @Override
                public void onDenied(String permission) {

                }
            });
        } else {
            new NewVersionDialog(this).setVersionInfo(mVersionInfoVo).show();
        }
    }
}
