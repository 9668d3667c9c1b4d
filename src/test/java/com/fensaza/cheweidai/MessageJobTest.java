/*
 * Drives MessageActivity against the StandIn server. The list fills with a first page of ten, and
 * a load-more tap brings the rest and leaves the footer at its end text. Tapping an item both
 * starts the activity it links to and marks it read. A refresh swaps in new item objects whose
 * read flags come from the server. A page-2 item tapped while a refresh reply is pending still
 * ends up read.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fensaza.cheweidai.activity.MessageActivity;
import com.fensaza.cheweidai.adapter.MessageRvAdapter;
import com.fensaza.cheweidai.entity.MessageVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Job 8: the message centre (MessageActivity, as the home tab's message entry opens it). */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest extends AppTest {

    @Test
    public void listPagesToTheLastPageAndATappedMessageIsReadAfterwards() {
        StandIn.signIn("13900000081");
        // The seeded count is read from the server's data, so the paging checks follow the seed.
        // One load-more tap is expected to bring every remaining message, so the seed must fill
        // exactly two pages of ten.
        int seeded = StandIn.server().data.getAsJsonObject("home").getAsJsonArray("messages").size();
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_container_list);
        StandIn.idleUntil(() -> list.getAdapter() != null);
        MessageRvAdapter adapter = (MessageRvAdapter) list.getAdapter();
        assertEquals(10, adapter.getData().size());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty_data).getVisibility());

        // two pages of ten: the second is the last, after which loading more asks for nothing
        adapter.getLoadMore().performClick();
        StandIn.idleUntil(() -> adapter.getData().size() > 10);
        assertEquals(seeded, adapter.getData().size());
        assertEquals("没有更多了", footerText(adapter));
        adapter.getLoadMore().performClick();
        // Only one pass of pending work is run here, because a load past the last page is expected
        // to send nothing; the footer text must then be unchanged.
        StandIn.idleUntil(() -> true);
        assertEquals("没有更多了", footerText(adapter));

        // the newest links to the message centre; tapping it routes there and marks it read on the server
        MessageVo newest = adapter.getData().get(0);
        assertFalse(newest.isRead());
        HomeTabJobTest.row(list, 0).findViewById(R.id.fl_message_list_item).performClick();
        Intent routed = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), routed.getComponent().getClassName());
        StandIn.idleUntil(newest::isRead);

        // The list object is kept so the refresh can be detected by identity: the adapter is
        // expected to get a new list, not a changed old one.
        List<MessageVo> before = adapter.getData();
        activity.onRefresh();
        StandIn.idleUntil(() -> adapter.getData() != before);
        // The refreshed first item is a new object with the same tid, so its read flag must come
        // from the server and not from the tapped object.
        assertNotSame(newest, adapter.getData().get(0));
        assertEquals(newest.getTid(), adapter.getData().get(0).getTid());
        assertTrue(adapter.getData().get(0).isRead());
        assertFalse(adapter.getData().get(1).isRead());
        assertEquals(10, adapter.getData().size());

        // a page-2 message tapped while a refresh is on its way, which comes back first
        adapter.getLoadMore().performClick();
        StandIn.idleUntil(() -> adapter.getData().size() > 10);
        MessageVo last = adapter.getData().get(seeded - 1);
        activity.onRefresh();
        StandIn.awaitReplies();
        list.scrollToPosition(seeded - 1);
        HomeTabJobTest.row(list, seeded - 1).findViewById(R.id.fl_message_list_item).performClick();
        StandIn.idleUntil(last::isRead);
        // The refresh reply replaced the two-page list with one page of ten, yet the item taken
        // from page 2 before it still ended up read.
        assertEquals(10, adapter.getData().size());
    }

    private static String footerText(MessageRvAdapter adapter) {
        // The load-more view's first child is a group whose second child is the TextView holding
        // the footer label.
        return ((TextView) ((ViewGroup) adapter.getLoadMore().getChildAt(0)).getChildAt(1)).getText().toString();
    }
}
