/*
 * Shows the details of one wallet record passed in as the Parcelable "extra_red_bag_page_vo". Each
 * field of the record goes into its own text view. If the extra is missing, the layout keeps its
 * default text.
 */
package com.fensaza.cheweidai.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.DateUtils;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.RedBagListVo;

public class WithdrawCashInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_cash_detail_amount)
    TextView mTvCashDetailAmount;
    @BindView(R.id.tv_cash_detail_type)
    TextView mTvCashDetailType;
    @BindView(R.id.tv_cash_detail_time)
    TextView mTvCashDetailTime;
    @BindView(R.id.tv_cash_detail_order_number)
    TextView mTvCashDetailOrderNumber;
    @BindView(R.id.tv_cash_detail_residuala_amount)
    TextView mTvCashDetailResidualaAmount;
    @BindView(R.id.tv_recorded_amount)
    TextView mTvRecordedAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_withdraw_cash_info, R.string.wallet);
    }

    private RedBagListVo redBagListVo;

    @Override
    protected void init() {


        Intent intent = getIntent();
        // Everything below depends on this record; when it is null no view is filled.
        redBagListVo = intent.getParcelableExtra("extra_red_bag_page_vo");

        if (redBagListVo != null) {
            // Minus signs are removed so debits show as positive, for example "-12.00" becomes
            // "12.00".
            mTvCashDetailAmount.setText(redBagListVo.getAmount().toString().replace("-", ""));
            // Type 1 gets the account-amount label; every other type gets the recorded-amount
            // label.
            mTvRecordedAmount.setText(redBagListVo.getType() == 1 ? mContext.getString(R.string.account_amount) : mContext.getString(R.string.recorded_amount));
            mTvCashDetailType.setText(redBagListVo.getReason());
            // createTime is in seconds. Multiplying by 1000L gives milliseconds in long
            // arithmetic, so 1 becomes 1000 before formatting as year-month-day and 24-hour time.
            mTvCashDetailTime.setText(DateUtils.millisecond2Str(redBagListVo.getCreateTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
            mTvCashDetailOrderNumber.setText(redBagListVo.getOrderNo());
            // The remaining balance is shown in String.valueOf form, without any currency text.
            mTvCashDetailResidualaAmount.setText(String.valueOf(redBagListVo.getUserResidualAmount()));
        }
    }

    /**
     * Nothing is done on click, and init registers no click listeners.
     */
    @Override
    public void onClick(View view) {


    }
}
