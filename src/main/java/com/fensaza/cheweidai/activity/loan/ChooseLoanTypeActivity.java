/*
 * Runs the loan application form: a horizontal carousel picks one of four loan kinds, and that
 * kind decides which form rows show and which fields are checked and sent. The current kind is
 * held in mCurrentLoanType. It is set first from the launching intent, then again by carousel
 * swipes through changeLoanType. Startup fires requests for a pending application, discount
 * communities and interest rates, and the rate feeds a live monthly repayment preview under the
 * loan amount. Submitting runs checkParams, posts the form, and on success hands a LoanStepVo to
 * the identity step and closes this screen.
 */
package com.fensaza.cheweidai.activity.loan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.common.library.activity.BaseActivity;
import com.common.library.utils.IntentUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.utils.VerificationUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.CWDApplication;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.LocationMapActivity;
import com.fensaza.cheweidai.activity.WebViewActivity;
import com.fensaza.cheweidai.adapter.DiscountsRvAdapter;
import com.fensaza.cheweidai.adapter.LoanTypeSelectorRvAdapter;
import com.fensaza.cheweidai.entity.AppInfoVo;
import com.fensaza.cheweidai.entity.ApplyHistoryVo;
import com.fensaza.cheweidai.entity.AuthenticationVo;
import com.fensaza.cheweidai.entity.InterestVo;
import com.fensaza.cheweidai.entity.LoanStepVo;
import com.fensaza.cheweidai.entity.PreferentialCommunityVo;
import com.fensaza.cheweidai.entity.UserVo;
import com.fensaza.cheweidai.entity.VCodeVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.fensaza.cheweidai.utils.BIAPPUtils;
import com.fensaza.cheweidai.utils.MoneyUtils;
import com.fensaza.cheweidai.utils.ScaleBannerHelp;
import com.fensaza.cheweidai.utils.annotation.LoanType;
import com.fensaza.cheweidai.utils.annotation.VCodeType;
import com.fensaza.cheweidai.widget.dialog.CalculatorDialog;
import com.fensaza.cheweidai.widget.dialog.LoanHintDialog;

import java.math.BigDecimal;
import java.util.List;

/**
 * The visibility of mTvOtherMobileNumber doubles as state: VISIBLE means the logged-in mobile is
 * prefilled and locked, so no captcha is asked for or sent.
 */
