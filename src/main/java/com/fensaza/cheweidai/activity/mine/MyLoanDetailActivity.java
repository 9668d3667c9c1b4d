/*
 * Shows one loan's detail screen: the id passed in the launching intent drives two separate OkGo
 * GET requests, one filling the summary views from a MyLoanVo and one filling the repayment-plan
 * list. The summary is kept in mMyLoanVo, which the header, auto-repayment and repay buttons read
 * to build extras for the screens they open. Plans longer than twelve periods also get a
 * horizontal tab strip of six-period groups kept in step with the list both ways. A
 * RefreshMyLoanEvent, or the refresh link in the in-progress hint, repeats both requests.
 */
package com.fensaza.cheweidai.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.GlideImageManager;
import com.common.library.utils.IntentUtils;
import com.common.library.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.adapter.LoanDetailOfRepaymentRvAdapter;
import com.fensaza.cheweidai.adapter.LoanDetailOfTabRvAdapter;
import com.fensaza.cheweidai.entity.IssueTabVo;
import com.fensaza.cheweidai.entity.MyLoanVo;
import com.fensaza.cheweidai.entity.RepaymentPlanVo;
import com.fensaza.cheweidai.event.RefreshMyLoanEvent;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.ApplicationManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心 > 我的借款 > 借款详情
 */
