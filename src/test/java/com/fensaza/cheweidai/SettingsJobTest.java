package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.common.library.widget.BottomNavigationLayout;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.activity.mine.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Job 23: the settings screen from the mine tab: version, cache size and clearing, sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends AppTest {

    @Test
    public void settingsShowTheVersionClearTheCacheAndShareTheApp() throws Exception {
        HomeActivity home = StandIn.signedInHome("13925000031");
        File pictures = new File(home.getCacheDir(), "pictures");
        pictures.mkdirs();
        write(new File(pictures, "a.jpg"), 6000);
        File external = new File(home.getExternalCacheDir(), "b.tmp");
        write(external, 3000);
        ((BottomNavigationLayout) home.findViewById(R.id.bnl_home)).setSelectedTab(3);
        home.findViewById(R.id.cv_setting).performClick();
        SettingActivity setting = StandIn.next(home, SettingActivity.class);

        assertEquals("V1.0.0", ((TextView) setting.findViewById(R.id.tv_version_info)).getText().toString());
        TextView cache = setting.findViewById(R.id.tv_clear_cache);
        String size = cache.getText().toString();
        assertTrue(size + " counts both cache folders (9000 B)",
                size.endsWith("MB") || Double.parseDouble(size.replace("KB", "")) >= 8.78);
        setting.findViewById(R.id.cv_clear_cache).performClick();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(pictures.exists());
        assertFalse(external.exists());
        assertEquals("0KB", cache.getText().toString());

        setting.findViewById(R.id.cv_share_app).performClick();
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String inviteCode = StandIn.server().userOf("13925000031").inviteCode;
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("我的邀请码：" + inviteCode));
    }

    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
