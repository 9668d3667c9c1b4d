/*
 * Exercises the my-loans screens against loans created through StandIn.apply: the list rows, the
 * repayment plan for each repayment way with its period tabs, and the link back to the
 * application. It also covers the auto-repayment screen with bound cards, including its agreement
 * check, the per-card limit dialog and the SMS code dialog. The helpers detail, bindCard,
 * enterCode and dialog are package-visible for other tests. They move through the activity chain
 * with tap and next from ApplyHistoryJobTest.
 */
package com.fensaza.cheweidai;

import static com.fensaza.cheweidai.ApplyHistoryJobTest.mineTab;
import static com.fensaza.cheweidai.ApplyHistoryJobTest.next;
import static com.fensaza.cheweidai.ApplyHistoryJobTest.row;
import static com.fensaza.cheweidai.ApplyHistoryJobTest.tap;
import static com.fensaza.cheweidai.ApplyHistoryJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.common.library.adapter.RecyclerViewBaseAdapter;
import com.fensaza.cheweidai.activity.mine.ApplyHistoryDetailActivity;
import com.fensaza.cheweidai.activity.mine.AutoRepaymentActivity;
import com.fensaza.cheweidai.activity.mine.MyLoanDetailActivity;
import com.fensaza.cheweidai.activity.mine.MyLoanListActivity;
import com.fensaza.cheweidai.entity.RepaymentPlanVo;
import com.fensaza.cheweidai.widget.dialog.AutoRepaymentDialog;
import com.fensaza.cheweidai.widget.dialog.VCodeInputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.List;

/** Jobs 16 and 18: my loans from the mine tab, a loan's detail and plan by its way, setting auto-repayment. */
@RunWith(RobolectricTestRunner.class)
public class MyLoanJobTest extends AppTest {

    @Test
    public void grantedLoansShowPlansByTheirWay() {
        // A phone tall enough to show the plan under the loan's summary
        RuntimeEnvironment.setQualifiers("+h760dp");
        StandIn.signIn("13900000272");
        long applyId = StandIn.apply("11010519491231002X", 30, 1, 24);
        StandIn.apply("11010519491231002X", 30, 2, 6);
        MyLoanListActivity loans = mineTab(0, MyLoanListActivity.class);
        RecyclerView list = loans.findViewById(R.id.rv_container_list);
        // Row 0 is the loan applied second, the 6-period interest-first one; the 24-period loan
        // applied first is row 1.
        assertEquals("按月还息到期还本", text(row(list, 0), R.id.tv_repayment_type));
        assertEquals("期数：1/6", text(row(list, 0), R.id.tv_issue));
        Calendar due = Calendar.getInstance();
        // The day is pinned to the 1st before adding a month, so the result is next month whatever
        // today's date. MONTH is zero-based, hence the +1 in the expected label.
        due.set(Calendar.DAY_OF_MONTH, 1);
        due.add(Calendar.MONTH, 1);
        assertEquals((due.get(Calendar.MONTH) + 1) + "月待还款", text(row(list, 0), R.id.tv_await_repayment));

        // Interest first: the month's interest, the principal with the last period
        MyLoanDetailActivity detail = detail(loans, row(list, 0));
        List<RepaymentPlanVo> plan = plan(detail);
        assertEquals(6, plan.size());
        for (RepaymentPlanVo period : plan) {
            // On a principal of 300000, each period asks 2250, and the last period adds the
            // 300000: 302250.
            assertEquals(period.getLoanPeriod() < 6 ? 2250 : 302250, period.getAppointRepayMoney(), 0);
        }
        // With six periods the range tabs do not show, unlike the 24-period plan below.
        assertFalse(detail.findViewById(R.id.rv_tab_list).isShown());

        // Equal principal: a 24th of the principal and the month's interest on what is left
        detail = detail(loans, row(list, 1));
        plan = plan(detail);
        assertEquals(24, plan.size());
        for (RepaymentPlanVo period : plan) {
            // The principal left before period n is 300000 - 12500 × (n - 1). Period 1 is 12500 +
            // 300000 × 0.0085 = 15050, and period 24 is 12500 + 12500 × 0.0085 = 12606.25, rounded
            // half up to cents.
            BigDecimal left = new BigDecimal(300000 - 12500 * (period.getLoanPeriod() - 1));
            assertEquals(new BigDecimal(12500).add(left.multiply(new BigDecimal("0.0085"))).setScale(2, RoundingMode.HALF_UP)
                    .doubleValue(), period.getAppointRepayMoney(), 0);
        }
        assertEquals("应还本息：15050.0元", text(row(detail.findViewById(R.id.rv_repayment_list), 0), R.id.tv_repayment_money));
        assertTrue(text(detail, R.id.tv_month_repayment_period).endsWith("应还（第1期）"));
        RecyclerView tabs = detail.findViewById(R.id.rv_tab_list);
        // 24 periods in tabs of six make four tabs, and the last covers periods 19 to 24.
        assertEquals(4, tabs.getAdapter().getItemCount());
        assertEquals("第19-24期", text(row(tabs, 3), R.id.tv_issue_range));
        tap(row(tabs, 3));
        RecyclerView rows = detail.findViewById(R.id.rv_repayment_list);
        // Tapping the last tab scrolls the plan so that position 18, period 19 counted from zero,
        // is the first visible row.
        assertEquals(18, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());

        // The title's right action opens the application behind the loan, passing its apply id as
        // the extra_tid string.
        tap(detail.findViewById(R.id.tv_title_right));
        ApplyHistoryDetailActivity history = next(detail, ApplyHistoryDetailActivity.class);
        assertEquals(String.valueOf(applyId), history.getIntent().getStringExtra("extra_tid"));
    }

