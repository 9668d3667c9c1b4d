/*
 * Shows a parking space valuation for a place passed in through the intent. init reads a PoiInfo
 * extra and, only when it is present, sends two separate OkGo requests: one loads a banner image
 * and its link, the other loads the assessment and fills the price range, score bars, report and
 * step rows. getStep does not return its results; it writes the shared fields name, tvResource and
 * imgResource, which the caller reads right after. Each getStep call must therefore come directly
 * before the lines that use its results. A failed assessment request swaps the scroll content for
 * an error panel.
 */
package com.fensaza.cheweidai.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.common.library.activity.BaseActivity;
import com.common.library.utils.GlideImageManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.fensaza.cheweidai.R;
import com.fensaza.cheweidai.entity.AppInfoVo;
import com.fensaza.cheweidai.entity.AssessInfoVo;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.fensaza.cheweidai.utils.BannerClickUtil;

public class AssessActivity extends BaseActivity {
    @BindView(R.id.tv_asses_address) TextView mTvAssesAddress;
    @BindView(R.id.tv_assess_money) TextView mTvAssessMoney;
    @BindView(R.id.tv_big_parking_money) TextView mTvBigParkingMoney;
    @BindView(R.id.tv_near_elevator_money) TextView mTvNearElevatorMoney;
    @BindView(R.id.img_price_step) ImageView mImgPriceStep;
    @BindView(R.id.img_parking_step) ImageView mImgParkingStep;
    @BindView(R.id.img_plot_radio_step) ImageView mImgPlotRadioStep;
    @BindView(R.id.img_assess_loan_type) ImageView mImgAssessLanType;
    @BindView(R.id.tv_price_step) TextView mTvPriceStep;
    @BindView(R.id.tv_parking_step) TextView mTvParkingStep;
    @BindView(R.id.tv_plot_radio_step) TextView mTvPlotRadioStep;
    @BindView(R.id.tv_value_rise_score) TextView mTvValueRiseScore;
    @BindView(R.id.view_value_rise_blue) View mViewValueRiseBlue;
    @BindView(R.id.view_value_rise) View mViewValueRise;
    @BindView(R.id.tv_cost_performance_score) TextView mTvCostPerformanceScore;
    @BindView(R.id.tv_report) TextView mTvReport;
    @BindView(R.id.view_cost_performance_blue) View mViewCostPerformanceBlue;
    @BindView(R.id.view_cost_performance) View mViewCostPerformance;
    @BindView(R.id.tv_error_message) TextView mTvErrorMessage;
    @BindView(R.id.ll_error) LinearLayout mLlError;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Icons for steps 1 to 5, in the same order as the colors in mTvResource; getStep takes index
     * step minus one from both arrays.
     */
    private int[] mImgResource = {R.drawable.icon_assess_green , R.drawable.icon_assess_blue , R.drawable.icon_assess_yellow
            , R.drawable.icon_assess_pink , R.drawable.icon_assess_red};

