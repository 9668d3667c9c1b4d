/*
 * Shows a paged list of records fetched over HTTP, with pull-to-refresh and a placeholder for an
 * empty list. init sets up the placeholder and calls onRefresh, which resets pageNo to the start
 * page and calls getHttpData. The response callback switches between list and placeholder, creates
 * the adapter the first time, and replaces or appends rows depending on pageNo. It then moves
 * pageNo forward from the response. A tap on a row opens a detail screen, while a tap on a
 * TextView in the list asks for more rows until the adapter holds as many as the server's count.
 * pageNo and the adapter are the state shared by refresh, request and click handling.
 */
package com.fensaza.cheweidai.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.adapter.ListenerWithPosition;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.Constants;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.adapter.WithdrawCashRvAdapter;
import com.fensaza.cheweidai.entity.RedBagListVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.widget.UnifySwipeRefreshLayout;

public class WithdrawCashListActivity extends BaseActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These views are filled in by WithdrawCashListActivity_ViewBinding from the inflated layout
     * and are set to null again by its unbind.
     */
    @BindView(R.id.ll_empty_data)
    LinearLayout mLlEmptyData;
    @BindView(R.id.iv_empty_hint_icon)
    ImageView mIvEmptyHintIcon;
    @BindView(R.id.tv_empty_hint_message)
    TextView mTvEmptyHintMessage;
    @BindView(R.id.rv_container_list)
    RecyclerView mRvCashDetail;
    @BindView(R.id.swipRefreshLayout)
    UnifySwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Page sent with the next request. It is reset to Constants.DEFAULT_START_PAGE on refresh and
     * otherwise taken from the response, and comparing it to the start page decides between
     * replacing and appending rows.
     */
    private int pageNo = Constants.DEFAULT_START_PAGE;
    /**
     * Stays null until a response with data arrives; the row click listener reads rows from its
     * data list.
     */
    private WithdrawCashRvAdapter mWithdrawCashRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the shared refresh-plus-list layout under a default title bar.
        setContentViewWithDefaultTitle(R.layout.common_refresh_rv_layout, R.string.detail);
    }

    @Override
    protected void init() {
        mIvEmptyHintIcon.setImageResource(R.drawable.ic_no_apply_data);
        mTvEmptyHintMessage.setText(R.string.hint_no_data);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        onRefresh();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        // Going back to the start page makes the next response replace the list instead of
        // appending to it.
        pageNo = Constants.DEFAULT_START_PAGE;
        getHttpData();
    }

    /**
     * Requests the page held in pageNo with a new callback on each call; the click listener
     * installed by that callback can call this method again for more rows.
     */
    public void getHttpData() {
        OkGo.<ResultBean<RedBagListVo>>get("https://api.parking.example/skypark/user/redbags/getLogs")
                .params("pageNo", pageNo)
                .execute(new ResultBeanCallback<ResultBean<RedBagListVo>>(mContext) {
            @Override
            public void onSuccess(Response<ResultBean<RedBagListVo>> response) {
                // The spinner is stopped before the body is read, so it also stops when rs is
                // null.
                mSwipeRefreshLayout.setRefreshing(false);
                final RedBagListVo rs = response.body().getRs();
                if (rs != null) {
                    // A non-empty page shows the list, but an empty page shows the placeholder
                    // only on the start page, so an empty later page leaves the earlier rows on
                    // screen.
                    if (rs.getPageList() != null && rs.getPageList().size() > 0) {
                        mLlEmptyData.setVisibility(View.GONE);
                        mRvCashDetail.setVisibility(View.VISIBLE);
                    } else if (pageNo == Constants.DEFAULT_START_PAGE) {
                        mLlEmptyData.setVisibility(View.VISIBLE);
                        mRvCashDetail.setVisibility(View.GONE);
                    }

                    // The adapter is built only on the first successful response. Page 1 (the
                    // first load or a refresh) replaces the list.
                    if (mWithdrawCashRvAdapter == null) {
                        mRvCashDetail.setLayoutManager(new LinearLayoutManager(mContext));
                        mWithdrawCashRvAdapter = new WithdrawCashRvAdapter(mContext, null);
                        mRvCashDetail.setAdapter(mWithdrawCashRvAdapter);
                    }
                    if (pageNo == Constants.DEFAULT_START_PAGE) {
                        mWithdrawCashRvAdapter.setData(rs.getPageList());
                    }

                    // Rows are appended only when pageNo is not 1.
                    if (rs.getPageList() != null && rs.getPageList().size() > 0 && pageNo != Constants.DEFAULT_START_PAGE) {
                        for (RedBagListVo redBagListVo : rs.getPageList()) {
                            mWithdrawCashRvAdapter.getData().add(redBagListVo);
                        }
                    }

                    // pageNo follows the server only when the reply reports a page size of 10. For
                    // example, pageSize 10 with pageNo 2 makes the next getHttpData ask for page
                    // 2, and any other size leaves pageNo as it was.
                    if (rs.getPageSize() == 10) {
                        pageNo = rs.getPageNo();
                    }

                    // A single full rebind covers both the replace case and the append case.
                    mWithdrawCashRvAdapter.notifyDataSetChanged();

                    // The listener is set again on every response and captures that response's rs,
                    // so the count checked below is always the latest one received.
                    mWithdrawCashRvAdapter.setOnItemClickListener(new ListenerWithPosition.OnClickWithPositionListener() {
                        @Override
                        public void onClick(View v, int position, Object holder) {
                            // A tap on a RelativeLayout counts as a row tap and sends that row to
                            // WithdrawCashInfoActivity under the extra_red_bag_page_vo key.
                            if (v instanceof RelativeLayout) {
                                Intent intent = new Intent(mContext, WithdrawCashInfoActivity.class);
                                intent.putExtra("extra_red_bag_page_vo", mWithdrawCashRvAdapter.getData().get(position));
                                WithdrawCashListActivity.this.startActivity(intent);
                            }

                            // A tap on a TextView fetches again only while the rows held differ
                            // from rs.getCount(). With a count of 25, holding 20 rows triggers a
                            // request and holding 25 does nothing.
                            if (v instanceof TextView) {
                                if (mWithdrawCashRvAdapter.getData().size() != rs.getCount()) {
                                    getHttpData();
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
