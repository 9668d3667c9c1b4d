/*
 * Collects the details of one or more parking spaces for a loan application and uploads them
 * before moving on to the bank card step. Each space is edited in its own ParkFragment behind a
 * numbered tab. mFragmentList, mParkingTab and mPatkingNumber must stay the same length, because
 * 0-based tab p maps to fragment p while setSelect takes p+1. On submit, clearData resets the
 * shared buffers, getFragmentData validates every space and fills them, and uploadData posts them.
 */
package com.fensaza.cheweidai.activity.loan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.common.library.activity.BaseActivity;
import com.common.library.utils.LogUtils;
import com.common.library.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.adapter.TabLayoutAdapter;
import com.fensaza.cheweidai.entity.ApplyHistoryDetailVo;
import com.fensaza.cheweidai.entity.LoanApplyInfoVo;
import com.fensaza.cheweidai.entity.LoanStepVo;
import com.fensaza.cheweidai.entity.ParkInfo;
import com.fensaza.cheweidai.entity.ParkList;
import com.fensaza.cheweidai.entity.TabParkingVo;
import com.fensaza.cheweidai.fragment.ParkFragment;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.fensaza.cheweidai.utils.annotation.LoanType;
import com.fensaza.cheweidai.widget.dialog.LoanHintDialog;

import java.util.ArrayList;
import java.util.List;

public class LoanAuthOfParkActivity extends BaseActivity implements View.OnClickListener, TabLayoutAdapter.OnClickTab {
    @BindView(R.id.cv_next_step)
    CardView mCvNextStep;
    @BindView(R.id.rv_parking_tab)
    RecyclerView mRvParkingTab;
    @BindView(R.id.cv_add_parking)
    CardView mCvAddParking;
    @BindView(R.id.root_scroll_view)
    ScrollView mRootScrollView;
    @BindView(R.id.fl_park_content)
    FrameLayout flParkContent;
    /**
     * Read from the intent, updated from server data in setHttpData, given to every ParkFragment
     * and forwarded to the bank card step.
     */
    private LoanStepVo mLoanStepVo;
    /**
     * Sent as the "type" parameter when getHttpData fetches the saved application.
     */
    private static final int STEP_TYPE = 2;
    private List<String> mHouseData = new ArrayList<>();
    /**
     * One tab entry per space, labelled from R.string.parking with its 1-based number.
     */
    private List<TabParkingVo> mParkingTab = new ArrayList<>();
    /**
     * One fragment per space; index i matches tab i and, for saved spaces, parkList entry i.
     */
    private List<ParkFragment> mFragmentList = new ArrayList<>();
    private TabLayoutAdapter mParkingTabAdapter;
    /**
     * Rebuilt on every submit and sent as a JSON array in uploadData.
     */
    private List<ParkInfo> mParkInfo = new ArrayList<>();//车位信息
    private Gson gson = new Gson();
    /**
     * Number of tabs, which is also the 1-based position of the newest space; the add button
     * refuses a seventh.
     */
    private int mPatkingNumber;//车位数量
    /**
     * Spaces already saved on the server, assigned only in update mode; entry i gives the tid of
     * fragment i and is removed together with it.
     */
    private List<ParkList> parkList;

