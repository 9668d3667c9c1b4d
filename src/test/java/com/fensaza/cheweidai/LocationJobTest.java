/*
 * Drives HomeActivity and LocationMapActivity under Robolectric against StandIn.server(). It
 * checks that a location fix updates the city and coordinates in AppConfig, and that the picker
 * lists places near the fix and searches again after a map drag. It also checks that the picker
 * hands the tapped place back to its caller and pages keyword results. Tests that override the fix
 * through System properties clear them in a finally block, so each later test gets the default fix
 * again. Asynchronous replies are awaited with StandIn.idleUntil before any assertion reads the
 * lists or AppConfig.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.activity.LocationMapActivity;
import com.fensaza.cheweidai.activity.loan.ChooseLoanTypeActivity;
import com.fensaza.cheweidai.adapter.LocationRvAdapter;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Jobs 4 and 9: the location fix at start (HomeActivity), and the location picker (LocationMapActivity) with its
 * reverse geocode, map drag, keyword search and the place handed back to the caller. Places: com/baidu/places.json;
 * the fix is its first place, 翠苑一区 (杭州), unless baidu.location.* is set.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationJobTest extends AppTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the same server and city state.
        StandIn.server();
        // Both cities start as 杭州, so a test can tell a fix that changed the city, as in the first
        // test, from one that kept it, as in the second.
        AppConfig.setCity("杭州");
        AppConfig.setHomeCity("杭州");
    }

    @Test
    public void homeFixAfterPermissionsSetsCityAndCoordinatesAndHomeTabShowsCity() {
        // The asserts below compare these exact values at 1e-9, so the fix must store the latitude
        // and longitude exactly as set here.
        System.setProperty("baidu.location.lat", "31.2241");
        System.setProperty("baidu.location.lng", "121.5652");
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The activity asks for permissions during setup. The test grants exactly what was
            // asked and then calls onRequestPermissionsResult itself, since Robolectric does not
            // deliver the answer on its own.
            ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            // Waits on the city rather than the coordinates; the coordinates are only read once
            // the city has changed.
            StandIn.idleUntil(() -> "上海".equals(AppConfig.getCity()));
            assertEquals(31.2241, AppConfig.getLatitude(), 1e-9);
            assertEquals(121.5652, AppConfig.getLongitude(), 1e-9);
            // The home tab label must show the new city, not just AppConfig.
            assertEquals("上海", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
        } finally {
            // Cleared even when an assertion fails, so later tests fall back to the default fix.
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
        }
    }

    @Test
    public void homeFixWithoutAddressSetsCoordinatesAndKeepsTheCity() {
        System.setProperty("baidu.location.lat", "39.9087");
        System.setProperty("baidu.location.lng", "116.3975");
        // An empty city models a fix that has coordinates but no address.
        System.setProperty("baidu.location.city", "");
        try {
            // Unlike the first test, the permissions are granted before the activity is built, so
            // no permission request has to be answered by hand.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // An exact == comparison, so the latitude must be stored unrounded.
            StandIn.idleUntil(() -> AppConfig.getLatitude() == 39.9087);
            // The label keeps 杭州 from setUp because the fix carried no city.
            assertEquals("杭州", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
        } finally {
            System.clearProperty("baidu.location.lat");
            System.clearProperty("baidu.location.lng");
            System.clearProperty("baidu.location.city");
        }
    }

    @Test
    public void pickerLeftBeforeItsFixTakesNoFix() {
        LocationMapActivity map = Robolectric.buildActivity(LocationMapActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(map).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        map.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // the user goes back at once, before the fix arrives
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pause, stop and destroy run with no idle before them, so any fix still pending arrives
        // only after the activity is gone.
        instrumentation.callActivityOnPause(map);
        instrumentation.callActivityOnStop(map);
        instrumentation.callActivityOnDestroy(map);
        // The always-true condition waits for no particular result; the list is checked only after
        // this call.
        StandIn.idleUntil(() -> true);
        // Zero rows shows that a fix arriving after destroy did not fill the list.
        assertEquals(0, ((RecyclerView) map.findViewById(R.id.rv_location_list)).getAdapter().getItemCount());
    }

    @Test
    public void pickerListsPlacesNearFixReGeocodesAfterDragAndReturnsPickedPlaceToCaller() {
        StandIn.signIn("13900000091");
        // The caller is built only after the sign-in.
        ChooseLoanTypeActivity caller = Robolectric.buildActivity(ChooseLoanTypeActivity.class).setup().get();
        caller.findViewById(R.id.ll_community).performClick();
        // This same intent is later passed to receiveResult, which matches a result to the request
        // that started it.
        Intent forResult = shadowOf(caller).getNextStartedActivityForResult().intent;
        LocationMapActivity map = openPicker(forResult);
        RecyclerView list = map.findViewById(R.id.rv_location_list);
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // Row 0 is the place at the fix.
        assertEquals("翠苑一区", name(list, 0));

        // dragging the map right and up moves its centre about 1.1 km south-west, onto 古荡新村
        drag(map.findViewById(R.id.mapView), 0, 0, 780, -860);
        // The list is already non-empty, so the test waits for its first name to change rather
        // than for a count.
        StandIn.idleUntil(() -> !"翠苑一区".equals(name(list, 0)));
        assertEquals("古荡新村", name(list, 0));

        // row lays the list out first so the card view exists; clicking it should finish the
        // picker with RESULT_OK.
        row(list, 0).performClick();
        ShadowActivity shadowMap = shadowOf(map);
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowMap.getResultCode());
        // Robolectric does not route results between activities, so the picker's result code and
        // intent are handed to the caller here.
        shadowOf(caller).receiveResult(forResult, shadowMap.getResultCode(), shadowMap.getResultIntent());
        assertEquals("古荡新村", ((TextView) caller.findViewById(R.id.tv_community_name)).getText().toString());
        // The picked place travels as a PoiInfo under the key extra_location_result; its latitude
        // must match 古荡新村.
        PoiInfo picked = shadowMap.getResultIntent().getParcelableExtra("extra_location_result");
        assertEquals(30.282115, picked.location.latitude, 1e-9);
    }

    @Test
    public void keywordSearchFindsPlacesOfTheHomeCityPageByPage() {
        // Opened with a plain intent and no caller, since only the search lists are checked.
        LocationMapActivity map = openPicker(new Intent(RuntimeEnvironment.getApplication(), LocationMapActivity.class));
        // Waits for the list near the fix before typing, so the search starts from a finished
        // location step.
        StandIn.idleUntil(() -> ((RecyclerView) map.findViewById(R.id.rv_location_list)).getAdapter().getItemCount() > 0);
        EditText search = map.findViewById(R.id.edt_search);
        search.performClick();
        search.setText("住宅");
        // Keyword results go to a second list, rv_location_search_list, separate from the list
        // near the fix.
        RecyclerView found = map.findViewById(R.id.rv_location_search_list);
        LocationRvAdapter adapter = (LocationRvAdapter) found.getAdapter();
        // The first page holds 10 results.
        StandIn.idleUntil(() -> adapter.getData() != null && adapter.getData().size() == 10);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals("翠苑一区", adapter.getData().get(0).name);

        // 21 housing estates in 杭州 (none of 上海 or 北京): three pages, the load-more footer asks for the next
        adapter.getLoadMore().performClick();
        // Each click on the footer adds a page: 10 then 20, and the third page adds just 1 to make
        // 21.
        StandIn.idleUntil(() -> adapter.getData().size() == 20);
        adapter.getLoadMore().performClick();
        StandIn.idleUntil(() -> adapter.getData().size() == 21);
        assertEquals("良渚文化村", adapter.getData().get(20).name);
        // A fourth click finds no further page, so the size stays 21.
        adapter.getLoadMore().performClick();
        StandIn.idleUntil(() -> true);
        assertEquals(21, adapter.getData().size());

        // a key that no place matches: no page at all, so there is no more to load
        search.setText("无此地名");
        StandIn.idleUntil(() -> true);
        // The footer TextView is the second child of the footer's first child, so this line
        // depends on the footer's layout.
        TextView footer = (TextView) ((ViewGroup) adapter.getLoadMore().getChildAt(0)).getChildAt(1);
        // After a key that matches nothing, the footer text is 没有更多了.
        assertEquals("没有更多了", footer.getText().toString());
    }

    /** Opens the picker as its callers do, with the permissions granted. */
    static LocationMapActivity openPicker(Intent intent) {
        // Granting both permissions before the build means the picker starts without waiting on a
        // permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(LocationMapActivity.class, intent).setup().get();
    }

    /** Lays the list out so that its rows exist. */
    static RecyclerView layout(RecyclerView list) {
        // An exact 1080 by 1920 layout gives the list a size to place its rows in.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // position must be one that fits within the 1920 px height.
        return layout(list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cv_location_item);
    }

    static String name(RecyclerView list, int position) {
        // Reads the adapter's data rather than the views, so it needs no layout.
        return ((LocationRvAdapter) list.getAdapter()).getData().get(position).name;
    }

    private static void drag(MapView view, float x, float y, float dx, float dy) {
        // All three events share the down time t and are spaced 50 ms apart. With (0, 0, 780,
        // -860), the finger goes down at (0, 0) and moves and lifts at (780, -860).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
