/*
 * Runs the identity step of a loan application. It reads a LoanStepVo from the launching Intent
 * and lets the user enter applicant and contact details, take the ID card front, back and
 * hand-held photos plus credit proof, then posts everything and opens LoanAuthOfParkActivity. Each
 * photo control starts IdentityCardShootActivity with a request code from 201 to 205.
 * onActivityResult then either deletes the matching slot or hands the file to an UploadDialog,
 * whose callback routes the server URL back into mIdCardUrls or mCreditPhotoUrls by the same code.
 * When the step is reopened from history, getHttpData and getAuthidentityinfo refill the
 * LoanStepVo and the form from the server before uploadIdentityData validates and submits the
 * shared fields.
 */
package com.fensaza.cheweidai.activity.loan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.percent.PercentFrameLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.common.library.activity.BaseActivity;
import com.common.library.adapter.ListenerWithPosition;
import com.common.library.adapter.RecyclerViewBaseHolder;
import com.common.library.utils.GlideImageManager;
import com.common.library.utils.LogUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.utils.VerificationUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.adapter.CommonPhotoRvAdapter;
import com.fensaza.cheweidai.entity.ApplyHistoryDetailVo;
import com.fensaza.cheweidai.entity.AuthIdentityInfoVo;
import com.fensaza.cheweidai.entity.LoanApplyInfoVo;
import com.fensaza.cheweidai.entity.LoanStepVo;
import com.fensaza.cheweidai.entity.PictureVo;
import com.fensaza.cheweidai.entity.UserVo;
import com.fensaza.cheweidai.event.LoginStatusChangeEvent;
import com.fensaza.cheweidai.event.PhotoUploadCallback;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.fensaza.cheweidai.utils.annotation.LoanType;
import com.fensaza.cheweidai.utils.annotation.ShootType;
import com.fensaza.cheweidai.widget.dialog.IdentitySampleDialog;
import com.fensaza.cheweidai.widget.dialog.LoanHintDialog;
import com.fensaza.cheweidai.widget.dialog.UploadDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 贷款身份认证界面
 *
 */

public class LoanAuthOfIdentityActivity extends BaseActivity implements View.OnClickListener {
    // 识别提示框
    @BindView(R.id.iv_hint) ImageView mIvHint;
    @BindView(R.id.pfl_hint_content) PercentFrameLayout mPflHintContent;
    // 示例图
    @BindView(R.id.tv_sample) TextView mTvSample;
    // 身份证正面照
    @BindView(R.id.fl_identity_card_front) FrameLayout mFlIdentityCardFront;
    @BindView(R.id.iv_identity_card_front) ImageView mIvIdentityCardFront;
    // 身份证反面照
    @BindView(R.id.fl_identity_card_reverse) FrameLayout mFlIdentityCardReverse;
    @BindView(R.id.iv_identity_card_reverse) ImageView mIvIdentityCardReverse;
    // 手持身份证照
    @BindView(R.id.fl_identity_card_hand) FrameLayout mFlIdentityCardHand;
    @BindView(R.id.iv_identity_card_hand) ImageView mIvIdentityCardHand;
    // 实名认证成功后会看到和改变的东西
    @BindView(R.id.ll_already_auth) LinearLayout mLlAlreadyAuth;
    @BindView(R.id.tv_auth_real_name) TextView mTvAuthRealName;
    @BindView(R.id.edt_apply_person_name) EditText mEdtApplyPersonName;
    @BindView(R.id.edt_apply_person_card_no) EditText mEdtApplyPersonCardNo;
    // 联系人
    @BindView(R.id.spinner) AppCompatSpinner mSpinner;
    @BindView(R.id.edt_linkman_name) EditText mEdtLinkmanName;
    @BindView(R.id.edt_linkman_mobile) EditText mEdtLinkmanMobile;
    // 下一步
    @BindView(R.id.cv_next_step) CardView mCvNextStep;
    // 征信证明拍照
    @BindView(R.id.fl_credit_investigation) FrameLayout mFLCreditInvestigation;
    @BindView(R.id.rv_credit_photo_list) RecyclerView mRvCreditPhotoList;
    /**
     * Tapping this adds a new row to the credit list under request 204, while mIvCreditPicture
     * below handles a single credit picture under request 205.
     */
    @BindView(R.id.iv_credit_photo) ImageView mIvCreditPhoto;
    @BindView(R.id.iv_credit_picture) ImageView mIvCreditPicture;
    // 外部滚动布局
    @BindView(R.id.sv_conatiner) ScrollView mSvContainer;
    // ##### 数据 #####
    // 贷款步骤
    private LoanStepVo mLoanStepVo;
    // 身份证正面照、反面照、手持身份证照片地址
    private String mIdCardUrls[] = new String[3];
    /**
     * These hold the first picture of each group loaded by setHttpData, and they are only written
     * there.
     */
    private PictureVo mFrontPictureVo;
    private PictureVo mBackPictureVo;
    private PictureVo mHandPictureVo;
    // 征信证明
    private boolean isNeedCredit;
    /**
     * Credit photo URLs shared by the row adapter and the single credit picture; index 0 is the
     * only entry that gets submitted.
     */
    private List<String> mCreditPhotoUrls = new ArrayList<>();
    private CommonPhotoRvAdapter mCommonPhotoRvAdapter;
    private PictureVo mCreditPictureVo;
    // 上传照片的对话框
    private UploadDialog mUploadDialog;
    // 在拍征信证明界面点击拍照的索引
    private int mClickPhotoIndex;
    /**
     * Sent as the type parameter when loading the saved step.
     */
    private static final int STEP_TYPE = 1;

