package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fensaza.cheweidai.activity.mine.MyBonusActivity;
import com.fensaza.cheweidai.activity.mine.WithdrawCashActivity;
import com.fensaza.cheweidai.activity.mine.WithdrawCashDetailActivity;
import com.fensaza.cheweidai.activity.mine.WithdrawCashInfoActivity;
import com.fensaza.cheweidai.activity.mine.WithdrawCashListActivity;
import com.fensaza.cheweidai.fragment.MineFragment;
import com.google.gson.JsonArray;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;
import stubserver.WalletRoutes;

/** Job 20: the wallet from the mine tab: balance, withdrawal to a chosen card, records paged and refreshed. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest extends AppTest {

    @Test
    public void withdrawalToChosenCardLowersBalanceAndIsRecorded() {
        // Two cards are bound so the pop-up has a second card to choose.
        bindCards("13900000201", "6222020200112233445", "6225880011223344");
        // A bare FragmentActivity hosts MineFragment on its own, without HomeActivity's start
        // requests; commitNow attaches the fragment before its views are looked up.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        // The condition is always true, so this is a single main-looper pass that lets the
        // fragment fill its module list.
        StandIn.idleUntil(() -> true);
        RecyclerView tabs = home.findViewById(R.id.rv_module_list);
        // Position 3 of the module list is the entry that starts MyBonusActivity.
        tabs.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.cv_tab_item).performClick();
        MyBonusActivity bonus = Robolectric.buildActivity(MyBonusActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The balance arrives by request and is polled; each user here starts from the same seeded
        // 438.88.
        StandIn.idleUntil(() -> "438.88".equals(text(bonus, R.id.tv_wallet_money)));
        assertEquals("今日还可提现3次", text(bonus, R.id.tv_withdraw_cash_tip));

        // The records: ten, the eleventh on "load more"
        bonus.findViewById(R.id.tv_title_right).performClick();
        WithdrawCashListActivity records = Robolectric.buildActivity(WithdrawCashListActivity.class,
                shadowOf(bonus).getNextStartedActivity()).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_container_list);
        // The first page holds ten rows; exactly ten means the first reply has arrived and nothing
        // more has loaded yet.
        StandIn.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        assertEquals("签到奖励", text(rows, 0, R.id.tv_cash_type));
        // RecyclerView binds only the rows in view, so the tenth row is scrolled in and awaited
        // before its button is read.
        rows.scrollToPosition(9);
        StandIn.idleUntil(() -> rows.findViewHolderForAdapterPosition(9) != null);
        View more = rows.findViewHolderForAdapterPosition(9).itemView.findViewById(R.id.tv_load_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The eleven seeded records give ten on the first page and one on the second, 11 in all.
        StandIn.idleUntil(() -> rows.getAdapter().getItemCount() == 11);
        rows.scrollToPosition(10);
        StandIn.idleUntil(() -> rows.findViewHolderForAdapterPosition(10) != null);
        // After the second page the last seed is at position 10.
        assertEquals("注册奖励", text(rows, 10, R.id.tv_cash_type));

        // Withdraw 400 to the second card, chosen in the pop-up
        bonus.findViewById(R.id.cv_withdraw_cash).performClick();
        // The intent is kept so that later the screen's closing can be handed back to the wallet
        // with receiveResult.
        Intent withdrawIntent = shadowOf(bonus).getNextStartedActivity();
        WithdrawCashActivity withdraw = Robolectric.buildActivity(WithdrawCashActivity.class, withdrawIntent).setup().get();
        // The card row is waited on because it shows only after the bound cards have loaded.
        StandIn.idleUntil(() -> withdraw.findViewById(R.id.ll_withdraw_cash_bank_card).isShown());
        // The first bound card is the default; its label shows the bank and the card's last four
        // digits.
        assertEquals("中国工商银行（尾号3445）", text(withdraw, R.id.tv_withdraw_cash_name));
        withdraw.findViewById(R.id.ll_withdraw_cash_bank_card).performClick();
        // The choice opens in a PopupWindow, found through the application's shadow and not among
        // the activity's views.
        RecyclerView choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_bank_card);
        StandIn.idleUntil(() -> choice.findViewHolderForAdapterPosition(1) != null);
        choice.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_cash_bank_card).performClick();
        assertEquals("招商银行（尾号3344）", text(withdraw, R.id.tv_withdraw_cash_name));
        ((EditText) withdraw.findViewById(R.id.et_cash)).setText("400");
        // The submit reply is asynchronous, so the detail screen's intent is polled; the
        // withdrawal screen must finish itself once it starts the detail screen.
        withdraw.findViewById(R.id.cv_withdraw_cash).performClick();
        Intent[] detailIntent = new Intent[1];
        StandIn.idleUntil(() -> (detailIntent[0] = shadowOf(withdraw).getNextStartedActivity()) != null);
        assertTrue(withdraw.isFinishing());
        WithdrawCashDetailActivity detail = Robolectric.buildActivity(WithdrawCashDetailActivity.class,
                detailIntent[0]).setup().get();
        // The amount is shown as a double, so 400 appears as 400.0.
        assertEquals("¥400.0", text(detail, R.id.tv_withdraw_cash_detail_amount));
        assertEquals("招商银行（尾号3344）", text(detail, R.id.tv_withdraw_cash_detail_name));

        // Back on the wallet: the balance is lower, one withdrawal less today, under 100 nothing opens
        shadowOf(bonus).receiveResult(withdrawIntent, Activity.RESULT_CANCELED, null);
        // 438.88 - 400 = 38.88, which the wallet shows after it reloads on the returned result,
        // and the count drops from 3 to 2.
        StandIn.idleUntil(() -> "38.88".equals(text(bonus, R.id.tv_wallet_money)));
        assertEquals("今日还可提现2次", text(bonus, R.id.tv_withdraw_cash_tip));
        bonus.findViewById(R.id.cv_withdraw_cash).performClick();
        // 38.88 is below the limit, so nothing may be started.
        assertNull(shadowOf(bonus).getNextStartedActivity());

        // A pull on the records shows the withdrawal on top, and its details
        SwipeRefreshLayout pull = records.findViewById(R.id.swipRefreshLayout);
        // Setting the refreshing state and calling onRefresh does what a pull gesture would; the
        // wait then requires the spinner to stop.
        pull.setRefreshing(true);
        records.onRefresh();
        rows.scrollToPosition(0);
        // A refresh goes back to one page of ten, with the new withdrawal as the newest record on
        // top.
        StandIn.idleUntil(() -> !pull.isRefreshing() && rows.getAdapter().getItemCount() == 10
                && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("提现至招商银行（尾号3344）", text(rows, 0, R.id.tv_cash_type));
        assertEquals("-400.0", text(rows, 0, R.id.tv_cash_amount));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_withdraw_cash).performClick();
        WithdrawCashInfoActivity info = Robolectric.buildActivity(WithdrawCashInfoActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        assertEquals("400.0", text(info, R.id.tv_cash_detail_amount));
        // The remaining balance on the record is the 38.88 left after this withdrawal.
        assertEquals("38.88", text(info, R.id.tv_cash_detail_residuala_amount));
        assertEquals("到账金额", text(info, R.id.tv_recorded_amount));
    }

    @Test
    public void amountAboveBalanceIsRefused() {
        bindCards("13900000202", "6217001234567890");
        // Opened as the wallet opens it, with the balance under "amount"
        WithdrawCashActivity withdraw = Robolectric.buildActivity(WithdrawCashActivity.class,
                new Intent().putExtra("amount", 438.88)).setup().get();
        StandIn.idleUntil(() -> withdraw.findViewById(R.id.ll_withdraw_cash_bank_card).isShown());
        ((EditText) withdraw.findViewById(R.id.et_cash)).setText("438.89");
        // 438.89 is one cent above the 438.88 passed as amount, so the over-balance message shows
        // and the "all" link hides.
        assertEquals("输入金额超过可提现余额", text(withdraw, R.id.tv_withdraw_cash_amount_tip));
        assertFalse(withdraw.findViewById(R.id.tv_withdraw_cash_all_amount).isShown());
        withdraw.findViewById(R.id.cv_withdraw_cash).performClick();
        // One looper pass, so that a start the tap might have queued would show up.
        StandIn.idleUntil(() -> true);
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        // The server's balance is read back with a signed POST; a delta of 0 demands that it is
        // exactly unchanged.
        assertEquals(438.88, StandIn.post("/skypark/user/redbags/get").getAsJsonObject().get("userAmount").getAsDouble(), 0);

        // "All" puts the whole balance back in, within it
        withdraw.findViewById(R.id.tv_withdraw_cash_all_amount).performClick();
        assertEquals("438.88", text(withdraw, R.id.et_cash));
        // With the field back within the balance, the tip shows the available amount again.
        assertEquals("可提现余额438.88元", text(withdraw, R.id.tv_withdraw_cash_amount_tip));
    }

    @Test
    public void recordsLoadMorePageAfterPageToTheLast() {
        StandIn.signIn("13900000203");
        // 25 records: the server seeds a user's records at the first look, here from the 11 seeds and 14 more
        JsonArray seeds = StandIn.server().data.getAsJsonObject("wallet").getAsJsonArray("records");
        // i % 11 cycles through the eleven seeds, so 14 copies bring the list to 25.
        for (int i = 0; i < 14; i++) {
            seeds.add(seeds.get(i % 11));
        }
        try {
            // A user's first look copies the current seeds into that user's records, so this
            // single request gives the user 25 records.
            StandIn.post("/skypark/user/redbags/get");
        } finally {
            // Removing index 11 until eleven remain drops only the added copies, and doing it in
            // finally keeps the shared seeds intact for other tests even if the request fails.
            while (seeds.size() > 11) {
                seeds.remove(11);
            }
        }
        WithdrawCashListActivity records = Robolectric.buildActivity(WithdrawCashListActivity.class).setup().get();
        RecyclerView rows = records.findViewById(R.id.rv_container_list);
        // With pages of ten, the last row carries a visible load-more button after the first and
        // after the second page.
        for (int shown : new int[]{10, 20}) {
            StandIn.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == shown);
            View more = ApplyHistoryJobTest.row(rows, shown - 1).findViewById(R.id.tv_load_more);
            assertEquals(View.VISIBLE, more.getVisibility());
            more.performClick();
        }
        // The third page adds five rows, 25 in all, and the last row no longer shows the button.
        StandIn.idleUntil(() -> rows.getAdapter().getItemCount() == 25);
        assertEquals(View.GONE, ApplyHistoryJobTest.row(rows, 24).findViewById(R.id.tv_load_more).getVisibility());
    }

    @Test
    public void reloadWithoutWalletDataOpensNoWithdrawal() {
        StandIn.signIn("13900000204");
        // Opened with no intent extras, straight after signIn.
        MyBonusActivity bonus = Robolectric.buildActivity(MyBonusActivity.class).setup().get();
        StandIn.idleUntil(() -> "438.88".equals(text(bonus, R.id.tv_wallet_money)));
        bonus.findViewById(R.id.cv_withdraw_cash).performClick();
        Intent withdrawIntent = shadowOf(bonus).getNextStartedActivity();
        // Back from the withdrawal, the reload is answered with no red bag data: a tap opens nothing
        BackendServer server = StandIn.server();
        // The route is replaced so that the reload after returning brings no red-bag data.
        server.route("/skypark/user/redbags/get", call -> null);
        try {
            shadowOf(bonus).receiveResult(withdrawIntent, Activity.RESULT_CANCELED, null);
            // Waits for the reload's reply, then one more looper pass delivers its callback to the
            // screen.
            StandIn.idleUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The usual wallet routes are registered again for later tests, even if the wait above
            // fails.
            WalletRoutes.register(server);
        }
        bonus.findViewById(R.id.cv_withdraw_cash).performClick();
        assertNull(shadowOf(bonus).getNextStartedActivity());
    }

    /** A signed-in, verified user with these cards bound through the server's own SMS check. */
    private static void bindCards(String mobile, String... cardNos) {
        // signIn returns the server's record of the user, which is edited directly so the user
        // counts as verified, with a real name and ID number.
        BackendServer.User user = StandIn.signIn(mobile);
        user.realName = "赵六";
        // The ID number depends on the mobile's last digit, so the two users that bind cards get
        // different numbers.
        user.idCard = mobile.endsWith("1") ? "510104199207213014" : "510104199207213022";
        for (String cardNo : cardNos) {
            // Each card needs a new code: an SMS is sent, and smsCode takes the latest code for
            // that mobile from the log.
            StandIn.post("/skyauth/sms/send.shtml", "pushType", "6", "mobile", mobile);
            StandIn.post("/skypark/userBank/save", "userName", "赵六", "cardNo", cardNo, "mobile", mobile,
                    "captcha", StandIn.smsCode(mobile));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The row must be bound, or findViewHolderForAdapterPosition returns null, so callers scroll
     * to it and wait first.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
