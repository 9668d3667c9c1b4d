/*
 * Shows one loan application, identified by the tid in the launching intent's extras, as a header
 * with a three-step progress view and a collapsible details block with a park list. init reads the
 * tid and closes the screen with a toast when it is absent. Otherwise it fires two independent
 * HTTP requests: the progress response goes to setStepInfo and the detail response goes to
 * setApplyInfo. The two callbacks write disjoint sets of views, so the responses may arrive in
 * either order. setStepInfo keeps the main info in a field because the click handler later needs
 * its step state to jump to the update flow.
 */
package com.fensaza.cheweidai.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.DateUtils;
import com.common.library.utils.ToastUtils;
import com.common.library.widget.rv.MeasureLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.adapter.ApplyHistoryOfParkRvAdapter;
import com.fensaza.cheweidai.entity.ApplyHistoryDetailVo;
import com.fensaza.cheweidai.entity.ApplyStepVo;
import com.fensaza.cheweidai.entity.LoanApplyInfoVo;
import com.fensaza.cheweidai.entity.LoanStepVo;
import com.fensaza.cheweidai.entity.ParkList;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.fensaza.cheweidai.widget.CustomApplyHistoryStepView;

import java.util.List;

/**
 * 申请记录详细
 */
public class ApplyHistoryDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Application id taken from the "extra_tid" extra; it is sent as the tid parameter of both
     * requests and passed along when jumping to the update step.
     */
    private String mTId;

    @BindView(R.id.tv_apply_title)
    TextView mTvApplyTitle;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_apply_date)
    TextView mTvApplyDate;
    @BindView(R.id.iv_open_close_indicator)
    ImageView mIvOpenCloseIndicator;
    @BindView(R.id.fl_applyInfo_controller)
    FrameLayout mFlApplyInfoController;

    @BindView(R.id.ll_apply_info)
    LinearLayout mLlApplyInfo;
    @BindView(R.id.tv_loan_type)
    TextView mTvLoanType;
    @BindView(R.id.ll_loan_mortgage_year)
    LinearLayout mLlLoanMortgageYear;
    @BindView(R.id.tv_loan_mortgage_year)
    TextView mTvLoanMortgageYear;
    @BindView(R.id.tv_loan_money)
    TextView mTvLoanMoney;
    @BindView(R.id.tv_bankcard_no)
    TextView mTvBankcardNo;
    @BindView(R.id.tv_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_repayment_way)
    TextView mTvRepaymentWay;
    @BindView(R.id.tv_repayment_deadline)
    TextView mTvRepaymentDeadline;
    @BindView(R.id.tv_loan_interest)
    TextView mTvLoanInterest;
    @BindView(R.id.tv_proposer_name)
    TextView mTvProposerName;
    @BindView(R.id.tv_proposer_mobile)
    TextView mTvProposerMobile;
    @BindView(R.id.tv_idcard_no)
    TextView mTvIdcardNo;
    @BindView(R.id.tv_linkman)
    TextView mTvLinkman;
    @BindView(R.id.tv_linkman_mobile)
    TextView mTvLinkmanMobile;

    @BindView(R.id.rv_park_list)
    RecyclerView mRvParkList;

    @BindView(R.id.step_one)
    CustomApplyHistoryStepView mStepOne;
    @BindView(R.id.step_two)
    CustomApplyHistoryStepView mStepTwo;
    @BindView(R.id.step_three)
    CustomApplyHistoryStepView mStepThree;

    /**
     * Assigned only in setStepInfo from the progress response, and stays null until then; onClick
     * reads its step state when the step-two reject view is tapped.
     */
    private ApplyStepVo.LoanApplyMainInfo mLoanApplyMainInfo;
    /**
     * Created on the first non-null park list, so any later call reuses the same adapter and
     * layout manager.
     */
    private ApplyHistoryOfParkRvAdapter mApplyHistoryOfParkRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_apply_history_detail,
                R.string.title_apply_history);
    }

    @Override
    protected void init() {
        // Both the intent and its extras are checked because getExtras returns null when nothing
        // was put into the intent.
        if (null != getIntent() && null != getIntent().getExtras()) {
            mTId = getIntent().getExtras().getString("extra_tid");
        }

        // isEmpty covers both a missing extra (null) and an empty value; without a tid neither
        // request could name the application, so the screen closes and the return skips the
        // requests and the listener setup.
        if (TextUtils.isEmpty(mTId)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_unknown_error);
            finish();
            return;
        }

        getHttpData();
        // Only the details header is registered here; the step-two reject view gets this same
        // listener later inside setStepInfo, and only when that step's audit state is -1.
        setOnClickListeners(this, mFlApplyInfoController);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_applyInfo_controller: {
                // VISIBLE switches to GONE with the up arrow; any other state, GONE or INVISIBLE,
                // switches to VISIBLE with the down arrow.
                if (View.VISIBLE == mLlApplyInfo.getVisibility()) {
                    mLlApplyInfo.setVisibility(View.GONE);
                    mIvOpenCloseIndicator.setImageResource(R.drawable.ic_open_up);
                } else {
                    mLlApplyInfo.setVisibility(View.VISIBLE);
                    mIvOpenCloseIndicator.setImageResource(R.drawable.ic_close_down);
                }
                break;
            }
            case R.id.tv_step_info_update: {
                // The only other view given this listener is the step-two reject view, which
                // receives it in setStepInfo after mLoanApplyMainInfo was assigned from the same
                // response; the tid and the update handle type go along with the step state.
                ApplicationManager.jumpStep(mContext, mLoanApplyMainInfo.getStepState(), mTId, LoanStepVo.LOAN_HANDLE_TYPE_UPDATE);
                break;
            }
        }
    }

    private void getHttpData() {
        // GET with the tid; only onSuccess is overridden, and the body's rs goes to setStepInfo,
        // which accepts null.
        OkGo.<ResultBean<ApplyStepVo>>get("https://api.parkloan.example/skypark/applyLog/list")
                .params("tid", mTId)
                .execute(new ResultBeanCallback<ResultBean<ApplyStepVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<ApplyStepVo>> response) {
                        setStepInfo(response.body().getRs());
                    }
                });

        // POST issued right after the GET without waiting for it, so this callback may run before
        // or after the step callback.
        OkGo.<ResultBean<ApplyHistoryDetailVo>>post("https://api.parkloan.example/skypark/loan/loanApplyInfoDetail.shtml")
                .params("tid", mTId)
                .execute(new ResultBeanCallback<ResultBean<ApplyHistoryDetailVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<ApplyHistoryDetailVo>> response) {
                        setApplyInfo(response.body().getRs());
                    }
                });
    }

    /**
     * 填充申请信息
     */
    private void setApplyInfo(ApplyHistoryDetailVo applyHistoryDetailVo) {
        // A null rs hides the details block; tapping the header afterwards would still make it
        // visible with the layout's default text.
        if (null == applyHistoryDetailVo) {
            mLlApplyInfo.setVisibility(View.GONE);
        } else {
            LoanApplyInfoVo loanApplyInfoVo = applyHistoryDetailVo.getLoanApplyInfo();
            List<ParkList> parkListVos = applyHistoryDetailVo.getParkList();

            if (null != loanApplyInfoVo) {
                mTvLoanType.setText(ApplicationManager.getStrLoanType(loanApplyInfoVo.getLoanType()));
                // 抵押年份
                if (2 == loanApplyInfoVo.getLoanType()) {
                    // Loan type 2 is the only type that shows the mortgage-year row; every other
                    // type hides it.
                    mLlLoanMortgageYear.setVisibility(View.VISIBLE);
                    mTvLoanMortgageYear.setText(getString(R.string.some_year_unit, loanApplyInfoVo.getMortgageYear()));
                } else {
                    mLlLoanMortgageYear.setVisibility(View.GONE);
                }
                mTvLoanMoney.setText(getString(R.string.unit_ten_thousand, loanApplyInfoVo.getMoney()));
                mTvBankcardNo.setText(loanApplyInfoVo.getBankCardNo());
                mTvBankName.setText(loanApplyInfoVo.getCardType());
                mTvRepaymentWay.setText(ApplicationManager.getStrRepaymentWay(mContext,
                        loanApplyInfoVo.getRepaymentType()));
                // The repayment time is turned into a string with String.valueOf before it is
                // inserted into the repayment_limit resource.
                mTvRepaymentDeadline.setText(getString(R.string.repayment_limit,
                        String.valueOf(loanApplyInfoVo.getRepaymentTime())));
                // "%1$s%%" appends a literal percent sign, so a monthly rate of 0.5 shows as
                // "0.5%".
                mTvLoanInterest.setText(String.format("%1$s%%",
                        String.valueOf(loanApplyInfoVo.getMonthBenchmarkRate())));
                mTvProposerName.setText(loanApplyInfoVo.getRealName());
                mTvProposerMobile.setText(loanApplyInfoVo.getApplyMobile());
                mTvIdcardNo.setText(loanApplyInfoVo.getIdCardNo());
                String[] relations = getResources().getStringArray(R.array.options_of_relation);
                String relation = "";
                // Linkman types are 1-based against options_of_relation: type 1 reads index 0 and
                // type 3 reads index 2. A type of 0, a negative type or one past the array's end
                // leaves the relation empty instead of throwing.
                int type = loanApplyInfoVo.getLinkmanType() - 1;
                if (type >= 0 && type < relations.length) {
                    relation = relations[type];
                }
                // Relation and name are joined by two spaces, so with no matching relation the
                // text begins with those spaces.
                mTvLinkman.setText(String.format("%1$s  %2$s", relation, loanApplyInfoVo.getLinkmanName()));
                mTvLinkmanMobile.setText(loanApplyInfoVo.getLinkmanMobile());
            }
            /**
             * 初始化车位信息RecyclerView
             */
            if (null != parkListVos) {
                if (null == mApplyHistoryOfParkRvAdapter) {
                    mRvParkList.setLayoutManager(new MeasureLinearLayoutManager(mContext));
                    // The adapter starts with null data; the real list is supplied through setData
                    // just below.
                    mApplyHistoryOfParkRvAdapter = new ApplyHistoryOfParkRvAdapter(mContext, null);
                    mRvParkList.setAdapter(mApplyHistoryOfParkRvAdapter);
                }
                mApplyHistoryOfParkRvAdapter.setData(parkListVos);
                // The whole list is redrawn after its data is replaced, which also covers an empty
                // list.
                mApplyHistoryOfParkRvAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 填充申请进度信息，分步骤
     */
    private void setStepInfo(ApplyStepVo applyStepVo) {
        // A null rs leaves the header and all three step views as the layout defines them.
        if (null != applyStepVo) {
            mLoanApplyMainInfo = applyStepVo.getMain();
            if (null != mLoanApplyMainInfo) {
                mTvApplyTitle.setText(mLoanApplyMainInfo.getTitle());
                mTvOrderNo.setText(getString(R.string.my_loan_order_no, mLoanApplyMainInfo.getLoanNo()));
                // createTime is in seconds; the long literal 1000L makes the product long, so
                // 1500000000 seconds becomes 1500000000000 ms instead of an overflowed int
                // product.
                mTvApplyDate.setText(getString(R.string.apply_date,
                        DateUtils.millisecond2Str(mLoanApplyMainInfo.getCreateTime() * 1000L,
                                "yyyy-MM-dd")));
            }
            List<ApplyStepVo.ApplyStepDetailVo> applyStepDetailVos = applyStepVo.getList();
            if (null != applyStepDetailVos) {
                ApplyStepVo.ApplyStepDetailVo applyStepDetailOne = null;
                ApplyStepVo.ApplyStepDetailVo applyStepDetailTwo = null;
                ApplyStepVo.ApplyStepDetailVo applyStepDetailThree = null;

                // The first three entries fill the three fixed step views and any further entries
                // are ignored. A missing entry stays null, so its block below is skipped.
                if (applyStepDetailVos.size() > 0) {
                    applyStepDetailOne = applyStepDetailVos.get(0);
                }
                if (applyStepDetailVos.size() > 1) {
                    applyStepDetailTwo = applyStepDetailVos.get(1);
                }
                if (applyStepDetailVos.size() > 2) {
                    applyStepDetailThree = applyStepDetailVos.get(2);
                }

                /**
                 * 第一步信息
                 */
                if (null != applyStepDetailOne) {
                    // Whenever a first entry exists, step one gets status 1 and steps two and
                    // three are reset to 4. This block must run before the blocks below, which
                    // override those two statuses when later entries exist.
                    mStepOne.setStepStatus(1);
                    String date = DateUtils.millisecond2Str(applyStepDetailOne.getCreateTime() * 1000L, "yyyy-MM-dd");
                    String time = DateUtils.millisecond2Str(applyStepDetailOne.getCreateTime() * 1000L, "HH:mm");
                    mStepOne.setLeft(date, time);
                    mStepOne.setRight(applyStepDetailOne.getTitle(), applyStepDetailOne.getContent());


                    mStepTwo.setStepStatus(4);
                    mStepThree.setStepStatus(4);
                }

                /**
                 * 第二步信息
                 */
                if (null != applyStepDetailTwo) {
                    // Second-entry audit state maps to a status: -9 gives 3; -1 gives 2 plus the
                    // return mark and a clickable reject view; 3 gives 1; any other value gives 2.
                    if (-9 == applyStepDetailTwo.getAuditState()) {
                        mStepTwo.setStepStatus(3);
                    } else if (-1 == applyStepDetailTwo.getAuditState()) {
                        mStepTwo.setStepStatus(2);
                        mStepTwo.setReturn(true);
                        mStepTwo.getRejectView().setOnClickListener(this);
                    } else if (3 == applyStepDetailTwo.getAuditState()) {
                        mStepTwo.setStepStatus(1);
                    } else {
                        mStepTwo.setStepStatus(2);
                    }

                    // Only audit state 3 moves step three to status 2, with the fixed give-money
                    // title and empty content; otherwise step three stays at 4.
                    if (3 == applyStepDetailTwo.getAuditState()) {
                        mStepThree.setStepStatus(2);
                        mStepThree.setRight(getString(R.string.apply_history_give_money), "");
                    } else {
                        mStepThree.setStepStatus(4);
                    }

                    String date = DateUtils.millisecond2Str(applyStepDetailTwo.getCreateTime() * 1000L, "yyyy-MM-dd");
                    String time = DateUtils.millisecond2Str(applyStepDetailTwo.getCreateTime() * 1000L, "HH:mm");
                    mStepTwo.setLeft(date, time);
                    mStepTwo.setRight(applyStepDetailTwo.getTitle(), applyStepDetailTwo.getContent());
                }

                /**
                 * 第三步
                 */
                if (null != applyStepDetailThree) {
                    // A third entry yields status 1 for audit state 5 and 2 for anything else.
                    // This block runs last, so its status, title and content replace what the
                    // step-two block set for step three.
                    if (5 == applyStepDetailThree.getAuditState()) {
                        mStepThree.setStepStatus(1);
                    } else {
                        mStepThree.setStepStatus(2);
                    }

                    String date = DateUtils.millisecond2Str(applyStepDetailThree.getCreateTime() * 1000L, "yyyy-MM-dd");
                    String time = DateUtils.millisecond2Str(applyStepDetailThree.getCreateTime() * 1000L, "HH:mm");
                    mStepThree.setLeft(date, time);
                    mStepThree.setRight(applyStepDetailThree.getTitle(), applyStepDetailThree.getContent());
                }
            }
        }
    }
}