    /**
     * Each of these five strings holds one "#"-terminated group per space, so the values can be
     * split back by space.
     */
    private String mImgParkProve = "";//产权证照
    private String mImgParkHouseProve = "";//房屋证照
    private String mImgParkReceipt = "";//停车证采购发票
    private String mImgParkAcquittance = "";//停车证采购收据
    private String mImgParkPhoto = "";//停车证和车位实体照

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_loan_auth_of_park, R.string.title_park_auth);
    }

    @Override
    protected void init() {
        // A loan type of -1 or an empty tid leaves nothing to submit against, so the screen closes
        // at once.
        mLoanStepVo = getIntent().getParcelableExtra("extra_loan_step_vo");
        if (-1 == mLoanStepVo.getLoanType() || TextUtils.isEmpty(mLoanStepVo.gettId())) {
            ToastUtils.showToastOnce(mContext, R.string.hint_unknown_error);
            finish();
            return;
        }

        mRvParkingTab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mParkingTabAdapter = new TabLayoutAdapter(mContext, null);
        mRvParkingTab.setAdapter(mParkingTabAdapter);
        mParkingTabAdapter.setOnClickTab(this);

        setOnClickListeners(this, mCvNextStep, mCvAddParking);

        // The default handle type starts with one empty space; any other type loads what was
        // saved.
        if (LoanStepVo.LOAN_HANDLE_TYPE_DEFAULT == mLoanStepVo.getHandleType()) {
            mTvTitleName.setText(mLoanStepVo.getStrLoanType());
            initFragment();
        } else {
            getHttpData();
        }

    }

    /**
     * Fragment first, then tab, then selection, so setSelect(1) finds fragment 0 and sees a single
     * tab, which hides the tab strip.
     */
    private void initFragment() {
        mFragmentList.add(ParkFragment.getInstance(mLoanStepVo));//添加一个车位Fragment
        addParkingTabToAdapter();
        setSelect(1);//把fragment显示出来
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_next_step:

                // The buffers are only appended to, so without this a second tap after a failed
                // check or upload would repeat earlier spaces.
                clearData();//添加之前先把文字链接都清除掉 重新开始添加
                //获取fragment数据
                if (getFragmentData()) {
                    uploadData();
                }
                break;
            case R.id.cv_add_parking:

                if (6 == mPatkingNumber) {
                    ToastUtils.showToastOnce(this, getString(R.string.parking_info_tip));
                } else {
                    // The tab goes first because it raises mPatkingNumber, which then equals the
                    // new fragment's 1-based position: with two spaces the count becomes 3 and
                    // setSelect(3) shows fragment index 2.
                    addParkingTabToAdapter();
                    mFragmentList.add(ParkFragment.getInstance(mLoanStepVo));//添加一个车位Fragment
                    int size = mParkingTab.size();
                    mRvParkingTab.smoothScrollToPosition(size);
                    mRootScrollView.fullScroll(View.FOCUS_UP);
                    setSelect(mPatkingNumber);
                }
                break;
        }
    }

    private void clearData() {
        mParkInfo.clear();
        mImgParkProve = "";
        mImgParkHouseProve = "";
        mImgParkReceipt = "";
        mImgParkAcquittance = "";
        mImgParkPhoto = "";
    }

    /**
     * Stops at the first incomplete space, shows a toast naming it by 1-based number and returns
     * false. Each valid space adds a ParkInfo and one group to every image buffer. The result is
     * the last space's check, so an empty fragment list returns false and nothing is uploaded.
     */
    public boolean getFragmentData() {
        boolean checkData = false;
        //车位信息检测
        for (int i = 0; i < mFragmentList.size(); i++) {
            if (mFragmentList.get(i) != null) {
                String parkingArea = mFragmentList.get(i).mTvParkingArea.getText().toString().trim();
                String parkNo = mFragmentList.get(i).mEdParkingNumber.getText().toString().trim();
                double longitude = 0, latitude = 0;
                if (null != mFragmentList.get(i).mPoiInfo) {
                    longitude = mFragmentList.get(i).mPoiInfo.location.longitude;
                    latitude = mFragmentList.get(i).mPoiInfo.location.latitude;
                }
                checkData = check(parkingArea,
                        parkNo,
                        mFragmentList.get(i).mParkData,
                        mFragmentList.get(i).mHouseData);
                if (!checkData) {
                    ToastUtils.showToastOnce(mContext, "请完善车位" + (i + 1) + "信息");
                    return checkData;
                }

                //车位信息
                ParkInfo parkInfo = new ParkInfo();
                parkInfo.setParkAddr(parkingArea);
                parkInfo.setParkNo(parkNo);
                // Saved spaces come first in mFragmentList in parkList order, so the same index
                // gives this space's server tid; spaces added on this screen get none.
                if (null != parkList) {
                    if (i < parkList.size()) {
                        parkInfo.setTid((int) parkList.get(i).getTid());
                    }
                }
                parkInfo.setLongitude(String.valueOf(longitude));
                parkInfo.setLatitude(String.valueOf(latitude));
                mParkInfo.add(parkInfo);
                //产权证照
                for (String imgParkProveList : mFragmentList.get(i).mParkData) {
                    imgParkProveList = ApplicationManager.subFileName(imgParkProveList);
                    mImgParkProve += imgParkProveList + ",";
                }
                mImgParkProve = mImgParkProve.substring(0, mImgParkProve.length() - 1);
                mImgParkProve += "#";
                //房屋证照
                if (mFragmentList.get(i).mHouseData.size() > 0) {
                    for (String imgParkHouseProveList : mFragmentList.get(i).mHouseData) {
                        imgParkHouseProveList = ApplicationManager.subFileName(imgParkHouseProveList);
                        mImgParkHouseProve += imgParkHouseProveList + ",";
                    }
                    mImgParkHouseProve = mImgParkHouseProve.substring(0, mImgParkHouseProve.length() - 1);
                    mImgParkHouseProve += "#";
                } else {
                    mImgParkHouseProve += "url_is_empty#";
                }

                // Three single-image slots in the order receipt, acquittance, photo. Each slot
                // gets its name or the placeholder, and the shortened name is written back into
                // the fragment's own array.
                String[] urls = mFragmentList.get(i).mUrls;
                //停车证采购发票
                if (!TextUtils.isEmpty(urls[0])) {
                    urls[0] = ApplicationManager.subFileName(urls[0]);
                    mImgParkReceipt += urls[0] + "#";
                } else {
                    mImgParkReceipt += "url_is_empty#";
                }
                if (!TextUtils.isEmpty(urls[1])) {
                    urls[1] = ApplicationManager.subFileName(urls[1]);
                    //停车证采购收据
                    mImgParkAcquittance += urls[1] + "#";
                } else {
                    mImgParkAcquittance += "url_is_empty#";
                }
                if (!TextUtils.isEmpty(urls[2])) {
                    urls[2] = ApplicationManager.subFileName(urls[2]);
                    //停车证和车位实体照
                    mImgParkPhoto += urls[2] + "#";
                } else {
                    mImgParkPhoto += "url_is_empty#";
                }
            }
        }
        return checkData;
    }

    /**
     * 删除车位信息
     */
    public void deletParking(final int pos, final int parkTid) {
        parkList.remove(pos);
        onDeletData(pos);
    }

    //停车位资料上传
    public void uploadData() {
        // Posts the tid, the spaces as JSON and the five image buffers. On success it opens the
        // bank card step with the same LoanStepVo and closes this screen.
        PostRequest<ResultBean<String>> postRequest = OkGo.<ResultBean<String>>post("https://s.loanapp.example/skypark/loan/authPark.shtml")
                .params("tid", mLoanStepVo.gettId())
                .params("parkInfo", gson.toJson(mParkInfo))
                .params("imgParkProve", mImgParkProve)
                .params("imgParkHouseProve", mImgParkHouseProve)//房屋证照
                .params("imgParkReceipt", mImgParkReceipt)//停车证采购发票
                .params("imgParkAcquittance", mImgParkAcquittance)//停车证采购收据
                .params("imgParkPhoto", mImgParkPhoto);//停车证和车位实体照

        postRequest.execute(new ResultBeanCallback<ResultBean<String>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<String>> response) {
                Intent intent = new Intent(mContext, LoanAuthOfBankCardActivity.class);
                intent.putExtra("extra_loan_step_vo", mLoanStepVo);
                startActivityForResult(intent, 400);
                finish();
            }
        });
    }

    //车位信息检测
    private boolean check(String parkingArea, String parkNo, List parkInfo, List houseInfo) {
        boolean isLegal = false;
        if (!TextUtils.isEmpty(parkingArea)
                && !TextUtils.isEmpty(parkNo)
                && parkInfo.size() > 0) {
            if (houseInfo.size() <= 0 && LoanType.LOAN_LEASE == mLoanStepVo.getLoanType()) {
                ToastUtils.showToastOnce(mContext, R.string.please_upload_house_certification);
            } else {
                isLegal = true;
            }
        }
        return isLegal;
    }

    /**
     * 添加到车位列表
     */
    public void addParkingTabToAdapter() {
        mPatkingNumber += 1;
        mParkingTab.add(new TabParkingVo(getResources().getString(R.string.parking, mPatkingNumber)));
        mParkingTabAdapter.setData(mParkingTab);
        mParkingTabAdapter.notifyDataSetChanged();
    }

    /**
     * 检测导航tab是否可见
     */
    public void isVisibleParkingTab() {
        if (mParkingTab.size() == 1) {
            mRvParkingTab.setVisibility(View.GONE);
        } else {
            mRvParkingTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示fragment
     */
    private void setSelect(int position) {
        isVisibleParkingTab();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        ParkFragment parkFragment = mFragmentList.get(position - 1);
        if (!parkFragment.isAdded()) {
            transaction.add(R.id.fl_park_content, parkFragment);
        }
        transaction.show(parkFragment);
        transaction.commit();
    }

    /**
     * 隐藏fragment
     */
    private void hideFragment(FragmentTransaction transaction) {
        for (int i = 0; i < mFragmentList.size(); ++i) {
            transaction.hide(mFragmentList.get(i));
        }
    }

    /**
     * 移除车位fragment
     */
    private void removeFragment(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(mFragmentList.get(position));
        mFragmentList.remove(position);
        transaction.commit();
    }

    /**
     * Replaces the entries with fresh ones numbered 1..size without refreshing the adapter.
     */
    public void initParkTab(int size) {
        mParkingTab.clear();
        for (int i = 0; i < size; i++) {
            mParkingTab.add(new TabParkingVo(getResources().getString(R.string.parking, i + 1)));
        }
    }

    /**
     * 移除车位列表
     */
    public void removeParkingTabToAdapter() {
        int size = mParkingTab.size();
        if (--size == 1) {
            mParkingTab.clear();
            mPatkingNumber = 0;
            addParkingTabToAdapter();
        } else {
            initParkTab(size);
            mPatkingNumber = size;
            mParkingTabAdapter.setData(mParkingTab);
            mParkingTabAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onBackPressed() {
        new LoanHintDialog(mContext, LoanHintDialog.TYPE_LOAN_AUTH).show();
    }

    @Override
    public void onClickTab(int position) {
        // Adapter positions are 0-based and setSelect is 1-based; the tab entries are then rebuilt
        // with the same count.
        setSelect(position + 1);
        initParkTab(mParkingTab.size());
    }

    @Override
    public void onDeletCilckTab(int position) {
        // 车位新添加时在已有车位列表中没有对应项
        if (LoanStepVo.LOAN_HANDLE_TYPE_UPDATE == mLoanStepVo.getHandleType() && null != parkList && position < parkList.size()) {
            deletParking(position, (int) parkList.get(position).getTid());
        } else {
            // Spaces added on this screen, and every space outside update mode, have no saved
            // entry and are removed directly.
            onDeletData(position);
        }

    }

    /**
     * Removes the fragment at the 0-based position, renumbers the tabs and then shows the last
     * remaining space.
     */
    public void onDeletData(int position) {
        removeFragment(position);
        removeParkingTabToAdapter();
        if (mParkingTab.size() > 0) {
            setSelect(mParkingTab.size());
        } else {
            setSelect(1);
        }
    }

    private void getHttpData() {
        PostRequest<ResultBean<ApplyHistoryDetailVo>> postRequest = OkGo.<ResultBean<ApplyHistoryDetailVo>>post("https://s.loanapp.example/skypark/loan/loanApplyInfoStep.shtml")
                .params("tid", mLoanStepVo.gettId())
                .params("type", STEP_TYPE);

        postRequest.execute(new ResultBeanCallback<ResultBean<ApplyHistoryDetailVo>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<ApplyHistoryDetailVo>> response) {
                setHttpData(response.body().getRs());
            }
        });
    }

    /**
     * Real name, ID number and identity flag are cleared, while mobile and loan type are copied
     * from the saved application.
     */
    private void setHttpData(ApplyHistoryDetailVo applyHistoryDetailVo) {
        if (null != applyHistoryDetailVo) {
            LoanApplyInfoVo loanApplyInfoVo = applyHistoryDetailVo.getLoanApplyInfo();
            if (null != loanApplyInfoVo) {
                mLoanStepVo.setRealName("");
                mLoanStepVo.setIdCardNo("");
                mLoanStepVo.setIfIdentity(false);
                mLoanStepVo.setMobile(loanApplyInfoVo.getApplyMobile());
                mLoanStepVo.setLoanType(loanApplyInfoVo.getLoanType());
                // LOAN_DISCOUNTS keeps only the community name; other types get a place built from
                // the saved coordinates.
                if (LoanType.LOAN_DISCOUNTS == mLoanStepVo.getLoanType()) {
                    mLoanStepVo.setSpecialHousName(loanApplyInfoVo.getCommunityName());
                } else {
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.name = loanApplyInfoVo.getCommunityName();
                    try {
                        // LatLng takes latitude first. A missing or non-numeric value ends in 0,0
                        // rather than failing the screen.
                        poiInfo.location = new LatLng(Double.valueOf(loanApplyInfoVo.getLatitude()), Double.valueOf(loanApplyInfoVo.getLongitude()));
                    } catch (Exception e) {
                        poiInfo.location = new LatLng(0, 0);
                        LogUtils.e("经纬度转换失败");
                    }
                    mLoanStepVo.setPoiInfo(poiInfo);
                }

                mTvTitleName.setText(mLoanStepVo.getStrLoanType());
                // In update mode each saved space gets a pre-filled fragment, and the loop ends
                // with the last one shown; other modes start with one blank space.
                if (LoanStepVo.LOAN_HANDLE_TYPE_UPDATE == mLoanStepVo.getHandleType()) {
                    parkList = applyHistoryDetailVo.getParkList();
                    if (null != parkList && parkList.size() != 0) {
                        for (int i = 0; i < parkList.size(); i++) {
                            mFragmentList.add(ParkFragment.getInstance(mLoanStepVo, parkList.get(i)));//添加一个车位Fragment
                            // One tab per saved space (the bar hides itself for one), so an added space
                            // gets the next tab.
                            addParkingTabToAdapter();
                            setSelect(i + 1);//把fragment显示出来
                        }
                    }
                } else {
                    initFragment();
                }
            }
        }
    }

}
