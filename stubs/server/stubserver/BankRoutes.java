/*
 * Stand-in back-end routes for bank cards: the banks and card numbers' prefixes (BIN) of data.json "banks",
 * the supported banks with their once and day limits, and each user's bound cards, kept in memory.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Failure;
import stubserver.BackendServer.User;

import static stubserver.SessionRoutes.map;

public class BankRoutes {

    /** A bound card: the full number, its BIN entry and bank from data, the reserved mobile. */
    static class Card {
        long tid;
        String cardNo;
        String mobile;
        JsonObject bin;
        JsonObject bank;
        int isRepayment;
    }

    static BankRoutes sInstance;

    private final JsonObject mData;
    private final Map<Long, List<Card>> mCards = new HashMap<>();
    private long mNextId = 1;

    private BankRoutes(BackendServer server) {
        mData = server.data.getAsJsonObject("banks");
    }

    public static void register(BackendServer server) {
        final BankRoutes r = sInstance = new BankRoutes(server);
        server.route("/skypark/userBank/list", call -> r.cardList(call.user()));
        server.route("/skypark/userBank/delBank", call -> {
            r.cards(call.user()).remove(r.card(call.user(), call.required("tid")));
            return null;
        });
        server.route("/skypark/userBank/save", r::save);
        server.route("/skypark/bank/getBankInfo.shtml", r::bankInfo);
        server.route("/skypark/bank/list.shtml", call -> r.supportedBanks());
        server.route("/skypark/userBank/getRestrictMoneyExplain", call -> r.supportedBanks());
        server.route("/skypark/userBank/getRepaymentBank", call -> map("main",
                "支持" + r.supportedBanks().size() + "家银行的借记卡，查看限额", "list", r.cardList(call.user())));
    }

    List<Card> cards(User user) {
        return mCards.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    Card card(User user, String tid) throws Failure {
        for (Card card : cards(user)) {
            if (String.valueOf(card.tid).equals(tid)) {
                return card;
            }
        }
        throw new Failure(400, "银行卡不存在");
    }

    /** The BIN entry whose prefix is the longest one the number starts with, or null. */
    JsonObject binOf(String cardNo) {
        JsonObject found = null;
        for (JsonElement e : mData.getAsJsonArray("bins")) {
            String prefix = e.getAsJsonObject().get("prefix").getAsString();
            if (cardNo.startsWith(prefix) && (found == null || prefix.length() > found.get("prefix").getAsString().length())) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    JsonObject bankOf(JsonObject bin) {
        for (JsonElement e : mData.getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("id").getAsInt() == bin.get("bank").getAsInt()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Why a card of this BIN can't be bound (the card type's reason, else the bank's), or null. */
    String refusal(JsonObject bin) {
        JsonElement reason = bin.has("reason") ? bin.get("reason") : bankOf(bin).get("reason");
        return reason == null ? null : reason.getAsString();
    }

    static String tail(String number) {
        return number.substring(Math.max(0, number.length() - 4));
    }

    static String money(double yuan) {
        return yuan >= 10000 ? BigDecimal.valueOf(yuan).movePointLeft(4).stripTrailingZeros().toPlainString() + "万元"
                : String.format("%.0f元", yuan);
    }

    static String restrictMoney(JsonObject bank) {
        return "单笔" + money(bank.get("onceLimit").getAsDouble()) + "，单日" + money(bank.get("dayLimit").getAsDouble());
    }

    private List<Object> supportedBanks() {
        List<Object> banks = new ArrayList<>();
        for (JsonElement e : mData.getAsJsonArray("list")) {
            JsonObject bank = e.getAsJsonObject();
            if (!bank.has("reason")) {
                banks.add(map("bankName", bank.get("bankName").getAsString(), "cardType", "借记卡",
                        "restrictMoney", restrictMoney(bank)));
            }
        }
        return banks;
    }

    /** A card as MyBankCardVo: only its last four digits leave the server. */
    static Map<String, Object> vo(Card card) {
        return map("tid", card.tid, "cardNo", tail(card.cardNo), "bankName", card.bank.get("bankName").getAsString(),
                "cardType", card.bin.get("cardType").getAsString(), "state", 1, "isRepayment", card.isRepayment,
                "onceLimitAmount", card.bank.get("onceLimit").getAsDouble(), "oneDayLimitAmount", card.bank.get("dayLimit").getAsDouble(),
                "restrictMoney", restrictMoney(card.bank));
    }

    private List<Object> cardList(User user) {
        List<Object> list = new ArrayList<>();
        for (Card card : cards(user)) {
            list.add(vo(card));
        }
        return list;
    }

    private Object bankInfo(Call call) throws Failure {
        String cardNo = call.required("cardNo");
        JsonObject bin = binOf(cardNo);
        if (bin == null) {
            throw new Failure(400, "无法识别该银行卡，请核对卡号");
        }
        String refusal = refusal(bin);
        return map("bank_name", bankOf(bin).get("bankName").getAsString(), "bankno", cardNo,
                "cardTypeId", bin.get("id").getAsLong(), "card_name", bin.get("cardName").getAsString(),
                "card_type", bin.get("cardType").getAsString(), "support", refusal == null, "desc", refusal == null ? "" : refusal);
    }

    private Object save(Call call) throws Failure {
        User user = call.user();
        String cardNo = call.required("cardNo");
        String mobile = SessionRoutes.checkMobile(call.param("mobile"));
        SessionRoutes.checkCode(mobile, "6", call.param("captcha"));
        if (user.idCard == null) {
            throw new Failure(400, "请先完成实名认证");
        }
        if (!user.realName.equals(call.param("userName"))) {
            throw new Failure(400, "持卡人须为本人");
        }
        JsonObject bin = binOf(cardNo);
        if (bin == null || refusal(bin) != null) {
            throw new Failure(400, bin == null ? "无法识别该银行卡，请核对卡号" : refusal(bin));
        }
        for (Card card : cards(user)) {
            if (card.cardNo.equals(cardNo)) {
                throw new Failure(400, "该银行卡已绑定");
            }
        }
        Card card = new Card();
        card.tid = mNextId++;
        card.cardNo = cardNo;
        card.mobile = mobile;
        card.bin = bin;
        card.bank = bankOf(bin);
        card.isRepayment = "1".equals(call.param("type")) ? 1 : 0;
        cards(user).add(card);
        return vo(card);
    }
}
