/*
 * Shows the user's bank cards and lets them add one. init loads the list from the server. Tapping
 * add first checks identity verification: a verified user opens AddBankCardStepOneActivity under
 * 201, and anyone else opens RealNameActivity under 202. A successful 202 result chains on to the
 * add-card screen. A 201 result appends the returned card locally instead of reloading the list.
 */
package com.fensaza.cheweidai.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.IntentUtils;
import com.common.library.widget.rv.MeasureLinearLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.activity.RealNameActivity;
import com.fensaza.cheweidai.adapter.BankCardRvAdapter;
import com.fensaza.cheweidai.entity.AuthIdentityInfoVo;
import com.fensaza.cheweidai.entity.MyBankCardVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends BaseActivity {

    @BindView(R.id.rv_bank_card_list)
    RecyclerView mRvBankCardList;
    @BindView(R.id.cv_add_bank_card)
    CardView mCvAddBankCard;

    /**
     * Created either by the first list load or by the first returned card, whichever arrives
     * first; both paths check for null.
     */
    private BankCardRvAdapter mBankCardRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_back_card, R.string.title_back_card);
    }

    @Override
    protected void init() {
        getHttpData();

        mCvAddBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkIsAuth();
            }
        });
    }

    private void checkIsAuth() {
        OkGo.<ResultBean<AuthIdentityInfoVo>>get("https://s.parkloan.example/skypark/userInfo/authIdentityInfo")
                .execute(new ResultBeanCallback<ResultBean<AuthIdentityInfoVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<AuthIdentityInfoVo>> response) {
                        AuthIdentityInfoVo authIdentityInfoVo = response.body().getRs();
                        // Verified users go straight to adding a card; others must pass real-name
                        // verification first, and onActivityResult then continues to the add-card
                        // screen.
                        if (authIdentityInfoVo.isIfIdentity()) {
                            IntentUtils.startActivityForResult(BankCardActivity.this, AddBankCardStepOneActivity.class,
                                    201);
                        } else {
                            IntentUtils.startActivityForResult(BankCardActivity.this, RealNameActivity.class, 202);
                        }
                    }
                });
    }

    private void getHttpData() {
        OkGo.<ResultBean<List<MyBankCardVo>>>get("https://s.parkloan.example/skypark/userBank/list")
                .execute(new ResultBeanCallback<ResultBean<List<MyBankCardVo>>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<List<MyBankCardVo>>> response) {
                        // The adapter is built only once; later loads just swap in the new list.
                        if (mBankCardRvAdapter == null) {
                            mRvBankCardList.setLayoutManager(new MeasureLinearLayoutManager(mContext));
                            mBankCardRvAdapter = new BankCardRvAdapter(mContext, null);
                            mRvBankCardList.setAdapter(mBankCardRvAdapter);
                        }
                        mBankCardRvAdapter.setData(response.body().getRs());
                        mBankCardRvAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            if (201 == requestCode) {//添加银行卡返回
                // The add-card screen returns the new card under "extra_bank_card_vo"; appending
                // it spares another list request.
                MyBankCardVo myBankCardVo = data.getParcelableExtra("extra_bank_card_vo");
                if (myBankCardVo != null) {
                    // Covers a card returning before the initial load has built the adapter.
                    if (mBankCardRvAdapter == null) {
                        mRvBankCardList.setLayoutManager(new LinearLayoutManager(mContext));
                        mBankCardRvAdapter = new BankCardRvAdapter(mContext, null);
                        mRvBankCardList.setAdapter(mBankCardRvAdapter);
                    }
                    // With no data set yet, a one-element list is created; otherwise the card is
                    // appended to the adapter's existing list in place.
                    if (mBankCardRvAdapter.getData() == null) {
                        List<MyBankCardVo> myBankCardVos = new ArrayList<>();
                        myBankCardVos.add(myBankCardVo);
                        mBankCardRvAdapter.setData(myBankCardVos);
                    } else {
                        mBankCardRvAdapter.getData().add(myBankCardVo);
                    }
                    mBankCardRvAdapter.notifyDataSetChanged();
                }
            } else if (202 == requestCode) {//实名认证
                // Real-name success leads straight into adding a card, using 201 so that its
                // result lands in the branch above.
                IntentUtils.startActivityForResult(this, AddBankCardStepOneActivity.class, 201);
            }
        }
    }
}
