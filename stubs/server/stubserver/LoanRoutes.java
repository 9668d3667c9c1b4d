/*
 * Stand-in back-end routes for loans: rates and communities of data.json "loans"; each user's
 * applications step by step (identity, parking spaces, bank card); the back office's audit once the bank card
 * step is done (identity number and card checked: rejected back to a step, or granted); the granted loans with
 * their repayment plans by the app's own formulas (CPMUtils, BIAPPUtils); repayments by card with an SMS code
 * within the card's once and day limits, settled paySettleSeconds later; auto-repayment.
 */
package stubserver;

import com.fensaza.cheweidai.utils.BIAPPUtils;
import com.fensaza.cheweidai.utils.CPMUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.BackendServer.Call;
import stubserver.BackendServer.Failure;
import stubserver.BackendServer.User;

import static stubserver.SessionRoutes.map;

public class LoanRoutes {

    /** An application: state as ApplyHistoryVo's (0 open, -1 rejected, 6 granted), stepState the step to do. */
    static class Apply {
        long tid, createTime;
        User user;
        String loanNo, title, rebutReason = "";
        int state, stepState = 1;
        final JsonObject info = new JsonObject();
        final JsonObject pictures = new JsonObject();
        JsonArray parks = new JsonArray();
        JsonArray logs = new JsonArray();
    }

    static class Loan {
        long tid, autoCardId;
        Apply apply;
        int repayDay;
        final List<Period> periods = new ArrayList<>();
    }

    static class Period {
        long tid, due;
        int no;
        BigDecimal money, paid = BigDecimal.ZERO;
    }

    /** A repayment: payState 0 in hand until settleAt, then 1 paid or -1 failed. */
    static class Payment {
        long tid, cardId, time, settleAt;
        String repayNo, errorMsg = "";
        User user;
        Period period;
        BigDecimal amount;
        int payState;
    }

    /** How long a repayment waits for the bank's answer; from data "paySettleSeconds", tests may change it. */
    public static long sPaySettleMillis;

    private final BackendServer mServer;
    private final JsonObject mData;
    private final Map<Long, List<Apply>> mApplies = new HashMap<>();
    private final Map<Long, List<Loan>> mLoans = new HashMap<>();
    private final List<Payment> mPayments = new ArrayList<>();
    /** userId:cardId -> the code sent for the card */
    private final Map<String, String> mCardCodes = new HashMap<>();
    private final Random mRandom = new SecureRandom();
    private long mNextId = 1;

    private LoanRoutes(BackendServer server) {
        mServer = server;
        mData = server.data.getAsJsonObject("loans");
        sPaySettleMillis = mData.get("paySettleSeconds").getAsLong() * 1000;
    }

