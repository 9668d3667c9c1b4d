/*
 * Fetches the list of supported bank cards with a POST request and shows it in a RecyclerView.
 * When the list is null or empty, it shows an empty-state layout instead. init starts the request.
 * The success callback sets up the layout manager and adapter on first use, then switches
 * visibility between the list and the empty view according to what came back.
 */
package com.fensaza.cheweidai.activity.loan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.adapter.SupportBankCardRvAdapter;
import com.fensaza.cheweidai.entity.SupportBankCardVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;

import java.util.List;

/**
 * 支持的银行卡列表
 */
public class SupportBankCardListActivity extends BaseActivity {

    @BindView(R.id.rv_support_bank_card_list)
    RecyclerView mRvSupportBankCardList;
    @BindView(R.id.ll_empty_data)
    LinearLayout mLlEmptyData;

    /**
     * Created lazily in the first successful response and kept for later ones, so repeated loads
     * reuse a single adapter.
     */
    private SupportBankCardRvAdapter mSupportBankCardRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_support_bank_card_list, R.string.title_support_bank_card);
    }

    @Override
    protected void init() {
        getSupportBankCardData();
    }

    private void getSupportBankCardData() {
        // The request carries no parameters. The type argument names the response shape the
        // callback delivers: a ResultBean whose getRs holds the card list.
        OkGo.<ResultBean<List<SupportBankCardVo>>>post("https://service.example/skypark/bank/list.shtml")
                .execute(new ResultBeanCallback<ResultBean<List<SupportBankCardVo>>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<List<SupportBankCardVo>>> response) {
                        List<SupportBankCardVo> data = response.body().getRs();
                        // The adapter starts with null data and is filled only further down, so
                        // this setup runs once even if the callback fires again.
                        if (mSupportBankCardRvAdapter == null) {
                            mRvSupportBankCardList.setLayoutManager(new LinearLayoutManager(mContext));
                            mSupportBankCardRvAdapter = new SupportBankCardRvAdapter(mContext, null);
                            mRvSupportBankCardList.setAdapter(mSupportBankCardRvAdapter);
                        }
                        // A null list and an empty list both count as no data. For example, zero
                        // cards shows the empty layout and hides the RecyclerView.
                        if (data != null && data.size() > 0) {
                            mLlEmptyData.setVisibility(View.GONE);
                            mRvSupportBankCardList.setVisibility(View.VISIBLE);
                            mSupportBankCardRvAdapter.setData(data);
                            // notifyDataSetChanged makes the RecyclerView rebind every row from
                            // the newly set list.
                            mSupportBankCardRvAdapter.notifyDataSetChanged();
                        } else {
                            mLlEmptyData.setVisibility(View.VISIBLE);
                            // On an empty response the adapter keeps whatever it held before. Only
                            // the visibility of the two views changes.
                            mRvSupportBankCardList.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
