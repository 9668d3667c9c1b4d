/*
 * Drives the application-history screens on Robolectric against the StandIn server. Each test
 * signs a user in, files an application with StandIn.apply, reaches the history list through the
 * mine tab's grid, and follows rows into the detail or back into the loan steps. The static
 * helpers chain screens by hand: tap clicks and then idles the main looper, next takes the intent
 * the previous screen started, checks its class and sets that screen up, and row waits for a
 * RecyclerView item to be bound. Other job tests reuse mineTab, row, tap, next and text.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fensaza.cheweidai.activity.ImageDisplayActivity;
import com.fensaza.cheweidai.activity.loan.LoanAuthOfIdentityActivity;
import com.fensaza.cheweidai.activity.mine.ApplyHistoryActivity;
import com.fensaza.cheweidai.activity.mine.ApplyHistoryDetailActivity;
import com.fensaza.cheweidai.entity.LoanStepVo;
import com.fensaza.cheweidai.fragment.MineFragment;
import com.fensaza.cheweidai.utils.BannerClickUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/** Job 15: the application history from the mine tab, its detail with steps, info and photos; rejected ones resume. */
@RunWith(RobolectricTestRunner.class)
public class ApplyHistoryJobTest extends AppTest {


    @Test
    public void historyShowsTheGrantedApplicationWithItsSteps() {
        StandIn.signIn("13900000271");
        // This ID number differs from the rejected test's only in its last character; the
        // assertions show that the server grants this application and rejects the other.
        StandIn.apply("11010519491231002X", 30, 2, 6);
        ApplyHistoryActivity history = mineTab(1, ApplyHistoryActivity.class);
        View row = row(history.findViewById(R.id.rv_container_list), 0);
        assertEquals("已放款", text(row, R.id.tv_status));
        tap(row.findViewById(R.id.cv_apply_history_item));

        ApplyHistoryDetailActivity detail = next(history, ApplyHistoryDetailActivity.class);
        // The detail fills its title and loan type after its data arrives, so both must be
        // non-empty before any field is read.
        StandIn.idleUntil(() -> text(detail, R.id.tv_apply_title).length() > 0 && text(detail, R.id.tv_loan_type).length() > 0);
        assertEquals(Arrays.asList("提交申请", "审核通过", "放款成功"), Arrays.asList(text(detail.findViewById(R.id.step_one),
                R.id.tv_step_title), text(detail.findViewById(R.id.step_two), R.id.tv_step_title),
                text(detail.findViewById(R.id.step_three), R.id.tv_step_title)));
        // A granted application has no update link on its second step; the rejected test below is
        // the one that taps that link.
        assertFalse(detail.findViewById(R.id.step_two).findViewById(R.id.tv_step_info_update).isShown());
        assertEquals("按月还息到期还本", text(detail, R.id.tv_repayment_way));
        assertEquals("0.75%", text(detail, R.id.tv_loan_interest));
        // The controller toggles the info block: the first tap hides it and the second shows it
        // again.
        tap(detail.findViewById(R.id.fl_applyInfo_controller));
        assertFalse(detail.findViewById(R.id.ll_apply_info).isShown());
        tap(detail.findViewById(R.id.fl_applyInfo_controller));
        assertTrue(detail.findViewById(R.id.ll_apply_info).isShown());

        View park = row(detail.findViewById(R.id.rv_park_list), 0);
        assertEquals("B2-018", text(park, R.id.tv_park_no));
        // Taps the second photo (position 1) of the first accessory list in the first parking row.
        // The viewer intent carries both uris of that list and position 1, so the viewer opens on
        // the photo that was tapped.
        tap(row(park.findViewById(R.id.rv_accessory_list_one), 1).findViewById(R.id.iv_picture));
        Intent photos = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageDisplayActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(2, photos.getStringArrayListExtra("uris").size());
        assertTrue(photos.getStringArrayListExtra("uris").get(1).contains("prove-2.jpg"));
        assertEquals(1, photos.getIntExtra("position", -1));
    }

    @Test
    public void rejectedApplicationResumesTheStepToMend() {
        StandIn.signIn("13900000273");
        long tid = StandIn.apply("110105194912310021", 30, 2, 6);
        ApplyHistoryActivity history = mineTab(1, ApplyHistoryActivity.class);
        View row = row(history.findViewById(R.id.rv_container_list), 0);
        // The greedy pattern drops everything up to the last full-width colon and leaves only the
        // reason; a remark without that colon would be compared whole.
        assertEquals("身份证号码校验不通过", text(row, R.id.tv_remark).replaceAll(".*：", ""));
        tap(row.findViewById(R.id.cv_apply_history_item));
        // Tapping a rejected row skips the detail and reopens the identity step for the same
        // application.
        assertResumes(next(history, LoanAuthOfIdentityActivity.class), tid);

        // The link of the rejection's message opens the detail, whose reject view resumes the step too
        BannerClickUtil.goActivityByLinkUrl(history, "#loanApplyDetail:tid=" + tid);
        ApplyHistoryDetailActivity detail = next(history, ApplyHistoryDetailActivity.class);
        View reject = detail.findViewById(R.id.step_two).findViewById(R.id.tv_step_info_update);
        // The reject link is shown only once the detail's data has arrived, so the test waits on
        // it before reading the step title.
        StandIn.idleUntil(reject::isShown);
        assertEquals("审核驳回", text(detail.findViewById(R.id.step_two), R.id.tv_step_title));
        tap(reject);
        assertResumes(next(detail, LoanAuthOfIdentityActivity.class), tid);
    }

    /**
     * Both resume paths must hand the step screen a LoanStepVo whose tId is the application's id
     * as a string and whose handle type is 2.
     */
    private static void assertResumes(Activity step, long tid) {
        LoanStepVo stepVo = step.getIntent().getParcelableExtra("extra_loan_step_vo");
        assertEquals(String.valueOf(tid), stepVo.gettId());
        assertEquals(2, stepVo.getHandleType());
    }

    /** Opens the mine tab and taps its grid entry at the position; the screen it starts. */
    static <T extends Activity> T mineTab(int position, Class<T> type) {
        // MineFragment is hosted in a bare FragmentActivity, and commitNow attaches it
        // synchronously so its grid exists before row looks it up.
        FragmentActivity home = open(Robolectric.buildActivity(FragmentActivity.class));
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        tap(row(home.findViewById(R.id.rv_module_list), position).findViewById(R.id.cv_tab_item));
        return next(home, type);
    }

    /** The list's item view at the position, scrolled to once the list has it. */
    static View row(RecyclerView list, int position) {
        // The adapter may be set and filled only after a reply, so the first wait is for an item
        // at the position before the list scrolls to it.
        StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        StandIn.idleUntil(() -> {
            // Each poll advances the main looper by 20 ms so the scroll's layout pass can run;
            // findViewHolderForAdapterPosition stays null until the row is bound.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and runs the main looper after (ButterKnife's listeners take no second tap before). */
    static void tap(View view) {
        StandIn.takeTaps();
        // The assertion fails when the view has no click listener; the looper is then idled so
        // work posted by the click runs before the caller goes on.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // The start may follow a reply, so this peeks until an intent is queued;
        // getNextStartedActivity then consumes it, and a later call sees only later starts.
        StandIn.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch the intent; the screen is built from it and taken through
        // setup, which creates, starts and resumes it.
        return open(Robolectric.buildActivity(type, intent));
    }

    private static <T extends Activity> T open(ActivityController<T> screen) {
        return screen.setup().get();
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view finds views anywhere in the window.
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        // Throws ClassCastException when the id is not a TextView, and NullPointerException when
        // no view has that id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
