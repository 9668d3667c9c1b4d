/*
 * Sends OkGo requests straight to the StandIn server and records what each callback hears. It
 * checks which server codes reach onSuccess, which reach onError and which post TokenDisabledEvent
 * instead, along with two cache modes and the offline path. Each test starts with no token set and
 * with this instance subscribed to EventBus, so disabled codes collect in mDisabledCodes. run
 * executes a request and idles until the recorder's onFinish has run.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.fensaza.cheweidai.entity.AppInfoVo;
import com.fensaza.cheweidai.entity.TokenVo;
import com.fensaza.cheweidai.entity.UserVo;
import com.fensaza.cheweidai.event.TokenDisabledEvent;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.net.ResultBeanCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;

/**
 * The net layer as the screens use it: OkGo requests to the stand-in server answered through the first commit's
 * ResultBeanCallback -> JsonCallback -> JsonConvert -> MyCallback.
 */
@RunWith(RobolectricTestRunner.class)
public class NetLayerTest extends AppTest {

    private static final String TOKEN_URL = "https://auth.api.example/skyauth/token/get.shtml";
    private static final String USER_URL = "https://s.api.example/skypark/userInfo/getUserInfo";
    private static final String RES_URL = "https://s.api.example/skypark/res/get";

    /**
     * Holds the code of each TokenDisabledEvent posted while this test is registered, in posting
     * order.
     */
    private final List<Integer> mDisabledCodes = new ArrayList<>();
    private BackendServer mServer;

    /** What a screen's callback hears: "net"/"cache" answers with their bodies, errors, and the end. */
    static class Recorder<T> extends ResultBeanCallback<T> {
        /**
         * Each entry is "net" or "cache" for a success, by where the response came from, or an
         * error's message and code joined by a space.
         */
        final List<String> heard = new ArrayList<>();
        final List<T> bodies = new ArrayList<>();
        boolean finished;

        Recorder() {
            super(RuntimeEnvironment.getApplication(), false);
        }

        @Override
        public void onSuccess(Response<T> response) {
            heard.add(response.isFromCache() ? "cache" : "net");
            bodies.add(response.body());
        }

        @Override
        public void onError(String errorMessage, int errorCode) {
            heard.add(errorMessage + " " + errorCode);
        }

        @Override
        public void onFinish() {
            // super.onFinish runs before the flag is set, so its work is done by the time run
            // returns.
            super.onFinish();
            finished = true;
        }
    }

    @Subscribe
    public void onTokenDisabled(TokenDisabledEvent event) {
        mDisabledCodes.add(event.getCode());
    }

