/*
 * Confirmation screen shown after a withdrawal succeeds. It reads the "amount" and "cardName"
 * extras set by WithdrawCashActivity.drawCash, shows the amount after the currency text and the
 * card label, and closes when the card view is tapped.
 */
package com.fensaza.cheweidai.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.fensaza.cheweidai.R;

public class WithdrawCashDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cv_withdraw_cash_detail)
    CardView mCvWithdrawCashDetail;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_withdraw_cash_detail_name)
    TextView mTvWithdrawCashDetailName;
    @BindView(R.id.tv_withdraw_cash_detail_amount)
    TextView mTvWithdrawCashDetailAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_withdraw_cash_detail, R.string.withdraw_cash_detail);
    }

    @Override
    protected void init() {
        Bundle b = getIntent().getExtras();
        // Both extras must be present: a missing bundle fails here, and a missing amount reads as
        // 0.0.
        double amount = b.getDouble("amount");
        String cardName = b.getString("cardName");
        // The double is added to the string in its default form, so 20.5 shows as the currency
        // text followed by "20.5".
        mTvWithdrawCashDetailAmount.setText(getString(R.string.RMB)+amount);
        mTvWithdrawCashDetailName.setText(cardName);
        // Only the card view gets a click listener; the bound button has none here.
        setOnClickListeners(this, mCvWithdrawCashDetail);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_withdraw_cash_detail:
                finish();
                break;
        }
    }
}
