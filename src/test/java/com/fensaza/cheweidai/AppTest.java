package com.fensaza.cheweidai;

import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;

import java.lang.reflect.Field;

/**
 * Robolectric keeps the app's static state between the tests of a JVM and leaves the screens of earlier tests
 * open: each test starts with none of their requests in flight, a new default EventBus that none of them hears,
 * and ButterKnife taking taps.
 */
public abstract class AppTest {

    @Before
    public void freshApp() throws Exception {
        OkGo.getInstance().cancelAll();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        StandIn.takeTaps();
    }
}