    private int[] mTvResource = {R.color.assess_7ed321 , R.color.assess_4a90e2 , R.color.color_f5a623 ,
            R.color.assess_f97272 , R.color.assess_D0021B};
    /**
     * These three fields hold the output of the latest getStep call; onSuccess reads them right
     * after each call, and the next call overwrites them.
     */
    public int tvResource;
    private PoiInfo mPoiInfo;
    public String name;
    public int imgResource;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_assess,R.string.assess);
    }

    @Override protected void init() {
        // Without the "extra_location_result" extra no request is sent and the screen keeps its
        // layout defaults.
        mPoiInfo = getIntent().getParcelableExtra("extra_location_result");
        if (mPoiInfo != null) {
            mTvAssesAddress.setText(mPoiInfo.name);
            getHttpData();
            getAppInfo();
        }
    }

    private void getAppInfo() {
        OkGo.<ResultBean<AppInfoVo>>get("https://s.parking-assess.example/skypark/res/get")
                .params("type" , "4")
                .execute(new ResultBeanCallback<ResultBean<AppInfoVo>>(mContext, false) {
                    @Override public void onSuccess(final Response<ResultBean<AppInfoVo>> response) {
                        final AppInfoVo appInfoVo = response.body().getRs();
                        // Only the first resource in the response is used, for both the image and
                        // the click target.
                        GlideImageManager.loadImage(mContext , appInfoVo.getResources().get(0).getPicUrl() , mImgAssessLanType);
                        mImgAssessLanType.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // The link comes from the AppInfoVo captured by this onSuccess
                                // call.
                                BannerClickUtil.goActivityByLinkUrl(mContext , appInfoVo.getResources().get(0).getLinkUrl());
                            }
                        });
                    }
                });
    }

    public void getHttpData() {
        OkGo.<ResultBean<AssessInfoVo>>get("https://s.parking-assess.example/skypark/assess/get")
                .params("communityName" , mPoiInfo.name).params("longitude" , mPoiInfo.location.longitude)
                .params("latitude" , mPoiInfo.location.latitude).execute(new ResultBeanCallback<ResultBean<AssessInfoVo>>(mContext) {
            @Override public void onSuccess(Response<ResultBean<AssessInfoVo>> response) {
                if(response!=null){
                    // Shows the content and hides the error panel, undoing the state left by an
                    // earlier onError.
                    mScrollView.setVisibility(View.VISIBLE);
                    mLlError.setVisibility(View.GONE);
                    AssessInfoVo assessInfoVo = response.body().getRs();
                    // Each bound is formatted through unit_ten_thousand separately, and the two
                    // results are joined with a hyphen.
                    mTvAssessMoney.setText(getString(R.string.unit_ten_thousand,""+assessInfoVo.getAssessPriceBegin()) + "-" + getString(R.string.unit_ten_thousand,""+assessInfoVo.getAssessPriceEnd()));
                    // Prefixes a plus sign and appends 元 to each surcharge, e.g. 5000 becomes
                    // "+5000元".
                    mTvBigParkingMoney.setText(String.format("+%1$s元",assessInfoVo.getBigParkingPriceAdd()));
                    mTvNearElevatorMoney.setText(String.format("+%1$s元",assessInfoVo.getNearElevatorPriceAdd()));
                    mTvValueRiseScore.setText(getString(R.string.unit_fen , String.valueOf(assessInfoVo.getValueRiseScore())));
                    mTvCostPerformanceScore.setText(getString(R.string.unit_fen , String.valueOf(assessInfoVo.getCostPerformanceScore())));
                    // Each score bar is two views in a LinearLayout that share 100 weight units:
                    // the blue part gets the score and the other part gets the rest, so a score of
                    // 72 fills 72 of 100 parts.
                    LinearLayout.LayoutParams layoutParamsRise = (LinearLayout.LayoutParams) mViewValueRiseBlue.getLayoutParams();
                    layoutParamsRise.weight = assessInfoVo.getValueRiseScore();
                    mViewValueRiseBlue.setLayoutParams(layoutParamsRise);
                    LinearLayout.LayoutParams layoutParamsRiseDefault = (LinearLayout.LayoutParams) mViewValueRise.getLayoutParams();
                    layoutParamsRiseDefault.weight = 100 - assessInfoVo.getValueRiseScore();
                    mViewValueRise.setLayoutParams(layoutParamsRiseDefault);
                    LinearLayout.LayoutParams layoutParamsCost = (LinearLayout.LayoutParams) mViewCostPerformanceBlue.getLayoutParams();
                    layoutParamsCost.weight = assessInfoVo.getCostPerformanceScore();
                    mViewCostPerformanceBlue.setLayoutParams(layoutParamsCost);
                    LinearLayout.LayoutParams layoutParamsCostDefault = (LinearLayout.LayoutParams) mViewCostPerformance.getLayoutParams();
                    layoutParamsCostDefault.weight = 100 - assessInfoVo.getCostPerformanceScore();
                    mViewCostPerformance.setLayoutParams(layoutParamsCostDefault);
                    mTvReport.setText(assessInfoVo.getReport());
                    // Type 0 selects labels from assess_price; the label, color and icon are then
                    // read from the fields getStep just set.
                    getStep(assessInfoVo.getPriceStep() , 0);
                    mTvPriceStep.setText(name);
                    mTvPriceStep.setTextColor(getResources().getColor(tvResource));
                    mImgPriceStep.setImageResource(imgResource);
                    // Type 1 selects labels from assess_parking instead.
                    getStep(assessInfoVo.getParkingStep() , 1);
                    mTvParkingStep.setText(name);
                    mTvParkingStep.setTextColor(getResources().getColor(tvResource));
                    mImgParkingStep.setImageResource(imgResource);
                    // The cast drops any fractional part, e.g. 2.7 gives step 2. Only the color
                    // and icon from getStep are used here, because the text shows the plot ratio
                    // value itself.
                    getStep((int) assessInfoVo.getPlotRadioStep() , 0);
                    mTvPlotRadioStep.setText(""+assessInfoVo.getPlotRadio());
                    mTvPlotRadioStep.setTextColor(getResources().getColor(tvResource));
                    mImgPlotRadioStep.setImageResource(imgResource);
                }
            }

            // Replaces the content with the error panel and shows the server's message.
            @Override public void onError(Response<ResultBean<AssessInfoVo>> response) {
                super.onError(response);
                mLlError.setVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.GONE);
            }

            // Puts the message passed to this overload into the error panel; the other onError
            // switches visibility.
            @Override public void onError(String errorMessage, int errorCode) {
                super.onError(errorMessage, errorCode);
                mTvErrorMessage.setText(errorMessage);
            }
        });
    }

    /**
     * Maps a 1-based step to its icon, text color and label and stores them in the shared fields.
     * The step must be 1 to 5 to stay within the five-entry icon and color arrays; for example,
     * step 3 gives icon_assess_yellow and color_f5a623. Any type other than 0 picks the parking
     * labels.
     */
    private void getStep(int step , int type) {
        // steps are 1-based indices into the icon, color and label arrays
        imgResource = mImgResource[step - 1];
        tvResource = mTvResource[step - 1];
        if(type==0){
            name = getResources().getStringArray(R.array.assess_price)[step-1];
        }else{
            name = getResources().getStringArray(R.array.assess_parking)[step -1 ];
        }
    }
}
