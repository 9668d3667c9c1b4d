package com.fensaza.cheweidai;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fensaza.cheweidai.entity.TokenVo;
import com.fensaza.cheweidai.entity.UserVo;

import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * What the tests share: the one stand-in server of the test JVM, running the main looper until the app's
 * answers have come, and a signed-in session as a finished SMS login leaves it.
 */
public final class StandIn {

    public static BackendServer server() {
        try {
            return BackendServer.start();
        } catch (Exception e) {
            throw new AssertionError("stand-in server did not start", e);
        }
    }

    /** Runs the main looper until the condition holds; the app's callbacks arrive there. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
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
}
