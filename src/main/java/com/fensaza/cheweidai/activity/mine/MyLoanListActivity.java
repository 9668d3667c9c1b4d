/*
 * Shows the user's loans from an HTTP GET in a pull-to-refresh RecyclerView, and shows an
 * empty-state panel when the server returns no items. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy, so refresh events posted from other screens re-run the
 * fetch while it is alive. init sets the empty-state icon and text, hooks up the swipe listener
 * and starts the first load. The first load, a swipe and a matching event all go through onRefresh
 * into getHttpData, whose onFinish hides the spinner.
 */
package com.fensaza.cheweidai.activity.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.adapter.MyLoanRvAdapter;
import com.fensaza.cheweidai.entity.MyLoanVo;
import com.fensaza.cheweidai.event.RefreshMyLoanEvent;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：我的贷款列表
 */

public class MyLoanListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_container_list)
    RecyclerView mRvContainerList;
    @BindView(R.id.ll_empty_data)
    LinearLayout mLlEmptyData;
    @BindView(R.id.iv_empty_hint_icon)
    ImageView mIvEmptyHintIcon;
    @BindView(R.id.tv_empty_hint_message)
    TextView mTvEmptyHintMessage;
    private MyLoanRvAdapter mMyLoanRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.common_refresh_rv_layout, R.string.title_my_loan);
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to the
        // destroyed activity and still delivers events to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        mIvEmptyHintIcon.setImageResource(R.drawable.ic_no_apply_data);
        mTvEmptyHintMessage.setText(R.string.no_loan_history);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The first load uses the same path as a swipe; setRefreshing(true) is never called here,
        // so no spinner shows for it.
        onRefresh();
    }

    private void getHttpData() {
        OkGo.<ResultBean<List<MyLoanVo>>>get("https://s.loanapp.example/skypark/loanUser/getLoanUserList").execute(new ResultBeanCallback<ResultBean<List<MyLoanVo>>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<List<MyLoanVo>>> response) {
                // The layout manager and adapter are attached only on the first successful
                // response; later refreshes reuse them and only swap the data.
                if (mMyLoanRvAdapter == null) {
                    mRvContainerList.setLayoutManager(new LinearLayoutManager(mContext));
                    mMyLoanRvAdapter = new MyLoanRvAdapter(mContext, null);
                    mRvContainerList.setAdapter(mMyLoanRvAdapter);
                }
                List<MyLoanVo> data = response.body().getRs();
                // A null rs and an empty list both show the empty panel; the adapter keeps its
                // previous items but the list is hidden.
                if (data != null && data.size() > 0) {
                    mLlEmptyData.setVisibility(View.GONE);
                    mRvContainerList.setVisibility(View.VISIBLE);
                    mMyLoanRvAdapter.setData(data);
                    mMyLoanRvAdapter.notifyDataSetChanged();
                } else {
                    mLlEmptyData.setVisibility(View.VISIBLE);
                    mRvContainerList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs at the end of the request, so the swipe spinner is cleared on both success
                // and failure.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Subscribe
    public void onEvent(RefreshMyLoanEvent event) {
        // Only REFRESH_DEFAULT and REFRESH_LIST trigger a reload; any other refresh type is
        // ignored.
        if (RefreshMyLoanEvent.REFRESH_DEFAULT == event.getRefreshType() || RefreshMyLoanEvent.REFRESH_LIST == event.getRefreshType()) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        getHttpData();
    }
}
