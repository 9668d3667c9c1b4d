/*
 * Shows a launch screen for SPLASH_PAGE_DELAY_TIME milliseconds, then opens HomeActivity. During
 * init it makes sure AppConfig holds an AppInfoVo, taking it from the OkGo cache, then saved
 * preferences, then a bundled asset file, and shows its start-page image if a URL is present. It
 * also sets the Common library's placeholder images and, on Android 7.0 and later, registers a
 * network-change receiver in code.
 */
package com.fensaza.cheweidai.activity.login;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.common.library.Common;
import com.common.library.activity.BaseActivity;
import com.common.library.receiver.NetWorkChangeReceiver;
import com.common.library.utils.FileUtils;
import com.common.library.utils.GlideImageManager;
import com.common.library.utils.IntentUtils;
import com.common.library.utils.PreferencesManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.db.CacheManager;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.entity.AppInfoVo;
import com.fensaza.cheweidai.net.ResultBean;

/**
 * @描述 启动页
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen theme is set before setContentView so the layout is inflated with it.
        setTheme(R.style.AppTheme_NoActionBar_FullScreen);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void init() {
        // Runs first so the image lookup below can use any AppInfoVo it has just loaded.
        getHttpData();
        if (AppConfig.getAppInfoVo() != null) {
            String pictureUrl = AppConfig.getAppInfoVo().getStartPageImg();
            if(!TextUtils.isEmpty(pictureUrl)){
                GlideImageManager.loadImage(mContext,pictureUrl,mIvPicture);
            }
        }

        //初始化
        Common.init(R.drawable.ic_default_placeholder, R.drawable.ic_default_placeholder_circle);
        registerNetChangedRecevier();


        //延迟进入主页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //进入主界面
                IntentUtils.openActivity(mContext, HomeActivity.class);
                finish();
            }
        }, Constants.SPLASH_PAGE_DELAY_TIME);

    }

    /**
     * 获取APp基础数据
     */
    private void getHttpData() {
        // Does nothing when AppConfig already has app info. Otherwise the sources are tried in
        // order: the OkGo cache entry "cache_key_banner", then JSON saved under
        // "cache_key_appinfo_vo", then the asset file.
        if (AppConfig.getAppInfoVo() == null) {
            ResultBean<AppInfoVo> result = null;
            // The cached data is cast to the expected result type. A missing entry or null data
            // leaves result null, and the next source is tried.
            CacheEntity<ResultBean<AppInfoVo>> appInfoVoCacheEntity = (CacheEntity<ResultBean<AppInfoVo>>) CacheManager.getInstance().get("cache_key_banner");
            if (appInfoVoCacheEntity != null && appInfoVoCacheEntity.getData() != null) {
                result = appInfoVoCacheEntity.getData();
            }

            if (result == null) {
                String json = PreferencesManager.getInstance(mContext).get("cache_key_appinfo_vo", "");
                if (TextUtils.isEmpty(json)) {
                    // A missing or empty preference value falls back to the JSON bundled in
                    // assets.
                    json = FileUtils.readFileFromAssets(mContext, "ejia.json", "utf-8");
                }
                // Gson parses whichever JSON was found into ResultBean<AppInfoVo>; a null result
                // is skipped by the check below.
                result = new Gson().fromJson(json, new TypeToken<ResultBean<AppInfoVo>>() {
                }.getType());
            }

            if (result != null) {
                // Only the rs payload is kept in AppConfig for the rest of the app.
                AppConfig.setAppInfoVo(result.getRs());
            }
        }
    }

    /**
     * 注册网络的广播检查
     */
    private void registerNetChangedRecevier() {
        // 7.0以上注册静态广播不收
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // One NetWorkChangeReceiver handles Wi-Fi state, network state and connectivity
            // changes.
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            NetWorkChangeReceiver networkConnectChangedReceiver = new NetWorkChangeReceiver();
            getApplicationContext().registerReceiver(networkConnectChangedReceiver, filter); // 启动页关闭后仍接收
        }
    }
}
