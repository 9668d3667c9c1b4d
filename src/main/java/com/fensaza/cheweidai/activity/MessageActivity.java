/*
 * Shows the user's messages in a paged list with pull-to-refresh. init hooks up the refresh layout
 * and runs a first refresh. onRefresh resets to the start page, and onLoadMore moves to the next
 * page unless it is retrying. Both then call getHttpData, which fetches that page and either
 * replaces or extends the list. mPage is the state those paths share, and the adapter with its
 * load-more footer is only built once the first successful response arrives.
 */
package com.fensaza.cheweidai.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.adapter.MessageRvAdapter;
import com.fensaza.cheweidai.entity.MessageVo;
import com.fensaza.cheweidai.entity.PageVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.widget.rv.BaseLoadMore;

public class MessageActivity extends BaseActivity implements SwipeRefreshLayout
        .OnRefreshListener, BaseLoadMore.LoadMoreListener {

    @BindView(R.id.ll_empty_data)
    LinearLayout mLlEmptyData;

    @BindView(R.id.swipRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_container_list)
    RecyclerView mRvContainerList;

    private MessageRvAdapter mMessageRvAdapter;

    /**
     * Page that getHttpData requests; its value also decides whether a response replaces or
     * extends the list.
     */
    private int mPage = Constants.DEFAULT_START_PAGE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.common_refresh_rv_layout, R.string.title_message);
    }

    @Override
    protected void init() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Loads the first page at once instead of waiting for a swipe.
        onRefresh();
    }

    /**
     * 获取消息列表信息
     */
    private void getHttpData() {

        OkGo.<ResultBean<PageVo<MessageVo>>>get("https://s.api.example/skypark/message/list")
                .params("page", mPage)
                .execute(new ResultBeanCallback<ResultBean<PageVo<MessageVo>>>(mContext) {

                    @Override
                    public void onSuccess(Response<ResultBean<PageVo<MessageVo>>> response) {
                        // The list is set up on the first success, so load-more cannot fire before
                        // a page has loaded.
                        if (mMessageRvAdapter == null) {
                            mRvContainerList.setLayoutManager(new LinearLayoutManager(mContext));
                            mMessageRvAdapter = new MessageRvAdapter(mContext, null);
                            mMessageRvAdapter.useDefaultLoadMore(mRvContainerList, MessageActivity.this);
                            mRvContainerList.setAdapter(mMessageRvAdapter);
                        }
                        // A null payload leaves the list, the empty view and the load-more state
                        // untouched.
                        PageVo<MessageVo> messagePageVo = response.body().getRs();
                        if (messagePageVo != null) {
                            if (mPage == Constants.DEFAULT_START_PAGE) {
                                mMessageRvAdapter.setData(messagePageVo.getPageList());
                            } else {
                                mMessageRvAdapter.getData().addAll(messagePageVo.getPageList());
                            }
                            // The empty view takes the list's place when the adapter holds no
                            // content items, for example after an empty first page.
                            if (mMessageRvAdapter.getContentItemCount() > 0) {
                                mLlEmptyData.setVisibility(View.GONE);
                                mRvContainerList.setVisibility(View.VISIBLE);
                            } else {
                                mLlEmptyData.setVisibility(View.VISIBLE);
                                mRvContainerList.setVisibility(View.GONE);
                            }
                            mMessageRvAdapter.notifyDataSetChanged();
                            // Loading ends when pageTotal <= mPage. With pageTotal 3, it ends
                            // when page 3 arrives.
                            mMessageRvAdapter.getLoadMore().onLoadMoreFinish(false,
                                    messagePageVo.getPageTotal() <= mPage);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success or failure, so the refresh spinner stops either way.
                        mSwipeRefreshLayout.setRefreshing(false);
                        super.onFinish();
                    }
                });
    }

    @Override
    public void onRefresh() {
        mPage = Constants.DEFAULT_START_PAGE;
        getHttpData();
    }

    @Override
    public void onLoadMore(boolean isAgain) {
        if (!isAgain) {
            // A retry keeps the same page; a normal load-more asks for the next one.
            mPage++;
        }
        getHttpData();
    }
}
