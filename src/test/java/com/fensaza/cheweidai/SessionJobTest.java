/*
 * Tests the app's session handling: the token fetched on start, the mine tab's entries logged out
 * and in, the dialog after the server ends a session, the token renewal when the network returns,
 * logout, and the app info the start saves for the splash. The static helpers open activities
 * under Robolectric, bring up HomeActivity's mine tab, tap its grid and pop the intents the
 * application started, and assertStarted checks that an intent targets the expected screen. The
 * tests edit the stub server's session and token maps while holding the server's lock.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.library.receiver.NetWorkChangeReceiver;
import com.common.library.utils.PreferencesManager;
import com.common.library.widget.BottomNavigationLayout;
import com.fensaza.cheweidai.activity.EditUserInfoActivity;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.activity.login.LoginActivity;
import com.fensaza.cheweidai.activity.login.SplashActivity;
import com.fensaza.cheweidai.activity.mine.AboutOurActivity;
import com.fensaza.cheweidai.activity.mine.InvitationPrizeActivity;
import com.fensaza.cheweidai.activity.mine.MyLoanListActivity;
import com.fensaza.cheweidai.activity.mine.SettingActivity;
import com.fensaza.cheweidai.entity.AppInfoVo;
import com.fensaza.cheweidai.event.LoginStatusChangeEvent;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.db.CacheManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import stubserver.BackendServer;

/**
 * Job 2 (session: token, 1404 renewal, 1406 dialog, network change), job 22 (the mine tab by login state),
 * the logout of job 23, and the app info the start saves for the Splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobTest extends AppTest {

    /** Screens the tests opened, destroyed after each so that they leave no EventBus subscriber behind. */

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible before it is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** HomeActivity as the Splash screen opens it, logged out, once it holds a new token. */
    static HomeActivity openHome() {
        StandIn.server();
        // Clears the stored user, so Home opens logged out.
        ApplicationManager.clearUserData(true);
        HomeActivity home = open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Home's start requests run asynchronously, and the wait ends once a token is stored.
        StandIn.idleUntil(() -> AppConfig.getTokenVo() != null);
        return home;
    }

    /** The mine tab of the home screen, shown. */
    static View mineTab(HomeActivity home) {
        ((BottomNavigationLayout) home.findViewById(R.id.bnl_home)).setSelectedTab(3);
        // Idling lets the tab switch's fragment transaction commit, so the fragment can be found
        // by its tag. If the tag were absent, the next line would throw.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("MineFragment");
        return mine.getView();
    }

    /** Taps the mine tab's grid entry at the position. */
    static void tapGrid(View mine, int position) {
        RecyclerView grid = mine.findViewById(R.id.rv_module_list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // grid must already be laid out and show the position.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cv_tab_item).performClick();
    }

    static Intent nextStarted() {
        // Pops the oldest intent still queued on the application, or null when none is left; each
        // call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertStarted(Class<?> screen, Intent intent) {
        assertNotNull(screen.getSimpleName() + " started", intent);
        // Compares the full class name of the intent's component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void mineTabEntriesFollowTheLoginState() {
        HomeActivity home = openHome();
        View mine = mineTab(home);
        // Drops the starts queued while Home opened, so the pops that follow see only this test's
        // taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // logged out: the gated share card and the header lead to login, the share screen waiting
        mine.findViewById(R.id.cv_share).performClick();
        Intent login = nextStarted();
        assertStarted(LoginActivity.class, login);
        // The login intent carries the waiting share screen's intent under the key
        // extra_location_result.
        assertStarted(InvitationPrizeActivity.class, login.getParcelableExtra("extra_location_result"));
        mine.findViewById(R.id.tv_mine_nick_name).performClick();
        assertStarted(LoginActivity.class, nextStarted());
        mine.findViewById(R.id.cv_setting).performClick();
        assertStarted(SettingActivity.class, nextStarted());
        mine.findViewById(R.id.cv_about_our).performClick();
        assertStarted(AboutOurActivity.class, nextStarted());
        mine.findViewById(R.id.cv_contact_service).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number is the index tel from the app info that the start fetched.
        assertEquals("tel:" + AppConfig.getAppInfoVo().getIndexTel(), dial.getDataString());

        // logged in: the same entries open their screens directly
        StandIn.signIn("13800000221");
        tapGrid(mine, 0);
        assertStarted(MyLoanListActivity.class, nextStarted());
        mine.findViewById(R.id.cv_share).performClick();
        assertStarted(InvitationPrizeActivity.class, nextStarted());
        mine.findViewById(R.id.img_mine_pic).performClick();
        assertStarted(EditUserInfoActivity.class, nextStarted());
    }

    @Test
    public void loginExpiredOnTheServerBringsTheDialogWhoseButtonOpensLogin() {
        HomeActivity home = openHome();
        View mine = mineTab(home);
        StandIn.signIn("13800000222");
        // the server ends the session (login expired): a user path now answers 1406
        BackendServer server = StandIn.server();
        synchronized (server) {
            // The app keeps its token, but the server no longer holds a session for it.
            server.sessions.remove(AppConfig.getTokenVo().getToken());
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tapGrid(mine, 0);
        Intent loans = nextStarted();
        assertStarted(MyLoanListActivity.class, loans);
        // Opening the loan list sends its user request, which now gets 1406. The dialog comes up
        // asynchronously, hence the wait.
        open(MyLoanListActivity.class, loans);

        StandIn.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.hint_login_lose_efficacy), shadowOf(dialog).getMessage().toString());
        // The app is already logged out while the dialog shows, before any button is pressed.
        assertFalse(AppConfig.isLogin());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work, after which the start of the login screen is queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertStarted(LoginActivity.class, nextStarted());
    }

    @Test
    public void networkLossToastsAndItsReturnRenewsATokenTheServerForgot() {
        StandIn.server();
        ApplicationManager.clearUserData(true);
        Application app = RuntimeEnvironment.getApplication();
        // Android 7+ hands CONNECTIVITY_ACTION to no manifest receiver (Robolectric does): only the Splash's counts
        for (ShadowApplication.Wrapper wrapper : new ArrayList<>(shadowOf(app).getRegisteredReceivers())) {
            if (wrapper.getBroadcastReceiver() instanceof NetWorkChangeReceiver) {
                app.unregisterReceiver(wrapper.getBroadcastReceiver());
            }
        }
        Activity splash = open(SplashActivity.class, new Intent(app, SplashActivity.class));
        // One second of the main looper's clock lets the splash's start of Home run, as the next
        // assertion requires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertStarted(HomeActivity.class, next);
        open(HomeActivity.class, next);
        // Waits for both the token and the app info from Home's start requests.
        StandIn.idleUntil(() -> AppConfig.getTokenVo() != null && AppConfig.getAppInfoVo() != null);
        String forgotten = AppConfig.getTokenVo().getToken();
        BackendServer server = StandIn.server();
        synchronized (server) {
            // The app still holds this token in its cache, while the server no longer knows it.
            server.tokens.remove(forgotten);
        }

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the broadcast counts as a loss, and the toast follows once the
        // looper idles.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.network_not_connected), ShadowToast.getTextOfLatestToast());

        // A connected Wi-Fi network on the same broadcast counts as the network's return.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The wait needs a token that is both new to the app and known to the server, which only a
        // renewal gives.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // the cached token is the forgotten one: its 1404 makes the app fetch a new one
        StandIn.idleUntil(() -> AppConfig.getTokenVo() != null && !forgotten.equals(AppConfig.getTokenVo().getToken())
                && server.tokens.containsKey(AppConfig.getTokenVo().getToken()));
    }

    @Test
    public void logoutForgetsTheUserOfTheTokenAndTheMineTabShowsLoggedOut() {
        HomeActivity home = openHome();
        View mine = mineTab(home);
        // signIn returns the server's user, whose id becomes the app user's id and the push alias.
        String userId = String.valueOf(StandIn.signIn("13800000223").id);
        AppConfig.getUserVo().setUserId(userId);
        ApplicationManager.initGeTuiWithBindAlias(home, userId); // as the login screen does
        // The login event with 1 makes the mine tab redraw its header, which must then differ from
        // the login text.
        EventBus.getDefault().post(new LoginStatusChangeEvent(1));
        TextView header = mine.findViewById(R.id.tv_mine_nick_name);
        assertNotEquals(home.getString(R.string.login), header.getText().toString());
        // The token is kept so the server's session for it can be checked after logout.
        String token = AppConfig.getTokenVo().getToken();

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        mine.findViewById(R.id.cv_setting).performClick();
        Activity setting = open(SettingActivity.class, nextStarted());
        View logout = setting.findViewById(R.id.cv_login_out);
        // The logout entry must be visible while logged in.
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        // Logout finishes the settings screen, and waiting for that lets the logout complete
        // before the checks.
        StandIn.idleUntil(setting::isFinishing);

        // After logout the server must have dropped the session and the app its login and push
        // alias, and the header must read the login text again.
        assertNull(StandIn.server().sessions.get(token));
        assertFalse(AppConfig.isLogin());
        assertNull(PushManager.getInstance().getAlias());
        assertEquals(home.getString(R.string.login), header.getText().toString());
    }

    @Test
    public void splashReadsBackTheAppInfoTheStartSaved() {
        Context app = RuntimeEnvironment.getApplication();
        PreferencesManager preferences = PreferencesManager.getInstance(app);
        // Emptying the saved copy first means the wait below ends only on a save made by this
        // start.
        preferences.put("cache_key_appinfo_vo", "");
        AppConfig.setAppInfoVo(null);
        openHome();
        StandIn.idleUntil(() -> !preferences.get("cache_key_appinfo_vo", "").isEmpty());
        AppInfoVo fromServer = AppConfig.getAppInfoVo();

        // a new start without the HTTP cache: only the saved copy has the server's app info
        AppConfig.setAppInfoVo(null);
        CacheManager.getInstance().remove("cache_key_banner");
        open(SplashActivity.class, new Intent(app, SplashActivity.class));
        // The checks follow the splash's setup without idling, so the splash must read the saved
        // copy while it opens.
        assertEquals(fromServer.getIndexTel(), AppConfig.getAppInfoVo().getIndexTel());
        assertEquals(fromServer.getStartPageImg(), AppConfig.getAppInfoVo().getStartPageImg());
    }
}
