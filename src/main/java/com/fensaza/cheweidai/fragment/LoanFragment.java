/*
 * Builds the loan home screen: a three-column grid of help tabs, an auto-playing image banner, a
 * loan list and a hotline line, all filled from the app info held by AppConfig. initView sets up
 * the tab grid, fills it through initTabs, fills the rest through setLoanData, then makes this
 * fragment the click listener for the advertising image and the hotline text. setLoanData does
 * nothing when AppConfig has no app info. The banner entries it receives are kept in mBannerVos so
 * the banner click listener can look up the tapped entry by position.
 */
package com.fensaza.cheweidai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.fragment.BaseFragment;
import com.common.library.utils.GlideImageManager;
import com.common.library.utils.IntentUtils;
import com.common.library.widget.rv.MeasureLinearLayoutManager;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.WebViewActivity;
import com.fensaza.cheweidai.activity.loan.ChooseLoanTypeActivity;
import com.fensaza.cheweidai.activity.loan.LoanHelpActivity;
import com.fensaza.cheweidai.adapter.CommonTabRvAdapter;
import com.fensaza.cheweidai.adapter.LoanHomeRvAdapter;
import com.fensaza.cheweidai.entity.AppInfoVo;
import com.fensaza.cheweidai.entity.LoanInfoVo;
import com.fensaza.cheweidai.entity.TabVo;
import com.fensaza.cheweidai.utils.BannerClickUtil;
import com.fensaza.cheweidai.utils.annotation.HelpType;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LoanFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.banner)
    Banner                   mBanner;
    @BindView(R.id.iv_advertising)
    ImageView                mIvAdvertising;
    @BindView(R.id.rv_tabs)
    RecyclerView             mRvTabs;
    @BindView(R.id.rv_loan_home_list)
    RecyclerView             mRvLoanHomeList;
    @BindView(R.id.tv_loan_special_telephone)
    TextView                 mTvLoanSpecialTelephone;
    private CommonTabRvAdapter      mCommonTabRvAdapter;
    /**
     * The banner entries last handed to the banner; OnBannerClick looks entries up here by
     * position, so this must be the same list passed to setImages.
     */
    private List<AppInfoVo.LoanHomeBanner> mBannerVos;
    /**
     * Built on the first setLoanData call that has app info and reused afterwards, so later calls
     * only replace the list contents.
     */
    private LoanHomeRvAdapter       mLoanHomeRvAdapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_loan);
    }

    @Override
    protected void initView() {
        // Three columns, matching the three help tabs added by initTabs, so they sit on one row.
        mRvTabs.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Starts with no data; initTabs supplies the list right after the adapter is attached.
        mCommonTabRvAdapter = new CommonTabRvAdapter(mContext, null);
        mCommonTabRvAdapter.setTabIconSize(R.dimen.px100_dp,R.dimen.px100_dp);

        mRvTabs.setAdapter(mCommonTabRvAdapter);
        initTabs();
        setLoanData();
        setOnClickListeners(this, mIvAdvertising, mTvLoanSpecialTelephone);

        // Nested scrolling is turned off on both lists so neither list takes part in nested scroll
        // dispatch with a scrolling parent.
        mRvTabs.setNestedScrollingEnabled(false);
        mRvLoanHomeList.setNestedScrollingEnabled(false);
    }

    private void initTabs() {
        // All three tabs open LoanHelpActivity and are marked intercepted; the order they are
        // added here is the order they appear in the grid.
        List<TabVo> tabVos = new ArrayList<>();
        // help params select the section shown by LoanHelpActivity
        TabVo tabVo1 = new TabVo(R.string.apply_requirement, R.drawable.ic_shenqingtiaojian,
                LoanHelpActivity.class).setIntercept(true).setHelyParams(HelpType.APPLY_REQUIREMENT);
        TabVo tabVo2 = new TabVo(R.string.apply_flow, R.drawable.ic_shenqingliucheng, LoanHelpActivity.class).setIntercept(true).setHelyParams(HelpType.APPLY_FLOW);
        TabVo tabVo3 = new TabVo(R.string.data_requirements, R.drawable.ic_ziliaoyaoqiu, LoanHelpActivity.class).setIntercept(true).setHelyParams(HelpType.APPLY_DATA);
        tabVos.add(tabVo1);
        tabVos.add(tabVo2);
        tabVos.add(tabVo3);
        // The new list is followed by an explicit notifyDataSetChanged so the grid redraws with
        // the tabs.
        mCommonTabRvAdapter.setData(tabVos);
        mCommonTabRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHttpData() {

    }

    @Override
    public void onClick(View view) {
        // Only the hotline text and the advertising image are registered in initView; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_loan_special_telephone:
                AppInfoVo appInfoVo = AppConfig.getAppInfoVo();
                // Without loaded app info there is no number to dial, so the tap is ignored.
                if(appInfoVo != null) {
                    IntentUtils.callMobile(mContext, appInfoVo.getBigCustomerTel());
                }
                break;
            case R.id.iv_advertising:
                IntentUtils.openActivity(mContext, ChooseLoanTypeActivity.class);
                break;
        }
    }

    /**
     * Can run more than once: the loan adapter is created only the first time, while the banner
     * and the loan list are set again on every call.
     */
    public void setLoanData() {
        AppInfoVo appInfoVo = AppConfig.getAppInfoVo();
        if(appInfoVo != null) {
            // The customer number is the format argument of the loan_special_telephone string.
            mTvLoanSpecialTelephone.setText(getString(R.string.loan_special_telephone,appInfoVo.getBigCustomerTel()));
            List<AppInfoVo.LoanHomeBanner> loanHomeBannerList = AppConfig.getAppInfoVo().getLoanIndexResources();
            // A null banner list leaves the banner unconfigured and not started; an empty list
            // still goes through setup and start.
            if(loanHomeBannerList != null) {
                mBannerVos = loanHomeBannerList;
                initBanner();
                mBanner.setImages(mBannerVos);
                mBanner.start();
            }
            if(mLoanHomeRvAdapter == null) {
                mRvLoanHomeList.setLayoutManager(new MeasureLinearLayoutManager(mContext));
                mLoanHomeRvAdapter = new LoanHomeRvAdapter(mContext, null);
                mRvLoanHomeList.setAdapter(mLoanHomeRvAdapter);
            }
            // Loans are copied into a fresh list, so a null getLoans() gives the adapter an empty
            // list instead of null.
            List<LoanInfoVo> loanInfoVos = new ArrayList<>();
            if (appInfoVo.getLoans() != null) {
                loanInfoVos.addAll(appInfoVo.getLoans());
            }
            mLoanHomeRvAdapter.setData(loanInfoVos);
            mLoanHomeRvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets style, animation, timing, image loading and click handling on the banner; setLoanData
     * calls it before setImages and start.
     */
    private void initBanner() {
        // No indicator, auto-play, one slide every 3000 ms (3 s).
        mBanner.setBannerStyle(BannerConfig.NOT_INDICATOR).isAutoPlay(true)
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // The banner passes back the items given to setImages; only LoanHomeBanner
                        // items are loaded, with ic_default_placeholder passed as the placeholder,
                        // and any other item leaves the ImageView untouched.
                        if (path instanceof AppInfoVo.LoanHomeBanner) {
                            AppInfoVo.LoanHomeBanner bannerVo = (AppInfoVo.LoanHomeBanner) path;
                            GlideImageManager.loadImage(mContext, bannerVo.getPicUrl(), R.drawable.ic_default_placeholder, imageView);
                        }
                    }
                }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position is used directly as an index into mBannerVos.
                AppInfoVo.LoanHomeBanner bannerVo = mBannerVos.get(position);
                // Entries without a link do nothing when tapped.
                if (bannerVo == null || bannerVo.getLinkUrl() == null) {
                    return;
                }
                String linkUrl = bannerVo.getLinkUrl();
                // "#" links open a screen inside the app, "http" links open the web view
                if(linkUrl.startsWith("#")) {
                    BannerClickUtil.goActivityByLinkUrl(mContext, linkUrl);
                } else if(linkUrl.startsWith("http")){
                    Intent intent = new Intent();
                    intent.setClass(mContext, WebViewActivity.class);
                    // The link is passed to WebViewActivity under the key "extra_url".
                    intent.putExtra("extra_url", bannerVo.getLinkUrl());
                    startActivity(intent);
                }

            }
        });
    }
}
