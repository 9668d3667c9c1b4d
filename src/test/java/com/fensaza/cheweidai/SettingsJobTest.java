/*
 * Signs a user in, opens the settings screen from the home screen's mine tab, and checks its
 * version label, the cache size it reports and clears, and the share chooser it starts. Files are
 * put into both the internal and the external cache first, so the shown size must count both
 * folders. The test then empties AppConfig's in-memory session and relaunches through
 * SplashActivity, expecting the login to come back and HomeFragment's nearby list to appear.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.common.library.widget.BottomNavigationLayout;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.activity.login.SplashActivity;
import com.fensaza.cheweidai.activity.mine.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Job 23: the settings screen from the mine tab: version, cache size and clearing (which keeps the session for
 * the next start), sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends AppTest {

    @Test
    public void settingsShowTheVersionClearTheCacheAndShareTheApp() throws Exception {
        // The finished SMS login is what later lets the share text carry this user's invite code.
        HomeActivity home = StandIn.signedInHome("13925000031");
        File pictures = new File(home.getCacheDir(), "pictures");
        pictures.mkdirs();
        // The 6000 bytes here plus the 3000 below make the 9000 bytes the size check relies on;
        // mkdirs must run first or the file cannot be created.
        write(new File(pictures, "a.jpg"), 6000);
        File external = new File(home.getExternalCacheDir(), "b.tmp");
        write(external, 3000);
        ((BottomNavigationLayout) home.findViewById(R.id.bnl_home)).setSelectedTab(3);
        home.findViewById(R.id.cv_setting).performClick();
        SettingActivity setting = StandIn.next(home, SettingActivity.class);

        assertEquals("V1.0.0", ((TextView) setting.findViewById(R.id.tv_version_info)).getText().toString());
        TextView cache = setting.findViewById(R.id.tv_clear_cache);
        String size = cache.getText().toString();
        // 9000 B / 1024 is about 8.79 KB, so any KB figure of at least 8.78 passes and allows for
        // rounding; a figure in MB is also accepted.
        assertTrue(size + " counts both cache folders (9000 B)",
                size.endsWith("MB") || Double.parseDouble(size.replace("KB", "")) >= 8.78);
        setting.findViewById(R.id.cv_clear_cache).performClick();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(pictures.exists());
        assertFalse(external.exists());
        // The same TextView must be refreshed in place to zero, not only the files removed.
        assertEquals("0KB", cache.getText().toString());

        setting.findViewById(R.id.cv_share_app).performClick();
        // The share tap starts a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String inviteCode = StandIn.server().userOf("13925000031").inviteCode;
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("我的邀请码：" + inviteCode));

        // a new start from the launcher, with a new process's AppConfig: still signed in, the nearby list shown
        AppConfig.setTokenVo(null);
        // Only AppConfig's fields are reset, so the relaunch has to find the login again from what
        // lies outside them.
        AppConfig.setUserVo(null);
        AppConfig.setIsLogin(false);
        AppConfig.setCity("杭州");
        AppConfig.setLatitude(30.2741);
        AppConfig.setLongitude(120.1551);
        Intent launch = home.getPackageManager().getLaunchIntentForPackage(home.getPackageName());
        // setup() takes SplashActivity through create, start and resume with the launcher's own
        // intent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Moving the main looper's clock on by one second runs work the splash posted with a
        // delay, after which HomeActivity must have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View tab = StandIn.next(splash, HomeActivity.class).getSupportFragmentManager().findFragmentByTag("HomeFragment").getView();
        // Both conditions are polled because they come through main-looper callbacks after replies
        // arrive.
        StandIn.idleUntil(() -> AppConfig.isLogin() && tab.findViewById(R.id.ll_nearby).getVisibility() == View.VISIBLE);
    }

    /**
     * Writes zero bytes, since only the file's length counts toward the cache size;
     * try-with-resources closes the stream even when the write fails.
     */
    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
