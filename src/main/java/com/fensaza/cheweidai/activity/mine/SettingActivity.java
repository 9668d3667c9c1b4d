/*
 * Settings screen. init shows the version name and the current cache size, shows the logout card
 * only when the user is logged in, and registers this activity as click listener for the four
 * cards. Clearing the cache runs on the UI thread between showing and dismissing a loading dialog.
 * Logout calls the server first, and only on success unbinds the push alias, clears local user
 * data, broadcasts the login change and closes the screen.
 */
package com.fensaza.cheweidai.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.PackageUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.event.LoginStatusChangeEvent;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.fensaza.cheweidai.utils.CacheUtils;
import com.fensaza.cheweidai.widget.dialog.UMengShareDialog;

import org.greenrobot.eventbus.EventBus;

/*
 * 描述：设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cv_version_info)
    CardView mCvVersioonInfo; // 版本信息

    @BindView(R.id.tv_version_info)
    TextView mTvVersionInfo;

    @BindView(R.id.cv_clear_cache)
    CardView mCvClearCache; // 清除缓存

    @BindView(R.id.tv_clear_cache)
    TextView mTvClearCache; // 当前缓存大小

    @BindView(R.id.cv_share_app)
    CardView mCvShareApp; // 分享应用

    @BindView(R.id.cv_login_out)
    CardView mCvLoginOut; // 退出登陆

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_setting, R.string.title_setting);
    }

    @Override
    protected void init() {
        setData();
        // Clicks from all four cards reach onClick below, which picks the action by view id.
        setOnClickListeners(this, mCvVersioonInfo, mCvClearCache, mCvShareApp, mCvLoginOut);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_clear_cache: // 清除缓存
                clearCache();
                break;
            case R.id.cv_share_app: // 分享应用
                new UMengShareDialog(this).show();
                break;
            case R.id.cv_login_out: // 退出登录
                loginout();
                break;
        }
    }

    /**
     * 描述：HTTP请求退出登陆接口
     */
    public void loginout() {
        // All local cleanup is inside onSuccess, so a failed request leaves the user signed in on
        // this device.
        OkGo.<ResultBean<Object>>get("https://auth.parking.example/skyauth/oauth/logout.shtml")
                .execute(new ResultBeanCallback<ResultBean<Object>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<Object>> response) {
                        // The push alias is unbound with the current user's id before
                        // clearUserData(false) is called.
                        ApplicationManager.unBindPushAlias(mContext, AppConfig.getUserVo().getUserId());
                        // 清除用户数据
                        ApplicationManager.clearUserData(false);
                        // Other screens subscribed to EventBus learn of the logout through this
                        // event before this screen finishes.
                        EventBus.getDefault().post(new LoginStatusChangeEvent(LoginStatusChangeEvent.STATUS_LOGIN_OUT));
                        finish();
                    }
                });
    }

    private void clearCache() {
        // The dialog is shown, the cache is cleared and the dialog is dismissed, all in sequence
        // on the same thread.
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        CacheUtils.clearCache(mContext);
        ToastUtils.showToastOnce(mContext, R.string.hint_clear_cache_succeed);
        // The label is set to a fixed resource string instead of measuring the cache size again.
        mTvClearCache.setText(getString(R.string.cache_size));
        loadingDialog.dismiss();
    }

    private void setData() {
        // The login state is read once here, so the card's visibility is not updated while the
        // screen stays open.
        mCvLoginOut.setVisibility(ApplicationManager.checkLogin(mContext) ? View.VISIBLE : View.GONE);
        // 获取版本号name
        String versionName = PackageUtils.getVersionName(mContext);
        mTvVersionInfo.setText(getString(R.string.version_name, versionName));
        // 当前缓存大小
        String cacheSize = CacheUtils.getCacheSize(mContext);
        mTvClearCache.setText(cacheSize);
    }
}
