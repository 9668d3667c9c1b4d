/*
 * Drives the repayment screens end to end under Robolectric against the stub backend. Each test
 * signs a new mobile in, applies for a loan and binds cards, then walks from the loan list or
 * detail to the repayment screen, the SMS code step and the result screen. The private helpers
 * repayment and result wait until each new screen has loaded its data before the test reads it,
 * and result also checks that the repayment screen closed. The limit test first spends part of
 * each card's day limit through direct server posts, so the screen meets those limits. The last
 * test slows the stub's settlement through a static field that it resets afterwards.
 */
package com.fensaza.cheweidai;

import static com.fensaza.cheweidai.ApplyHistoryJobTest.mineTab;
import static com.fensaza.cheweidai.ApplyHistoryJobTest.next;
import static com.fensaza.cheweidai.ApplyHistoryJobTest.row;
import static com.fensaza.cheweidai.ApplyHistoryJobTest.tap;
import static com.fensaza.cheweidai.ApplyHistoryJobTest.text;
import static com.fensaza.cheweidai.MyLoanJobTest.bindCard;
import static com.fensaza.cheweidai.MyLoanJobTest.detail;
import static com.fensaza.cheweidai.MyLoanJobTest.dialog;
import static com.fensaza.cheweidai.MyLoanJobTest.enterCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.fensaza.cheweidai.activity.mine.MyLoanDetailActivity;
import com.fensaza.cheweidai.activity.mine.MyLoanListActivity;
import com.fensaza.cheweidai.activity.mine.RepaymentActivity;
import com.fensaza.cheweidai.activity.mine.RepaymentResultActivity;
import com.fensaza.cheweidai.activity.mine.RepaymentSupportBankcardActivity;
import com.fensaza.cheweidai.widget.dialog.RepaymentDayLimitHintDialog;
import com.fensaza.cheweidai.widget.dialog.RepaymentOnceLimitHintDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.LoanRoutes;

