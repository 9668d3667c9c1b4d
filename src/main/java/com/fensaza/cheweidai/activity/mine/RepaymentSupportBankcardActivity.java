/*
 * Loads the list of bank cards that repayment supports and shows it in a vertical RecyclerView.
 * When the server returns a null or empty list, an empty-data panel is shown instead. The request
 * runs once from init, and its callback creates the adapter on first use and then fills it.
 */
package com.fensaza.cheweidai.activity.mine;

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
import com.fensaza.cheweidai.adapter.RepaymentSupportBankCardRvAdapter;
import com.fensaza.cheweidai.entity.SupportBankCardVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;

import java.util.List;

/**
 * 描述：还款支持银行卡列表
 */
public class RepaymentSupportBankcardActivity extends BaseActivity {

    /**
     * Contrary to its name, this container is the one shown when data exists; it is hidden in the
     * empty case.
     */
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty; // 正常页面

    @BindView(R.id.ll_empty_data)
    LinearLayout mLlEmptyData; // 空数据页面

    @BindView(R.id.rv_support_bank_card_list)
    RecyclerView mRvSupportBankCardList;

    /**
     * Created lazily in the first successful response, so it is null until then.
     */
    private RepaymentSupportBankCardRvAdapter mRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_repayment_support_bank_card_list,
                R.string.title_support_bank_card);
    }

    @Override
    protected void init() {
        getSupportBankCardData();
    }

    private void getSupportBankCardData() {
        // A plain GET with no parameters; the card list depends only on the session handled by the
        // shared callback.
        OkGo.<ResultBean<List<SupportBankCardVo>>>get("https://s.parking.example/skypark/userBank/getRestrictMoneyExplain")
                .execute(new ResultBeanCallback<ResultBean<List<SupportBankCardVo>>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<List<SupportBankCardVo>>> response) {
                        List<SupportBankCardVo> data = response.body().getRs();
                        // The layout manager and the adapter are set only once, so any later
                        // response reuses the same adapter instead of rebuilding it.
                        if (mRvAdapter == null) {
                            mRvSupportBankCardList.setLayoutManager(new LinearLayoutManager(mContext));
                            mRvAdapter = new RepaymentSupportBankCardRvAdapter(mContext, null);
                            mRvSupportBankCardList.setAdapter(mRvAdapter);
                        }

                        // A null or empty list leads to the empty panel, and the adapter keeps
                        // whatever it held before.
                        if (data != null && data.size() > 0) {
                            mLlEmpty.setVisibility(View.VISIBLE);
                            mLlEmptyData.setVisibility(View.GONE);
                            mRvSupportBankCardList.setVisibility(View.VISIBLE);
                            mRvAdapter.setData(data);
                            mRvAdapter.notifyDataSetChanged();
                        } else {
                            mLlEmpty.setVisibility(View.GONE);
                            mLlEmptyData.setVisibility(View.VISIBLE);
                            mRvSupportBankCardList.setVisibility(View.GONE);
                        }
                    }
                });
    }

}
