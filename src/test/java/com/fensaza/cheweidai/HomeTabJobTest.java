/*
 * Drives HomeActivity under Robolectric and checks its home tab once the data from
 * StandIn.server() has loaded. It covers the banner pager, entry tabs, loan-type cards, nearby
 * list, message list, notice flipper, unread badge and hotline, and what tapping each of them
 * starts. setUp fixes the city and coordinates in AppConfig, clears user data, builds the activity
 * and waits until the banner, message list and nearby section are filled, so each test starts from
 * a loaded tab held in mTab. The city test follows the request to ChooseCityActivity and hands
 * that screen's result back to HomeActivity by hand. The helpers lay views out at a fixed
 * 1080x1920 so that ViewPager and RecyclerView children exist before they are looked up and
 * clicked.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fensaza.cheweidai.activity.ChooseCityActivity;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.activity.MessageActivity;
import com.fensaza.cheweidai.activity.WebViewActivity;
import com.fensaza.cheweidai.activity.loan.ChooseLoanTypeActivity;
import com.fensaza.cheweidai.activity.login.LoginActivity;
import com.fensaza.cheweidai.adapter.ChooseCityFilterRvAdapter;
import com.fensaza.cheweidai.adapter.ChooseCityRvAdapter;
import com.fensaza.cheweidai.adapter.HomeNearbyRvAdapter;
import com.fensaza.cheweidai.adapter.MessageRvAdapter;
import com.fensaza.cheweidai.entity.CityInfoVo;
import com.fensaza.cheweidai.fragment.HomeFragment;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 6, 7 and 26: the home tab of HomeActivity filled from the stand-in (banner and its links, entry tabs,
 * loan-type cards, nearby places, badge, notices, messages, hotline), the city chosen in ChooseCityActivity, and
 * WebViewActivity opened by a banner link.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabJobTest extends AppTest {
    /**
     * Kept beside the activity so a test can pause and resume it, which makes the home tab load
     * again for a user who signed in later.
     */
    private ActivityController<HomeActivity> mController;
    private HomeActivity mHome;
    /** The home tab's views (the loan tab has a banner of the same id). */
    private View mTab;

    @Before
    public void setUp() {
        StandIn.server();
        // City and coordinates are set before the activity is built, so the first load and the
        // nearby section use 杭州; the refresh in the first test later moves them to 安庆.
        AppConfig.setCity("杭州");
        AppConfig.setHomeCity("杭州");
        AppConfig.setLatitude(30.2741);
        AppConfig.setLongitude(120.1551);
        // logged out, with no token kept from an earlier start
        ApplicationManager.clearUserData(true);
        // setup() takes the activity through create, start and resume, so its fragments exist and
        // their first requests are under way before the waits below.
        mController = Robolectric.buildActivity(HomeActivity.class).setup();
        mHome = mController.get();
        shadowOf(mHome).clearNextStartedActivities(); // the permission request of the start
        mTab = mHome.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView();
        ViewPager banner = bannerPager();
        RecyclerView messages = mTab.findViewById(R.id.rv_message_list);
        // The wait ends only when all three asynchronous loads have landed: the banner adapter has
        // pages, the message list has an adapter and ll_nearby has been made visible. Tests can
        // then read these without waiting again.
        StandIn.idleUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0
                && messages.getAdapter() != null && mTab.findViewById(R.id.ll_nearby).getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeTabFillsFromTheStandInAndShowsTheSignedInUsersUnreadCount() {
        ViewPager banner = bannerPager();
        assertEquals(3, banner.getAdapter().getCount());
        // The first page starts with the ic_default_placeholder drawable. The wait ends once a
        // different drawable replaces it; one not created from a resource id makes drawableName
        // return null, which also counts as replaced.
        StandIn.idleUntil(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null
                && !"ic_default_placeholder".equals(drawableName((ImageView) banner.getChildAt(0))));
        assertEquals(3, ((RecyclerView) mTab.findViewById(R.id.rv_tabs)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) mTab.findViewById(R.id.rv_loan_type_list)).getAdapter().getItemCount());
        HomeNearbyRvAdapter nearby = (HomeNearbyRvAdapter) ((RecyclerView) mTab.findViewById(R.id.rv_nearby)).getAdapter();
        assertEquals("浙大求是村", nearby.getData().get(0).getName());
        assertEquals(10, nearby.getData().size());
        MessageRvAdapter messages = (MessageRvAdapter) ((RecyclerView) mTab.findViewById(R.id.rv_message_list)).getAdapter();
        assertEquals(3, messages.getData().size());
        assertEquals("消息中心", messages.getData().get(0).getTitle());
        ViewFlipper notices = mTab.findViewById(R.id.udtv_banner);
        assertEquals(3, notices.getChildCount());
        // Signed out, the unread badge stays gone even though messages were loaded.
        assertEquals(View.GONE, mTab.findViewById(R.id.badgeView).getVisibility());

        TextView hotline = mTab.findViewById(R.id.tv_loan_special_telephone_line);
        assertTrue(hotline.getText().toString().contains("400-800-0000"));
        // The hotline click starts an ACTION_DIAL intent with a tel: URI, which opens the dialer
        // with the number but does not place the call.
        hotline.performClick();
        Intent dial = shadowOf(mHome).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-0000", dial.getDataString());

        // signed in and back on the home tab: every broadcast is unread for a new user
        StandIn.signIn("13900000061");
        // Pausing and resuming is what makes the tab fetch again as the signed-in user; without it
        // the badge would keep its signed-out state.
        mController.pause().resume();
        // The expected count comes from the server's home.messages array rather than a fixed
        // number, so the notice follows the data: with 5 seeded messages it would read 您有5条未读消息.
        int seeded = StandIn.server().data.getAsJsonObject("home").getAsJsonArray("messages").size();
        StandIn.idleUntil(() -> mTab.findViewById(R.id.badgeView).getVisibility() == View.VISIBLE);
        assertEquals("您有" + seeded + "条未读消息", ((TextView) notices.getChildAt(0)).getText().toString());
        assertTrue(notices.isFlipping());
        // The message area opens MessageActivity whatever the unread count.
        mTab.findViewById(R.id.fl_message).performClick();
        assertEquals(MessageActivity.class.getName(), shadowOf(mHome).getNextStartedActivity().getComponent().getClassName());

        // located where the data has no places: a pull to refresh hides the nearby section
        AppConfig.setCity("安庆");
        AppConfig.setLatitude(30.5435);
        AppConfig.setLongitude(117.0634);
        ((HomeFragment) mHome.getSupportFragmentManager().findFragmentByTag("HomeFragment")).onRefresh();
        StandIn.idleUntil(() -> mTab.findViewById(R.id.ll_nearby).getVisibility() == View.GONE);
    }

    @Test
    public void bannerLinksEntryTabsAndLoanCardsOpenTheirScreens() {
        ViewPager banner = bannerPager();
        // One intent is collected per page; getNextStartedActivity gives null when a click started
        // nothing.
        List<Intent> opened = new ArrayList<>();
        for (int page = 0; page < 3; page++) {
            // Jumping without smooth scroll and then idling the main looper settles the pager on
            // the page before pageView looks for the child at the scroll offset.
            banner.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            pageView(banner, page).performClick();
            opened.add(shadowOf(mHome).getNextStartedActivity());
        }
        assertNull("#tlHomePage: stays on the home tab", opened.get(0));
        assertEquals(ChooseLoanTypeActivity.class.getName(), opened.get(1).getComponent().getClassName());
        // The second banner's link carries loan type 3, passed on as extra_loan_type.
        assertEquals(3, opened.get(1).getIntExtra("extra_loan_type", 0));
        Intent web = opened.get(2);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());

        // a loan-submit link with no loan type opens the choice at the first type
        AppConfig.getAppInfoVo().getResources().get(1).setLinkUrl("#tlLoanInfoSubmitPage:");
        banner.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        pageView(banner, 1).performClick();
        // An empty type after the colon falls back to type 1.
        assertEquals(1, shadowOf(mHome).getNextStartedActivity().getIntExtra("extra_loan_type", 0));

        // The intent the third banner started is replayed to build WebViewActivity, which shows
        // the link's title and loads its URL.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("借款帮助", ((TextView) page.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("http://html.app.example/app_html/help.html",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        RecyclerView tabs = mTab.findViewById(R.id.rv_tabs);
        // Signed out, the first entry tab opens LoginActivity and parcels an intent under
        // extra_location_result whose isHaveParams flag is true.
        row(tabs, 0).findViewById(R.id.cv_tab_item).performClick();
        Intent login = shadowOf(mHome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Intent waiting = login.getParcelableExtra("extra_location_result");
        assertTrue(waiting.getBooleanExtra("isHaveParams", false));
        // The second entry tab switches HomeActivity to its lease fragment instead of starting a
        // screen; the idle lets the fragment transaction run.
        row(tabs, 1).findViewById(R.id.cv_tab_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the lease tab is shown", mHome.getSupportFragmentManager()
                .findFragmentByTag("LeaseFragment").isVisible());

        // The card at position 3 opens the type choice with type 4.
        row(mTab.findViewById(R.id.rv_loan_type_list), 3).findViewById(R.id.fl_loan_type_list_item).performClick();
        Intent card = shadowOf(mHome).getNextStartedActivity();
        assertEquals(ChooseLoanTypeActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(4, card.getIntExtra("extra_loan_type", 0));
    }

    @Test
    public void bannersTheServerSendsWithoutALinkOpenNothingOnTheHomeAndLoanTabs() {
        // The session's appInfo JSON is edited in place. remove returns each old linkUrl so that
        // the finally block can put it back, because this server data is still used after this
        // test.
        JsonObject info = StandIn.server().data.getAsJsonObject("session").getAsJsonObject("appInfo");
        JsonElement[] links = {info.getAsJsonArray("banners").get(0).getAsJsonObject().remove("linkUrl"),
                info.getAsJsonArray("loanBanners").get(0).getAsJsonObject().remove("linkUrl")};
        try {
            ((HomeFragment) mHome.getSupportFragmentManager().findFragmentByTag("HomeFragment")).onRefresh();
            StandIn.idleUntil(() -> AppConfig.getAppInfoVo().getResources().get(0).getLinkUrl() == null);
            // The home tab and LoanFragment each hold a banner under R.id.banner whose first child
            // is the pager, and the first page of each is clicked.
            for (View tab : new View[]{mTab, mHome.getSupportFragmentManager().findFragmentByTag("LoanFragment").getView()}) {
                ViewPager pager = (ViewPager) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
                pager.setCurrentItem(0, false);
                shadowOf(Looper.getMainLooper()).idle();
                pageView(pager, 0).performClick();
            }
            // Neither click started an activity.
            assertNull(shadowOf(mHome).getNextStartedActivity());
        } finally {
            info.getAsJsonArray("banners").get(0).getAsJsonObject().add("linkUrl", links[0]);
            info.getAsJsonArray("loanBanners").get(0).getAsJsonObject().add("linkUrl", links[1]);
        }
    }

    @Test
    public void cityListGroupsLetterIndexAndSearchGiveTheCityShownOnTheHomeTab() {
        // The location text starts ChooseCityActivity for a result. Its request intent both builds
        // that screen and serves as the key for handing the result back.
        mTab.findViewById(R.id.tv_location).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(mHome).getNextStartedActivityForResult();
        ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class, forResult.intent).setup().get();
        RecyclerView list = choose.findViewById(R.id.rv_container);
        StandIn.idleUntil(() -> list.getAdapter() != null);
        List<CityInfoVo.CityVo> groups = ((ChooseCityRvAdapter) list.getAdapter()).getData();
        // Group 0 holds the hot cities in the order the data gives them.
        assertEquals(Arrays.asList("杭州", "上海", "北京", "深圳", "广州", "南京"), groups.get(0).getCitys());
        // Group 1 is the letter index, and each letter is followed by one group of its own. With
        // 20 letters, for example, the list has 22 rows: the hot group, the index row and 20
        // letter groups.
        assertEquals(groups.get(1).getCitys().size() + 2, groups.size());
        assertEquals("A", groups.get(1).getCitys().get(0));
        assertEquals(Arrays.asList("安庆"), groups.get(2).getCitys());

        // a letter of the index scrolls its group to the top
        StandIn.idleUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView letters = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_city_list);
        // h is the position of H inside the index row's nested list; that list must lay out its
        // rows before the holder can be found.
        int h = groups.get(1).getCitys().indexOf("H");
        StandIn.idleUntil(() -> letters.findViewHolderForAdapterPosition(h) != null);
        letters.findViewHolderForAdapterPosition(h).itemView.findViewById(R.id.tv_content).performClick();
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Clicking a letter scrolls the outer list. Once the first visible row is past the index
        // row, that row must be the H group.
        StandIn.idleUntil(() -> rows.findFirstVisibleItemPosition() > 1);
        assertEquals("H", groups.get(rows.findFirstVisibleItemPosition()).getKey());

        // search: names containing the key, then whole letter groups whose letter matches
        choose.findViewById(R.id.edt_search).performClick();
        EditText search = choose.findViewById(R.id.edt_search);
        // Filtering runs as the text changes: found.getData() is read with no idle in between.
        search.setText("州");
        RecyclerView filtered = choose.findViewById(R.id.rv_filter_container);
        ChooseCityFilterRvAdapter found = (ChooseCityFilterRvAdapter) filtered.getAdapter();
        assertEquals(Arrays.asList("福州", "广州", "杭州", "湖州", "兰州", "泉州", "苏州", "台州", "温州", "徐州", "扬州", "郑州"),
                found.getData());
        search.setText("城");
        assertTrue("the group titles 热门城市 and 更多城市 are no match", found.getData().isEmpty());
        // The key b matches the letter of a whole group, so the result is the B group, 保定 and 北京.
        search.setText("b");
        assertEquals(Arrays.asList("保定", "北京"), found.getData());

        // Row 1 of that result is 北京. Picking it sets a result and finishes the screen.
        row(filtered, 1).findViewById(R.id.tv_city_name).performClick();
        assertTrue(choose.isFinishing());
        // The result is delivered by hand to HomeActivity, which then shows the city and stores it
        // as the home city in AppConfig.
        shadowOf(mHome).receiveResult(forResult.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("北京", ((TextView) mTab.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("北京", AppConfig.getHomeCity());
    }

    /**
     * The banner widget keeps its ViewPager as its first child; the loan tab uses the same layout.
     */
    private ViewPager bannerPager() {
        return (ViewPager) ((ViewGroup) mTab.findViewById(R.id.banner)).getChildAt(0);
    }

    /**
     * Returns the child whose left edge sits at the pager's scroll offset, which is the page now
     * on screen. A ViewPager's child order need not follow page order, so the page number is used
     * only in the failure message.
     */
    private static View pageView(ViewPager pager, int page) {
        layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The 1 px tolerance allows for rounding: at 1080 px per page, page 2 has left 2160
            // when scrollX is 2160.
            if (Math.abs(child.getLeft() - pager.getScrollX()) < 1) {
                return child;
            }
        }
        throw new AssertionError("page " + page + " not shown");
    }

    /**
     * Gives the entry name of the resource the drawable was created from, or null when Robolectric
     * records 0 or -1 because no resource was used.
     */
    private static String drawableName(ImageView view) {
        int id = shadowOf(view.getDrawable()).getCreatedFromResId();
        return id == 0 || id == -1 ? null : view.getResources().getResourceEntryName(id);
    }

    /**
     * The list is laid out first so holders exist for the rows that fit in 1920 px; a position
     * outside them gives no holder.
     */
    static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The list or pager is measured and laid out at an exact 1080x1920 without a window pass;
     * pageView's edge match depends on this page width.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
