/*
 * Covers the bank-card screens on Robolectric against the StandIn server. The first test walks the
 * whole path. The mine grid opens the card list, and for an unverified user adding a card goes
 * through the real-name form; step one then takes the card number and step two the SMS code.
 * Results are relayed by hand back through step one to the list, and fresh list screens confirm
 * that the card is stored on the server and removed by unbinding. The second test checks step
 * one's refusals, the supported-bank list and a wrong code; the third unbinds two cards in quick
 * succession and checks which card stays.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fensaza.cheweidai.activity.RealNameActivity;
import com.fensaza.cheweidai.activity.loan.SupportBankCardListActivity;
import com.fensaza.cheweidai.activity.mine.AddBankCardStepOneActivity;
import com.fensaza.cheweidai.activity.mine.AddBankCardStepTwoActivity;
import com.fensaza.cheweidai.activity.mine.BankCardActivity;
import com.fensaza.cheweidai.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Job 19: bank cards from the mine tab: real name first, add with the SMS code, list, unbind. */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobTest extends AppTest {

    @Test
    public void cardOfSupportedBankIsAddedWithItsCodeListedAndUnbound() {
        StandIn.signIn("13900000191");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        StandIn.idleUntil(() -> true);
        RecyclerView tabs = home.findViewById(R.id.rv_module_list);
        // Position 2 of the mine grid opens the card list.
        tabs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cv_tab_item).performClick();
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = cards.findViewById(R.id.rv_bank_card_list);
        StandIn.idleUntil(() -> list.getAdapter() != null);
        // A freshly signed-in user starts with no cards.
        assertEquals(0, list.getAdapter().getItemCount());

        // Not yet verified: the real-name form comes first, then step one
        cards.findViewById(R.id.cv_add_bank_card).performClick();
        // waitStarted consumes the intent, so later getNextStartedActivity calls see only later
        // starts.
        Intent realNameIntent = waitStarted(cards);
        assertEquals(RealNameActivity.class.getName(), realNameIntent.getComponent().getClassName());
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class, realNameIntent).setup().get();
        ((EditText) realName.findViewById(R.id.ed_real_name)).setText("王小明");
        ((EditText) realName.findViewById(R.id.ed_real_id_card)).setText("330106198506152017");
        realName.findViewById(R.id.cv_real_submit).performClick();
        // RealNameActivity finishes itself after a successful submit.
        StandIn.idleUntil(realName::isFinishing);
        // Activities built separately in Robolectric do not pass results to each other, so the
        // list is handed RESULT_OK by hand; this makes it start step one at once.
        shadowOf(cards).receiveResult(realNameIntent, Activity.RESULT_OK, null);
        Intent oneIntent = shadowOf(cards).getNextStartedActivity();
        AddBankCardStepOneActivity one = Robolectric.buildActivity(AddBankCardStepOneActivity.class, oneIntent).setup().get();
        // Step one shows the name that was entered on the real-name form.
        assertEquals("王小明", text(one, R.id.tv_cardholder_name));

        ((EditText) one.findViewById(R.id.edt_bank_card_no)).setText("6222020200112233445");
        one.findViewById(R.id.cv_next_step).performClick();
        Intent twoIntent = waitStarted(one);
        AddBankCardStepTwoActivity two = Robolectric.buildActivity(AddBankCardStepTwoActivity.class, twoIntent).setup().get();
        // The reserved mobile field is prefilled with the signed-in number.
        assertEquals("13900000191", text(two, R.id.edt_prestore_mobile));
        two.findViewById(R.id.tv_get_vcode).performClick();
        // The code button turns disabled once the code has been sent.
        StandIn.idleUntil(() -> !two.findViewById(R.id.tv_get_vcode).isEnabled());
        ((EditText) two.findViewById(R.id.edt_vcode)).setText(StandIn.smsCode("13900000191"));
        two.findViewById(R.id.cv_complete).performClick();
        StandIn.idleUntil(two::isFinishing);

        // The result goes back through step one to the list
        shadowOf(one).receiveResult(twoIntent, shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
        assertTrue(one.isFinishing());
        shadowOf(cards).receiveResult(oneIntent, shadowOf(one).getResultCode(), shadowOf(one).getResultIntent());
        // The list reloads after the result. Its row shows the bank name and the last four digits
        // of the card number: 3445 from 6222020200112233445.
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("中国工商银行", text(list, 0, R.id.tv_bank_card_name));
        assertEquals("3445", text(list, 0, R.id.tv_bank_card_no));

        // Stored on the server: a new list screen shows it, unbinding removes it there too
        BankCardActivity again = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        RecyclerView againList = again.findViewById(R.id.rv_bank_card_list);
        StandIn.idleUntil(() -> againList.getAdapter() != null && againList.getAdapter().getItemCount() == 1);
        // Tapping a row opens the unbind dialog, and tv_unbind confirms it.
        againList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog unbind = ShadowDialog.getLatestDialog();
        unbind.findViewById(R.id.tv_unbind).performClick();
        StandIn.idleUntil(() -> againList.getAdapter().getItemCount() == 0);
        // A third screen checks that the removal was stored on the server, not only in the second
        // screen's list.
        RecyclerView third = Robolectric.buildActivity(BankCardActivity.class).setup().get().findViewById(R.id.rv_bank_card_list);
        StandIn.idleUntil(() -> third.getAdapter() != null);
        assertEquals(0, third.getAdapter().getItemCount());
    }

    @Test
    public void refusedCardsAndWrongCodeAreTold() {
        // The real name and ID are set on the server record and in AppConfig, so step one opens
        // directly without the real-name form.
        BackendServer.User user = StandIn.signIn("13900000192");
        user.realName = "李雷";
        user.idCard = "440305199003123454";
        AppConfig.getUserVo().setRealName("李雷");
        AddBankCardStepOneActivity one = Robolectric.buildActivity(AddBankCardStepOneActivity.class).setup().get();
        // Each refused number only raises a toast and starts nothing; the null check below
        // confirms that none of the three reached step two.
        assertEquals("暂不支持中国邮政储蓄银行的银行卡，请更换其他银行的借记卡", nextStepToast(one, "6217991234567890123"));
        assertEquals("暂不支持信用卡，请使用借记卡", nextStepToast(one, "6225751234567890"));
        assertEquals("无法识别该银行卡，请核对卡号", nextStepToast(one, "6000001234567890"));
        assertNull(shadowOf(one).getNextStartedActivity());

        ((EditText) one.findViewById(R.id.edt_bank_card_no)).setText("6217001234567890");
        one.findViewById(R.id.cv_next_step).performClick();
        AddBankCardStepTwoActivity two = Robolectric.buildActivity(AddBankCardStepTwoActivity.class, waitStarted(one)).setup().get();
        // The help icon lists the supported banks: the six of the data file, not the refused one
        two.findViewById(R.id.iv_bank_card_help).performClick();
        // The bank list is built from the intent the help icon started, and its count is read once
        // the adapter is set.
        RecyclerView banks = Robolectric.buildActivity(SupportBankCardListActivity.class,
                shadowOf(two).getNextStartedActivity()).setup().get().findViewById(R.id.rv_support_bank_card_list);
        StandIn.idleUntil(() -> banks.getAdapter() != null);
        assertEquals(6, banks.getAdapter().getItemCount());

        two.findViewById(R.id.tv_get_vcode).performClick();
        StandIn.idleUntil(() -> !two.findViewById(R.id.tv_get_vcode).isEnabled());
        String code = StandIn.smsCode("13900000192");
        ((EditText) two.findViewById(R.id.edt_vcode)).setText(code.equals("0000") ? "0001" : "0000");
        two.findViewById(R.id.cv_complete).performClick();
        // A wrong code only raises the toast, and step two stays open.
        StandIn.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(two.isFinishing());
    }

    @Test
    public void twoCardsUnboundBeforeTheFirstReplyLeaveTheThird() {
        String mobile = "13900000193";
        StandIn.signIn(mobile);
        // Identity is posted straight to the server, so cards can be bound without the real-name
        // form.
        StandIn.post("/skypark/userInfo/authIdentity", "realName", "张三", "idCardNo", "330106199003070014");
        for (String cardNo : new String[]{"6222020200112233445", "6225880212345678", "6222620110087654321"}) {
            MyLoanJobTest.bindCard(mobile, cardNo);
        }
        BankCardActivity cards = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        RecyclerView list = cards.findViewById(R.id.rv_bank_card_list);
        StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Keeps the third card's shown digits, to check later that it is the card left.
        String kept = text(list, 2, R.id.tv_bank_card_no);
        // the second is confirmed while the first one's reply is on its way
        for (int row = 0; row < 2; row++) {
            // Row 1 is tapped as the second card; this holds as long as the first unbind has not
            // yet shrunk the list.
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_unbind).performClick();
            StandIn.awaitReplies();
        }
        // Both unbinds must take effect, and the single remaining row must be the card kept above.
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(kept, text(list, 0, R.id.tv_bank_card_no));
    }

    private static String nextStepToast(Activity one, String cardNo) {
        // Clears earlier toasts so the wait below reads only the toast raised by this click.
        ShadowToast.reset();
        ((EditText) one.findViewById(R.id.edt_bank_card_no)).setText(cardNo);
        one.findViewById(R.id.cv_next_step).performClick();
        StandIn.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent waitStarted(Activity activity) {
        // A one-element array holds the intent because a lambda cannot assign a local; the intent
        // found is consumed, not just peeked.
        Intent[] next = new Intent[1];
        StandIn.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(RecyclerView list, int position, int id) {
        // The holder is non-null only for rows already laid out, which callers ensure by first
        // waiting on the item count.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
