/*
 * Stand-in back-end routes for the wallet (red bags): each user's records start from data.json "wallet"
 * (rewards dated days back from the user's first look); the balance is the sum of the records, withdrawals to
 * a bound card take from it, a limited number of times a day.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Failure;
import stubserver.BackendServer.User;

import static stubserver.SessionRoutes.map;
import static stubserver.SessionRoutes.number;

public class WalletRoutes {

    private static final int PAGE_SIZE = 10;

    private final JsonObject mData;
    /** Per user, its records (RedBagListVo), oldest first. */
    private final Map<Long, List<JsonObject>> mRecords = new HashMap<>();
    private long mNextOrder = 1;

    private WalletRoutes(BackendServer server) {
        mData = server.data.getAsJsonObject("wallet");
    }

    public static void register(BackendServer server) {
        final WalletRoutes r = new WalletRoutes(server);
        server.route("/skypark/user/redbags/get", call -> map("userAmount", r.balance(call.user()),
                "todayCanCacheNum", r.drawsLeft(call.user())));
        server.route("/skypark/user/redbags/drawCash", r::drawCash);
        server.route("/skypark/user/redbags/getLogs", r::logs);
    }

    private List<JsonObject> records(User user) {
        List<JsonObject> records = mRecords.get(user.id);
        if (records == null) {
            records = new ArrayList<>();
            mRecords.put(user.id, records);
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : mData.getAsJsonArray("records")) {
                JsonObject seed = e.getAsJsonObject();
                add(records, seed.get("amount").getAsBigDecimal(), seed.get("type").getAsInt(), seed.get("state").getAsInt(),
                        seed.get("reason").getAsString(), now - seed.get("daysAgo").getAsLong() * 86400);
            }
        }
        return records;
    }

    private void add(List<JsonObject> records, BigDecimal amount, int type, int state, String reason, long time) {
        BigDecimal residual = records.isEmpty() ? amount
                : records.get(records.size() - 1).get("userResidualAmount").getAsBigDecimal().add(amount);
        JsonObject record = new JsonObject();
        record.addProperty("amount", amount.doubleValue());
        record.addProperty("type", type);
        record.addProperty("state", state);
        record.addProperty("reason", reason);
        record.addProperty("orderNo", new SimpleDateFormat("yyyyMMdd").format(new Date(time * 1000)) + String.format("%06d", mNextOrder++));
        record.addProperty("createTime", time);
        record.addProperty("userResidualAmount", residual);
        records.add(record);
    }

    private BigDecimal balance(User user) {
        List<JsonObject> records = records(user);
        return records.isEmpty() ? BigDecimal.ZERO : records.get(records.size() - 1).get("userResidualAmount").getAsBigDecimal();
    }

    /** The day's withdrawals allowed less those made since midnight. */
    private int drawsLeft(User user) {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        int left = mData.get("dailyDrawTimes").getAsInt();
        for (JsonObject record : records(user)) {
            if (record.get("type").getAsInt() == 1 && record.get("createTime").getAsLong() >= midnight.getTimeInMillis() / 1000) {
                left--;
            }
        }
        return Math.max(0, left);
    }

    private Object drawCash(Call call) throws Failure {
        User user = call.user();
        BigDecimal amount = BigDecimal.valueOf(number(call.param("amount"), 0));
        BankRoutes.Card card = BankRoutes.sInstance.card(user, call.required("bankCardId"));
        if (amount.signum() <= 0) {
            throw new Failure(400, "请输入正确的提现金额");
        }
        if (amount.compareTo(balance(user)) > 0) {
            throw new Failure(400, "提现金额超过可提现余额");
        }
        if (drawsLeft(user) == 0) {
            throw new Failure(400, "今日提现次数已用完");
        }
        // Paid out to the card by the bank later: the record stays in hand (state 0)
        add(records(user), amount.negate(), 1, 0, "提现至" + card.bank.get("bankName").getAsString()
                + "（尾号" + BankRoutes.tail(card.cardNo) + "）", System.currentTimeMillis() / 1000);
        return new JsonObject();
    }

    /** One page of records, newest first; pageNo answers the page to ask for next (the same one when short). */
    private Object logs(Call call) throws Failure {
        List<JsonObject> records = records(call.user());
        int pageNo = Math.max(1, (int) number(call.param("pageNo"), 1));
        JsonArray page = new JsonArray();
        for (int i = records.size() - 1 - (pageNo - 1) * PAGE_SIZE; i >= 0 && page.size() < PAGE_SIZE; i--) {
            page.add(records.get(i));
        }
        return map("pageList", page, "pageNo", page.size() == PAGE_SIZE ? pageNo + 1 : pageNo,
                "pageSize", page.size(), "count", records.size());
    }
}