/** Job 17: repaying a period by card with an SMS code, within the card's limits, and the result page. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentJobTest extends AppTest {

    @Test
    public void repaymentWithTheRightCodeIsPaidAndTheResultSaysSo() {
        // A mobile number of its own for each test keeps the user, loan and cards it creates apart
        // from those of the other tests.
        String mobile = "13900000275";
        StandIn.signIn(mobile);
        StandIn.apply("11010519491231002X", 30, 2, 6);
        // The card is bound before the screens open, so the repayment screen's card list has a
        // card to select.
        bindCard(mobile, "6222020200112233445");
        MyLoanListActivity loans = mineTab(0, MyLoanListActivity.class);
        MyLoanDetailActivity detail = detail(loans, row(loans.findViewById(R.id.rv_container_list), 0));
        tap(detail.findViewById(R.id.tv_repayment));
        // The helper waits for the card list and the prefilled amount. 2250.0 is the amount due on
        // this loan's first period, shown with one decimal in the input field.
        RepaymentActivity repayment = repayment(detail);
        assertEquals("2250.0", text(repayment, R.id.edt_repayment_money));

        // The supported banks open as a screen of their own. Row 4 carries one bank's single and
        // day limits, 1万 and 3万, which are the limits the next test runs into.
        tap(repayment.findViewById(R.id.tv_support_bankcard));
        RepaymentSupportBankcardActivity banks = next(repayment, RepaymentSupportBankcardActivity.class);
        RecyclerView bankList = banks.findViewById(R.id.rv_support_bank_card_list);
        assertEquals("招商银行", text(row(bankList, 4), R.id.tv_bank_name));
        assertEquals("单笔1万元，单日3万元", text(row(bankList, 4), R.id.tv_bankcard_limit));
        assertEquals(6, bankList.getAdapter().getItemCount());

        // Confirm asks for the SMS code before anything is paid.
        tap(repayment.findViewById(R.id.cv_confirm));
        // The first code is rejected: the test waits for the error toast, and the screen stays
        // open so that confirm can be tapped again.
        enterCode(mobile, false);
        StandIn.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        tap(repayment.findViewById(R.id.cv_confirm));
        enterCode(mobile, true);
        // With the right code the result screen opens and shows the paid-off variant of the
        // success layout.
        RepaymentResultActivity result = result(repayment);
        assertTrue(result.findViewById(R.id.ll_pay_succeed_with_pay_off).isShown());
        // The result formats the same amount with two decimals and the unit, where the input field
        // showed 2250.0.
        assertEquals("2250.00元", text(result, R.id.tv_pay_succeed_money));
        assertEquals("第1期还款", text(result, R.id.tv_current_issue));

        // The action button leads back to a fresh loan detail, which reloads its data before it
        // shows the paid-off block, hence the wait.
        tap(result.findViewById(R.id.btn_action));
        MyLoanDetailActivity back = next(result, MyLoanDetailActivity.class);
        StandIn.idleUntil(() -> back.findViewById(R.id.ll_repayment_pay_off).isShown());
        assertTrue(text(back, R.id.tv_repayment_pay_off).endsWith("月已还清"));
    }

    @Test
    public void repaymentsOverTheCardsLimitsBringTheirDialogs() {
        String mobile = "13900000276";
        StandIn.signIn(mobile);
        StandIn.apply("11010519491231002X", 100, 1, 12);
        // bindCard returns the card's id, which the direct pay posts below send as userBankCardId.
        long card = bindCard(mobile, "6225880212345678");
        long second = bindCard(mobile, "6222020200112233445");
        // Two 1万 repayments today already, by card; the day limit of 招商银行 is 3万
        JsonObject loan = StandIn.post("/skypark/loanUser/getLoanUserList").getAsJsonArray().get(0).getAsJsonObject();
        // Each round asks for a fresh SMS code for the card first, so smsCode reads the code for
        // that very payment. Two rounds of 10000 use 20000 of the 30000 day limit.
        for (int i = 0; i < 2; i++) {
            StandIn.post("/skyauth/sms/sendForBankCard.shtml", "tid", "" + card);
            StandIn.post("/skypark/repayment/kjtPay.shtml", "tid", loan.get("loanUserRepayId").getAsString(),
                    "userBankCardId", "" + card, "captcha", StandIn.smsCode(mobile), "repayAmount", "10000");
        }
        // and 4.5万 by the second card (中国工商银行, day limit 5万) on the next period, numbered after this one
        StandIn.post("/skyauth/sms/sendForBankCard.shtml", "tid", "" + second);
        // The second period's id is the first one's plus one. 45000 of the second card's 50000 day
        // limit leaves 5000 for today.
        StandIn.post("/skypark/repayment/kjtPay.shtml", "tid", "" + (loan.get("loanUserRepayId").getAsLong() + 1),
                "userBankCardId", "" + second, "captcha", StandIn.smsCode(mobile), "repayAmount", "45000");
        MyLoanListActivity loans = mineTab(0, MyLoanListActivity.class);
        tap(row(loans.findViewById(R.id.rv_container_list), 0).findViewById(R.id.tv_repayment));
        RepaymentActivity repayment = repayment(loans);
        // 71833.33 is due on the first period. It is above the first card's single limit of 10000,
        // so confirm brings the single-limit dialog instead of the code step.
        assertEquals("71833.33", text(repayment, R.id.edt_repayment_money));

        tap(repayment.findViewById(R.id.cv_confirm));
        RepaymentOnceLimitHintDialog once = dialog(RepaymentOnceLimitHintDialog.class);
        assertEquals("招商银行单笔还款限额为10000元，超出部分请分次还款", ((TextView) once.findViewById(R.id.tv_hint_over_limit)).getText().toString());
        // The dialog proposes the single limit itself as the amount.
        assertEquals("10000.0", ((TextView) once.findViewById(R.id.edt_money)).getText().toString());
        // an amount begun with its decimal point is no amount yet
        ((EditText) once.findViewById(R.id.edt_money)).setText(".");
        tap(once.findViewById(R.id.btn_affirm_repayment));
        assertEquals("请输入正确还款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) once.findViewById(R.id.edt_money)).setText("10000.0");
        tap(once.findViewById(R.id.btn_affirm_repayment));
        enterCode(mobile, true);
        RepaymentResultActivity result = result(repayment);
        assertEquals("10000.00元", text(result, R.id.tv_repayment_succeed_money));
        // The residue is the period's amount less this payment: 71833.33 - 10000 = 61833.33.
        assertEquals("61833.33元", text(result, R.id.tv_repayment_residue_money));

        // On a partial payment the action button reopens the repayment screen for the rest, and
        // this goes through the single-limit dialog again.
        tap(result.findViewById(R.id.btn_action));
        repayment = repayment(result);
        tap(repayment.findViewById(R.id.cv_confirm));
        tap(dialog(RepaymentOnceLimitHintDialog.class).findViewById(R.id.btn_affirm_repayment));
        enterCode(mobile, true);
        // This second 10000 on the screen would bring the card's day to 20000 + 10000 + 10000 =
        // 40000, over its 30000. So after the code the day-limit dialog opens instead of a result.
        RepaymentDayLimitHintDialog day = dialog(RepaymentDayLimitHintDialog.class);
        // The card number is filled in after the dialog shows, so the test waits for non-empty
        // text before reading it.
        StandIn.idleUntil(() -> ((TextView) day.findViewById(R.id.tv_bank_card_no)).length() > 0);
        assertEquals("571909876510802", ((TextView) day.findViewById(R.id.tv_bank_card_no)).getText().toString());
        assertTrue(((TextView) day.findViewById(R.id.tv_hint_message)).getText().toString().startsWith("您的招商银行卡今日还款已达单日限额"));

        // the second card over its day limit too, on the same screen: the dialog names its bank
        day.dismiss();
        // Selecting row 1 of the screen's card list switches the payment to another card; the
        // message checked below expects it to be the second bound card's bank.
        tap(row(repayment.findViewById(R.id.rv_bank_card_list), 1).findViewById(R.id.ll_bankcard));
        tap(repayment.findViewById(R.id.cv_confirm));
        tap(dialog(RepaymentOnceLimitHintDialog.class).findViewById(R.id.btn_affirm_repayment));
        enterCode(mobile, true);
        // The test waits on the same dialog object it dismissed. The screen is therefore expected
        // to show that instance again, now naming the other bank.
        StandIn.idleUntil(day::isShowing);
        assertTrue(((TextView) day.findViewById(R.id.tv_hint_message)).getText().toString().startsWith("您的中国工商银行卡今日还款已达单日限额"));
    }

    @Test
    public void failedAndInProgressRepaymentsSayWhatToDoNext() throws Exception {
        String mobile = "13900000277";
        StandIn.signIn(mobile);
        StandIn.apply("11010519491231002X", 30, 2, 6);
        bindCard(mobile, "6222020200112233445");
        MyLoanListActivity loans = mineTab(0, MyLoanListActivity.class);
        tap(row(loans.findViewById(R.id.rv_container_list), 0).findViewById(R.id.tv_repayment));
        RepaymentActivity repayment = repayment(loans);
        // The edit link makes the amount editable. 3000 is more than the 2250 due, which the
        // server refuses.
        tap(repayment.findViewById(R.id.tv_editor_repayment_money));
        ((EditText) repayment.findViewById(R.id.edt_repayment_money)).setText("3000");
        tap(repayment.findViewById(R.id.cv_confirm));
        enterCode(mobile, true);
        RepaymentResultActivity result = result(repayment);
        // The failed result states the amount due with two decimals, and its action button offers
        // another try.
        assertEquals("还款金额超过本期应还金额2250.00元", text(result, R.id.tv_pay_falied_describe));
        assertEquals("重新还款", text(result, R.id.btn_action));

        tap(result.findViewById(R.id.btn_action));
        repayment = repayment(result);
        // The bank answers this one 5 s later
        LoanRoutes.sPaySettleMillis = 5000;
        try {
            tap(repayment.findViewById(R.id.cv_confirm));
            enterCode(mobile, true);
            result = result(repayment);
        } finally {
            LoanRoutes.sPaySettleMillis = 0;
        }
        // The time is taken after the result opened, which is after the pay request. The sleep
        // below therefore waits out the 5 s settlement.
        long settled = System.currentTimeMillis() + 5000;
        // Before settlement the result shows the in-progress block.
        assertTrue(result.findViewById(R.id.ll_repayment_ing).isShown());
        tap(result.findViewById(R.id.btn_action));
        MyLoanDetailActivity detail = next(result, MyLoanDetailActivity.class);
        TextView progress = detail.findViewById(R.id.tv_repayment_progress);
        StandIn.idleUntil(progress::isShown);
        // While the payment is in progress, the detail shows the progress text and hides its
        // action buttons.
        assertFalse(detail.findViewById(R.id.ll_handle_buttons).isShown());

        Thread.sleep(Math.max(0, settled - System.currentTimeMillis()));
        Spanned hint = (Spanned) progress.getText();
        // Clicks every clickable span whose covered text is 刷新, the refresh link, as a tap on it
        // would; other spans are left alone.
        for (ClickableSpan span : hint.getSpans(0, hint.length(), ClickableSpan.class)) {
            if ("刷新".equals(hint.subSequence(hint.getSpanStart(span), hint.getSpanEnd(span)).toString())) {
                span.onClick(progress);
            }
        }
        // After the refresh the detail finds the period settled and shows it paid off.
        StandIn.idleUntil(() -> detail.findViewById(R.id.ll_repayment_pay_off).isShown());
    }

    /** The repayment screen the activity started, once its period and cards came. */
    private static RepaymentActivity repayment(Activity from) {
        // Waits until the card list has an adapter and the amount field is filled. Both are set
        // only after the screen's requests answer, and a read before that would see an empty
        // screen.
        RepaymentActivity repayment = next(from, RepaymentActivity.class);
        RecyclerView cards = repayment.findViewById(R.id.rv_bank_card_list);
        StandIn.idleUntil(() -> cards.getAdapter() != null && text(repayment, R.id.edt_repayment_money).length() > 0);
        return repayment;
    }

    private static RepaymentResultActivity result(RepaymentActivity repayment) {
        // Waits for the period label, which the result fills from its data. It then checks that
        // the repayment screen finished itself on the way to the result.
        RepaymentResultActivity result = next(repayment, RepaymentResultActivity.class);
        StandIn.idleUntil(() -> text(result, R.id.tv_current_issue).length() > 0);
        assertTrue(repayment.isFinishing());
        return result;
    }
}
