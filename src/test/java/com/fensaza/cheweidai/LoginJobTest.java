/*
 * Runs SMS login through LoginActivity against StandIn.server(), reaching it from a login-gated
 * entry of the mine tab through the SessionJobTest helpers. The first test checks that a new
 * mobile is signed in with the code the server sent, and that the screen first asked for,
 * MyLoanListActivity, is then started. The second test checks that empty or wrong input is refused
 * with its toast. tap idles the main looper after each click so toasts are in place, while server
 * replies are awaited with StandIn.idleUntil. Codes are read back per mobile through
 * StandIn.smsCode.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.activity.login.LoginActivity;
import com.fensaza.cheweidai.activity.mine.MyLoanListActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.BackendServer;

/** Job 5: SMS login from a login-gated entry of the mine tab, on to the screen that was asked for. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest extends AppTest {

    private static void tap(LoginActivity login, int id) {
        login.findViewById(id).performClick();
        // Idling after the click lets the click's queued work, such as a toast, run before the
        // caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void newUserLogsInWithTheSentCodeAndReachesTheScreenAsked() {
        // The last 8 digits of nanoTime are zero-padded after 139; for example, a remainder of
        // 12345 gives 13900012345. The next line checks that the server has no user with this
        // mobile yet.
        String mobile = "139" + String.format("%08d", System.nanoTime() % 100000000);
        BackendServer server = StandIn.server();
        assertFalse(server.usersByMobile.containsKey(mobile));
        HomeActivity home = SessionJobTest.openHome();
        View mine = SessionJobTest.mineTab(home);
        // Clears the started-activity queue, so nextStarted returns the screen started by the grid
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SessionJobTest.tapGrid(mine, 0);
        Intent asked = SessionJobTest.nextStarted();
        SessionJobTest.assertStarted(LoginActivity.class, asked);
        LoginActivity login = SessionJobTest.open(LoginActivity.class, asked);

        type(login, R.id.et_login_phone_number, mobile);
        tap(login, R.id.tv_login_get_vcode);
        TextView getCode = login.findViewById(R.id.tv_login_get_vcode);
        // The button is disabled with a 60-second countdown once the code request succeeds.
        StandIn.idleUntil(() -> !getCode.isEnabled());
        assertEquals("60秒后重发", getCode.getText().toString());
        String code = StandIn.smsCode(mobile);
        type(login, R.id.et_login_vcode, code);
        tap(login, R.id.cv_login);
        StandIn.idleUntil(login::isFinishing);

        // Finds the user through the session stored under the token now in AppConfig.
        BackendServer.User user = server.sessions.get(AppConfig.getTokenVo().getToken());
        assertEquals(mobile, user.mobile);
        assertTrue(AppConfig.isLogin());
        // After login, the push alias is set to the user's id.
        assertEquals(String.valueOf(user.id), PushManager.getInstance().getAlias());
        assertEquals(user.nickName, ((TextView) mine.findViewById(R.id.tv_mine_nick_name)).getText().toString());
        // Login finishing leads on to the screen the grid entry asked for.
        Intent next = SessionJobTest.nextStarted();
        SessionJobTest.assertStarted(MyLoanListActivity.class, next);
        MyLoanListActivity loans = SessionJobTest.open(MyLoanListActivity.class, next);
        // A new user has no loans, so the empty-data view shows.
        StandIn.idleUntil(() -> loans.findViewById(R.id.ll_empty_data).getVisibility() == View.VISIBLE);

        // Moving the looper clock 60 seconds forward ends the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue("the code can be asked again after 60 s", getCode.isEnabled());
        assertEquals(login.getString(R.string.get_vcode), getCode.getText().toString());
    }

    @Test
    public void emptyOrWrongInputIsRefusedWithItsMessage() {
        String mobile = "13700000521";
        SessionJobTest.openHome();
        LoginActivity login = SessionJobTest.open(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));

        // Refusals come in order: an empty phone on login, then the 7-digit 1380000 on get-code,
        // then a valid mobile with no code on login.
        tap(login, R.id.cv_login);
        assertEquals(login.getString(R.string.hint_please_phone_number), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_phone_number, "1380000");
        tap(login, R.id.tv_login_get_vcode);
        assertEquals(login.getString(R.string.hint_please_right_phone_number), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_phone_number, mobile);
        tap(login, R.id.cv_login);
        assertEquals(login.getString(R.string.hint_please_vcode), ShadowToast.getTextOfLatestToast());

        tap(login, R.id.tv_login_get_vcode);
        StandIn.idleUntil(() -> !login.findViewById(R.id.tv_login_get_vcode).isEnabled());
        String code = StandIn.smsCode(mobile);
        // Adds 1 to the sent code modulo 10000 and pads it to four digits. For example, 0420
        // becomes 0421 and 9999 becomes 0000.
        type(login, R.id.et_login_vcode, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        tap(login, R.id.cv_login);
        StandIn.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open, no login is recorded, and the server holds no session for the
        // current token.
        assertFalse(login.isFinishing());
        assertFalse(AppConfig.isLogin());
        assertNull(StandIn.server().sessions.get(AppConfig.getTokenVo().getToken()));
    }
}
