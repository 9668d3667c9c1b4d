/*
 * Shows a help page of five collapsible sections, where tapping a header row toggles its content
 * panel. On start, the panel matching the "extra_help_type" extra is expanded, defaulting to
 * HelpType.APPLY_HELP. A contact card passes the service number from AppConfig's app info to
 * IntentUtils.callMobile.
 */
package com.fensaza.cheweidai.activity.loan;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.library.activity.BaseActivity;
import com.common.library.utils.IntentUtils;
import com.fensaza.cheweidai.AppConfig;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.AppInfoVo;
import com.fensaza.cheweidai.utils.annotation.HelpType;

public class LoanHelpActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ll_help_product_presentation)
    LinearLayout mLlHelpProductPresentation;
    @BindView(R.id.ll_content_help_product_presentation)
    LinearLayout mLlContentHelpProductPresentation;
    @BindView(R.id.ll_help_applicable_targets)
    LinearLayout mLlHelpApplicableTargets;
    @BindView(R.id.ll_content_help_applicable_targets)
    LinearLayout mLlContentHelpApplicableTargets;
    @BindView(R.id.ll_help_apply_requirement)
    LinearLayout mLlHelpApplyRequirement;
    @BindView(R.id.ll_content_help_apply_requirement)
    LinearLayout mLlContentHelpApplyRequirement;
    @BindView(R.id.ll_help_apply_brings_data)
    LinearLayout mLlHelpApplyBringsData;
    @BindView(R.id.ll_content_help_apply_brings_data)
    LinearLayout mLlContentHelpApplyBringsData;
    @BindView(R.id.ll_help_apply_flow)
    LinearLayout mLlHelpApplyFlow;
    @BindView(R.id.ll_content_help_apply_flow)
    LinearLayout mLlContentHelpApplyFlow;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.tv_applicable_targets_content)
    TextView mTvApplicationTargetsContent;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.tv_brings_data_content)
    TextView mTvBringsDataContent;
    @BindView(R.id.cv_contact_service)
    CardView mCvContactService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_loan_help, R.string.title_loan_help);
    }

    @Override
    protected void init() {
        // Only the five header rows share this listener; the contact card gets its own below.
        setOnClickListeners(this, mLlHelpProductPresentation, mLlHelpApplicableTargets, mLlHelpApplyRequirement, mLlHelpApplyBringsData, mLlHelpApplyFlow);
        //适用对象内容
        mTvApplicationTargetsContent.setText(Html.fromHtml(getString(R.string.help_applicable_targets_content)));
        //贷款所需资料内容
        mTvBringsDataContent.setText(Html.fromHtml(getString(R.string.help_apply_brings_data_content)));
        mCvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppInfoVo appInfoVo = AppConfig.getAppInfoVo();
                // Until the app info is loaded, tapping the card does nothing.
                if (null != appInfoVo) {
                    IntentUtils.callMobile(mContext, appInfoVo.getIndexTel());
                }
            }
        });
        // A value that typeVisibleView does not match leaves every panel as the layout defines it.
        int helpType = getIntent().getIntExtra("extra_help_type", HelpType.APPLY_HELP);
        typeVisibleView(helpType);
    }

    /**
     * Only expands the panel for the given type and never hides the others. Four types are
     * handled, and none of them opens the applicable-targets panel, which opens only from its
     * header.
     */
    public void typeVisibleView(int helpType) {
        switch (helpType) {
            case HelpType.APPLY_HELP://产品介绍
                mLlContentHelpProductPresentation.setVisibility(View.VISIBLE);
                break;
            case HelpType.APPLY_REQUIREMENT://信审需要的
                mLlContentHelpApplyRequirement.setVisibility(View.VISIBLE);
                break;
            case HelpType.APPLY_FLOW://流程
                mLlContentHelpApplyFlow.setVisibility(View.VISIBLE);
                break;
            case HelpType.APPLY_DATA://资料
                mLlContentHelpApplyBringsData.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_help_product_presentation:
                if (mLlContentHelpProductPresentation.getVisibility() == View.VISIBLE) {
                    mLlContentHelpProductPresentation.setVisibility(View.GONE);
                } else {
                    mLlContentHelpProductPresentation.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_help_applicable_targets:
                if (mLlContentHelpApplicableTargets.getVisibility() == View.VISIBLE) {
                    mLlContentHelpApplicableTargets.setVisibility(View.GONE);
                } else {
                    mLlContentHelpApplicableTargets.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_help_apply_requirement:
                if (mLlContentHelpApplyRequirement.getVisibility() == View.VISIBLE) {
                    mLlContentHelpApplyRequirement.setVisibility(View.GONE);
                } else {
                    mLlContentHelpApplyRequirement.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_help_apply_brings_data:
                if (mLlContentHelpApplyBringsData.getVisibility() == View.VISIBLE) {
                    mLlContentHelpApplyBringsData.setVisibility(View.GONE);
                } else {
                    mLlContentHelpApplyBringsData.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_help_apply_flow:
                if (mLlContentHelpApplyFlow.getVisibility() == View.VISIBLE) {
                    mLlContentHelpApplyFlow.setVisibility(View.GONE);
                } else {
                    mLlContentHelpApplyFlow.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