public class MyLoanDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Number of plan periods grouped under one tab; the same value builds the tab ranges and maps
     * a list position back to its tab index.
     */
    private static final int GROUP_LENGTH = 6;

    @BindView(R.id.cv_detail_describe)
    CardView mCvDetailDescribe;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_repayment_way)
    TextView mTvRepaymentWay;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_loan_money)
    TextView mTvLoanMoney;
    @BindView(R.id.tv_repayment_date)
    TextView mTvRepaymentDate;
    @BindView(R.id.tv_total_issue)
    TextView mTvTotalIssue;
    @BindView(R.id.tv_auto_repayment_bankcard_no)
    TextView mTvAutoRepaymentBankcardNo;

    @BindView(R.id.ll_break_contract)
    LinearLayout mLlBreakContract;
    @BindView(R.id.ll_month_repayment_info)
    LinearLayout mLlMonthRepaymentInfo;
    @BindView(R.id.tv_month_repayment_period)
    TextView mTvMonthRepaymentPeriod;
    @BindView(R.id.tv_month_repayment_money)
    TextView mTvMonthRepaymentMoney;
    @BindView(R.id.tv_month_repayment_date)
    TextView mTvMonthRepaymentDate;
    @BindView(R.id.tv_month_repayment_over_date)
    TextView mTvMonthRepaymentOverDate;
    @BindView(R.id.tv_repayment_progress)
    TextView mTvRepaymentProgress;
    @BindView(R.id.ll_handle_buttons)
    LinearLayout mLlHandleButtons;
    @BindView(R.id.tv_set_auto_repayment)
    TextView mTvSetAutoRepayment;
    @BindView(R.id.tv_repayment)
    TextView mTvRepayment;

    @BindView(R.id.ll_repayment_pay_off)
    LinearLayout mLlRepaymentPayOff;
    @BindView(R.id.tv_repayment_pay_off)
    TextView mTvRepaymentPayOff;
    @BindView(R.id.iv_repayment_pay_off)
    ImageView mIvRepaymentPayOff;

    @BindView(R.id.ll_repayment_plan)
    LinearLayout mLlRepaymentPlan;
    @BindView(R.id.rv_tab_list)
    RecyclerView mRvTabList;
    @BindView(R.id.rv_repayment_list)
    RecyclerView mRvRepaymentList;

    /**
     * Created lazily on the first plan response and then reused, so later refreshes only swap its
     * data.
     */
    private LoanDetailOfRepaymentRvAdapter mLoanDetailOfRepaymentRvAdapter;
    private LoanDetailOfTabRvAdapter mLoanDetailOfTabRvAdapter;
    /**
     * Kept in a field because the tab-selected listener scrolls the plan list through it.
     */
    private LinearLayoutManager mRepaymentRvLayoutManager;
    /**
     * Created once, then detached and reattached around a tab jump so a programmatic scroll does
     * not select a tab by itself.
     */
    private RecyclerView.OnScrollListener mOnScrollListener;

    /**
     * Null until the first non-null detail response; onClick ignores every tap while it is null.
     */
    private MyLoanVo mMyLoanVo;
    private String mTid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_loan_detail, R.string.title_my_loan);
        // Registered here and unregistered in onDestroy, so refresh events reach the screen for
        // its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        // A missing or empty id ends the screen before any request is sent, so getHttpData never
        // runs with an empty tid.
        mTid = getIntent().getStringExtra("extra_tid");
        if (TextUtils.isEmpty(mTid)) {
            ToastUtils.showToastOnce(mContext, R.string.hint_unknown_error);
            finish();
            return;
        }

        getHttpData();

        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText(R.string.title_apply_history);

        setOnClickListeners(this, mTvTitleRight, mCvDetailDescribe, mTvSetAutoRepayment, mTvRepayment);
    }

    @Override
    public void onClick(View v) {
        if (mMyLoanVo != null) {
            Bundle bundle;
            switch (v.getId()) {
                case R.id.tv_title_right:
                    bundle = new Bundle();
                    bundle.putString("extra_tid", String.valueOf(mMyLoanVo.getApplyId()));
                    IntentUtils.openActivity(mContext, ApplyHistoryDetailActivity.class, bundle);
                    break;
                case R.id.tv_set_auto_repayment:
                    Intent intent = new Intent(mContext, AutoRepaymentActivity.class);
                    intent.putExtra("extra_tid", mMyLoanVo.getTid());
                    intent.putExtra("extra_repayment_money", mMyLoanVo.getFinalRepaymentMoney());
                    mContext.startActivity(intent);
                    break;
                case R.id.tv_repayment:
                    bundle = new Bundle();
                    // The repayment screen gets the numeric tid from the loaded detail, not the
                    // string this screen was opened with.
                    bundle.putLong("extra_user_repay_id", mMyLoanVo.getLoanUserRepayId());
                    bundle.putLong("extra_tid", mMyLoanVo.getTid());
                    IntentUtils.openActivity(mContext, RepaymentActivity.class, bundle);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onEvent(RefreshMyLoanEvent event) {
        // Only the default and detail refresh types reload; any other type is ignored.
        if (RefreshMyLoanEvent.REFRESH_DEFAULT == event.getRefreshType() || RefreshMyLoanEvent.REFRESH_DETAIL == event.getRefreshType()) {
            getHttpData();
        }
    }

    private void getHttpData() {
        // Both requests run asynchronously and may finish in either order; each callback touches
        // only its own views, so neither waits on the other.
        OkGo.<ResultBean<MyLoanVo>>get("https://s.loan-server.example/skypark/loanUser/detail").params("tid", mTid)
                .execute(new ResultBeanCallback<ResultBean<MyLoanVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<MyLoanVo>> response) {
                        setHttpData(response.body().getRs());
                    }
                });

        OkGo.<ResultBean<List<RepaymentPlanVo>>>get("https://s.loan-server.example/skypark/loanUserRepay/getRepayPlanList")
                .params("tid", mTid)
                .execute(new ResultBeanCallback<ResultBean<List<RepaymentPlanVo>>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<List<RepaymentPlanVo>>> response) {
                        // First response only: attach a vertical layout manager and an empty
                        // adapter before data is set.
                        if (null == mLoanDetailOfRepaymentRvAdapter) {
                            mRepaymentRvLayoutManager = new LinearLayoutManager(mContext);
                            mRvRepaymentList.setLayoutManager(mRepaymentRvLayoutManager);
                            mLoanDetailOfRepaymentRvAdapter = new LoanDetailOfRepaymentRvAdapter(mContext, null);
                            mRvRepaymentList.setAdapter(mLoanDetailOfRepaymentRvAdapter);
                        }
                        // After the new plan is set, getItemCount reflects it, so the tab decision
                        // below uses the fresh size.
                        mLoanDetailOfRepaymentRvAdapter.setData(response.body().getRs());
                        mLoanDetailOfRepaymentRvAdapter.notifyDataSetChanged();

                        // Show the period tabs only for long repayment plans
                        if (mLoanDetailOfRepaymentRvAdapter.getItemCount() > 12) {
                            mRvTabList.setVisibility(View.VISIBLE);
                            // Reached only with at least 13 periods, so the tab list built there
                            // is never empty.
                            setTabsWithAttachRv();
                        } else {
                            mRvTabList.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void setHttpData(MyLoanVo vo) {
        // A null result leaves the views and mMyLoanVo as they were from the last successful load.
        if (null != vo) {
            mMyLoanVo = vo;
            mTvName.setText(vo.getTitle());

            mTvTotalIssue.setText(getString(R.string.my_loan_total_issue, String.valueOf(vo.getUserTotleRepayPeriod())));
            mTvRepaymentWay.setText(getString(R.string.my_loan_repayment_way, ApplicationManager.getStrRepaymentWay(mContext, vo.getRepaymentType())));
            mTvOrderNo.setText(getString(R.string.my_loan_order_no, vo.getLoanNo()));
            mTvLoanMoney.setText(getString(R.string.my_loan_loan_money, String.valueOf(vo.getLoanMoney())));
            mTvRepaymentDate.setText(getString(R.string.my_loan_repayment_date, String.valueOf(vo.getRepayDayMonthly())));

            // The bank-card line appears only when the auto-repay flag equals 1; any other value
            // hides it.
            if (1 == vo.getIsAutoRepay()) {
                mTvAutoRepaymentBankcardNo.setVisibility(View.VISIBLE);
                mTvAutoRepaymentBankcardNo.setText(getString(R.string.my_loan_auto_repayment_bankcard_no, vo.getAutoRepaymentBank()));
            } else {
                mTvAutoRepaymentBankcardNo.setVisibility(View.GONE);
            }

            // State 3 shows the break-contract block and hides the plan with INVISIBLE, which
            // keeps its layout space; states 2 and 4 show the paid-off banner; every other state
            // depends on the isPay flag.
            if (3 == vo.getState()) {
                mLlBreakContract.setVisibility(View.VISIBLE);
                mLlMonthRepaymentInfo.setVisibility(View.GONE);
                mLlRepaymentPlan.setVisibility(View.INVISIBLE);
            } else if (2 == vo.getState() || 4 == vo.getState()) {
                mLlBreakContract.setVisibility(View.GONE);
                mLlRepaymentPlan.setVisibility(View.VISIBLE);
                mLlRepaymentPayOff.setVisibility(View.VISIBLE);
                mLlMonthRepaymentInfo.setVisibility(View.GONE);
                mTvRepaymentPayOff.setText(getString(R.string.order_repayment_pay_off));
                GlideImageManager.loadImage(mContext, R.drawable.ic_repayment_pay_off, mIvRepaymentPayOff);
            } else {
                mLlBreakContract.setVisibility(View.GONE);
                mLlRepaymentPlan.setVisibility(View.VISIBLE);
                // With isPay equal to 1 the current month is shown as paid; otherwise the month's
                // amount, due date and actions are shown.
                if (1 == vo.getIsPay()) {
                    mLlRepaymentPayOff.setVisibility(View.VISIBLE);
                    mLlMonthRepaymentInfo.setVisibility(View.GONE);
                    mTvRepaymentPayOff.setText(getString(R.string.month_repayment_pay_off, vo.getNowMonth()));
                    GlideImageManager.loadImage(mContext, R.drawable.ic_month_repayment_pay_off, mIvRepaymentPayOff);
                } else {
                    mLlRepaymentPayOff.setVisibility(View.GONE);
                    mLlMonthRepaymentInfo.setVisibility(View.VISIBLE);
                    // getPayState can be null; null or any value other than 0 shows the action
                    // buttons, while 0 replaces them with the in-progress hint.
                    if (null != vo.getPayState() && vo.getPayState() == 0) {
                        mTvRepaymentProgress.setVisibility(View.VISIBLE);
                        mLlHandleButtons.setVisibility(View.GONE);
                        initRepaymentingHint();
                    } else {
                        mTvRepaymentProgress.setVisibility(View.GONE);
                        mLlHandleButtons.setVisibility(View.VISIBLE);
                        // The set-auto-repay button is offered only while auto-repay is off.
                        if (1 == vo.getIsAutoRepay()) {
                            mTvSetAutoRepayment.setVisibility(View.GONE);
                        } else {
                            mTvSetAutoRepayment.setVisibility(View.VISIBLE);
                        }
                    }

                    mTvMonthRepaymentPeriod.setText(getString(R.string.repayment_month_period, vo.getNowMonth(), vo.getLoanPeriod()));
                    mTvMonthRepaymentMoney.setText(String.valueOf(vo.getFinalRepaymentMoney()));
                    mTvMonthRepaymentDate.setText(getString(R.string.last_repayment_date, vo.getFinalDate()));
                    // The overdue line shows only when the overdue flag equals 1.
                    if (1 == vo.getIfOverdue()) {
                        mTvMonthRepaymentOverDate.setVisibility(View.VISIBLE);
                        mTvMonthRepaymentOverDate.setText(vo.getOverdueDate());
                    } else {
                        mTvMonthRepaymentOverDate.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 初始化计算还款试得提示语
     */
    private void initRepaymentingHint() {
        // Two substrings of the hint text become links: the refresh word re-runs both requests and
        // the customer-service word dials a number.
        SpannableString spannableString = new SpannableString(getString(R.string.repayment_progress));

        String str_refresh = getString(R.string.refresh);
        int startIndex = spannableString.toString().indexOf(str_refresh);
        int endIndex = startIndex + str_refresh.length();
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super sets only the color, so the span is drawn blue
                // without the default underline.
                ds.setColor(getResources().getColor(R.color.blue));
            }

            @Override
            public void onClick(View widget) {
                getHttpData();
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String str_mine_customer = getString(R.string.mine_customer);
        startIndex = spannableString.toString().indexOf(str_mine_customer);
        endIndex = startIndex + str_mine_customer.length();
        // Falls back to an empty number when no app info is loaded, so the tel: link is still
        // built.
        String indexTel = "";
        if (null != AppConfig.getAppInfoVo()) {
            indexTel = AppConfig.getAppInfoVo().getIndexTel();
        }
        spannableString.setSpan(new URLSpan(mContext.getString(R.string.append_two_text, "tel:", indexTel)) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue));
            }
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvRepaymentProgress.setText(spannableString);
        // Without LinkMovementMethod the spans would not receive taps; the transparent highlight
        // removes the press background.
        mTvRepaymentProgress.setMovementMethod(LinkMovementMethod.getInstance());
        mTvRepaymentProgress.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 设置Tab栏，并且与RV联动
     */
    private void setTabsWithAttachRv() {
        // The tab strip, its adapter and its selection listener are set up once; later calls only
        // rebuild the tab data.
        if (null == mLoanDetailOfTabRvAdapter) {
            mRvTabList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mLoanDetailOfTabRvAdapter = new LoanDetailOfTabRvAdapter(mContext, null);
            mLoanDetailOfTabRvAdapter.setOnItemSelectedListener(new LoanDetailOfTabRvAdapter.OnItemSelectedListener() {

                @Override
                public void onItemSelectedListener(int oldSelectedItemPosition, int newSelectedItemPosition, IssueTabVo item) {
                    // Tabs hold 1-based period numbers while list positions are 0-based; a tab
                    // starting at period 7 scrolls to position 6.
                    int itemPosition = item.getStartIssus() - 1;
                    // The scroll listener is off during the jump so onScrolled does not re-select
                    // tabs while passing through other groups; it is reattached 100 ms later.
                    mRvRepaymentList.removeOnScrollListener(mOnScrollListener);
                    // Offset 0 places the group's first period at the top of the list.
                    mRepaymentRvLayoutManager.scrollToPositionWithOffset(itemPosition, 0);
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            mRvRepaymentList.addOnScrollListener(mOnScrollListener);
                        }
                    }, 100);
                }
            });
            mRvTabList.setAdapter(mLoanDetailOfTabRvAdapter);
        }

        List<IssueTabVo> issueTabVos = new ArrayList<>();
        // Each tab covers GROUP_LENGTH periods and the last is clamped to the plan size; with 14
        // periods this gives 1-6, 7-12 and 13-14 (18 clamped to 14).
        for (int i = 0; i < mLoanDetailOfRepaymentRvAdapter.getItemCount(); i = i + GROUP_LENGTH) {
            int startIssus = i + 1;
            int endIssus = i + GROUP_LENGTH;
            endIssus = endIssus > mLoanDetailOfRepaymentRvAdapter.getItemCount() ? mLoanDetailOfRepaymentRvAdapter.getItemCount() : endIssus;
            issueTabVos.add(new IssueTabVo(startIssus, endIssus));
        }
        // The first tab starts selected, matching the list shown from its top.
        issueTabVos.get(0).setSelected(true);
        mLoanDetailOfTabRvAdapter.setData(issueTabVos);

        if (null == mOnScrollListener) {
            mOnScrollListener = new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRvRepaymentList.getLayoutManager();
                    int firstVisibilityViewPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // Integer division maps the first visible position to its tab; position 7
                    // gives 7 / 6 = 1, the 7-12 tab, and the tab strip changes only when that
                    // group differs from the current selection.
                    if ((firstVisibilityViewPosition / GROUP_LENGTH) != mLoanDetailOfTabRvAdapter.getCurrentSelectedItemPosition()) {
                        mLoanDetailOfTabRvAdapter.selected(firstVisibilityViewPosition / GROUP_LENGTH);
                        mRvTabList.smoothScrollToPosition(firstVisibilityViewPosition / GROUP_LENGTH);
                    }
                }
            };
        }
        // Called again on every plan refresh that shows tabs: the copy attached before is removed first.
        mRvRepaymentList.removeOnScrollListener(mOnScrollListener);
        mRvRepaymentList.addOnScrollListener(mOnScrollListener);
    }
}
