/*
 * Home screen that shows a fixed row of three tabs, a banner and loan-type grid taken from the app
 * info cached in AppConfig, and a nearby-loan strip and message area fetched with OkGo. onCreate
 * sets the layout and subscribes to EventBus, initView wires adapters and listeners, and
 * getHttpData fills the banner and loan types from the cache. Each TokenChangedEvent fetches
 * nearby loans and messages. Messages are fetched again whenever the fragment is resumed or shown,
 * but only when a token exists and no message request is in flight.
 */
package com.fensaza.cheweidai.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.fragment.BaseFragment;
import com.common.library.listener.BaseListener;
import com.common.library.utils.GlideImageManager;
import com.common.library.utils.IntentUtils;
import com.common.library.widget.BadgeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.ChooseCityActivity;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.activity.LocationMapActivity;
import com.fensaza.cheweidai.activity.MessageActivity;
import com.fensaza.cheweidai.activity.WebViewActivity;
import com.fensaza.cheweidai.activity.loan.ChooseLoanTypeActivity;
import com.fensaza.cheweidai.adapter.CommonTabRvAdapter;
import com.fensaza.cheweidai.adapter.HomeLoanTypeRvAdapter;
import com.fensaza.cheweidai.adapter.HomeNearbyRvAdapter;
import com.fensaza.cheweidai.adapter.MessageRvAdapter;
import com.fensaza.cheweidai.entity.AppInfoVo;
import com.fensaza.cheweidai.entity.BannerVo;
import com.fensaza.cheweidai.entity.HomeMessageVo;
import com.fensaza.cheweidai.entity.RecommendBannerVo;
import com.fensaza.cheweidai.entity.TabVo;
import com.fensaza.cheweidai.event.HomeChangeEvent;
import com.fensaza.cheweidai.event.TokenChangedEvent;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.fensaza.cheweidai.utils.BannerClickUtil;
import com.fensaza.cheweidai.utils.annotation.HomeIndex;
import com.fensaza.cheweidai.widget.CustomViewFlipper;
import com.fensaza.cheweidai.widget.UnifySwipeRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseListener.CheckNetOnClickListener {

    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_home_title)
    TextView mTvHomeTitle;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.fl_message)
    FrameLayout mFlMessage;
    @BindView(R.id.badgeView)
    BadgeView mBadgeView;
    @BindView(R.id.tv_loan_special_telephone_line)
    TextView mTvLoanSpecialTelLine;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.ll_nearby)
    LinearLayout mLlNearby;
    @BindView(R.id.rv_tabs)
    RecyclerView mRvTabs;
    @BindView(R.id.rv_loan_type_list)
    RecyclerView mRvLoanTypeList;
    @BindView(R.id.rv_nearby)
    RecyclerView mRvNearby;
    @BindView(R.id.rv_message_list)
    RecyclerView mRvMessageList;
    @BindView(R.id.udtv_banner)
    CustomViewFlipper mFlipper;
    @BindView(R.id.swipRefreshLayout)
    public UnifySwipeRefreshLayout mSwipRefreshLayout;
    private CommonTabRvAdapter mCommonTabRvAdapter;
    private HomeLoanTypeRvAdapter mHomeLoanTypeRvAdapter;
    private HomeNearbyRvAdapter mHomeNearbyRvAdapter;
    private MessageRvAdapter mHomeMessageRvAdapter;
    private List<BannerVo> mBannerVos;
    /**
     * True while a message request is in flight. getMessageData sets it, onFinish clears it, and
     * onEvent forces it false so a new token always starts a fresh request.
     */
    private boolean isRefreshMessageData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        // The subscription receives TokenChangedEvent. It is dropped in onDestroy, so it outlives a
        // recreated view as the fragment does.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // The location label starts out as AppConfig.getCity(). A city picked later replaces it
        // with the home city, as set in onActivityResult.
        setLocation();
        //tab adapter
        mRvTabs.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mCommonTabRvAdapter = new CommonTabRvAdapter(mContext, null);
        mRvTabs.setAdapter(mCommonTabRvAdapter);
        initTabData();
        //loan type adapter
        mRvLoanTypeList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mHomeLoanTypeRvAdapter = new HomeLoanTypeRvAdapter(mContext, null);
        mRvLoanTypeList.setAdapter(mHomeLoanTypeRvAdapter);
        //limit rv scroll
        mRvLoanTypeList.setNestedScrollingEnabled(false);
        mRvNearby.setNestedScrollingEnabled(false);
        mRvMessageList.setNestedScrollingEnabled(false);

        setOnClickListeners(this, mTvLocation, mTvLoanSpecialTelLine);
        // Only the message entry goes through the network-checking listener. Location and the
        // telephone line use plain clicks.
        setCheckNetOnClickListeners(this, mFlMessage);

        mSwipRefreshLayout.setOnRefreshListener(this);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    mSwipRefreshLayout.isRefresh(false);
                } else {
                    mSwipRefreshLayout.isRefresh(true);
                }
                // The offset runs from 0 when the bar is expanded to -totalScrollRange when it is
                // collapsed. For example, an offset of -150 with a range of 300 gives an alpha of
                // 0.5, so the title fades in as the bar collapses.
                float alpha = -verticalOffset / (float) appBarLayout.getTotalScrollRange();
                mTvHomeTitle.setAlpha(alpha);
            }
        });
    }

    private void initTabData() {
        List<TabVo> data = new ArrayList<>();
        // Assess and financing open activities with the intercept flag set. Lease opens nothing
        // and carries a HomeChangeEvent to the lease tab instead.
        data.add(new TabVo(R.string.assess, R.drawable.ic_pinggu, LocationMapActivity.class).setIntercept(true)
                .setHaveParams(true));
        data.add(new TabVo(R.string.lease, R.drawable.ic_zulin).setEvent(new HomeChangeEvent(HomeIndex.CHANGE_LEASE)));
        data.add(new TabVo(R.string.financing, R.drawable.ic_home_rongzi, ChooseLoanTypeActivity.class).setIntercept(true));
        mCommonTabRvAdapter.setData(data);
    }

    /**
     * Runs on every setBannerWithLoanData call and sets style, autoplay, a 3000 ms page delay, the
     * loader and the click handler again before new images are set.
     */
    private void initBanner() {
        mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR)
                .isAutoPlay(true)
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // setImages receives BannerVo objects, so each path arrives as a BannerVo.
                        // A path of any other type leaves its ImageView untouched.
                        if (path instanceof BannerVo) {
                            BannerVo bannerVo = (BannerVo) path;
                            GlideImageManager.loadImage(mContext, bannerVo.getPicUrl(), R.drawable.ic_default_placeholder, imageView);
                        }
                    }

                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // position indexes mBannerVos, the same list passed to setImages. Links
                        // starting with "#" use in-app routing, "http" (also https) opens the
                        // WebView, and anything else, or no link, is ignored.
                        BannerVo bannerVo = mBannerVos.get(position);
                        if (bannerVo != null && bannerVo.getLinkUrl() != null) {
                            String linkUrl = bannerVo.getLinkUrl();
                            if (linkUrl.startsWith("#")) {
                                BannerClickUtil.goActivityByLinkUrl(getActivity(), linkUrl);
                            } else if (linkUrl.startsWith("http")) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, WebViewActivity.class);
                                intent.putExtra("extra_title", bannerVo.getTitle());
                                intent.putExtra("extra_url", bannerVo.getLinkUrl());
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    @Override
    public void checkNetOnClick(View v) {
        switch (v.getId()) {
            case R.id.fl_message: {
                Intent intent = new Intent(mContext, MessageActivity.class);
                // The intent goes to ApplicationManager.checkLoginWithStart rather than to
                // startActivity directly.
                ApplicationManager.checkLoginWithStart(mContext, intent);
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location:
                // Request code 201 is matched in onActivityResult, which reads the chosen city
                // back.
                IntentUtils.startActivityForResult(this, ChooseCityActivity.class, 201);
                break;
            case R.id.tv_loan_special_telephone_line: {
                // When no app info is cached, tapping the telephone line does nothing.
                AppInfoVo appInfoVo = AppConfig.getAppInfoVo();
                if (appInfoVo != null) {
                    IntentUtils.callMobile(mContext, appInfoVo.getIndexTel());
                }
            }
            break;
        }
    }

    /**
     * No request is made here; the banner and loan types come from the cached AppConfig data.
     * Nearby loans and messages wait for TokenChangedEvent, onResume or onHiddenChanged.
     */
    @Override
    protected void getHttpData() {
        setBannerWithLoanData();
    }

    /**
     * The in-flight flag is cleared first so getMessageData sends a request even if an earlier one
     * has not finished.
     */
    @Subscribe
    public void onEvent(TokenChangedEvent event) {
        isRefreshMessageData = false;
        //附近好贷的获取
        getNearbyLoanData();
        //系统通知和滚动公告的获取
        getMessageData();
    }


    /**
     * Messages are fetched again each time the visible fragment resumes. A hidden fragment stops
     * the notice flipper instead, and getMessageData does nothing without a token.
     */
    @Override
    public void onResume() {
        if (!isHidden()) {
            getMessageData();
        } else {
            mFlipper.stopFlipping();
        }
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing the fragment through hide/show refetches messages, and hiding it stops the
        // flipper, as in onResume.
        if (!hidden) {
            getMessageData();
        } else {
            mFlipper.stopFlipping();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Sends the AppConfig longitude, latitude and city. A null or empty result hides the whole
     * nearby section. The horizontal adapter is created on the first non-empty result and reused
     * afterwards.
     */
    private void getNearbyLoanData() {
        OkGo.<ResultBean<List<RecommendBannerVo>>>get("https://api.example/skypark/index/loanInfo")
                .params("longitude", AppConfig.getLongitude())
                .params("latitude", AppConfig.getLatitude())
                .params("cityName", AppConfig.getCity())
                .execute(new ResultBeanCallback<ResultBean<List<RecommendBannerVo>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<ResultBean<List<RecommendBannerVo>>> response) {
                        List<RecommendBannerVo> recommendBannerVos = response.body().getRs();
                        if (recommendBannerVos != null && recommendBannerVos.size() > 0) {
                            mLlNearby.setVisibility(View.VISIBLE);
                            if (mHomeNearbyRvAdapter == null) {
                                mHomeNearbyRvAdapter = new HomeNearbyRvAdapter(mContext, null);
                                mRvNearby.setAdapter(mHomeNearbyRvAdapter);
                                mRvNearby.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                            }
                            mHomeNearbyRvAdapter.setData(recommendBannerVos);
                            mHomeNearbyRvAdapter.notifyDataSetChanged();
                        } else {
                            mLlNearby.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Needs a token and no request in flight, otherwise it returns without a call. On success it
     * refreshes the red-dot badge, restarts the notice flipper and fills the message list, whose
     * adapter is created once with type 1. onFinish clears the flag on success and on failure
     * alike.
     */
    private void getMessageData() {
        if (AppConfig.getTokenVo() != null && !isRefreshMessageData) {
            isRefreshMessageData = true;
            OkGo.<ResultBean<HomeMessageVo>>get("https://api.example/skypark/message/messageInfo")
                    .execute(new ResultBeanCallback<ResultBean<HomeMessageVo>>(mContext, false) {
                        @Override
                        public void onSuccess(Response<ResultBean<HomeMessageVo>> response) {
                            HomeMessageVo homeMessageVo = response.body().getRs();
                            if (homeMessageVo != null) {
                                mBadgeView.refresh(homeMessageVo.getShowRed());
                                mFlipper.setData(homeMessageVo.getNotice());
                                mFlipper.startFlipping();
                                if (mHomeMessageRvAdapter == null) {
                                    mRvMessageList.setLayoutManager(new LinearLayoutManager(mContext));
                                    mHomeMessageRvAdapter = new MessageRvAdapter(mContext, null);
                                    mHomeMessageRvAdapter.setType(1);
                                    mRvMessageList.setAdapter(mHomeMessageRvAdapter);
                                }
                                mHomeMessageRvAdapter.setData(homeMessageVo.getMessage());
                                mHomeMessageRvAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            isRefreshMessageData = false;
                        }
                    });
        }
    }

    /**
     * mBannerVos is replaced before setImages, so click positions index the same list that is
     * displayed. When no app info is cached, nothing changes. The telephone label keeps its layout
     * text when the number is empty.
     */
    public void setBannerWithLoanData() {
        AppInfoVo appInfoVo = AppConfig.getAppInfoVo();
        if (appInfoVo != null) {
            mBannerVos = appInfoVo.getResources();
            initBanner();
            mBanner.setImages(mBannerVos);
            mBanner.start();

            mHomeLoanTypeRvAdapter.setData(appInfoVo.getLoans());
            mHomeLoanTypeRvAdapter.notifyDataSetChanged();

            if (!TextUtils.isEmpty(appInfoVo.getIndexTel())) {
                mTvLoanSpecialTelLine.setText(getString(R.string.loan_special_telephone_line, appInfoVo.getIndexTel()));
            }
        }
    }

    public void setLocation() {
        mTvLocation.setText(AppConfig.getCity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than 201, are ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 201: {
                    // An empty city is ignored. Otherwise it is saved as the home city and shown.
                    // Nearby-loan requests still send AppConfig.getCity(), not this value.
                    String city = data.getStringExtra("extra_city");
                    if (!TextUtils.isEmpty(city)) {
                        AppConfig.setHomeCity(city);
                        mTvLocation.setText(AppConfig.getHomeCity());
                    }
                }
                break;
            }
        }
    }

    /**
     * Casts the host to HomeActivity and asks it for a token, then hides the spinner at once
     * instead of waiting for any data.
     */
    @Override
    public void onRefresh() {
        ((HomeActivity) getActivity()).getToken();
        //setRefreshing
        mSwipRefreshLayout.setRefreshing(false);
    }
}
