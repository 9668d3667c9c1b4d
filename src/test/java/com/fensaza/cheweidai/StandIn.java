package com.fensaza.cheweidai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.common.library.BaseConstants;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.entity.TokenVo;
import com.fensaza.cheweidai.entity.UserVo;
import com.fensaza.cheweidai.event.LoginStatusChangeEvent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

/**
 * What the tests share: the one stand-in server of the test JVM, running the main looper until the app's
 * answers have come, and a signed-in session as a finished SMS login leaves it.
 */
public final class StandIn {

    /** What the JVM prints as text, kept from the first use on: the server's log is where its SMS go. */
    private static final StringBuffer sLog = log();

    /** One tee on System.out for the JVM, shared through a JDK interface by the StandIn of each sandbox. */
    @SuppressWarnings("unchecked")
    private static StringBuffer log() {
        synchronized (System.class) {
            if (System.out instanceof Supplier) {
                return ((Supplier<StringBuffer>) System.out).get();
            }
            Tee tee = new Tee(System.out);
            System.setOut(tee);
            return tee.mLog;
        }
    }

    private static class Tee extends PrintStream implements Supplier<StringBuffer> {
        final StringBuffer mLog = new StringBuffer();

        Tee(PrintStream out) {
            super(out, true);
        }

        @Override
        public StringBuffer get() {
            return mLog;
        }

        @Override
        public void print(String s) {
            mLog.append(s);
            super.print(s);
        }

        @Override
        public void println(String s) {
            super.println(s);
            mLog.append('\n');
        }
    }

    /** The code in the last SMS the server sent to the mobile, or null. */
    public static String smsCode(String mobile) {
        Matcher m = Pattern.compile("SMS to " + mobile + ": [^\\n]*?验证码是(\\d+)").matcher(sLog);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    public static BackendServer server() {
        try {
            return BackendServer.start();
        } catch (Exception e) {
            throw new AssertionError("stand-in server did not start", e);
        }
    }

    /** Runs the main looper until the condition holds; the app's callbacks arrive there. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the requests made so far and waits until their replies wait in the main looper, which it leaves. */
    public static void awaitReplies() {
        shadowOf(Looper.getMainLooper()).idle();
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (long end = System.currentTimeMillis() + 60000; calls.runningCallsCount() + calls.queuedCallsCount() > 0; ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the replies");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A token tied to the user of this mobile on the server, and the app's session set as login sets it. */
    public static BackendServer.User signIn(String mobile) {
        BackendServer server = server();
        String token = "test-" + mobile + "-" + System.nanoTime();
        BackendServer.User user = server.userOf(mobile);
        synchronized (server) {
            server.tokens.put(token, mobile);
            server.sessions.put(token, user);
        }
        TokenVo tokenVo = new TokenVo();
        tokenVo.setToken(token);
        AppConfig.setTokenVo(tokenVo);
        UserVo userVo = new UserVo();
        userVo.setMobile(mobile);
        AppConfig.setUserVo(userVo);
        AppConfig.setIsLogin(true);
        return user;
    }

    /** A form POST to the stand-in's path with the signed-in token, for setup the test's screens don't do; its rs. */
    public static JsonElement post(String path, String... namesAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            form.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        Request request = new Request.Builder().url("https://api.example" + path)
                .header("skytkn", AppConfig.getTokenVo().getToken()).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (answer.get("code").getAsInt() != 200) {
                throw new AssertionError(path + " answered " + answer);
            }
            return answer.get("rs");
        } catch (java.io.IOException e) {
            throw new AssertionError(path, e);
        }
    }

    /** A loan application of the signed-in user through its three steps as setup; the audit grants it when the ID
     * number is valid, else rejects it. Hands back the application's tid. */
    public static long apply(String idCardNo, int money, int way, int months) {
        String mobile = AppConfig.getUserVo().getMobile();
        String tid = post("/skypark/loan/save.shtml", "applyMobile", mobile, "loanType", "1", "money", "" + money,
                "communityName", "翠苑一区", "longitude", "120.146418", "latitude", "30.290089")
                .getAsJsonObject().get("tid").getAsString();
        post("/skypark/loan/authIdentity.shtml", "tid", tid, "realName", "张三", "idCardNo", idCardNo,
                "linkmanName", "李四", "linkmanMobile", "13700000000", "linkmanType", "1",
                "imgIdCardFront", "id-front.jpg", "imgIdCardBack", "id-back.jpg", "imgIdCardHand", "id-hand.jpg");
        post("/skypark/loan/authPark.shtml", "tid", tid, "parkInfo",
                "[{\"parkAddr\":\"翠苑一区\",\"parkNo\":\"B2-018\",\"longitude\":120.146418,\"latitude\":30.290089}]",
                "imgParkProve", "prove-1.jpg,prove-2.jpg", "imgParkPhoto", "photo.jpg");
        post("/skypark/loan/authBankCard.shtml", "tid", tid, "bankCardNo", "6222020200112233445", "bankMobile", mobile,
                "cardholderName", "张三", "repaymentType", "" + way, "repaymentTime", "" + months);
        return Long.parseLong(tid);
    }

    /** Opens the screen that the activity started last, checking that it is one of the class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(screen.getSimpleName() + " not started, but " + intent);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Gives this test the external storage the app's folders are in: BaseConstants fixed them when the first test
     * of the JVM started the app, while FileProvider hands out uris only under the running test's external storage. */
    public static void keepExternalStorage() {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(BaseConstants.ROOT_PATH).getParent());
    }

    /** HomeActivity as the launcher opens it, once its start requests are answered; then the user of the mobile
     * logs in with the app's token through the server's SMS login, and AppConfig and the login event are as LoginActivity leaves them. */
    public static HomeActivity signedInHome(String mobile) {
        server();
        AppConfig.setTokenVo(null);
        AppConfig.setUserVo(null);
        AppConfig.setIsLogin(false);
        AppConfig.setAppInfoVo(null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(() -> AppConfig.getAppInfoVo() != null
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        post("/skyauth/sms/send.shtml", "mobile", mobile, "pushType", "2");
        AppConfig.setUserVo(new Gson().fromJson(post("/skyauth/oauth/login.shtml", "mobile", mobile,
                "captcha", smsCode(mobile)), UserVo.class));
        AppConfig.setIsLogin(true);
        EventBus.getDefault().post(new LoginStatusChangeEvent(1));
        return home;
    }

    /** ButterKnife's listeners take no tap until the main looper ran after the last one; a test that ended right
     * after a tap left that run in the looper Robolectric cleared. Makes them take taps again. */
    public static void takeTaps() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
