/*
 * Lists the user's loan applications fetched from the server, with pull-to-refresh and an
 * empty-state panel. init sets up the empty panel, registers the activity as the refresh listener,
 * and triggers the first load through onRefresh, which calls getHttpData. Each successful response
 * either shows the list in a lazily created adapter or switches to the empty panel. The refresh
 * spinner is stopped when the request finishes.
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
import com.fensaza.cheweidai.adapter.ApplyHistoryRvAdapter;
import com.fensaza.cheweidai.entity.ApplyHistoryVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;

import java.util.List;

/**
 * 申请历史
 */
public class ApplyHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_empty_hint_icon)
    ImageView mIvEmptyHintIcon;
    @BindView(R.id.tv_empty_hint_message)
    TextView mTvEmptyHintMessage;
    @BindView(R.id.ll_empty_data)
    LinearLayout mLlEmptyData;
    @BindView(R.id.swipRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_container_list)
    RecyclerView mRvContainerList;

    //适配器
    private ApplyHistoryRvAdapter mApplyHistoryRvAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.common_refresh_rv_layout, R.string.title_apply_history);
    }

    @Override
    protected void init() {
        // The shared refresh layout's empty panel gets this screen's icon and message before any
        // data arrives.
        mIvEmptyHintIcon.setImageResource(R.drawable.ic_no_apply_data);
        mTvEmptyHintMessage.setText(R.string.no_apply_history);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The first load goes through the same path as a manual pull, so both share the same
        // result handling.
        onRefresh();
    }

    private void getHttpData() {
        OkGo.<ResultBean<List<ApplyHistoryVo>>>get("https://s.carloan.example/skypark/loan/list")
                .execute(new ResultBeanCallback<ResultBean<List<ApplyHistoryVo>>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<List<ApplyHistoryVo>>> response) {
                        // The layout manager and adapter are created only on the first successful
                        // response and are reused on later refreshes; the adapter starts with no
                        // data.
                        if (mApplyHistoryRvAdapter == null) {
                            mRvContainerList.setLayoutManager(new LinearLayoutManager(mContext));
                            mApplyHistoryRvAdapter = new ApplyHistoryRvAdapter(mContext, null);
                            mRvContainerList.setAdapter(mApplyHistoryRvAdapter);
                        }
                        List<ApplyHistoryVo> data = response.body().getRs();
                        // A null or empty list shows the empty panel and hides the list; the
                        // adapter keeps whatever data it last held.
                        if (data == null || data.size() <= 0) {
                            mLlEmptyData.setVisibility(View.VISIBLE);
                            mRvContainerList.setVisibility(View.GONE);
                        } else {
                            mLlEmptyData.setVisibility(View.GONE);
                            mRvContainerList.setVisibility(View.VISIBLE);
                            // Non-empty data replaces the adapter's contents, and a full redraw
                            // follows.
                            mApplyHistoryRvAdapter.setData(data);
                            mApplyHistoryRvAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs once the request ends; stopping the spinner here, not in onSuccess,
                        // also ends it when onSuccess is never reached.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        getHttpData();
    }
}