    @Test
    public void autoRepaymentIsSetOnTheChosenCard() throws Exception {
        String mobile = "13900000274";
        StandIn.signIn(mobile);
        StandIn.apply("11010519491231002X", 30, 1, 24);
        // Three cards are bound before the screen opens, and rows 0, 1 and 2 of the card list are
        // expected to show them in this order.
        bindCard(mobile, "6225880212345678");
        bindCard(mobile, "6222020200112233445");
        bindCard(mobile, "6217001234567890");
        MyLoanListActivity loans = mineTab(0, MyLoanListActivity.class);
        RecyclerView list = loans.findViewById(R.id.rv_container_list);
        tap(row(list, 0).findViewById(R.id.tv_auto_repayment));
        AutoRepaymentActivity auto = next(loans, AutoRepaymentActivity.class);
        RecyclerView cards = auto.findViewById(R.id.rv_bank_card_list);
        assertEquals("单笔限额10000元，单日限额3万元", text(row(cards, 0), R.id.tv_bank_card_limit));

        // Confirming before the withhold agreement is ticked only shows a toast.
        tap(auto.findViewById(R.id.cv_confirm));
        assertEquals("请先阅读并同意代扣协议", ShadowToast.getTextOfLatestToast());
        tap(auto.findViewById(R.id.iv_withhold_agreement));
        // The month's 15050 yuan is more than the first card (招商银行) may take at once
        tap(auto.findViewById(R.id.cv_confirm));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AutoRepaymentDialog);
        // The limit dialog's confirm is tapped before another card is chosen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cv_confirm));

        // A code asked for the second card, its dialog closed, the third card chosen: the third is set
        tap(row(cards, 1).findViewById(R.id.ll_bank_card_info));
        tap(auto.findViewById(R.id.cv_confirm));
        // Closing the code dialog leaves the second card unset, so the success that follows must
        // come from the third card.
        tap(dialog(VCodeInputDialog.class).findViewById(R.id.tv_vcode_close));
        tap(row(cards, 2).findViewById(R.id.ll_bank_card_info));
        tap(auto.findViewById(R.id.cv_confirm));
        enterCode(mobile, true);
        StandIn.idleUntil(auto::isFinishing);
        assertEquals("自动还款设置成功", ShadowToast.getTextOfLatestToast());
        // The row is awaited until its auto-repayment block shows, and it must name the third card
        // by its last four digits, 7890.
        StandIn.idleUntil(() -> row(list, 0).findViewById(R.id.ll_auto_repayment).isShown());
        assertEquals("中国建设银行（尾号7890）", text(row(list, 0), R.id.tv_repayment_card_no));
    }

    /** Opens the detail of the loan's row in the list and waits for it and its plan. */
    static MyLoanDetailActivity detail(MyLoanListActivity loans, View row) {
        tap(row.findViewById(R.id.tv_loan_detail));
        MyLoanDetailActivity detail = next(loans, MyLoanDetailActivity.class);
        RecyclerView plan = detail.findViewById(R.id.rv_repayment_list);
        // Both the plan adapter and a non-empty name are awaited, so callers can read the plan and
        // the summary at once.
        StandIn.idleUntil(() -> plan.getAdapter() != null && text(detail, R.id.tv_name).length() > 0);
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static List<RepaymentPlanVo> plan(MyLoanDetailActivity detail) {
        RecyclerView plan = detail.findViewById(R.id.rv_repayment_list);
        // The cast is unchecked: the plan adapter is taken to hold RepaymentPlanVo items.
        return ((RecyclerViewBaseAdapter<RepaymentPlanVo>) plan.getAdapter()).getData();
    }

    /** Binds a card of the signed-in user as the bank-card screens do; its tid. */
    static long bindCard(String mobile, String cardNo) {
        // The SMS send comes first so StandIn.smsCode has a code for this mobile to pass as the
        // captcha.
        StandIn.post("/skyauth/sms/send.shtml", "pushType", "6", "mobile", mobile);
        return StandIn.post("/skypark/userBank/save", "cardNo", cardNo, "mobile", mobile, "captcha", StandIn.smsCode(mobile),
                "userName", "张三", "type", "1").getAsJsonObject().get("tid").getAsLong();
    }

    /** Waits for the SMS code dialog, types the code the server sent to the mobile (or another one) and confirms. */
    static void enterCode(String mobile, boolean right) {
        VCodeInputDialog dialog = dialog(VCodeInputDialog.class);
        String code = StandIn.smsCode(mobile);
        ViewGroup input = dialog.findViewById(R.id.vcode_input);
        ((EditText) input.getChildAt(0)).setText(right ? code : String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        tap(dialog.findViewById(R.id.tv_vcode_confirm));
    }

    /** The shown dialog of the type, once it shows. */
    static <T extends Dialog> T dialog(Class<T> type) {
        // A one-slot array holds the result because the polling lambda may only capture
        // effectively final locals.
        Dialog[] found = new Dialog[1];
        StandIn.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Each poll keeps the last matching dialog that is showing, and an earlier find is
                // kept even when nothing matches later.
                found[0] = type.isInstance(d) && d.isShowing() ? d : found[0];
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }
}