    @Before
    public void setUp() {
        mServer = StandIn.server();
        // With no token at the start, requests carry none until a test sets one.
        AppConfig.setTokenVo(null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps later tests' events from reaching this instance.
        EventBus.getDefault().unregister(this);
    }

    private static <T> Recorder<T> run(com.lzy.okgo.request.base.Request<T, ?> request, Recorder<T> recorder) {
        request.execute(recorder);
        // Waiting on onFinish covers every outcome these tests meet, including the offline cancel
        // and the token codes that reach neither callback.
        StandIn.idleUntil(() -> recorder.finished);
        return recorder;
    }

    private static Recorder<ResultBean<TokenVo>> getToken(String imei, CacheMode mode) {
        // The empty braces make an anonymous subclass, which keeps its type argument in the
        // generic superclass at run time so the response type can be read reflectively.
        return run(OkGo.<ResultBean<TokenVo>>get(TOKEN_URL).cacheKey("cache_key_token").cacheMode(mode)
                .params("clientType", 2).params("imei", imei), new Recorder<ResultBean<TokenVo>>() {
        });
    }

    @Test
    public void code200ReachesOnSuccessWithRsAndTheTokenHeaderIsSent() {
        Recorder<ResultBean<TokenVo>> token = getToken("imei-26", CacheMode.NO_CACHE);
        assertEquals(Arrays.asList("net"), token.heard);
        String value = token.bodies.get(0).getRs().getToken();
        // The server maps each token it issues to the imei it was asked with.
        assertEquals("imei-26", mServer.tokens.get(value));

        // once a token is set, MyCallback sends it as skytkn: the server answers with the user tied to it
        StandIn.signIn("13900000026");
        Recorder<ResultBean<UserVo>> user = run(OkGo.<ResultBean<UserVo>>post(USER_URL), new Recorder<ResultBean<UserVo>>() {
        });
        assertEquals(Arrays.asList("net"), user.heard);
        assertEquals("13900000026", user.bodies.get(0).getRs().getMobile());
    }

    @Test
    public void otherCodesReachOnErrorAndTokenCodesPostTokenDisabledEvent() {
        // a 400 of the server: its message and code, no event
        Recorder<ResultBean<TokenVo>> noImei = run(OkGo.<ResultBean<TokenVo>>get(TOKEN_URL).params("clientType", 2),
                new Recorder<ResultBean<TokenVo>>() {
                });
        // A missing imei is a server 400, which reaches onError with the server's message and
        // code.
        assertEquals(Arrays.asList("缺少参数imei 400"), noImei.heard);
        assertTrue(mDisabledCodes.isEmpty());

        // no token: 1404
        Recorder<ResultBean<UserVo>> noToken = run(OkGo.<ResultBean<UserVo>>post(USER_URL), new Recorder<ResultBean<UserVo>>() {
        });
        // a token with no user: 1406
        AppConfig.setTokenVo(getToken("imei-1406", CacheMode.NO_CACHE).bodies.get(0).getRs());
        Recorder<ResultBean<UserVo>> noUser = run(OkGo.<ResultBean<UserVo>>post(USER_URL), new Recorder<ResultBean<UserVo>>() {
        });
        // 1404 for no token and 1406 for a token tied to no user each post one event, in request
        // order, while neither callback hears anything.
        assertEquals(Arrays.asList(1404, 1406), mDisabledCodes);
        assertTrue(noToken.heard.isEmpty() && noUser.heard.isEmpty());
    }

    @Test
    public void cachedKeysAnswerFromTheCachePerTheirMode() {
        // HomeActivity's token: IF_NONE_CACHE_REQUEST, the cache alone once it holds the key
        CacheManager.getInstance().remove("cache_key_token");
        Recorder<ResultBean<TokenVo>> first = getToken("imei-cache", CacheMode.IF_NONE_CACHE_REQUEST);
        int tokens = mServer.tokens.size();
        Recorder<ResultBean<TokenVo>> again = getToken("imei-cache", CacheMode.IF_NONE_CACHE_REQUEST);
        assertEquals(Arrays.asList("net"), first.heard);
        assertEquals(Arrays.asList("cache"), again.heard);
        assertEquals(first.bodies.get(0).getRs().getToken(), again.bodies.get(0).getRs().getToken());
        assertEquals("no request reached the server", tokens, mServer.tokens.size());

        // HomeActivity's app info: FIRST_CACHE_THEN_REQUEST, the cache first, then the server's answer
        AppConfig.setTokenVo(first.bodies.get(0).getRs());
        CacheManager.getInstance().remove("cache_key_banner");
        List<String> heard = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Recorder<ResultBean<AppInfoVo>> info = run(OkGo.<ResultBean<AppInfoVo>>get(RES_URL).cacheKey("cache_key_banner")
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).params("type", 1), new Recorder<ResultBean<AppInfoVo>>() {
            });
            heard.addAll(info.heard);
            assertNotEquals(null, info.bodies.get(info.bodies.size() - 1).getRs());
        }
        // On the first pass the cache is empty, so only the network answers and fills it; on the
        // second the cached body comes first, then the network's.
        assertEquals(Arrays.asList("net", "cache", "net"), heard);
    }

    @Test
    public void offlineTheRequestIsCancelledWithTheToast() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the request is cancelled before it leaves: no callback hears an
        // answer, the toast shows, and no token is issued.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int tokens = mServer.tokens.size();
        Recorder<ResultBean<TokenVo>> offline = getToken("imei-offline", CacheMode.NO_CACHE);
        assertTrue(offline.heard.isEmpty());
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(tokens, mServer.tokens.size());
    }
}
