/*
 * Builds the profile screen: the user's avatar and nickname, a four-column grid of account tabs,
 * and cards for settings, sharing, about and customer service. The fragment registers with the
 * default EventBus in onCreate and unregisters in onDestroy; a LoginStatusChangeEvent received in
 * between redraws the header. setUserInfo draws the header; initView, the login event and a
 * successful edit result all call it. Tab data is supplied in getHttpData, not in initView.
 */
package com.fensaza.cheweidai.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.fragment.BaseFragment;
import com.common.library.utils.GlideImageManager;
import com.common.library.utils.IntentUtils;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.EditUserInfoActivity;
import com.fensaza.cheweidai.activity.login.LoginActivity;
import com.fensaza.cheweidai.activity.mine.AboutOurActivity;
import com.fensaza.cheweidai.activity.mine.ApplyHistoryActivity;
import com.fensaza.cheweidai.activity.mine.BankCardActivity;
import com.fensaza.cheweidai.activity.mine.InvitationPrizeActivity;
import com.fensaza.cheweidai.activity.mine.MyBonusActivity;
import com.fensaza.cheweidai.activity.mine.MyLoanListActivity;
import com.fensaza.cheweidai.activity.mine.SettingActivity;
import com.fensaza.cheweidai.adapter.CommonTabRvAdapter;
import com.fensaza.cheweidai.entity.AppInfoVo;
import com.fensaza.cheweidai.entity.TabVo;
import com.fensaza.cheweidai.event.LoginStatusChangeEvent;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.fensaza.cheweidai.widget.dialog.UMengShareDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.img_mine_pic)
    ImageView                mImgMinePic;
    @BindView(R.id.tv_mine_nick_name)
    TextView                 mTvMineNickName;
    @BindView(R.id.rv_module_list)
    RecyclerView             mRvModuleList;
    @BindView(R.id.cv_setting)
    CardView                 mCvSetting;
    @BindView(R.id.cv_share)
    CardView                 mCvShare;
    @BindView(R.id.cv_about_our)
    CardView                 mCvAboutOur;
    @BindView(R.id.cv_contact_service)
    CardView                 mCvContactService;
    private CommonTabRvAdapter mCommonTabRvAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mine);
        // Paired with the unregister in onDestroy; without either call the fragment either misses
        // login changes or stays registered after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Four columns, matching the four account tabs added in getHttpData.
        mRvModuleList.setLayoutManager(new GridLayoutManager(mContext, 4));
        mCommonTabRvAdapter = new CommonTabRvAdapter(mContext, null);
        mCommonTabRvAdapter.setTabNameTextSizeResId(R.dimen.px30_sp);
        mCommonTabRvAdapter.setTabNameTextColorResId(R.color.text_6f6f6f);
        mRvModuleList.setAdapter(mCommonTabRvAdapter);
        setUserInfo();
        setOnClickListeners(this, mImgMinePic, mTvMineNickName, mCvSetting, mCvShare, mCvAboutOur, mCvContactService);
    }

    private void setUserInfo() {
        // The defaults, the login prompt and an empty avatar url, are shown when the user is
        // logged out or logged in with no stored user record.
        String nickName = getResources().getString(R.string.login);
        String headUrl = "";
        if (AppConfig.isLogin()) {
            if (AppConfig.getUserVo() != null) {
                nickName = AppConfig.getUserVo().getNickName();
                headUrl = AppConfig.getUserVo().getHeadUrl();
            }
        }
        // ic_default_mine_pic is passed as the default image, for example with the empty url of a
        // logged-out user.
        GlideImageManager
                .loadBitmapImage(mContext, headUrl, R.drawable.ic_default_mine_pic, mImgMinePic);
        mTvMineNickName.setText(nickName);
    }

    @Override
    public void getHttpData() {
        // All four tabs are marked intercepted; the order they are added is the order shown in the
        // grid.
        List<TabVo> tabVos = new ArrayList<>();
        TabVo tabVo1 = new TabVo(R.string.mine_financing, R.drawable.ic_mine_financing, MyLoanListActivity.class).setIntercept(true);
        TabVo tabVo2 = new TabVo(R.string.mine_application_record, R.drawable.ic_mine_order_record, ApplyHistoryActivity.class).setIntercept(true);
        TabVo tabVo3 = new TabVo(R.string.bank_card, R.drawable.ic_mine_card, BankCardActivity.class).setIntercept(true);
        TabVo tabVo4 = new TabVo(R.string.mine_bonus, R.drawable.ic_mine_wallet, MyBonusActivity.class).setIntercept(true);
        tabVos.add(tabVo1);
        tabVos.add(tabVo2);
        tabVos.add(tabVo3);
        tabVos.add(tabVo4);
        mCommonTabRvAdapter.setData(tabVos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_contact_service:
                // This dials the index number from the app info, and a tap with no app info loaded
                // is ignored.
                AppInfoVo appInfoVo = AppConfig.getAppInfoVo();
                if (appInfoVo != null) {
                    IntentUtils.callMobile(mContext, appInfoVo.getIndexTel());
                }
                break;
            case R.id.img_mine_pic:
            case R.id.tv_mine_nick_name:
                // Tapping the avatar or nickname edits the profile when logged in, or opens login
                // otherwise.
                if (ApplicationManager.checkLogin(mContext)) {
                    // request code 201: edit user info
                    IntentUtils.startActivityForResult(this, EditUserInfoActivity.class, 201);
                } else {
                    IntentUtils.openActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.cv_setting:
                IntentUtils.openActivity(mContext, SettingActivity.class);
                break;
            case R.id.cv_share:
                Intent intent = new Intent(mContext, InvitationPrizeActivity.class);
                // The prepared invitation intent is handed to checkLoginWithStart together with
                // the context.
                ApplicationManager.checkLoginWithStart(mContext, intent);
                break;
            case R.id.cv_about_our:
                IntentUtils.openActivity(mContext, AboutOurActivity.class);
                break;
        }
    }

    @Subscribe
    public void onEvent(LoginStatusChangeEvent event) {
        setUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 201:
                    setUserInfo();
                    break;
                // Request 202 shows the share dialog, but only if the user is logged in when the
                // result arrives.
                case 202:
                    if (ApplicationManager.checkLogin(mContext)) {
                        new UMengShareDialog(getActivity()).show();
                    }
                    break;
            }
        }
    }
}
