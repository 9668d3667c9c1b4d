package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.fensaza.cheweidai.activity.loan.ChooseLoanTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 14: the repayment calculator of the loan form, with the server's rates (等额本金 0.85%, 按月还息到期还本
 * 0.75% a month), the term options of the loan type and the monthly repayment of CPMUtils / BIAPPUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorJobTest extends AppTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    /** The loan form the last calculator was opened from. */
    private ChooseLoanTypeActivity mChoose;

    @Test
    public void calculatorShowsTheFormulasFiguresForAmountRateAndTerm() {
        Dialog calculator = calculator(1, "50");
        assertEquals("0.85%", text(calculator, R.id.tv_monthly_interest_rate));
        assertEquals("3,6,12,18,24", options(calculator));
        // 500000 / 3 + 500000 × 0.85%
        assertEquals("170916.67", text(calculator, R.id.tv_monthly_repayment_money));
        select(calculator, 2);
        assertEquals("45916.67", text(calculator, R.id.tv_monthly_repayment_money));

        calculator.findViewById(R.id.rb_repayment_way_interests).performClick();
        assertEquals("0.75%", text(calculator, R.id.tv_monthly_interest_rate));
        assertEquals("1,2,3,4,5,6", options(calculator));
        // one month: the principal and its interest at once
        assertEquals("503750.00", text(calculator, R.id.tv_monthly_repayment_money));
        select(calculator, 5);
        assertEquals("3750.00", text(calculator, R.id.tv_monthly_repayment_money));
        ((EditText) calculator.findViewById(R.id.edt_loan_money)).setText("20");
        assertEquals("1500.00", text(calculator, R.id.tv_monthly_repayment_money));
    }

    @Test
    public void termsAndWaysFollowTheLoanTypeAndHomeCity() {
        // the form swiped on from 车位抵押 to 特惠小区: the calculator reopens on the new terms and figures the first
        Dialog special = calculator(1, "50");
        RecyclerView selector = mChoose.findViewById(R.id.rv_loan_type_selector);
        selector.scrollBy(selector.getChildAt(1).getWidth(), 0);
        selector.scrollBy(selector.getChildAt(1).getWidth(), 0);
        mChoose.findViewById(R.id.ll_repayment_calculator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("special communities repay by equal principal only",
                special.findViewById(R.id.rb_repayment_way_interests).isShown());
        assertEquals("12,24,36", options(special));
        assertEquals("45916.67", text(special, R.id.tv_monthly_repayment_money));

        AppConfig.setHomeCity("杭州");
        assertEquals("3,6,12,18,24", options(calculator(2, "50")));
        AppConfig.setHomeCity("上海");
        assertEquals("1,2,3,4,5,6", options(calculator(2, "50")));
    }

    /** The calculator as the loan form opens it, for the type and amount (万元), rates fetched by the form. */
    private Dialog calculator(int loanType, String money) {
        StandIn.signIn("13924000007");
        AppConfig.setEqualityCorpusVo(null);
        AppConfig.setInterestCostVo(null);
        AppConfig.setInstallmentVo(null);
        ChooseLoanTypeActivity choose = mChoose = Robolectric.buildActivity(ChooseLoanTypeActivity.class,
                new Intent(mContext, ChooseLoanTypeActivity.class).putExtra("extra_loan_type", loanType)).setup().get();
        StandIn.idleUntil(() -> AppConfig.getInterestCostVo() != null);
        ((EditText) choose.findViewById(R.id.edt_loan_money)).setText(money);
        if (loanType == 1) {
            // the form shows the monthly interest of 按月还息到期还本 as the amount is typed
            assertEquals("3750.00", ((TextView) choose.findViewById(R.id.tv_repayment_money)).getText().toString());
        }
        choose.findViewById(R.id.ll_repayment_calculator).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void select(Dialog calculator, int position) {
        ((Spinner) calculator.findViewById(R.id.spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String options(Dialog calculator) {
        SpinnerAdapter adapter = ((Spinner) calculator.findViewById(R.id.spinner)).getAdapter();
        StringBuilder options = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            options.append(i == 0 ? "" : ",").append(adapter.getItem(i));
        }
        return options.toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