    public static void register(BackendServer server) {
        final LoanRoutes r = new LoanRoutes(server);
        r.route("/skypark/loan/getLoanRate.shtml", call -> r.mData.get("rates"));
        r.route("/skypark/loan/preferentialCommunity.shtml", call -> {
            List<Object> communities = new ArrayList<>();
            for (JsonElement e : r.mData.getAsJsonArray("communities")) {
                JsonObject c = e.getAsJsonObject();
                communities.add(map("tid", c.get("tid").getAsLong(), "communityName", c.get("communityName").getAsString(),
                        "imgUrl", SessionRoutes.picUrl(300, 200, c.get("color").getAsString())));
            }
            return communities;
        });
        r.route("/skypark/loan/loanApplyWait.shtml", call -> {
            for (Apply apply : r.applies(call.user())) {
                if (apply.state == 0 && call.param("loanType").equals(apply.info.get("loanType").getAsString())) {
                    return r.historyVo(apply);
                }
            }
            return null;
        });
        r.route("/skypark/loan/save.shtml", r::save);
        r.route("/skypark/loan/authIdentity.shtml", r::authIdentity);
        r.route("/skypark/loan/authPark.shtml", r::authPark);
        r.route("/skypark/loan/authBankCard.shtml", r::authBankCard);
        r.route("/skypark/loan/loanApplyInfoStep.shtml", call -> r.detail(r.apply(call), call.param("type")));
        r.route("/skypark/loan/loanApplyInfoDetail.shtml", call -> r.detail(r.apply(call), ""));
        r.route("/skypark/loan/list", call -> {
            List<Object> list = new ArrayList<>();
            for (Apply apply : r.applies(call.user())) {
                list.add(r.historyVo(apply));
            }
            return list;
        });
        r.route("/skypark/applyLog/list", call -> {
            Apply apply = r.apply(call);
            return map("main", map("title", apply.title, "loanNo", apply.loanNo, "createTime", apply.createTime,
                    "stepState", apply.stepState), "list", apply.logs);
        });
        r.route("/skypark/loanUser/getLoanUserList", call -> {
            List<Object> list = new ArrayList<>();
            for (Loan loan : r.loans(call.user())) {
                list.add(r.loanVo(loan));
            }
            return list;
        });
        r.route("/skypark/loanUser/detail", call -> r.loanVo(r.loan(call.user(), call.required("tid"))));
        r.route("/skypark/loanUserRepay/getRepayPlanList", call -> {
            List<Object> plan = new ArrayList<>();
            for (Period period : r.loan(call.user(), call.required("tid")).periods) {
                plan.add(planVo(period));
            }
            return plan;
        });
        r.route("/skypark/loanUserRepay/getRepayPlanDetail", call -> planVo(r.period(call.user(), call.required("tid"))));
        r.route("/skypark/repayment/kjtPay.shtml", r::pay);
        r.route("/skypark/repayment/findPayState.shtml", call -> {
            for (Payment p : r.mPayments) {
                if (p.user == call.user() && p.repayNo.equals(call.param("repayNo"))) {
                    return map("payState", p.payState, "tid", p.tid, "needPayAmount", left(p.period),
                            "paySucessAmount", p.payState == 1 ? p.amount : BigDecimal.ZERO, "errorMsg", p.errorMsg,
                            "loanPeriod", p.period.no);
                }
            }
            throw new Failure(400, "还款记录不存在");
        });
        r.route("/skypark/repayment/oneDayLimitAmount.shtml", call -> r.mData.get("transferAccount"));
        r.route("/skypark/loanUser/setAutoRepay.shtml", call -> {
            Loan loan = r.loan(call.user(), call.required("loanUserId"));
            BankRoutes.Card card = BankRoutes.sInstance.card(call.user(), call.required("userBankCardId"));
            r.checkCardCode(call.user(), card, call.param("captcha"));
            loan.autoCardId = card.tid;
            return new JsonObject();
        });
        r.route("/skyauth/sms/sendForBankCard.shtml", call -> {
            BankRoutes.Card card = BankRoutes.sInstance.card(call.user(), call.required("tid"));
            String code = String.format("%04d", r.mRandom.nextInt(10000));
            r.mCardCodes.put(call.user().id + ":" + card.tid, code);
            server.log("SMS to " + card.mobile + ": 您正在使用尾号" + BankRoutes.tail(card.cardNo) + "的银行卡，验证码是" + code);
            return card.mobile.substring(0, 3) + "****" + card.mobile.substring(7);
        });
    }

