package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;

import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Robolectric keeps the app's static state between the tests of a JVM and leaves the screens of earlier tests
 * open: each test starts with none of their requests in flight, a new default EventBus that none of them hears,
 * and ButterKnife taking taps. No call of the app's, with its token and data, may reach the server in clear text.
 */
public abstract class AppTest {

    @Before
    public void freshApp() throws Exception {
        OkGo.getInstance().cancelAll();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        StandIn.takeTaps();
        StandIn.server().plain.clear();
    }

    @After
    public void noPlainCalls() {
        assertEquals("calls over plain http", new ArrayList<String>(), StandIn.server().plain);
    }
}
