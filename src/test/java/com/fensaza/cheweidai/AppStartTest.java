/*
 * Runs the app from its launcher intent under Robolectric with native graphics. The launcher
 * activity must load its picture and, after one second of looper time, have started another
 * activity and be finishing. That activity is built from the started intent and waited on until
 * AppConfig holds a token and app info. The test then checks that it is HomeActivity and selects
 * each bottom tab in turn, saving a PNG after each step. StandIn.server() is called before
 * anything starts, and StandIn.idleUntil does the waiting.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.common.library.widget.BottomNavigationLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, as Android's launcher does it: the launcher intent of the package, the Splash screen, its 1 s delay,
 * HomeActivity and its four tabs, against the stand-in server. Each screen is saved as a PNG under
 * target/screens. Run alone with: mvn test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void launcherReachesHomeWithTokenAndShowsEachTab() throws Exception {
        StandIn.server();
        Context context = RuntimeEnvironment.getApplication();
        // The first activity is found from the package's launcher entry rather than named, so the
        // test follows whatever the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() drives create, start, resume and visible, so the views exist and are attached
        // before the lookup below.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        ImageView picture = splash.findViewById(R.id.iv_picture);
        StandIn.idleUntil(() -> picture.getDrawable() != null);
        save(splash, "0-splash");

        // Advancing the main looper clock by exactly one second runs the delayed start of the next
        // screen without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getNextStartedActivity returns null when nothing was started, which the assertion turns
        // into a readable failure.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the Splash screen opens the next screen after 1 s", next);
        assertTrue(splash.isFinishing());
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        StandIn.idleUntil(() -> AppConfig.getTokenVo() != null && AppConfig.getAppInfoVo() != null);
        System.out.println("started " + home.getClass().getSimpleName() + " with token " + AppConfig.getTokenVo().getToken());
        assertEquals("HomeActivity", home.getClass().getSimpleName());

        BottomNavigationLayout tabs = home.findViewById(R.id.bnl_home);
        String[] names = {"1-home", "2-loan", "3-lease", "4-mine"};
        // Tabs are selected from last to first, so the loop ends on index 0 and leaves that tab
        // showing for the final check.
        for (int i = names.length - 1; i >= 0; i--) {
            tabs.setSelectedTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            save(home, names[i]);
        }
        assertTrue("the home tab is shown", home.findViewById(R.id.fl_container).isShown());
    }

    private static void save(Activity activity, String name) throws Exception {
        // Each save spends 1.5 s of wall time idling the main looper every 50 ms, so results
        // posted from other threads are drained before drawing; the sleep is the loop step.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle(); // pictures arriving from the stand-in
        }
        View root = activity.getWindow().getDecorView();
        // The decor view must already have a size from layout, since a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The mkdirs result is ignored; an existing directory is fine, and a real failure surfaces
        // when the stream opens.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screens/" + name + ".png (" + activity.getClass().getSimpleName() + ")");
    }
}