    /** Every loan route first settles the repayments whose bank answer is due. */
    private void route(String path, BackendServer.Route route) {
        mServer.route(path, call -> {
            settle();
            return route.answer(call);
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static BigDecimal number(Call call, String name) throws Failure {
        try {
            return new BigDecimal(call.required(name));
        } catch (NumberFormatException e) {
            throw new Failure(400, "参数" + name + "有误");
        }
    }

    private List<Apply> applies(User user) {
        return mApplies.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private List<Loan> loans(User user) {
        return mLoans.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private Apply apply(Call call) throws Failure {
        for (Apply apply : applies(call.user())) {
            if (String.valueOf(apply.tid).equals(call.param("tid"))) {
                return apply;
            }
        }
        throw new Failure(400, "借款申请不存在");
    }

    private Apply editable(Call call) throws Failure {
        Apply apply = apply(call);
        if (apply.state != 0 && apply.state != -1) {
            throw new Failure(400, "该申请已提交审核，不能修改");
        }
        return apply;
    }

    private Loan loan(User user, String tid) throws Failure {
        for (Loan loan : loans(user)) {
            if (String.valueOf(loan.tid).equals(tid)) {
                return loan;
            }
        }
        throw new Failure(400, "借款不存在");
    }

    private Period period(User user, String tid) throws Failure {
        for (Loan loan : loans(user)) {
            for (Period period : loan.periods) {
                if (String.valueOf(period.tid).equals(tid)) {
                    return period;
                }
            }
        }
        throw new Failure(400, "还款计划不存在");
    }

    private Object save(Call call) throws Failure {
        String mobile = SessionRoutes.checkMobile(call.required("applyMobile"));
        User user = mServer.sessions.get(call.token);
        if (call.params.containsKey("captcha")) {
            SessionRoutes.checkCode(mobile, "2", call.param("captcha"));
            if (user == null) {
                // The checked number signs the caller in, as the SMS login does
                user = mServer.userOf(mobile);
                if (user.nickName == null) {
                    user.nickName = "车主" + mobile.substring(7);
                }
                mServer.sessions.put(call.token, user);
            }
        } else {
            user = call.user();
        }
        int type = number(call, "loanType").intValue();
        BigDecimal money = number(call, "money");
        if (type < 1 || type > 4 || money.compareTo(new BigDecimal(3)) < 0 || money.compareTo(new BigDecimal(100)) > 0) {
            throw new Failure(400, "借款类型或金额有误，金额须在3万至100万之间");
        }
        Apply apply = new Apply();
        apply.tid = mNextId++;
        apply.user = user;
        apply.createTime = now();
        apply.loanNo = "CWD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%05d", apply.tid);
        JsonObject info = apply.info;
        info.addProperty("tid", apply.tid);
        info.addProperty("loanType", type);
        info.addProperty("mortgageYear", type == 2 ? number(call, "mortgageYear").intValue() : 0);
        info.addProperty("money", money.stripTrailingZeros().toPlainString());
        info.addProperty("applyMobile", mobile);
        if (type == 3) {
            for (JsonElement e : mData.getAsJsonArray("communities")) {
                if (e.getAsJsonObject().get("tid").getAsString().equals(call.param("communityId"))) {
                    info.add("communityName", e.getAsJsonObject().get("communityName"));
                }
            }
            if (!info.has("communityName")) {
                throw new Failure(400, "请选择特惠小区");
            }
        } else {
            info.addProperty("communityName", call.required("communityName"));
            info.addProperty("longitude", call.required("longitude"));
            info.addProperty("latitude", call.required("latitude"));
        }
        apply.title = info.get("communityName").getAsString();
        for (JsonElement e : mServer.data.getAsJsonObject("session").getAsJsonObject("appInfo").getAsJsonArray("loans")) {
            if (e.getAsJsonObject().get("tid").getAsInt() == type) {
                apply.title += "·" + e.getAsJsonObject().get("name").getAsString();
            }
        }
        applies(user).add(0, apply);
        return map("tid", apply.tid, "realName", user.realName, "idCardNo", user.idCard, "ifIdentity", user.idCard != null);
    }

    private Object authIdentity(Call call) throws Failure {
        Apply apply = editable(call);
        for (String name : new String[]{"realName", "idCardNo", "linkmanName", "linkmanMobile"}) {
            apply.info.addProperty(name, call.required(name));
        }
        apply.info.addProperty("linkmanType", number(call, "linkmanType").intValue());
        for (String name : new String[]{"imgIdCardFront", "imgIdCardBack", "imgIdCardHand"}) {
            apply.pictures.add(name, pictures(call.required(name)));
        }
        apply.pictures.add("imgIdCardCredit", pictures(call.param("imgIdCardCredit")));
        apply.stepState = Math.max(apply.stepState, 2);
        return null;
    }

    /** Spaces as ParkList; each picture field holds one "#"-ended group per space, keys joined by ",". */
    private Object authPark(Call call) throws Failure {
        Apply apply = editable(call);
        JsonArray spaces = new JsonParser().parse(call.required("parkInfo")).getAsJsonArray();
        String[] fields = {"imgProve", "imgHouseprove", "imgReceipt", "imgAcquittance", "imgPhoto"};
        String[] params = {"imgParkProve", "imgParkHouseProve", "imgParkReceipt", "imgParkAcquittance", "imgParkPhoto"};
        JsonArray parks = new JsonArray();
        for (int i = 0; i < spaces.size(); i++) {
            JsonObject space = spaces.get(i).getAsJsonObject();
            long tid = space.has("tid") ? space.get("tid").getAsLong() : 0;
            boolean known = false;
            for (JsonElement old : apply.parks) {
                known |= tid == old.getAsJsonObject().get("tid").getAsLong();
            }
            JsonObject park = new JsonObject();
            park.addProperty("tid", known ? tid : mNextId++);
            park.addProperty("appId", apply.tid);
            park.addProperty("userId", apply.user.id);
            park.addProperty("createTime", now());
            park.addProperty("state", 1);
            for (String name : new String[]{"parkAddr", "parkNo", "longitude", "latitude"}) {
                park.add(name, space.get(name));
            }
            for (int j = 0; j < fields.length; j++) {
                String[] groups = call.param(params[j]).split("#");
                park.add(fields[j], pictures(i < groups.length ? groups[i] : ""));
            }
            parks.add(park);
        }
        if (parks.size() == 0) {
            throw new Failure(400, "请填写车位信息");
        }
        apply.parks = parks;
        apply.stepState = Math.max(apply.stepState, 3);
        return null;
    }

    private Object authBankCard(Call call) throws Failure {
        Apply apply = editable(call);
        if (apply.stepState < 3) {
            throw new Failure(400, "请先完成身份认证和车位认证");
        }
        String cardNo = call.required("bankCardNo");
        String mobile = SessionRoutes.checkMobile(call.required("bankMobile"));
        if (call.params.containsKey("captcha")) {
            SessionRoutes.checkCode(mobile, "6", call.param("captcha"));
        }
        int way = number(call, "repaymentType").intValue();
        JsonObject rate = null;
        for (JsonElement e : mData.getAsJsonArray("rates")) {
            if (e.getAsJsonObject().get("rateCountType").getAsInt() == way) {
                rate = e.getAsJsonObject();
            }
        }
        if (rate == null) {
            throw new Failure(400, "不支持的还款方式");
        }
        JsonObject bin = BankRoutes.sInstance.binOf(cardNo);
        JsonObject info = apply.info;
        info.addProperty("bankCardNo", cardNo);
        info.addProperty("cardholderName", call.required("cardholderName"));
        info.addProperty("bankMobile", mobile);
        info.addProperty("cardType", bin == null ? "" : BankRoutes.sInstance.bankOf(bin).get("bankName").getAsString());
        info.addProperty("repaymentType", way);
        info.addProperty("repaymentTime", number(call, "repaymentTime").intValue());
        info.addProperty("monthBenchmarkRate", rate.get("monthRate").getAsDouble());
        audit(apply, bin);
        return info;
    }

    /** The back office: checks the identity number and the card, then rejects back to a step or grants. */
    private void audit(Apply apply, JsonObject bin) {
        JsonObject info = apply.info;
        apply.logs = new JsonArray();
        log(apply, "提交申请", "您的借款申请已提交，等待审核", 1);
        String reason = null;
        apply.stepState = 3;
        try {
            SessionRoutes.checkIdentity(info.get("realName").getAsString(), info.get("idCardNo").getAsString().toUpperCase());
        } catch (Failure failure) {
            reason = failure.getMessage();
            apply.stepState = 1;
        }
        if (reason == null && (bin == null || BankRoutes.sInstance.refusal(bin) != null)) {
            reason = bin == null ? "无法识别收款银行卡，请更换银行卡" : BankRoutes.sInstance.refusal(bin);
            apply.stepState = 3;
        }
        if (reason != null) {
            apply.state = -1;
            apply.rebutReason = reason;
            log(apply, "审核驳回", reason, -1);
            HomeRoutes.addMessage(apply.user, "借款申请已驳回", "您的借款申请（" + apply.loanNo + "）被驳回：" + reason,
                    "#loanApplyDetail:tid=" + apply.tid);
            return;
        }
        apply.state = 6;
        apply.rebutReason = "";
        log(apply, "审核通过", "您的借款申请已通过审核", 3);
        Loan loan = grant(apply);
        String paid = info.get("money").getAsString() + "万元已发放至尾号" + BankRoutes.tail(info.get("bankCardNo").getAsString()) + "的银行卡";
        log(apply, "放款成功", paid, 5);
        HomeRoutes.addMessage(apply.user, "放款成功", "您的借款（" + apply.loanNo + "）" + paid, "#loanUserDetail:tid=" + loan.tid);
        if (apply.user.idCard == null) {
            apply.user.realName = info.get("realName").getAsString();
            apply.user.idCard = info.get("idCardNo").getAsString().toUpperCase();
        }
    }

    private static void log(Apply apply, String title, String content, int auditState) {
        JsonObject log = new JsonObject();
        log.addProperty("title", title);
        log.addProperty("content", content);
        log.addProperty("createTime", now());
        log.addProperty("auditState", auditState);
        apply.logs.add(log);
    }

    /** The loan and its plan: period k due k months on, on the grant's day (at most the 28th). */
    private Loan grant(Apply apply) {
        JsonObject info = apply.info;
        BigDecimal principal = new BigDecimal(info.get("money").getAsString()).multiply(new BigDecimal(10000));
        BigDecimal rate = BigDecimal.valueOf(info.get("monthBenchmarkRate").getAsDouble()).multiply(new BigDecimal("0.01"));
        int n = info.get("repaymentTime").getAsInt();
        BigDecimal part = principal.divide(new BigDecimal(n), 10, RoundingMode.HALF_UP);
        Loan loan = new Loan();
        loan.tid = mNextId++;
        loan.apply = apply;
        Calendar due = Calendar.getInstance();
        loan.repayDay = Math.min(due.get(Calendar.DAY_OF_MONTH), 28);
        due.set(Calendar.DAY_OF_MONTH, loan.repayDay);
        due.set(Calendar.HOUR_OF_DAY, 23);
        due.set(Calendar.MINUTE, 59);
        due.set(Calendar.SECOND, 59);
        for (int k = 1; k <= n; k++) {
            due.add(Calendar.MONTH, 1);
            Period period = new Period();
            period.tid = mNextId++;
            period.no = k;
            period.due = due.getTimeInMillis() / 1000;
            // Interest first: interest each month, the principal with the last; else equal principal
            period.money = 2 == info.get("repaymentType").getAsInt() ? BIAPPUtils.monthlyRepayment(principal, rate, n, k)
                    : CPMUtils.monthlyRepayment(principal.subtract(part.multiply(new BigDecimal(k - 1))), rate, n - k + 1);
            loan.periods.add(period);
        }
        loans(apply.user).add(0, loan);
        return loan;
    }

    private static BigDecimal left(Period period) {
        return period.money.subtract(period.paid);
    }

    private static Map<String, Object> planVo(Period period) {
        int state = left(period).signum() <= 0 ? 2 : period.due < now() ? 3 : 1;
        return map("loanPeriod", period.no, "appointRepayTime", period.due, "appointRepayMoney", period.money,
                "overdueMoney", 0, "totalRepaymentMoney", period.money, "state", state,
                "fianlMoney", state == 2 ? period.paid : left(period));
    }

    private Map<String, Object> historyVo(Apply apply) {
        return map("tid", apply.tid, "title", apply.title, "loanNo", apply.loanNo, "money", apply.info.get("money").getAsString(),
                "state", apply.state, "stepState", apply.stepState, "createTime", apply.createTime,
                "rebutReason", apply.rebutReason, "hasWaitApply", apply.state == 0);
    }

    /** ApplyHistoryDetailVo; a step (type 1 identity, 2 spaces, 3 card) gets its own parts only. */
    private Map<String, Object> detail(Apply apply, String type) {
        Map<String, Object> detail = map("loanApplyInfo", apply.info);
        if (type.isEmpty() || "2".equals(type)) {
            detail.put("parkList", apply.parks);
        }
        if (type.isEmpty() || "1".equals(type)) {
            for (Map.Entry<String, JsonElement> e : apply.pictures.entrySet()) {
                detail.put(e.getKey(), e.getValue());
            }
        }
        return detail;
    }

    /** PictureVo list of keys joined by "," (keys as the app sent them: a file key or a full http URL). */
    private static JsonArray pictures(String keys) {
        JsonArray pictures = new JsonArray();
        for (String key : keys.split(",")) {
            if (!key.trim().isEmpty() && !"url_is_empty".equals(key.trim())) {
                JsonObject picture = new JsonObject();
                picture.addProperty("imgUrl", key.startsWith("http") ? key : SessionRoutes.fileUrl(key.trim()));
                pictures.add(picture);
            }
        }
        return pictures;
    }

    /** The period to pay now: the oldest overdue one, else the next one due. */
    private static Period current(Loan loan) {
        for (Period period : loan.periods) {
            if (period.due >= now() || left(period).signum() > 0) {
                return period;
            }
        }
        return loan.periods.get(loan.periods.size() - 1);
    }

    private Map<String, Object> loanVo(Loan loan) {
        Period current = current(loan);
        boolean paidOff = true;
        for (Period period : loan.periods) {
            paidOff &= left(period).signum() <= 0;
        }
        BankRoutes.Card auto = null;
        for (BankRoutes.Card card : BankRoutes.sInstance.cards(loan.apply.user)) {
            auto = card.tid == loan.autoCardId ? card : auto;
        }
        boolean inHand = false;
        for (Payment p : mPayments) {
            inHand |= p.period == current && p.payState == 0;
        }
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(current.due * 1000);
        long overdueDays = left(current).signum() > 0 && current.due < now() ? (now() - current.due) / 86400 + 1 : 0;
        JsonObject info = loan.apply.info;
        Map<String, Object> vo = map("tid", loan.tid, "applyId", loan.apply.tid, "title", loan.apply.title,
                "loanNo", loan.apply.loanNo, "repaymentType", info.get("repaymentType").getAsInt(),
                "loanMoney", info.get("money").getAsDouble(), "userTotleRepayPeriod", loan.periods.size(),
                "repayDayMonthly", loan.repayDay, "isAutoRepay", auto == null ? 0 : 1,
                "autoRepaymentBank", auto == null ? "" : auto.bank.get("bankName").getAsString() + "（尾号" + BankRoutes.tail(auto.cardNo) + "）",
                "state", paidOff ? 2 : 1, "loanPeriod", current.no, "nowMonth", due.get(Calendar.MONTH) + 1,
                "finalDate", new SimpleDateFormat("yyyy-MM-dd").format(due.getTime()),
                "appointRepayMoney", current.money, "finalRepaymentMoney", left(current),
                "isPay", left(current).signum() <= 0 ? 1 : 0, "ifOverdue", overdueDays > 0 ? 1 : 0,
                "overdueDate", overdueDays > 0 ? "已逾期" + overdueDays + "天" : "", "loanUserRepayId", current.tid);
        if (inHand) {
            vo.put("payState", 0);
        }
        return vo;
    }

    private void checkCardCode(User user, BankRoutes.Card card, String code) throws Failure {
        String sent = mCardCodes.get(user.id + ":" + card.tid);
        if (sent == null || !sent.equals(code)) {
            throw new Failure(400, sent == null ? "请先获取验证码" : "验证码错误");
        }
        mCardCodes.remove(user.id + ":" + card.tid);
    }

    private Object pay(Call call) throws Failure {
        User user = call.user();
        Period period = period(user, call.required("tid"));
        BankRoutes.Card card = BankRoutes.sInstance.card(user, call.required("userBankCardId"));
        checkCardCode(user, card, call.param("captcha"));
        BigDecimal amount = number(call, "repayAmount");
        if (amount.signum() <= 0) {
            throw new Failure(400, "请输入正确还款金额");
        }
        if (amount.compareTo(card.bank.get("onceLimit").getAsBigDecimal()) > 0) {
            throw new Failure(1501, "超过单笔还款限额");
        }
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        BigDecimal today = amount;
        for (Payment p : mPayments) {
            if (p.cardId == card.tid && p.user == user && p.payState != -1 && p.time >= midnight.getTimeInMillis() / 1000) {
                today = today.add(p.amount);
            }
        }
        if (today.compareTo(card.bank.get("dayLimit").getAsBigDecimal()) > 0) {
            throw new Failure(1502, "超过当天还款限额");
        }
        Payment payment = new Payment();
        payment.tid = mNextId++;
        payment.repayNo = "HK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + payment.tid;
        payment.user = user;
        payment.period = period;
        payment.cardId = card.tid;
        payment.amount = amount;
        payment.time = now();
        payment.settleAt = System.currentTimeMillis() + sPaySettleMillis;
        mPayments.add(payment);
        settle();
        return map("repayNo", payment.repayNo, "tid", payment.tid);
    }

    /** The bank's answer to the repayments due: debited, or failed when more than the period still owes. */
    private void settle() {
        for (Payment p : mPayments) {
            if (p.payState == 0 && p.settleAt <= System.currentTimeMillis()) {
                if (p.amount.compareTo(left(p.period)) > 0) {
                    p.payState = -1;
                    p.errorMsg = "还款金额超过本期应还金额" + left(p.period).toPlainString() + "元";
                } else {
                    p.period.paid = p.period.paid.add(p.amount);
                    p.payState = 1;
                }
            }
        }
    }
}
