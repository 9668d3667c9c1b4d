/*
 * Shows one image for a loan type and a start button. Pressing the button opens
 * ChooseLoanTypeActivity with that type and closes this screen. init() reads the type and image
 * from the intent, and mCurrentLoanType holds the type only so that it can be forwarded unchanged.
 */
package com.fensaza.cheweidai.activity.loan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.GlideImageManager;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.utils.annotation.LoanType;

public class CommomImageLoanTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.btn_start_loan)
    Button mBtnStartLoan;

    /**
     * This holds the loan type read in init(), which is passed on unchanged as extra_loan_type.
     */
    private int mCurrentLoanType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_image_loan_type, R.string.title_car_park_loan_apply);
    }

    @Override
    protected void init() {
        // Falls back to loan type 1 when no type is passed
        mCurrentLoanType = getIntent().getIntExtra("extra_loan_type", LoanType.LOAN_PLEDGE);
        // The image value is passed straight to GlideImageManager without any check.
        String image = getIntent().getStringExtra("extra_loan_type_image");
        GlideImageManager.loadImage(mContext, image, mIvPicture);
        setOnClickListeners(this, mBtnStartLoan);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_loan:
                // The same extra key is used for reading and forwarding, so ChooseLoanTypeActivity
                // receives exactly the type this screen was given.
                Intent intent = new Intent(mContext, ChooseLoanTypeActivity.class);
                intent.putExtra("extra_loan_type", mCurrentLoanType);
                mContext.startActivity(intent);
                // Finishing after the start means Back from the loan form skips this image page.
                finish();
                break;
        }
    }
}
