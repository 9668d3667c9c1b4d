/*
 * The home screen keeps four tab fragments stacked in one container and switches between them by
 * hiding and showing them from the bottom navigation bar. At start-up it requests a token, asks
 * for storage and location permissions, and checks the server for a newer version. A successful
 * token response stores the token in AppConfig and then fetches app info and user info, whose
 * results go into AppConfig and into the home and loan fragments. EventBus subscriptions react to
 * tab-change, network-change and token-invalid events. The fragment fields, mCurrentFragment and
 * mVersionInfoVo are shared state that several callbacks read and write.
 */
package com.fensaza.cheweidai.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.common.library.activity.BaseActivity;
import com.common.library.event.NetWorkChangeEvent;
import com.common.library.utils.DeviceInfoUtils;
import com.common.library.utils.IntentUtils;
import com.common.library.utils.LogUtils;
import com.common.library.utils.PackageUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.utils.runtimepermissions.PermissionsManager;
import com.common.library.utils.runtimepermissions.PermissionsResultAction;
import com.common.library.widget.BottomNavigationLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.AppManager;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.login.LoginActivity;
import com.fensaza.cheweidai.entity.AppInfoVo;
import com.fensaza.cheweidai.entity.TokenVo;
import com.fensaza.cheweidai.entity.UserVo;
import com.fensaza.cheweidai.entity.VersionInfoVo;
import com.fensaza.cheweidai.event.HomeChangeEvent;
import com.fensaza.cheweidai.event.LoginStatusChangeEvent;
import com.fensaza.cheweidai.event.TokenChangedEvent;
import com.fensaza.cheweidai.event.TokenDisabledEvent;
import com.fensaza.cheweidai.fragment.HomeFragment;
import com.fensaza.cheweidai.fragment.LeaseFragment;
import com.fensaza.cheweidai.fragment.LoanFragment;
import com.fensaza.cheweidai.fragment.MineFragment;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.net.ResultCode;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.fensaza.cheweidai.widget.dialog.DownloadProgressDialog;
import com.fensaza.cheweidai.widget.dialog.NewVersionDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements BottomNavigationLayout.OnTabItemClickListener {

    /**
     * Requested together at start-up and again before an update download; onDenied in
     * requestAllPermissions still starts location when only the location permission was granted.
     */
    private static final String[] ALL_NEED_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.bnl_home)
    BottomNavigationLayout mBnlHome;

    private MineFragment mMineFragment;
    private LeaseFragment mLeaseFragment;
    private HomeFragment mHomeFragment;
    private LoanFragment mLoanFragment;
    /**
     * Holds whichever of the four fragments is visible now; swichFragment compares it by reference
     * and replaces it only after a successful commit.
     */
    private Fragment mCurrentFragment;

    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press always
     * counts as more than 2000 ms after the previous one.
     */
    private long mTimeStamp;
    /**
     * Built lazily on the first not-logged-in event and reused, so repeated events show at most
     * one dialog.
     */
    private Dialog mLoginHintDialog;

    private NewVersionDialog mNewVersionDialog;
    /**
     * Written by checkVersion and read by checkPermission when the update button is pressed; that
     * button only exists once this is non-null.
     */
    private VersionInfoVo mVersionInfoVo;
    private LocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19) onward, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // Sets up the four fragment fields; changeFragment and the network callbacks rely on them
        // being assigned.
        initFragments(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate. The location client is stopped here as well, in
        // case no fix arrived before the activity closes.
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        // Tab positions 0 to 3 must match the cases in changeFragment, or a tab would switch to
        // the wrong fragment or to none.
        mBnlHome.addTab(0, R.drawable.ic_pre_home, R.drawable.ic_no_home, getString(R.string.module_home));
        mBnlHome.addTab(1, R.drawable.ic_pre_loan, R.drawable.ic_no_loan, getString(R.string.module_loan));
        mBnlHome.addTab(2, R.drawable.ic_pre_lease, R.drawable.ic_no_lease, getString(R.string.module_lease));
        mBnlHome.addTab(3, R.drawable.ic_pre_mine, R.drawable.ic_no_mine, getString(R.string.module_mine));
        mBnlHome.setOnTabItemClickListener(this);

        // The three start-up requests run independently of one another. Only the token success
        // callback chains on to the app-info and user-info requests.
        getToken();
        requestAllPermissions();
        checkVersion();
    }

    private void initFragments(Bundle savedInstanceState) {

        // After recreation the FragmentManager restores the fragments itself. Looking them up by
        // tag (the class simple name) reuses them instead of stacking duplicates in the container.
        if (savedInstanceState != null) {
            mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
            mLoanFragment = (LoanFragment) getSupportFragmentManager()
                    .findFragmentByTag(LoanFragment.class.getSimpleName());
            mLeaseFragment = (LeaseFragment) getSupportFragmentManager()
                    .findFragmentByTag(LeaseFragment.class.getSimpleName());
            mMineFragment = (MineFragment) getSupportFragmentManager()
                    .findFragmentByTag(MineFragment.class.getSimpleName());
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Any fragment not restored is created and added under the same tag key used in the lookup
        // above, so a later recreation can find it.
        if (mMineFragment == null) {
            mMineFragment = new MineFragment();
            transaction.add(R.id.fl_container, mMineFragment, MineFragment.class.getSimpleName());
        }

        if (mLeaseFragment == null) {
            mLeaseFragment = new LeaseFragment();
            transaction.add(R.id.fl_container, mLeaseFragment, LeaseFragment.class.getSimpleName());
        }

        if (mLoanFragment == null) {
            mLoanFragment = new LoanFragment();
            transaction.add(R.id.fl_container, mLoanFragment, LoanFragment.class.getSimpleName());
        }

        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
            transaction.add(R.id.fl_container, mHomeFragment, HomeFragment.class.getSimpleName());
        }

        // Home is always shown and the rest hidden, even after a restore, which keeps
        // mCurrentFragment below consistent with what is on screen.
        transaction.show(mHomeFragment);
        transaction.hide(mLoanFragment);
        transaction.hide(mLeaseFragment);
        transaction.hide(mMineFragment);

        transaction.commit();

        mCurrentFragment = mHomeFragment;
    }

    @Override
    public boolean onTabItemClick(int clickPosition) {
        // Passes back the result of changeFragment, which is false only when the switch
        // transaction threw.
        return changeFragment(clickPosition);
    }

    /**
     * 点击切换到首页
     */
    @Subscribe
    public void onEvent(HomeChangeEvent event) {
        mBnlHome.setSelectedTab(event.getIndex());
    }

    /**
     * 网络连接改变后切换状态
     */
    @Subscribe
    public void onEvent(NetWorkChangeEvent event) {
        // Type 0 shows a one-time "not connected" toast. Type 1 fetches a token again only when
        // the user is not logged in or the cached token or user is missing. Other types are
        // ignored.
        if (event.type == 0) {
            ToastUtils.showToastOnce(mContext, R.string.network_not_connected);
        } else if (event.type == 1) {
            if (!ApplicationManager.checkLogin(mContext)
                    || AppConfig.getTokenVo() == null || AppConfig.getUserVo() == null) {
                getToken();
            }
        }
    }

    private void getAppInfo() {
        // FIRST_CACHE_THEN_REQUEST delivers any cached copy under cache_key_banner and then the
        // network result. onCacheSuccess is empty, so only the network response updates AppConfig
        // and the fragments.
        OkGo.<ResultBean<AppInfoVo>>get("https://s.api.example/skypark/res/get")
                .cacheKey("cache_key_banner")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("type", "1")
                .execute(new ResultBeanCallback<ResultBean<AppInfoVo>>(mContext, false) {

                    @Override
                    public void onSuccess(Response<ResultBean<AppInfoVo>> response) {
                        AppInfoVo appInfoVo = response.body().getRs();
                        // A null payload leaves the previous AppConfig app info and the fragments
                        // untouched.
                        if (appInfoVo != null) {
                            AppConfig.setAppInfoVo(response.body().getRs());

                            if (mHomeFragment != null) {
                                mHomeFragment.setBannerWithLoanData();
                            }
                            if (mLoanFragment != null) {
                                mLoanFragment.setLoanData();
                            }
                            ApplicationManager.cacheAppInfoVo(mContext, response.body());
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<ResultBean<AppInfoVo>> response) {

                    }
                });
    }

    public boolean changeFragment(int position) {
        // A position outside 0 to 3 falls through and returns true without changing the visible
        // fragment.
        switch (position) {
            case 0:
                return swichFragment(mHomeFragment);
            case 1:
                return swichFragment(mLoanFragment);
            case 2:
                return swichFragment(mLeaseFragment);
            case 3:
                return swichFragment(mMineFragment);
        }
        return true;
    }

    /**
     * 切换碎片界面
     */
    private boolean swichFragment(Fragment toFragment) {
        // Does nothing and reports success when either fragment is null or the target is already
        // visible.
        if (mCurrentFragment != null && toFragment != null && mCurrentFragment != toFragment) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            try {
                // If commit throws, for example after the state has been saved, mCurrentFragment
                // keeps its old value and false is returned.
                fragmentTransaction.hide(mCurrentFragment).show(toFragment).commit();
                mCurrentFragment = toFragment;
            } catch (Exception e) {
                LogUtils.e("切换失败");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Two-press exit. With mTimeStamp at 10000, a press at 11500 is 1500 ms later, which is
        // not over 2000, so the activity finishes. A press at 12500 instead shows the toast again.
        // The timestamp is updated on every press.
        if (System.currentTimeMillis() - mTimeStamp > 2000) {
            ToastUtils.showToastOnce(this, "再按一次退出程序");
        } else {
            super.onBackPressed();
        }
        mTimeStamp = System.currentTimeMillis();
    }

    /**
     * Runs on the main thread because one branch builds and shows a dialog. An illegal-token code
     * clears user data with true and fetches a fresh token. A not-login code prompts the user to
     * log in again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenDisabledEvent event) {
        if (ResultCode.RESULT_ILLEGALITY_TOKEN_CODE == event.getCode()) {
            ApplicationManager.clearUserData(true);
            getToken();
        } else if (ResultCode.RESULT_NOT_LOGIN_CODE == event.getCode()) {
            if (mLoginHintDialog == null) {
                // Uses the activity currently on top as the dialog context, so the prompt appears
                // over whichever screen raised the event. Its login button opens LoginActivity
                // from that activity.
                mLoginHintDialog = new AlertDialog.Builder(AppManager.getInstance()
                        .currentActivity())
                        .setTitle(getString(R.string.hint_warm_prompt))
                        .setMessage(getString(R.string.hint_login_lose_efficacy))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.btn_login), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                IntentUtils.openActivity(AppManager.getInstance()
                                        .currentActivity(), LoginActivity.class);
                            }
                        })
                        .setNegativeButton(getString(R.string.btn_cancel), null)
                        .create();
            }
            // User data is cleared (with false) only when the dialog is newly shown, so events
            // arriving while it is open do nothing.
            if (!mLoginHintDialog.isShowing()) {
                mLoginHintDialog.show();
                ApplicationManager.clearUserData(false);
            }
        }
    }

    private void getUserInfo() {
        // On success, stores the user, marks the session logged in, posts a login-succeeded event
        // and binds the user id through initGeTuiWithBindAlias. Errors are silently ignored.
        OkGo.<ResultBean<UserVo>>get("https://s.api.example/skypark/userInfo/getUserInfo")
                .execute(new ResultBeanCallback<ResultBean<UserVo>>(mContext, false) {

                    @Override
                    public void onSuccess(Response<ResultBean<UserVo>> response) {
                        final UserVo userVo = response.body().getRs();
                        AppConfig.setUserVo(userVo);
                        AppConfig.setIsLogin(true);
                        EventBus.getDefault().post(new LoginStatusChangeEvent(LoginStatusChangeEvent.STATUS_LOGIN_SUCCEED));

                        ApplicationManager.initGeTuiWithBindAlias(mContext, AppConfig.getUserVo().getUserId());
                    }

                    @Override
                    public void onError(Response<ResultBean<UserVo>> response) {

                    }
                });
    }

    /**
     * 自动登陆
     */
    public void getToken() {
        // IF_NONE_CACHE_REQUEST returns a token cached under cache_key_token without a network
        // call when one exists. The device and version parameters are sent only when a request is
        // actually made.
        OkGo.<ResultBean<TokenVo>>get("https://auth.api.example/skyauth/token/get.shtml")
                .cacheKey("cache_key_token")
                .cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
                .params("clientType", Constants.CLIENT_TYPE)
                .params("imei", DeviceInfoUtils.getUniquePsuedoID())
                .params("brand", DeviceInfoUtils.getBrand())
                .params("mobileModel", DeviceInfoUtils.getModel())
                .params("systemVersion", DeviceInfoUtils.getRelease())
                .params("version", PackageUtils.getVersionName(this))
                .execute(new ResultBeanCallback<ResultBean<TokenVo>>(mContext, false) {

                    @Override
                    public void onSuccess(Response<ResultBean<TokenVo>> response) {

                        if (mHomeFragment != null) {
                            // Stops the home pull-to-refresh spinner in case a refresh was waiting
                            // on this token.
                            mHomeFragment.mSwipRefreshLayout.setRefreshing(false);
                        }

                        AppConfig.setTokenVo(response.body().getRs());

                        // Posted after the token is stored, so subscribers reading AppConfig see
                        // the new value. App info and user info are requested only after this
                        // point.
                        EventBus.getDefault().post(new TokenChangedEvent());

                        getAppInfo();
                        getUserInfo();
                    }
                });
    }

    private void requestAllPermissions() {
        // When both permissions are already granted, location starts immediately without a prompt.
        if (!PermissionsManager.getInstance().hasAllPermissions(mContext, ALL_NEED_PERMISSIONS)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, ALL_NEED_PERMISSIONS,
                    new PermissionsResultAction(this) {
                        @Override
                        public void onGranted() {
                            initLocation();
                        }

                        @Override
                        public void onDenied(String permission) {
                            // 只拒绝了存储权限时仍然定位
                            if (PermissionsManager.getInstance().hasAllPermissions(mContext,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                                initLocation();
                            } else {
                                ToastUtils.showToastOnce(mContext, "当前应用缺少定位权限");
                            }
                        }
                    });
        } else {
            initLocation();
        }
    }

    //开启定位
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        int span = 0;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(false);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        // The client is bound to this activity. It is stopped after the first fix and again in
        // onDestroy.
        mLocationClient = new LocationClient(this, option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Stopping on the first callback means only one result is ever used, whatever the
                // scan span.
                mLocationClient.stop();//停止定位
                // Only GPS and network fixes are stored. Any other location type is ignored,
                // leaving the previous AppConfig coordinates and city unchanged.
                switch (bdLocation.getLocType()) {
                    case BDLocation.TypeGpsLocation: //GPS定位结果
                    case BDLocation.TypeNetWorkLocation: //网络定位结果
                        AppConfig.setLatitude(bdLocation.getLatitude()); //获取纬度
                        AppConfig.setLongitude(bdLocation.getLongitude()); //获取经度
                        if (bdLocation.getCity() != null) {
                            // Removes every "市" character from the city name before storing it,
                            // e.g. "上海市" becomes "上海".
                            AppConfig.setCity(bdLocation.getCity().replace("市", "")); //获取城市
                        }

                        // Lets the home fragment refresh from the new coordinates and city now
                        // stored in AppConfig.
                        if (mHomeFragment != null) {
                            mHomeFragment.setLocation();
                        }
                        break;
                }
            }
        });
        mLocationClient.start();
    }

    public void checkVersion() {
        OkGo.<ResultBean<VersionInfoVo>>get("https://auth.api.example/skyauth/token/getNewestVer")
                .params("clientType", Constants.CLIENT_TYPE)
                .params("isRelease", Constants.IS_RELEASE)
                .params("version", PackageUtils.getVersionName(this))
                .execute(new ResultBeanCallback<ResultBean<VersionInfoVo>>(mContext) {

                    @Override
                    public void onSuccess(Response<ResultBean<VersionInfoVo>> response) {
                        mVersionInfoVo = response.body().getRs();
                        if (mVersionInfoVo != null) {
                            int ifForce = mVersionInfoVo.getIfForce();
                            // An ifForce value of 3 suppresses the prompt entirely. Otherwise the
                            // dialog appears only when the server versionNum is greater than the
                            // installed version code, e.g. 12 against 10 shows it and 10 against
                            // 10 does not.
                            if (3 != ifForce) {
                                if (mVersionInfoVo.getVersionNum() > PackageUtils.getVersionCode(mContext)) {
                                    mNewVersionDialog = new NewVersionDialog(mContext)
                                            .setVersionInfo(mVersionInfoVo)
                                            .setVersionUpdateBtnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Download starts only after permissions are
                                                    // confirmed in checkPermission.
                                                    checkPermission();
                                                }
                                            });
                                    mNewVersionDialog.show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResultBean<VersionInfoVo>> response) {

                    }
                });
    }

    /**
     * 检测权限
     */
    private void checkPermission() {
        // Uses the same permission set as start-up. If the request is denied, nothing happens and
        // the update dialog stays open.
        if (!PermissionsManager.getInstance().hasAllPermissions(mContext, ALL_NEED_PERMISSIONS)) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, ALL_NEED_PERMISSIONS,
                    new PermissionsResultAction(this) {
                        @Override
                        public void onGranted() {
                            // The prompt is dismissed before the download dialog opens, so the two
                            // never overlap.
                            if (mNewVersionDialog != null && mNewVersionDialog.isShowing()) {
                                mNewVersionDialog.dismiss();
                            }
                            // Passes the download URL and the ifForce value from the stored
                            // version info to the download dialog.
                            new DownloadProgressDialog(mContext).startrDownloadAPkNew(mVersionInfoVo.getDownloadUrl()
                                    , mVersionInfoVo.getIfForce());
                        }

                        @Override
                        public void onDenied(String permission) {

                        }
                    });
        } else {
            // Already-granted path: same steps as onGranted, without a permission prompt.
            if (mNewVersionDialog != null && mNewVersionDialog.isShowing()) {
                mNewVersionDialog.dismiss();
            }
            new DownloadProgressDialog(mContext).startrDownloadAPkNew(mVersionInfoVo.getDownloadUrl(),
                    mVersionInfoVo.getIfForce());
        }
    }
}
