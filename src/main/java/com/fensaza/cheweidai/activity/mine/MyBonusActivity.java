/*
 * Displays the user's red-packet balance and how many withdrawals remain today, and enables a
 * withdraw card only when both allow it. getHttpData fetches a RedBagVo, fills the two texts, then
 * calls isCanWithdrawCash, which recolors the card and returns the flag kept in canWithdrawCash.
 * onClick reads that flag before opening WithdrawCashActivity with the balance. The title-bar
 * detail button opens the withdrawal list, and coming back from the withdraw screen reloads the
 * data so balance, count and flag refresh.
 */
package com.fensaza.cheweidai.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.IntentUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.RedBagVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;

/**
 * 我的钱包--我的红包
 */

public class MyBonusActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_wallet_money)
    TextView mTvWalletMoney;
    @BindView(R.id.tv_withdraw_cash_tip)
    TextView mTvWithdrawCashTip;
    @BindView(R.id.cv_withdraw_cash)
    CardView mCvWithdrawCash;

    /**
     * Last loaded payload; null until the first successful response, which is why
     * isCanWithdrawCash checks it.
     */
    private RedBagVo mRedBagVo;
    /**
     * Stays false until a load completes, so taps on the card before data arrives are ignored.
     */
    private boolean canWithdrawCash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_bonus, R.string.mine_bonus);
    }

    @Override
    protected void init() {
        // mTvTitleRight belongs to the default title bar set up by setContentViewWithDefaultTitle
        // in onCreate.
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText(getString(R.string.detail));

        setOnClickListeners(this, mCvWithdrawCash, mTvTitleRight);
        getHttpData();
    }

    /**
     * True only with data, a nonzero remaining count and a balance not below 100.0: 2 left and
     * 100.0 gives true with a blue card; 2 left and 99.5 gives false, gray; 0 left and 500 gives
     * false, gray. Without data the card color is left as it was.
     */
    public boolean isCanWithdrawCash() {
        boolean canWithdrawCash = false;
        if (mRedBagVo != null) {
            if (mRedBagVo.getTodayCanCacheNum() != 0 && !(100.0 > mRedBagVo.getUserAmount())) {
                canWithdrawCash = true;
                mCvWithdrawCash.setCardBackgroundColor(getResources().getColor(R.color.blue));
            } else {
                mCvWithdrawCash.setCardBackgroundColor(getResources().getColor(R.color.text_gray_9));
            }
        }
        return canWithdrawCash;
    }

    private void getHttpData() {
        OkGo.<ResultBean<RedBagVo>>get("https://api.parking.example/skypark/user/redbags/get")
                .execute(new ResultBeanCallback<ResultBean<RedBagVo>>(mContext) {
                    @Override
                    public void onSuccess(Response<ResultBean<RedBagVo>> response) {
                        mRedBagVo = response.body().getRs();
                        if (mRedBagVo != null) {
                            mTvWithdrawCashTip.setText(getString(R.string.wallet_withdraw_cash_tip, mRedBagVo.getTodayCanCacheNum()));
                            mTvWalletMoney.setText(String.valueOf(mRedBagVo.getUserAmount()));
                        }
                        // Recomputed on every load so the card follows the latest balance (false with no data).
                        canWithdrawCash = isCanWithdrawCash();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                IntentUtils.openActivity(this, WithdrawCashListActivity.class);
                break;
            case R.id.cv_withdraw_cash:
                if (canWithdrawCash) {
                    Bundle bundle = new Bundle();
                    // The balance travels under the key "amount", and request code 201 is the one
                    // onActivityResult matches.
                    bundle.putDouble("amount", mRedBagVo.getUserAmount());
                    IntentUtils.openActivity(this, WithdrawCashActivity.class, bundle, 201);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the resultCode, so a cancelled withdrawal also refreshes the screen.
        if (requestCode == 201) {
            getHttpData();
        }
    }
}