    /**
     * Only sets the layout and default title; all view wiring is done in init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewWithDefaultTitle(R.layout.activity_loan_auth_of_identity, R.string.title_identity_auth);
    }

    @Override
    protected void init() {
        // 从上一个页面获取贷款步骤数据
        mLoanStepVo = getIntent().getParcelableExtra("extra_loan_step_vo");

        // A loan type of -1 or an empty tid makes the step unusable, since both getHttpData and
        // uploadIdentityData send the tid; the screen closes before any view is wired.
        if (-1 == mLoanStepVo.getLoanType() || TextUtils.isEmpty(mLoanStepVo.gettId())) {
            // 缺少loanType或tid时提示并关闭
            ToastUtils.showToastOnce(mContext, R.string.hint_unknown_error);
            finish();
            return;
        }
        // 识别提示框点击上层文字消失
        mSvContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the hint overlay is showing, the first touch anywhere in the scroll view
                // only hides it, and returning true consumes the event so the ScrollView does not
                // also act on it. When the hint is hidden, false lets normal scrolling go ahead.
                boolean result = false;
                if (mPflHintContent.getVisibility() == View.VISIBLE) {
                    // 消失
                    mPflHintContent.setVisibility(View.GONE);
                    // 阻断点击事件在当前被触发
                    result = true;
                }
                return result;
            }
        });
        // Spinner设置
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(mContext,
                R.layout.spinner_display_style,
                R.id.tv_option,
                getResources().getStringArray(R.array.options_of_relation));
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_style);
        // The offset is in pixels, placing the drop-down 50 px below the spinner.
        mSpinner.setDropDownVerticalOffset(50);
        mSpinner.setAdapter(spinnerAdapter);
        // A default handle type means the step data came straight from the previous screen and can
        // be rendered at once; any other value means a saved application, and initIdentityInfo and
        // initCredit then run from the network callbacks instead.
        if (LoanStepVo.LOAN_HANDLE_TYPE_DEFAULT == mLoanStepVo.getHandleType()) {
            // 首次跳转时
            mTvTitleName.setText(mLoanStepVo.getStrLoanType());
            // 相关控件显示设置
            initIdentityInfo();
            initCredit();
        } else {
            // 从历史贷款跳转过来
            getHttpData();
        }
        // 控件点击事件设置
        setOnClickListeners(this,
                mTvSample,
                mFlIdentityCardFront,
                mFlIdentityCardReverse,
                mFlIdentityCardHand,
                mIvHint,
                mIvCreditPicture,
                mIvCreditPhoto,
                mCvNextStep);

        // 未登录时获取用户信息
        if (!ApplicationManager.checkLogin(this)) {
            getUserInfo();
        }
    }

    // 获取用户正常信息
    private void getUserInfo() {
        // On success it stores the returned user globally, marks the app logged in, posts a
        // login-succeeded event on EventBus and binds the push alias to the user id. The alias
        // call reads the user back from AppConfig, so it must come after setUserVo. Errors are
        // ignored.
        OkGo.<ResultBean<UserVo>>get("https://s.app.example/skypark/userInfo/getUserInfo")
                .execute(new ResultBeanCallback<ResultBean<UserVo>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<ResultBean<UserVo>> response) {
                        UserVo userVo = response.body().getRs();
                        AppConfig.setUserVo(userVo);
                        AppConfig.setIsLogin(true);
                        // 通知登录状态改变
                        EventBus.getDefault().post(new LoginStatusChangeEvent(LoginStatusChangeEvent.STATUS_LOGIN_SUCCEED));
                        // 初始化个推（绑定别名）
                        ApplicationManager.initGeTuiWithBindAlias(mContext, AppConfig.getUserVo().getUserId());
                    }

                    @Override
                    public void onError(Response<ResultBean<UserVo>> response) {
                    }
                });
    }

    // 身份认证相关设置
    private void initIdentityInfo() {
        // Identified users see their stored real name as text while the name field is hidden,
        // which is why uploadIdentityData takes the name from mLoanStepVo; the card number is
        // locked only when one is known. This runs again after getAuthidentityinfo, so it must
        // give the same result when repeated.
        if (mLoanStepVo.isIfIdentity()) {
            // 实名认证后的显示
            mLlAlreadyAuth.setVisibility(View.VISIBLE);
            mEdtApplyPersonName.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mLoanStepVo.getRealName())) {
                mTvAuthRealName.setText(mLoanStepVo.getRealName());
            }
            if (!TextUtils.isEmpty(mLoanStepVo.getIdCardNo())) {
                mEdtApplyPersonCardNo.setText(mLoanStepVo.getIdCardNo());
                mEdtApplyPersonCardNo.setEnabled(false);
            }
        } else {
            // 未实名认证的显示
            mLlAlreadyAuth.setVisibility(View.GONE);
            mEdtApplyPersonName.setVisibility(View.VISIBLE);
        }
    }
    // 征信证明部分的设置
    private void initCredit() {
        // The credit-proof section appears only for lease loans, matching checkParams, which
        // requires a credit picture only for that type.
        if (LoanType.LOAN_LEASE == mLoanStepVo.getLoanType()) {
            // loanType == 2时,显示
            mFLCreditInvestigation.setVisibility(View.VISIBLE);
        } else {
            mFLCreditInvestigation.setVisibility(View.GONE);
        }
        // RecyclerView相关设置
        mRvCreditPhotoList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is given mCreditPhotoUrls itself, and every later add, remove or clear on
        // that list is followed by an adapter notification to keep the rows in step.
        mCommonPhotoRvAdapter = new CommonPhotoRvAdapter(mContext, mCreditPhotoUrls);
        mRvCreditPhotoList.setAdapter(mCommonPhotoRvAdapter);
        // 图片点击事件设置
        mCommonPhotoRvAdapter.setOnItemClickListener(new ListenerWithPosition.OnClickWithPositionListener<RecyclerViewBaseHolder>() {
            @Override
            public void onClick(View v, int position, RecyclerViewBaseHolder baseViewHolder) {
                // 获取点击图片的索引
                mClickPhotoIndex = baseViewHolder.getLayoutPosition();
                // 启动拍照界面
                Intent intent = new Intent();
                intent.setClass(mContext, IdentityCardShootActivity.class);
                intent.putExtra("extra_shoot_type", ShootType.TYPE_OTHER);
                // The current photo URL is passed so the shoot screen can show it; code 204 shares
                // its result handling with the add button, and the two are told apart only by
                // mClickPhotoIndex.
                intent.putExtra("FILE_PATH", mCreditPhotoUrls.get(mClickPhotoIndex));
                LoanAuthOfIdentityActivity.this.startActivityForResult(intent, 204);
            }
        });
    }

    /**
     * Every photo control starts IdentityCardShootActivity with a shoot type and a distinct
     * request code, and that code alone later decides which slot is updated: 201 front, 202 back,
     * 203 hand-held, 204 credit list, 205 single credit picture.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.cv_next_step:
                // 下一步
                uploadIdentityData();
                break;
            case R.id.tv_sample:
                // 拍照示例
                new IdentitySampleDialog(mContext).show();
                break;
            case R.id.fl_identity_card_front:
                // 身份证正面照
                intent.setClass(mContext, IdentityCardShootActivity.class);
                intent.putExtra("extra_shoot_type", ShootType.TYPE_FRONT);
                // In mIdCardUrls, index 0 is the front, 1 the back and 2 the hand-held photo;
                // before any shot the slot is null and so is this extra.
                intent.putExtra("FILE_PATH", mIdCardUrls[0]);
                startActivityForResult(intent, 201);
                break;
            case R.id.fl_identity_card_reverse:
                // 身份证反面照
                intent.setClass(mContext, IdentityCardShootActivity.class);
                intent.putExtra("extra_shoot_type", ShootType.TYPE_REVERSE);
                intent.putExtra("FILE_PATH", mIdCardUrls[1]);
                startActivityForResult(intent, 202);
                break;
            case R.id.fl_identity_card_hand:
                // 手持身份证照
                intent.setClass(mContext, IdentityCardShootActivity.class);
                intent.putExtra("extra_shoot_type", ShootType.TYPE_HAND);
                intent.putExtra("FILE_PATH", mIdCardUrls[2]);
                startActivityForResult(intent, 203);
                break;
            case R.id.iv_hint:
                // 字显示与隐藏
                showOrHideHint();
                break;
            case R.id.iv_credit_picture:
                intent.setClass(mContext, IdentityCardShootActivity.class);
                intent.putExtra("extra_shoot_type", ShootType.TYPE_OTHER);
                // Request 205 treats credit proof as a single picture kept at index 0 of
                // mCreditPhotoUrls, the same index uploadIdentityData sends.
                if (null != mCreditPhotoUrls && mCreditPhotoUrls.size() > 0) {
                    intent.putExtra("FILE_PATH", mCreditPhotoUrls.get(0));
                }
                startActivityForResult(intent, 205);
                break;
            case R.id.iv_credit_photo:
                // Setting -1 makes newOrUpdatePhoto append the result instead of replacing an
                // existing row.
                mClickPhotoIndex = -1;
                intent.setClass(mContext, IdentityCardShootActivity.class);
                intent.putExtra("extra_shoot_type", ShootType.TYPE_OTHER);
                startActivityForResult(intent, 204);
                break;
        }
    }

    // POST数据
    private void uploadIdentityData() {
        // Gathers the form values, reduces each photo URL to a file name with subFileName, and
        // posts only once checkParams passes; otherwise nothing is sent and a toast names the
        // first problem.
        String realName;
        // An identified user's name comes from the step data because the name field is hidden in
        // that case.
        if (mLoanStepVo.isIfIdentity()) {
            realName = mLoanStepVo.getRealName();
        } else {
            realName = mEdtApplyPersonName.getText().toString().trim();
        }
        String cardNo = mEdtApplyPersonCardNo.getText().toString().trim();
        int linkmanType = getLinkmanType();
        String linkmanName = mEdtLinkmanName.getText().toString().trim();
        String linkmanMobile = mEdtLinkmanMobile.getText().toString().trim();
        String frontPicture = ApplicationManager.subFileName(mIdCardUrls[0]);
        String reversePicture = ApplicationManager.subFileName(mIdCardUrls[1]);
        String handPicture = ApplicationManager.subFileName(mIdCardUrls[2]);
        String creditPicture = "";
        // Only the first credit photo is submitted; an empty list leaves creditPicture as an empty
        // string, which checkParams rejects only for lease loans.
        if (null != mCreditPhotoUrls && mCreditPhotoUrls.size() > 0) {
            creditPicture = ApplicationManager.subFileName(mCreditPhotoUrls.get(0));
        }
        if (checkParams(realName, cardNo, linkmanName, linkmanMobile, frontPicture, reversePicture, handPicture, creditPicture)) {
           PostRequest<ResultBean<String>> postRequest = OkGo.<ResultBean<String>>post("https://s.app.example/skypark/loan/authIdentity.shtml")
                    .params("tid", mLoanStepVo.gettId())
                    .params("realName", realName)
                    .params("idCardNo", cardNo)
                    .params("linkmanType", linkmanType)
                    .params("linkmanName", linkmanName)
                    .params("linkmanMobile", linkmanMobile)
                    .params("imgIdCardFront", frontPicture)
                    .params("imgIdCardBack", reversePicture)
                    .params("imgIdCardHand", handPicture);
            // For loan types without credit proof, the credit parameter is left out entirely
            // rather than sent empty.
            if (!TextUtils.isEmpty(creditPicture)) {
                postRequest.params("imgIdCardCredit", creditPicture);
            }
            postRequest.execute(new ResultBeanCallback<ResultBean<String>>(mContext) {
                        @Override
                        public void onSuccess(Response<ResultBean<String>> response) {
                            Intent intent = new Intent(mContext, LoanAuthOfParkActivity.class);

                            // The typed name is copied into the step data so the next screen
                            // carries the same name that was just submitted.
                            if (!mLoanStepVo.isIfIdentity()) {
                                mLoanStepVo.setRealName(realName);
                            }
                            intent.putExtra("extra_loan_step_vo", mLoanStepVo);
                            startActivityForResult(intent, 400);
                            // Finishing removes this step from the back stack, so going back from
                            // the parking step does not return here.
                            finish();
                        }
                    });
        }
    }
    // 获取联系人类型
    private int getLinkmanType() {
        // ArrayAdapter uses the position as the item id, so the server type is the 1-based spinner
        // position: the third option, at position 2, gives type 3. setHttpData applies the inverse
        // by selecting linkmanType - 1.
        return (int) mSpinner.getSelectedItemId() + 1;
    }
    // 检查贷款申请人填写信息的正确性
    private boolean checkParams(String realName,
                                String cardNo,
                                String linkmanName,
                                String linkmanMobile,
                                String frontPicture,
                                String reversePicture,
                                String handPicture,
                                String creditPicture) {
        // Checks run in a fixed order and stop at the first failure, showing one toast; an empty
        // name together with a short card number reports only the name. A card number passes the
        // length test at 18 characters or more, so 17 fails and 19 passes. The mobile is checked
        // for emptiness before format so each case gets its own message.
        boolean result = false;
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_input_loan_person_name);
        } else if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_input_loan_person_identity_number);
        } else if (cardNo.length() < 18) {
            ToastUtils.showToastOnce(mContext, R.string.hint_input_right_id_card_no);
        } else if (TextUtils.isEmpty(frontPicture)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_idcard_front_photo);
        } else if (TextUtils.isEmpty(reversePicture)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_idcard_reverse_photo);
        } else if (TextUtils.isEmpty(handPicture)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_idcard_hand_photo);
        } else if (TextUtils.isEmpty(linkmanName)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_input_linkman_name);
        } else if (TextUtils.isEmpty(linkmanMobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_input_linkman_phone);
        } else if (!VerificationUtils.checkMobile(linkmanMobile)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_please_right_phone_number);
        } else if (LoanType.LOAN_LEASE == mLoanStepVo.getLoanType()
                && TextUtils.isEmpty(creditPicture)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_upload_credit_picture);
        } else {
            result = true;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled shot, leaves every slot untouched.
        if (RESULT_OK == resultCode) {
            // 拍摄的照片地址
            String filePath = data.getStringExtra("FILE_PATH");
            // A photo_status of delete means the user removed the shot; any other value is treated
            // as a new or replaced photo to upload.
            String status = data.getStringExtra("photo_status");
            // 检查UploadDialog是否为null
            if (null == mUploadDialog) {
                // The dialog is created once and reused; its callback forwards the server URL with
                // the same request code, so each upload lands in the slot that started it.
                mUploadDialog = new UploadDialog(mContext, new PhotoUploadCallback() {
                    @Override
                    public void uploadSucceed(String url, String key, int requestCode) {
                        // 服务器上的图片地址
                        newOrUpdatePhoto(url, key, requestCode);
                    }
                });
            }
            if ("delete".equals(status)) {
                deletePhoto(requestCode);
            } else {
                // The slot changes only later, in the uploadSucceed callback, not here.
                mUploadDialog.upload(filePath, requestCode);
            }
        }
    }
    // 删除照片
    private void deletePhoto(int requestCode) {
        // ID card slots are reset to an empty string and their placeholder images restored.
        if (201 == requestCode) {
            // 正面照
            mIdCardUrls[0] = "";
            mIvIdentityCardFront.setImageResource(R.drawable.ic_identity_card_front);
        } else if (202 == requestCode) {
            // 反面照
            mIdCardUrls[1] = "";
            mIvIdentityCardReverse.setImageResource(R.drawable.ic_identity_card_reverse);
        } else if (203 == requestCode) {
            // 手持身份证照
            mIdCardUrls[2] = "";
            mIvIdentityCardHand.setImageResource(R.drawable.ic_identity_card_hand);
        } else if (204 == requestCode) {
            // Removes the row recorded in mClickPhotoIndex, which was set when that row was
            // tapped.
            mCreditPhotoUrls.remove(mClickPhotoIndex);
            mCommonPhotoRvAdapter.notifyItemRemoved(mClickPhotoIndex);
            // The row count drives the list width: at exactly 4 rows the current measured width is
            // fixed, and at 3 it wraps content again. Going from 5 to 4 rows keeps a fixed width,
            // while going from 4 to 3 returns to wrap_content.
            if (4 == mCommonPhotoRvAdapter.getItemCount()){
                mRvCreditPhotoList.getLayoutParams().width = mRvCreditPhotoList.getMeasuredWidth();
            } else if (3 == mCommonPhotoRvAdapter.getItemCount()){
                mRvCreditPhotoList.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else if (205 == requestCode) {
            // The single-picture credit mode keeps at most one entry, so clearing the list removes
            // it.
            mCreditPhotoUrls.clear();
            mIvCreditPicture.setImageResource(R.drawable.ic_photo_camera);
        }
    }
    // 更新(or添加)照片
    private void newOrUpdatePhoto(@NonNull String filePath, @NonNull String key, int requestCode) {
        // Receives the uploaded photo's server URL and stores it in the slot chosen by the request
        // code, refreshing its image; the key argument is not used here.
        if (201 == requestCode) {
            // 正面照
            mIdCardUrls[0] = filePath;
            GlideImageManager.loadImage(mContext, filePath, mIvIdentityCardFront);
        } else if (202 == requestCode) {
            // 反面照
            mIdCardUrls[1] = filePath;
            GlideImageManager.loadImage(mContext, mIdCardUrls[1], mIvIdentityCardReverse);
        } else if (203 == requestCode) {
            // 手持身份证照
            mIdCardUrls[2] = filePath;
            GlideImageManager.loadImage(mContext, mIdCardUrls[2], mIvIdentityCardHand);
        } else if (204 == requestCode){
            // 索引为-1时为新拍的照片
            if (mClickPhotoIndex >= mCreditPhotoUrls.size() || mClickPhotoIndex < 0) {
                mCreditPhotoUrls.add(filePath);
                mCommonPhotoRvAdapter.notifyItemInserted(mCreditPhotoUrls.size() - 1);
                // Same width rule as deletePhoto: growing from 3 to 4 rows fixes the width
                // measured in the last layout pass.
                if (4 == mCommonPhotoRvAdapter.getItemCount()){
                    mRvCreditPhotoList.getLayoutParams().width = mRvCreditPhotoList.getMeasuredWidth();
                } else if (3 == mCommonPhotoRvAdapter.getItemCount()){
                    mRvCreditPhotoList.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            } else {
                mCreditPhotoUrls.remove(mClickPhotoIndex);
                mCreditPhotoUrls.add(mClickPhotoIndex, filePath);
                mCommonPhotoRvAdapter.notifyItemChanged(mClickPhotoIndex);
            }
        } else if (205 == requestCode) {
            // The single credit picture replaces whatever the list held, leaving exactly one URL
            // at index 0 for submission.
            GlideImageManager.loadImage(mContext, filePath, mIvCreditPicture);
            mCreditPhotoUrls.clear();
            mCreditPhotoUrls.add(filePath);
        }
    }

    // 识别提示框出现与消失
    private void showOrHideHint() {
        // Toggles between visible and gone; the scroll view's touch listener can also hide it.
        mPflHintContent.setVisibility(mPflHintContent.getVisibility() == View.VISIBLE ?
                View.GONE : View.VISIBLE);
    }

    /**
     * super is not called, so back never closes the screen directly; a LoanHintDialog of type
     * TYPE_LOAN_AUTH is shown instead.
     */
    @Override
    public void onBackPressed() {
        new LoanHintDialog(mContext, LoanHintDialog.TYPE_LOAN_AUTH).show();
    }
    // 请求数据
    private void getHttpData() {
        // Requests the saved step using the tid and STEP_TYPE. On success the form is filled
        // first, and then the current identity status is fetched so it can override the stored
        // name and card number.
        OkGo.<ResultBean<ApplyHistoryDetailVo>>post("https://s.app.example/skypark/loan/loanApplyInfoStep.shtml")
                .params("tid", mLoanStepVo.gettId())
                .params("type", STEP_TYPE)
                .execute(new ResultBeanCallback<ResultBean<ApplyHistoryDetailVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<ApplyHistoryDetailVo>> response) {
                        setHttpData(response.body().getRs());
                        getAuthidentityinfo();
                    }
                });
    }

    /**
     * Only a verified identity overwrites the step's name, card number and flag; in every case
     * initIdentityInfo then re-renders the name and card fields from mLoanStepVo.
     */
    private void getAuthidentityinfo() {
        OkGo.<ResultBean<AuthIdentityInfoVo>>get("https://s.app.example/skypark/userInfo/authIdentityInfo")
                .execute(new ResultBeanCallback<ResultBean<AuthIdentityInfoVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<AuthIdentityInfoVo>> response) {
                        AuthIdentityInfoVo authIdentityInfoVo = response.body().getRs();
                        if (authIdentityInfoVo.isIfIdentity()) {
                            mLoanStepVo.setRealName(authIdentityInfoVo.getRealName());
                            mLoanStepVo.setIdCardNo(authIdentityInfoVo.getIdCardNo());
                            mLoanStepVo.setIfIdentity(authIdentityInfoVo.isIfIdentity());
                        }
                        initIdentityInfo();
                    }
                });
    }

    // 给页面设置数据
    private void setHttpData(ApplyHistoryDetailVo applyHistoryDetailVo) {
        // A null response or missing loan info leaves the form untouched.
        if (null != applyHistoryDetailVo) {
            LoanApplyInfoVo loanApplyInfoVo = applyHistoryDetailVo.getLoanApplyInfo();
            if (null != loanApplyInfoVo) {
                mLoanStepVo.setRealName(loanApplyInfoVo.getRealName());
                mLoanStepVo.setIdCardNo(loanApplyInfoVo.getIdCardNo());
                getAuthidentityinfo();
                mLoanStepVo.setMobile(loanApplyInfoVo.getApplyMobile());
                mLoanStepVo.setLoanType(loanApplyInfoVo.getLoanType());
                // Discount loans keep the community name as a plain name; other types build a map
                // point from the stored latitude and longitude strings.
                if (LoanType.LOAN_DISCOUNTS == mLoanStepVo.getLoanType()) {
                    mLoanStepVo.setSpecialHousName(loanApplyInfoVo.getCommunityName());
                } else {
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.name = loanApplyInfoVo.getCommunityName();
                    try {
                        // Double.valueOf throws on a null or non-numeric coordinate; the catch
                        // logs the failure and setPoiInfo is skipped.
                        poiInfo.location = new LatLng(Double.valueOf(loanApplyInfoVo.getLatitude()),
                                Double.valueOf(loanApplyInfoVo.getLongitude()));
                        mLoanStepVo.setPoiInfo(poiInfo);
                    } catch (Exception e) {
                        LogUtils.e("经纬度转换失败");
                    }
                }
                mTvTitleName.setText(mLoanStepVo.getStrLoanType());
                // initCredit runs only now, once the loan type is known from the server, so the
                // credit section's visibility matches the saved application.
                initCredit();
                // When adding a new application, prefilling of fields and photos is skipped, so
                // only the step data set above carries over.
                if (LoanStepVo.LOAN_HANDLE_TYPE_ADD != mLoanStepVo.getHandleType()) {
                    mEdtApplyPersonName.setText(loanApplyInfoVo.getRealName());
                    mEdtApplyPersonCardNo.setText(loanApplyInfoVo.getIdCardNo());
                    mEdtLinkmanName.setText(loanApplyInfoVo.getLinkmanName());
                    mEdtLinkmanMobile.setText(loanApplyInfoVo.getLinkmanMobile());
                    getResources().getStringArray(R.array.options_of_relation);
                    // Reverses getLinkmanType: a stored type of 3 selects position 2.
                    mSpinner.setSelection(loanApplyInfoVo.getLinkmanType() - 1);

                    // Each photo group keeps only its first picture, and its URL goes into the
                    // same slot a fresh shot would fill, so resubmitting without retaking sends
                    // the stored file name.
                    if (null != applyHistoryDetailVo.getImgIdCardFront()
                            && applyHistoryDetailVo.getImgIdCardFront().size() > 0) {
                        mFrontPictureVo = applyHistoryDetailVo.getImgIdCardFront().get(0);
                        mIdCardUrls[0] = mFrontPictureVo.getImgUrl();
                        GlideImageManager.loadImage(mContext, mIdCardUrls[0], R.drawable.ic_identity_card_front, mIvIdentityCardFront);
                    }
                    if (null != applyHistoryDetailVo.getImgIdCardBack()
                            && applyHistoryDetailVo.getImgIdCardBack().size() > 0) {
                        mBackPictureVo = applyHistoryDetailVo.getImgIdCardBack().get(0);
                        mIdCardUrls[1] = mBackPictureVo.getImgUrl();
                        GlideImageManager.loadImage(mContext, mIdCardUrls[1], R.drawable.ic_identity_card_reverse, mIvIdentityCardReverse);
                    }
                    if (null != applyHistoryDetailVo.getImgIdCardHand()
                            && applyHistoryDetailVo.getImgIdCardHand().size() > 0) {
                        mHandPictureVo = applyHistoryDetailVo.getImgIdCardHand().get(0);
                        mIdCardUrls[2] = mHandPictureVo.getImgUrl();
                        GlideImageManager.loadImage(mContext, mIdCardUrls[2], R.drawable.ic_identity_card_hand, mIvIdentityCardHand);
                    }
                    if (null != applyHistoryDetailVo.getImgIdCardCredit()
                            && applyHistoryDetailVo.getImgIdCardCredit().size() > 0) {
                        mCreditPictureVo = applyHistoryDetailVo.getImgIdCardCredit().get(0);
                        GlideImageManager.loadImage(mContext, mCreditPictureVo.getImgUrl(), R.drawable.ic_photo_camera, mIvCreditPicture);
                        // Added after initCredit has set up the adapter, at index 0, the entry
                        // uploadIdentityData submits.
                        mCreditPhotoUrls.add(mCreditPictureVo.getImgUrl());
                    }
                }
            }
        }
    }
}
