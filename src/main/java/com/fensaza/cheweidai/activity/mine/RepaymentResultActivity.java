/*
 * Shows the result of a repayment. init reads the repayment object, the repay id and the project
 * id from the launching intent. getHttpData then asks the server for the payment state by repay
 * number, and setHttpData shows one of four panels (paid off, partly paid, failed, in progress),
 * recording which one in mType. The single action button reads mType to choose the next screen.
 * The in-progress panel carries a tappable refresh span that runs the same request again, and a
 * tel: link to customer service.
 */
package com.fensaza.cheweidai.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.RepaymentResultVo;
import com.fensaza.cheweidai.entity.RepaymentVo;
import com.fensaza.cheweidai.event.RefreshMyLoanEvent;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;

import org.greenrobot.eventbus.EventBus;

/*
* 描述：还款结果页
*/
public class RepaymentResultActivity extends BaseActivity {

    @BindView(R.id.tv_current_issue)
    TextView mTvCurrentIssue; // 当前期数

    @BindView(R.id.iv_picture_status)
    ImageView mIvPictureStatus; // 状态图片

    @BindView(R.id.ll_pay_failed)
    LinearLayout mLlPayFailed; // 代扣失败布局

    @BindView(R.id.ll_pay_succeed_with_pay_off)
    LinearLayout mLlPaySucceedWithPayOff; // 代扣成功已还清布局

    @BindView(R.id.rl_pay_succeed)
    RelativeLayout mRlPaySucceed; // 代扣成功未还清布局

    @BindView(R.id.ll_repayment_ing)
    LinearLayout mLlRepaymentIng; // 还款进行中布局

    @BindView(R.id.tv_pay_falied_describe)
    TextView mTvPayFailedDescribe; // 代扣失败描述布局

    @BindView(R.id.tv_pay_succeed_money)
    TextView mTvPaySucceedMoney; // 代扣成功总金额

    @BindView(R.id.tv_repayment_succeed_money)
    TextView mTvRepaymentSucceedMoney; // 代扣成功代扣金额

    @BindView(R.id.tv_repayment_residue_money)
    TextView mTvRepaymentResidueMoney; // 代扣成功剩余金额

    @BindView(R.id.tv_repayment_progress)
    TextView mTvRepaymentProgress; // 当前进度

    @BindView(R.id.btn_action)
    Button mBtnAction; // 一键操作

    /**
     * Needed only for its repay number, which getHttpData sends; init closes the screen when it is
     * absent.
     */
    private RepaymentVo mRepaymentVo; // 获取的还款信息对象

    /**
     * Holds -1 when the intent has extras but no such key, and init treats that as missing;
     * otherwise it is forwarded to RepaymentActivity on retry or continue.
     */
    private long mLoanUserRepayId;

    /**
     * Not validated in init, so -1 can be passed on to the next screen.
     */
    private long mTId; // 贷款项目ID

    private RepaymentResultVo mRepaymentResultVo; // 下发的还款结果

