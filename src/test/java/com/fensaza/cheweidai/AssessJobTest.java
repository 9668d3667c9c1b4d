/*
 * Checks the valuation flow for a signed-in user on Robolectric against the StandIn server. The
 * first test goes from the home screen's first tab through the location picker, whose nearby
 * results must all be housing estates, into AssessActivity, and asserts its figures, rating bars
 * and ad link. The second test starts AssessActivity directly with a place the server has no
 * figures for and checks the error panel. Each screen is built from the intent the previous screen
 * started.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.fensaza.cheweidai.activity.AssessActivity;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.activity.LocationMapActivity;
import com.fensaza.cheweidai.activity.loan.ChooseLoanTypeActivity;
import com.fensaza.cheweidai.adapter.LocationRvAdapter;
import com.fensaza.cheweidai.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 10: the valuation tab of the home screen -> the picker in valuation mode (housing estates near the fix)
 * -> AssessActivity with the stand-in's valuation of the picked estate (data.json "home"."communities"), its ad,
 * and the error panel for a place the server has no figures for.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessJobTest extends AppTest {

    @Before
    public void setUp() {
        StandIn.server();
        StandIn.signIn("13900000092");
    }

    @Test
    public void valuationTabPicksNearbyEstateAndShowsItsFiguresStepsAndAd() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView tabs = home.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName())
                .getView().findViewById(R.id.rv_tabs);
        // The tab grid fills asynchronously, so all three items must be present before position 0,
        // the valuation tab, is clicked.
        StandIn.idleUntil(() -> tabs.getAdapter().getItemCount() == 3);
        LocationJobTest.layout(tabs).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_tab_item).performClick();
        // The click starts the picker synchronously, so its intent is read without waiting.
        Intent pickerIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(LocationMapActivity.class.getName(), pickerIntent.getComponent().getClassName());

        LocationMapActivity picker = LocationJobTest.openPicker(pickerIntent);
        RecyclerView list = picker.findViewById(R.id.rv_location_list);
        LocationRvAdapter adapter = (LocationRvAdapter) list.getAdapter();
        // The list stays empty until the nearby search returns.
        StandIn.idleUntil(() -> adapter.getItemCount() > 0);
        // nearby search for 住宅 around the fix: estates only, nearest first (武林广场 is near but a square)
        assertEquals("翠苑一区", adapter.getData().get(0).name);
        for (PoiInfo poi : adapter.getData()) {
            assertFalse(poi.name.equals("武林广场"));
        }
        // Picking a row both starts AssessActivity and finishes the picker.
        LocationJobTest.row(list, 0).performClick();
        Intent assessIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(AssessActivity.class.getName(), assessIntent.getComponent().getClassName());
        assertTrue(picker.isFinishing());

        AssessActivity assess = Robolectric.buildActivity(AssessActivity.class, assessIntent).setup().get();
        TextView money = assess.findViewById(R.id.tv_assess_money);
        // The test waits for both the money text and the ad image's click listener, so no
        // assertion below reads a field before it is filled.
        StandIn.idleUntil(() -> money.length() > 0 && assess.findViewById(R.id.img_assess_loan_type).hasOnClickListeners());
        // 翠苑一区: price 22.0 (杭州 average 21.25), 1860 households, 930 spaces, 28 vacant
        assertEquals("翠苑一区", text(assess, R.id.tv_asses_address));
        assertEquals("20.2万-23.8万", money.getText().toString());
        assertEquals("+13200元", text(assess, R.id.tv_big_parking_money));
        assertEquals("+6600元", text(assess, R.id.tv_near_elevator_money));
        assertEquals("适中", text(assess, R.id.tv_price_step));
        assertEquals("较紧张", text(assess, R.id.tv_parking_step));
        // plot ratio 0.5: its own step 5 (red), not the parking step 4
        TextView plotRadio = assess.findViewById(R.id.tv_plot_radio_step);
        assertEquals("0.5", plotRadio.getText().toString());
        assertEquals(assess.getResources().getColor(R.color.assess_D0021B), plotRadio.getCurrentTextColor());
        // The value-rise bar is two weighted views summing to 100. For example, a blue weight of
        // 72.0 shows "72分", since the score is the weight cut to an int, and leaves 28 for the
        // other view.
        float rise = ((LinearLayout.LayoutParams) assess.findViewById(R.id.view_value_rise_blue).getLayoutParams()).weight;
        assertEquals((int) rise + "分", text(assess, R.id.tv_value_rise_score));
        assertEquals(100 - rise, ((LinearLayout.LayoutParams) assess.findViewById(R.id.view_value_rise).getLayoutParams()).weight, 0);
        assertTrue(text(assess, R.id.tv_report).startsWith("翠苑一区位于杭州市西湖区"));

        assess.findViewById(R.id.img_assess_loan_type).performClick();
        Intent ad = shadowOf(assess).getNextStartedActivity();
        assertEquals(ChooseLoanTypeActivity.class.getName(), ad.getComponent().getClassName());
        // The ad opens the loan form with loan type 1.
        assertEquals(1, ad.getIntExtra("extra_loan_type", 0));
    }

    @Test
    public void placeWithoutFiguresShowsErrorPanelWithServerMessage() {
        // The place is built by hand and put in the intent under extra_location_result, which
        // skips the picker.
        PoiInfo place = new PoiInfo();
        place.name = "三墩颐景园";
        place.location = new LatLng(30.325388, 120.105062);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssessActivity.class)
                .putExtra("extra_location_result", place);
        AssessActivity assess = Robolectric.buildActivity(AssessActivity.class, intent).setup().get();
        View error = assess.findViewById(R.id.ll_error);
        // The error panel appears after the server's reply; by then the scroll view is gone and
        // the message names the place.
        StandIn.idleUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, assess.findViewById(R.id.scrollView).getVisibility());
        assertEquals("暂无三墩颐景园的车位估值数据", text(assess, R.id.tv_error_message));
    }

    private static String text(AssessActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