public class ChooseLoanTypeActivity extends BaseActivity
        implements View.OnClickListener {

    @BindView(R.id.rv_loan_type_selector)
    RecyclerView mRvLoanTypeSelector;

    @BindView(R.id.edt_mobile)
    EditText mEdtMobile;
    @BindView(R.id.tv_other_mobile_number)
    TextView mTvOtherMobileNumber;

    @BindView(R.id.ll_vcode)
    LinearLayout mLlVCode;
    @BindView(R.id.edt_vcode)
    EditText mEdtVCode;
    @BindView(R.id.tv_get_vcode)
    TextView mTvGetVCode;
    @BindView(R.id.v_vcode_line)
    View mVVCodeLine;

    @BindView(R.id.tv_community_name)
    TextView mTvCommunityName;

    @BindView(R.id.ll_discounts)
    LinearLayout mLlDiscounts;
    @BindView(R.id.rv_discounts_list)
    RecyclerView mRvDiscountsList;

    @BindView(R.id.ll_community)
    LinearLayout mLlCommunity;
    @BindView(R.id.ll_lease_year)
    LinearLayout mLlLeaseYear;

    @BindView(R.id.ll_repayment_calculator)
    LinearLayout mLlRepaymentCalculator;
    @BindView(R.id.ll_repayment_money)
    LinearLayout mLlRepaymentMoney;
    @BindView(R.id.tv_repayment_money)
    TextView mTvRepaymentMoney;

    @BindView(R.id.edt_loan_money)
    EditText mEdtLoanMoney;
    @BindView(R.id.v_loan_money_line)
    View mVLoanMoneyLine;

    @BindView(R.id.edt_invitation_code)
    EditText mEdtInvitationCode;

    @BindView(R.id.edt_mortgage_year)
    EditText mEdtMortgageYear;

    @BindView(R.id.cv_submit)
    CardView mCvSubmit;

    @BindView(R.id.tv_login_service_agreement)
    TextView mTvLoginServiceAgreement;

    /**
     * Place picked on the map screen, filled in by onActivityResult. checkParams requires it, with
     * a location, for every kind except discounts.
     */
    private PoiInfo mPoiInfo;
    /**
     * Created on first use and reused for each later calculator request.
     */
    private CalculatorDialog mRepaymentCalculatorDialog;

    private LoanTypeSelectorRvAdapter mLoanTypeSelectorRvAdapter;

    /**
     * Holds a LoanType value, not a carousel position. changeLoanType converts a position into it,
     * and every request and check reads it.
     */
    private int mCurrentLoanType;

    private DiscountsRvAdapter mDiscountsRvAdapter;

    /**
     * Last rate list returned by getInterest, kept only for the loop that sorts it into AppConfig.
     */
    private List<InterestVo> mInterestVos;

    /**
     * Stays null until a rate is known, from AppConfig or from getInterest. While it is null the
     * repayment preview is skipped.
     */
    private BigDecimal mMonthlyInterestRate_BIAPP;

    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_choose_loan_type,
                R.string.title_car_park_loan_apply);
    }

    @Override
    protected void init() {
        // Read before initLoanTypeSelector, because that method maps this value to the carousel's
        // starting page.
        mCurrentLoanType = getIntent().getIntExtra("extra_loan_type", LoanType.LOAN_PLEDGE);

        initLoanTypeSelector();

        initMobile();

        // Subtracts one to turn the loan type into a changeLoanType position, so a type of 2
        // becomes position 1 and shows the lease layout. A result outside 0 to 3 falls to the
        // default case and leaves the layout and type unchanged.
        changeLoanType(mCurrentLoanType - 1);

        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setImageResource(R.drawable.ic_wenhao_white);

        // The pending-application check needs a session, so guests skip it.
        if (ApplicationManager.checkLogin(mContext)) {
            checkWaitLoan();
        }

        // Fired on every open, whatever the loan kind, so the discount list is ready if the user
        // swipes to it.
        getDiscountsData();

        // The rates are fetched again if any one of the three cached rate objects is missing.
        // Otherwise the monthly rate comes from the cache.
        if (AppConfig.getEqualityCorpusVo() == null
                || AppConfig.getInstallmentVo() == null
                || AppConfig.getInterestCostVo() == null) {
            getInterest();
        } else {
            mMonthlyInterestRate_BIAPP = MoneyUtils.newBigDecimal(String.valueOf(AppConfig.getInterestCostVo().getMonthRate()));
            // The monthly rate is scaled by ONEHUNDREDTH before use, matching what getInterest
            // does with a fresh rate.
            mMonthlyInterestRate_BIAPP = MoneyUtils.multiply(mMonthlyInterestRate_BIAPP, MoneyUtils.ONEHUNDREDTH);
        }

        mEdtLoanMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits made before the rate arrives show no preview. The preview also does not
                // refresh when the rate lands; it waits for the next edit.
                if (null == mMonthlyInterestRate_BIAPP) {
                    return;
                }
                // Emptying the field hides the repayment row rather than showing a zero.
                String money = editable.toString().trim();
                if (TextUtils.isEmpty(money)) {
                    mLlRepaymentMoney.setVisibility(View.GONE);
                } else {
                    mLlRepaymentMoney.setVisibility(View.VISIBLE);
                    BigDecimal loanMoney = MoneyUtils.newBigDecimal(mEdtLoanMoney.getText().toString().trim());
                    // The field is entered in units of ten thousand, the same unit checkParams
                    // range-checks. Input 5 becomes 5 × TEN_THOUSAND before the monthly interest
                    // is computed, and the result is shown to two decimals.
                    loanMoney = MoneyUtils.multiply(loanMoney, MoneyUtils.TEN_THOUSAND);
                    BigDecimal monthlyInterest = BIAPPUtils.monthlyInterest(loanMoney, mMonthlyInterestRate_BIAPP);
                    mTvRepaymentMoney.setText(String.format("%.2f", monthlyInterest));
                }
            }
        });

        // The agreement string is HTML, so it is rendered through Html.fromHtml rather than shown
        // as raw text.
        mTvLoginServiceAgreement.setText(Html.fromHtml(getString(R.string.login_service_agreement)));

        setOnClickListeners(this,
                mIvTitleRight,
                mTvOtherMobileNumber,
                mTvGetVCode,
                mLlCommunity,
                mLlRepaymentCalculator,
                mCvSubmit,
                mTvLoginServiceAgreement);
    }

    /**
     * Builds the loan-kind carousel from the loans list in AppConfig. With no app info or no loans
     * it returns early, and the carousel stays empty.
     */
    private void initLoanTypeSelector() {
        AppInfoVo appInfoVo = AppConfig.getAppInfoVo();
        if (appInfoVo == null || appInfoVo.getLoans() == null) {
            return;
        }

        // Page width is 580/750 of the screen width. On a 1080-pixel screen that gives 835.2.
        float width = CWDApplication.mWidthPixels * 580 / 750f;

        mRvLoanTypeSelector.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mLoanTypeSelectorRvAdapter = new LoanTypeSelectorRvAdapter(mContext, appInfoVo.getLoans());
        mRvLoanTypeSelector.setAdapter(mLoanTypeSelectorRvAdapter);
        ScaleBannerHelp scaleBannerHelp = new ScaleBannerHelp();
        scaleBannerHelp.init(width).attachWithRecyclerView(mRvLoanTypeSelector);

        // Maps the loan type to a page index in the order pledge, lease, discounts, mortgage, the
        // same order changeLoanType uses.
        int toPosition = 0;
        if (LoanType.LOAN_PLEDGE == mCurrentLoanType) {
            toPosition = 0;
        } else if (LoanType.LOAN_LEASE == mCurrentLoanType) {
            toPosition = 1;
        } else if (LoanType.LOAN_DISCOUNTS == mCurrentLoanType) {
            toPosition = 2;
        } else if (LoanType.LOAN_MORTGAGE == mCurrentLoanType) {
            toPosition = 3;
        }
        // Starts at a large multiple of the list size plus the wanted index, so the page modulo
        // the size still equals that index. With 4 loans and lease chosen this is 40001.
        scaleBannerHelp.scrollToPosition(appInfoVo.getLoans().size() * 10000 + toPosition);
        scaleBannerHelp.setOnPageChangeListener(new ScaleBannerHelp.OnPageChangeListener() {
            @Override
            public void onPageChangeListener(int currentPage, int oldPage) {
                // Reduces the page modulo 4 back to a position. With 4 loans, page 40002 gives 2,
                // which is discounts.
                changeLoanType(currentPage % 4);
            }
        });
    }

    /**
     * Prefills and locks the mobile field for a logged-in user who has a stored number, hiding the
     * captcha row. Anyone else gets an empty, editable field and a visible captcha row.
     */
    private void initMobile() {
        UserVo userVo = AppConfig.getUserVo();
        if (ApplicationManager.checkLogin(mContext)
                && userVo != null
                && !TextUtils.isEmpty(userVo.getMobile())) {
            mEdtMobile.setText(userVo.getMobile());
            mEdtMobile.setEnabled(false);
            mTvOtherMobileNumber.setVisibility(View.VISIBLE);
            mLlVCode.setVisibility(View.GONE);
            mVVCodeLine.setVisibility(View.GONE);
        } else {
            mEdtMobile.setText("");
            mTvOtherMobileNumber.setVisibility(View.INVISIBLE);
            mLlVCode.setVisibility(View.VISIBLE);
            mVVCodeLine.setVisibility(View.VISIBLE);
            mEdtMobile.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_other_mobile_number:
                // Switches from the account number to manual entry. This makes the other-number
                // link INVISIBLE, so checkParams and submitData start requiring and sending a
                // captcha.
                mEdtMobile.setText("");
                mTvOtherMobileNumber.setVisibility(View.INVISIBLE);
                mLlVCode.setVisibility(View.VISIBLE);
                mVVCodeLine.setVisibility(View.VISIBLE);
                mEdtMobile.setEnabled(true);
                break;
            case R.id.tv_get_vcode:
                String mobile = mEdtMobile.getText().toString().trim();
                getVCode(mobile);
                break;
            case R.id.iv_title_right:
                IntentUtils.openActivity(mContext, LoanHelpActivity.class);
                break;
            case R.id.ll_community:
                // Request code 201 is the one onActivityResult matches to read the chosen place.
                IntentUtils.startActivityForResult(this, LocationMapActivity.class, 201);
                break;
            case R.id.ll_repayment_calculator:
                showCalculatorDialog();
                break;
            case R.id.cv_submit:
                submitData();
                break;
            case R.id.tv_login_service_agreement:
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                // The service agreement opens in the in-app web view, with its address passed as
                // extra_url.
                intent.putExtra("extra_url", "http://html.loanapp.example/app_html/userRegAgr.html");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showCalculatorDialog() {
        if (mRepaymentCalculatorDialog == null) {
            mRepaymentCalculatorDialog = new CalculatorDialog(mContext);
        }

        // Dismissing an open dialog first means it is shown again with the current amount and loan
        // type.
        if (mRepaymentCalculatorDialog.isShowing()) {
            mRepaymentCalculatorDialog.dismiss();
        }

        // Passes the raw amount text unchecked, so an empty or invalid amount reaches the
        // calculator as typed.
        mRepaymentCalculatorDialog.setLoanMoney(mEdtLoanMoney.getText().toString().trim())
                .setLoanType(mCurrentLoanType)
                .show();
    }

    /**
     * Loads the rate list and stores each entry in AppConfig by tid: 1 as equality corpus, 2 as
     * interest cost, 3 as installment. Only tid 2 also sets the monthly rate used by the preview,
     * and other tids are ignored.
     */
    private void getInterest() {
        OkGo.<ResultBean<List<InterestVo>>>get("https://s.loanapp.example/skypark/loan/getLoanRate.shtml")
                .execute(new ResultBeanCallback<ResultBean<List<InterestVo>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<ResultBean<List<InterestVo>>> response) {
                        mInterestVos = response.body().getRs();
                        for (int i = 0; i < mInterestVos.size(); i++) {
                            if (1 == mInterestVos.get(i).getTid()) {
                                AppConfig.setEqualityCorpusVo(mInterestVos.get(i));
                            } else if (2 == mInterestVos.get(i).getTid()) {
                                AppConfig.setInterestCostVo(mInterestVos.get(i));
                                if (null != mInterestVos.get(i)) {
                                    mMonthlyInterestRate_BIAPP = MoneyUtils.newBigDecimal(String.valueOf(mInterestVos.get(i).getMonthRate()));
                                    mMonthlyInterestRate_BIAPP = MoneyUtils.multiply(mMonthlyInterestRate_BIAPP, MoneyUtils.ONEHUNDREDTH);
                                }
                            } else if (3 == mInterestVos.get(i).getTid()) {
                                AppConfig.setInstallmentVo(mInterestVos.get(i));
                            }
                        }
                    }
                });
    }

    /**
     * Loads the discount communities. On the first success it lazily creates the horizontal list
     * and its adapter, so mDiscountsRvAdapter stays null until a response arrives.
     */
    private void getDiscountsData() {
        OkGo.<ResultBean<List<PreferentialCommunityVo>>>get("https://s.loanapp.example/skypark/loan/preferentialCommunity.shtml")
                .execute(new ResultBeanCallback<ResultBean<List<PreferentialCommunityVo>>>(mContext, false) {
                    @Override
                    public void onSuccess(Response<ResultBean<List<PreferentialCommunityVo>>> response) {
                        if (mDiscountsRvAdapter == null) {
                            mRvDiscountsList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                            mDiscountsRvAdapter = new DiscountsRvAdapter(mContext, null);
                            mRvDiscountsList.setAdapter(mDiscountsRvAdapter);
                        }

                        mDiscountsRvAdapter.setData(response.body().getRs());

                        // Pre-selects the first community before the refresh, so a discounts
                        // submission has a choice unless the user picks another.
                        if (mDiscountsRvAdapter.getData().size() > 0) {
                            mDiscountsRvAdapter.getData().get(0).setSelected(true);
                        }

                        mDiscountsRvAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 检查待处理的贷款资料
     */
    private void checkWaitLoan() {
        OkGo.<ResultBean<ApplyHistoryVo>>get("https://s.loanapp.example/skypark/loan/loanApplyWait.shtml")
                .params("loanType", mCurrentLoanType)
                .execute(new ResultBeanCallback<ResultBean<ApplyHistoryVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<ApplyHistoryVo>> response) {
                        ApplyHistoryVo applyHistoryVo = response.body().getRs();
                        if (applyHistoryVo != null
                                && applyHistoryVo.isHasWaitApply()) {
                            new LoanHintDialog(mContext, LoanHintDialog.TYPE_LOAN_WAIT)
                                    .setApplyHistoryVo(applyHistoryVo)
                                    .show();
                        }
                    }
                });
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号
     */
    private void getVCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            //请输入手机号
            ToastUtils.showToastOnce(mContext, R.string.hint_please_phone_number);
            return;
        }

        if (!VerificationUtils.checkMobile(mobile)) {
            //请输入正确的手机号
            ToastUtils.showToastOnce(mContext, R.string.hint_please_right_phone_number);
            return;
        }

        OkGo.<ResultBean<VCodeVo>>post("https://auth.loanapp.example/skyauth/sms/send.shtml")
                .params("type", "mobile")
                .params("mobile", mobile)
                .params("pushType", VCodeType.TYPE_LOGIN)
                .execute(new ResultBeanCallback<ResultBean<VCodeVo>>(mContext, true, true) {
                    @Override
                    public void onSuccess(Response<ResultBean<VCodeVo>> response) {
                        ToastUtils.showToastOnce(mContext, R.string.hint_send_vcode_succeed);
                        startCountDown();
                    }
                });
    }

    private void startCountDown() {
        // The button is disabled for the whole countdown, so a second request, and a second timer,
        // cannot start until onFinish re-enables it.
        mTvGetVCode.setEnabled(false);
        mCountDownTimer = new CountDownTimer(Constants.VCODE_TOTAL_TIME, Constants.VCODE_DELAY_TIME) {

            @Override
            public void onTick(long time) {
                // The remaining time arrives in milliseconds and is shown in whole seconds.
                mTvGetVCode.setText(getString(R.string.count_down_vcode, time / 1000));
            }

            @Override
            public void onFinish() {
                mTvGetVCode.setEnabled(true);
                mTvGetVCode.setText(R.string.get_vcode);
            }
        }.start();
    }

    /**
     * 信息确认
     */
    private void submitData() {
        final String mobile = mEdtMobile.getText().toString().trim();
        String captcha = mEdtVCode.getText().toString().trim();
        String communityName = "";
        // The discounts type takes its place from the community list, so the typed community name
        // is left empty for it.
        if (LoanType.LOAN_DISCOUNTS != mCurrentLoanType) {
            communityName = mTvCommunityName.getText().toString().trim();
        }
        String money = mEdtLoanMoney.getText().toString().trim();
        String inviteCode = mEdtInvitationCode.getText().toString().trim();
        String mortgageYear = mEdtMortgageYear.getText().toString().trim();

        // No communityVo is passed in. Community checks are done through mDiscountsRvAdapter and
        // mPoiInfo instead.
        if (!checkParams(mobile, captcha, mCurrentLoanType, communityName, null, money, mortgageYear, inviteCode)) {
            return;
        }

        PostRequest<ResultBean<AuthenticationVo>> request = OkGo.<ResultBean<AuthenticationVo>>post("https://s.loanapp.example/skypark/loan/save.shtml")
                .params("applyMobile", mobile)
                .params("loanType", mCurrentLoanType)
                .params("money", money);

        // The captcha is sent only when the other-number link is hidden, the same condition under
        // which checkParams required it.
        if (mTvOtherMobileNumber.getVisibility() != View.VISIBLE) {
            request.params("captcha", captcha);
        }

        if (!TextUtils.isEmpty(inviteCode)) {
            request.params("inviteCode", inviteCode);
        }

        // Lease is the only type that sends a lease year, matching the only type checked for one.
        if (LoanType.LOAN_LEASE == mCurrentLoanType) {
            request.params("mortgageYear", mortgageYear);
        }

        // Discounts send the selected community id. Every other type sends name and coordinates,
        // which checkParams has already ensured are present.
        if (LoanType.LOAN_DISCOUNTS == mCurrentLoanType) {
            request.params("communityId", mDiscountsRvAdapter.getCurrentSelectedItem().getTid());
        } else {
            request.params("communityName", communityName)
                    .params("longitude", mPoiInfo.location.longitude)
                    .params("latitude", mPoiInfo.location.latitude);
        }

        request.execute(new ResultBeanCallback<ResultBean<AuthenticationVo>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<AuthenticationVo>> response) {
                // Identity fields are copied only when the server returned a record, so a null
                // result still moves on with just mobile, place and type.
                LoanStepVo loanStepVo = new LoanStepVo();
                AuthenticationVo authenticationVo = response.body().getRs();
                if (authenticationVo != null) {
                    loanStepVo.settId(String.valueOf(authenticationVo.getTid()));
                    loanStepVo.setRealName(authenticationVo.getRealName());
                    loanStepVo.setIdCardNo(authenticationVo.getIdCardNo());
                    loanStepVo.setIfIdentity(authenticationVo.isIfIdentity());
                }
                loanStepVo.setMobile(mobile);
                if (LoanType.LOAN_DISCOUNTS == mCurrentLoanType) {
                    loanStepVo.setSpecialHousName(
                            mDiscountsRvAdapter
                                    .getCurrentSelectedItem()
                                    .getCommunityName());
                } else {
                    loanStepVo.setPoiInfo(mPoiInfo);
                }
                loanStepVo.setLoanType(mCurrentLoanType);

                Intent intent = new Intent(mContext, LoanAuthOfIdentityActivity.class);
                intent.putExtra("extra_loan_step_vo", loanStepVo);
                // The screen finishes right after starting the next step, so back from there does
                // not return to this form.
                startActivityForResult(intent, 400);
                finish();
            }
        });
    }

    /**
     * 检查参数
     *
     * @param mobile       手机号
     * @param captcha      验证码
     * @param loanType     贷款类型 2：租赁 3：优惠 4：按揭 1：巨额抵押
     * @param communityVo  已选巨额抵押小区对象
     * @param money        贷款金额
     * @param mortgageYear 租赁小区年限
     * @param inviteCode   邀请码
     * @return true：通过检查
     */
    private boolean checkParams(String mobile,
                                String captcha,
                                int loanType,
                                String communityName,
                                PreferentialCommunityVo communityVo,
                                String money,
                                String mortgageYear,
                                String inviteCode) {
        // Parses with Integer.valueOf, so a decimal such as 3.5 or any non-number leaves 0. The
        // range check below then rejects it as under 3.
        double loanMoney = 0;
        if (!TextUtils.isEmpty(money)) {
            try {
                loanMoney = Integer.valueOf(money);
            } catch (IllegalArgumentException ignored) {
            }
        }

        int mortgageYearValue = 0;
        // The year is parsed only for the lease type. Input such as 0 or text leaves 0 and fails
        // the positive-year check.
        if (LoanType.LOAN_LEASE == mCurrentLoanType && !TextUtils.isEmpty(mortgageYear)) {
            try {
                mortgageYearValue = Integer.valueOf(mortgageYear);
            } catch (IllegalArgumentException ignored) {
            }
        }

        // Checks run in a fixed order, and only the first failure shows a toast and returns false.
        if (TextUtils.isEmpty(mobile)) {
            //请输入手机号
            ToastUtils.showToastOnce(mContext, R.string.hint_please_phone_number);
            return false;
        }

        if (!VerificationUtils.checkMobile(mobile)) {
            //请输入正确的手机号
            ToastUtils.showToastOnce(mContext, R.string.hint_please_right_phone_number);
            return false;
        }

        // The captcha is required only when the user is not on the prefilled account number.
        if (mTvOtherMobileNumber.getVisibility() != View.VISIBLE) {
            if (TextUtils.isEmpty(captcha)) {
                //请输入验证码
                ToastUtils.showToastOnce(mContext, R.string.hint_please_vcode);
                return false;
            }
        }

        // For discounts, both a missing adapter (no list loaded yet) and no selected item count as
        // a missing address.
        if (LoanType.LOAN_DISCOUNTS == mCurrentLoanType) {
            if (mDiscountsRvAdapter == null || mDiscountsRvAdapter.getCurrentSelectedItem() == null) {
                //住房地址
                ToastUtils.showToastOnce(mContext, R.string.hint_housing_address);
                return false;
            }
        } else {
            if (mPoiInfo == null
                    || mPoiInfo.location == null
                    || TextUtils.isEmpty(communityName)) {
                //住房地址
                ToastUtils.showToastOnce(mContext, R.string.hint_housing_address);
                return false;
            }
        }

        if (TextUtils.isEmpty(money)) {
            //贷款金额
            ToastUtils.showToastOnce(mContext, R.string.hint_loan_money);
            return false;
        }

        // The amount is in units of ten thousand and must lie between 3 and 100 inclusive. 2 and
        // 101 are rejected, while 3 and 100 pass.
        if (loanMoney < 3) {
            //贷款金额不能小于3万
            ToastUtils.showToastOnce(mContext, R.string.hint_right_loan_money);
            return false;
        }

        if (loanMoney > 100) {
            //单次借款额度不能大于100万
            ToastUtils.showToastOnce(mContext, R.string.hint_big_loan_money);
            return false;
        }

        // A lease needs a year that is present and positive. An empty field gets its own hint
        // before the value is judged.
        if (LoanType.LOAN_LEASE == loanType) {
            if (TextUtils.isEmpty(mortgageYear)) {
                //请输入租赁年限
                ToastUtils.showToastOnce(mContext, R.string.hint_input_lease_year);
                return false;
            }
            if (mortgageYearValue <= 0) {
                //请输入正确的租赁年限
                ToastUtils.showToastOnce(mContext, R.string.hint_input_right_lease_year);
                return false;
            }
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the map result from request code 201 is handled, and the label updates only when a
        // place came back.
        if (Activity.RESULT_OK == resultCode && 201 == requestCode) {
            mPoiInfo = data.getParcelableExtra("extra_location_result");
            if (mPoiInfo != null) {
                mTvCommunityName.setText(mPoiInfo.name);
            }
        }
    }

    /**
     * Positions 0 to 3 map to pledge, lease, discounts and mortgage. Each case first sets row
     * visibility, then records the loan type.
     */
    private void changeLoanType(int position) {
        switch (position) {
            case 0:
                setLoanPledge();
                mCurrentLoanType = LoanType.LOAN_PLEDGE;
                break;
            case 1:
                setLoanLease();
                mCurrentLoanType = LoanType.LOAN_LEASE;
                break;
            case 2:
                setLoanDiscounts();
                mCurrentLoanType = LoanType.LOAN_DISCOUNTS;
                break;
            case 3:
                setLoanMortgage();
                mCurrentLoanType = LoanType.LOAN_MORTGAGE;
                break;
            default:
                break;
        }
    }

    /**
     * 设置为抵押贷款
     */
    public void setLoanPledge() {
        mLlLeaseYear.setVisibility(View.GONE);
        mVLoanMoneyLine.setVisibility(View.GONE);
        mLlDiscounts.setVisibility(View.GONE);
        mLlCommunity.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the same rows as the pledge layout.
     */
    public void setLoanMortgage() {
        mLlLeaseYear.setVisibility(View.GONE);
        mVLoanMoneyLine.setVisibility(View.GONE);
        mLlDiscounts.setVisibility(View.GONE);
        mLlCommunity.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the map-based community row and shows the discount list instead, matching how
     * checkParams and submitData switch sources.
     */
    public void setLoanDiscounts() {
        mLlLeaseYear.setVisibility(View.GONE);
        mVLoanMoneyLine.setVisibility(View.GONE);
        mLlDiscounts.setVisibility(View.VISIBLE);
        mLlCommunity.setVisibility(View.GONE);
    }

    /**
     * The only layout that shows the lease-year row and its divider.
     */
    public void setLoanLease() {
        mLlLeaseYear.setVisibility(View.VISIBLE);
        mVLoanMoneyLine.setVisibility(View.VISIBLE);
        mLlDiscounts.setVisibility(View.GONE);
        mLlCommunity.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back shows this hint dialog instead of closing the
        // form directly.
        new LoanHintDialog(mContext, LoanHintDialog.TYPE_WRITE_DATA).show();
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer keeps its callbacks from updating the button after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