    /**
     * Stays 0 until setHttpData picks a panel; with 0 the button matches no branch and only closes
     * the screen.
     */
    private int mType; // 还款结果类型：1已还清，2未还清，3失败，4进行中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_repayment_result, R.string.title_repayment_result);
    }

    @Override
    protected void init() {
        // If there are no extras at all, mRepaymentVo stays null, so the check below still fails
        // and the screen closes.
        if (getIntent().getExtras() != null) {
            mRepaymentVo = getIntent().getExtras().getParcelable("extra_repay_no");
            mLoanUserRepayId = getIntent().getLongExtra("extra_user_repay_id", -1);
            mTId = getIntent().getExtras().getLong("extra_tid", -1);
        }
        // Both the repayment object and a real repay id are needed before any request is made; if
        // either is absent the user sees a toast and the activity ends at once.
        if (mRepaymentVo != null && mLoanUserRepayId != -1) {
            // 获取还款结果接口并渲染相应结果页面数据
            getHttpData();
        } else {
            ToastUtils.showToastOnce(mContext, R.string.hint_unknown_error);
            finish();
        }
    }

    @OnClick({R.id.btn_action})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Types 1 and 4 open the loan detail with the project id as a String, while types 2
            // and 3 open RepaymentActivity with both ids as longs, so the receiving screens expect
            // different extra types under the same key.
            case R.id.btn_action: // 一键操作
                // 进行一键操作，包括继续代扣、查看详情或者还款重试等操作
                if (1 == mType || 4 == mType) {
                    intent.setClass(mContext, MyLoanDetailActivity.class);
                    intent.putExtra("extra_tid", String.valueOf(mTId));
                    mContext.startActivity(intent);
                } else if (2 == mType) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("extra_user_repay_id", mLoanUserRepayId);
                    bundle.putLong("extra_tid", mTId);
                    intent.setClass(mContext, RepaymentActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else if (3 == mType) {
                    // 重新进行还款操作
                    Bundle bundle = new Bundle();
                    bundle.putLong("extra_user_repay_id", mLoanUserRepayId);
                    bundle.putLong("extra_tid", mTId);
                    intent.setClass(mContext, RepaymentActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
                // Reached for every mType, including 0, so this result screen never stays on the
                // back stack after the button is pressed.
                finish();
                break;
        }
    }

    // HTTP请求还款结果
    private void getHttpData() {
        // Also re-entered from the refresh span, so each tap sends a fresh query with the same
        // repayNo and redraws the page.
        OkGo.<ResultBean<RepaymentResultVo>>get("https://s.parking.example/skypark/repayment/findPayState.shtml")
                .params("repayNo", mRepaymentVo.getRepayNo())
                .execute(new ResultBeanCallback<ResultBean<RepaymentResultVo>>(mContext){
                    @Override
                    public void onSuccess(Response<ResultBean<RepaymentResultVo>> response) {
                        // If the result is null, setHttpData changes nothing and mType keeps its
                        // previous value.
                        mRepaymentResultVo = response.body().getRs();
                        // 设置HTTP请求到的数据
                        setHttpData();
                    }
                });
    }

    // 设置HTTP请求到的数据
    private void setHttpData() {
        if (mRepaymentResultVo != null) {
            // The current period is filled in for every state before the state-specific panel is
            // chosen.
            mTvCurrentIssue.setText(getString(R.string.current_repayment_issue, mRepaymentResultVo.getLoanPeriod()));

            // Pay state 1 means success, -1 means failure, and any other value is treated as still
            // in progress.
            if (1 == mRepaymentResultVo.getPayState()) {
                mIvPictureStatus.setImageResource(R.drawable.ic_pay_succeed); // 扣款成功页面
                mLlPayFailed.setVisibility(View.GONE);
                mLlRepaymentIng.setVisibility(View.GONE);
                // Only an outstanding amount of exactly 0 counts as paid off. For example, paid
                // 500 with 0 left gives type 1 showing 500, while paid 500 with 200 left gives
                // type 2 showing both figures.
                if (0 == mRepaymentResultVo.getNeedPayAmount()) {
                    mRlPaySucceed.setVisibility(View.GONE);
                    mLlPaySucceedWithPayOff.setVisibility(View.VISIBLE);
                    mTvPaySucceedMoney.setText(getString(R.string.unit_double_yuan, mRepaymentResultVo.getPaySucessAmount()));
                    mBtnAction.setText(R.string.btn_look_detail); // 查看详情
                    mType = 1;
                } else {
                    mLlPaySucceedWithPayOff.setVisibility(View.GONE);
                    mRlPaySucceed.setVisibility(View.VISIBLE);
                    mTvRepaymentSucceedMoney.setText(getString(R.string.unit_double_yuan, mRepaymentResultVo.getPaySucessAmount()));
                    mTvRepaymentResidueMoney.setText(getString(R.string.unit_double_yuan, mRepaymentResultVo.getNeedPayAmount()));
                    mBtnAction.setText(R.string.btn_continue_repaymenting); // 继续还款
                    mType = 2;
                }
                // 改变还款状态，刷新我的贷款界面
                EventBus.getDefault().post(new RefreshMyLoanEvent(RefreshMyLoanEvent.REFRESH_DEFAULT));
            } else if (-1 == mRepaymentResultVo.getPayState()) {
                // Each branch hides the other three panels, so only one of them is visible
                // whatever the earlier state was.
                mIvPictureStatus.setImageResource(R.drawable.ic_pay_failed); // 代扣失败页面
                mLlPaySucceedWithPayOff.setVisibility(View.GONE);
                mRlPaySucceed.setVisibility(View.GONE);
                mLlRepaymentIng.setVisibility(View.GONE);
                mLlPayFailed.setVisibility(View.VISIBLE);
                // The server's error text is shown as given; no local fallback message is applied.
                mTvPayFailedDescribe.setText(mRepaymentResultVo.getErrorMsg());
                mBtnAction.setText(R.string.btn_again_repayment); // 重新还款
                mType = 3;
            }  else {
                // 其它状态均为代扣进行过程中...
                // 进行中页面
                mIvPictureStatus.setImageResource(R.drawable.ic_repayment_ing); // 代扣中页面
                mLlPaySucceedWithPayOff.setVisibility(View.GONE);
                mRlPaySucceed.setVisibility(View.GONE);
                mLlPayFailed.setVisibility(View.GONE);
                mLlRepaymentIng.setVisibility(View.VISIBLE);
                // The spans are rebuilt on every in-progress result, because refresh calls back
                // into setHttpData and replaces the text.
                initRepaymentingHint(); // 代扣进行中…… 刷新>  客服 >


                mBtnAction.setText(R.string.btn_look_detail); // 查看详情
                mType = 4;
            }
        }
    }

    /**
     * 功能: 设置代扣进行中的状态信息 显示当前状态正在进行中字段，刷新字段 所有需要的信息
     * 刷新: 点击刷新可以及时获取当前还款结果
     * 客服： 联系客服，调用客服电话。
     */
    private void initRepaymentingHint() {
        // Both spans are placed by searching for the first occurrence of each label inside the
        // full progress sentence, so the refresh and customer-service strings must appear in it.
        SpannableString repaymentProgressString = new SpannableString(getString(R.string.repayment_progress));
        String refresh = getString(R.string.refresh);
        int index = repaymentProgressString.toString().indexOf(refresh);
        // Tapping this span calls getHttpData, which leads back into setHttpData and, while the
        // state is still pending, into this method again.
        repaymentProgressString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Overriding without calling super only sets the colour, so the default link
                // underline is not applied.
                ds.setColor(getResources().getColor(R.color.blue));
            }
            @Override
            public void onClick(View widget) {
                // 刷新重新进行网络请求
                getHttpData();
            }
        }, index, index + refresh.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same index variable is reused, now pointing at the customer-service label.
        index = repaymentProgressString.toString().indexOf(getString(R.string.mine_customer));
        // Stays empty when no app info is loaded, which leaves a tel: link with no number.
        String indexTel = "";
        if (AppConfig.getAppInfoVo() != null) {
            indexTel = AppConfig.getAppInfoVo().getIndexTel();
        }
        // The link target is built from the format resource with the tel: scheme and the hotline
        // number; tapping a URLSpan opens it through an ACTION_VIEW intent.
        URLSpan urlCustomer = new URLSpan(mContext.getString(R.string.append_two_text, "tel:", indexTel)) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue));
            }
        };
        repaymentProgressString.setSpan(urlCustomer, index, index + getString(R.string.mine_customer).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvRepaymentProgress.setText(repaymentProgressString);
        // Without LinkMovementMethod, taps on the TextView would not reach either span.
        mTvRepaymentProgress.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight avoids a coloured box behind the span while it is pressed.
        mTvRepaymentProgress.setHighlightColor(Color.TRANSPARENT);

    }

}
