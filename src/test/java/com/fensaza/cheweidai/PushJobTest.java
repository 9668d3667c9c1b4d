/*
 * Delivers Getui payloads to PushIntentService by starting it with a built intent. It then reads
 * the notifications Robolectric recorded and sends their content PendingIntents to see which
 * activity each would start. A payload shows a notification only while AppConfig says logged in.
 * Its pageCode picks the page, with params.tid passed as extra_tid, and a payload without a
 * pageCode opens SplashActivity.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fensaza.cheweidai.activity.login.SplashActivity;
import com.fensaza.cheweidai.activity.mine.ApplyHistoryDetailActivity;
import com.fensaza.cheweidai.activity.mine.MyLoanDetailActivity;
import com.fensaza.cheweidai.service.PushIntentService;
import com.igexin.sdk.GTIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Job 25: a transmitted Getui message reaching PushIntentService becomes a notification that opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest extends AppTest {

    @Test
    public void pushedPayloadGivesANotificationWhoseTapOpensTheNamedPage() throws Exception {
        AppConfig.setIsLogin(true);
        // Logged in, the payload's title and content become the notification's title and text.
        push("{\"title\":\"借款申请已受理\",\"content\":\"您的借款申请正在审核\",\"pageCode\":\"loanApplyDetail\",\"params\":{\"tid\":\"15\"}}");
        List<Notification> shown = notifications();
        assertEquals(1, shown.size());
        assertEquals("借款申请已受理", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的借款申请正在审核", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // Auto-cancel is set, so a tapped notification goes away.
        assertTrue((shown.get(0).flags & Notification.FLAG_AUTO_CANCEL) != 0);

        Intent opened = tap(shown.get(0).contentIntent);
        assertEquals(ApplyHistoryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("15", opened.getExtras().getString("extra_tid"));

        // one for another application meanwhile: each notification still opens its own
        push("{\"title\":\"借款申请已受理\",\"content\":\"您的借款申请正在审核\",\"pageCode\":\"loanApplyDetail\",\"params\":{\"tid\":\"16\"}}");
        // The first notification is tapped again after the second push, and its extra is still 15
        // rather than 16.
        assertEquals("15", tap(shown.get(0).contentIntent).getExtras().getString("extra_tid"));
    }

    @Test
    public void otherPagesOpenTheirScreenOrTheSplashAndNothingShowsWhenLoggedOut() throws Exception {
        AppConfig.setIsLogin(false);
        push("{\"title\":\"还款提醒\",\"content\":\"明日为还款日\",\"pageCode\":\"loanUserDetail\",\"params\":{\"tid\":\"7\"}}");
        // Logged out, the payload shows nothing.
        assertEquals(0, notifications().size());

        AppConfig.setIsLogin(true);
        push("{\"title\":\"还款提醒\",\"content\":\"明日为还款日\",\"pageCode\":\"loanUserDetail\",\"params\":{\"tid\":\"7\"}}");
        Intent loan = tap(shown("还款提醒").contentIntent);
        assertEquals(MyLoanDetailActivity.class.getName(), loan.getComponent().getClassName());
        // loanUserDetail opens the loan detail with the tid as a string extra.
        assertEquals("7", loan.getStringExtra("extra_tid"));

        push("{\"title\":\"系统维护通知\",\"content\":\"本周六凌晨系统维护\"}");
        // Two notifications, not three, because the logged-out push earlier left none.
        assertEquals(2, notifications().size());
        assertEquals(SplashActivity.class.getName(), tap(shown("系统维护通知").contentIntent).getComponent().getClassName());
    }

    /** A transmitted message as Getui delivers it to the registered intent service. */
    private static void push(String payload) {
        // The message id varies with the payload's hash, and the payload travels as UTF-8 bytes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushIntentService.class)
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, "msg-" + payload.hashCode())
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8));
        // create followed by startCommand runs the service as for one start, with flags 0 and
        // start id 1.
        Robolectric.buildService(PushIntentService.class, intent).create().startCommand(0, 1);
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Notification shown(String title) {
        for (Notification notification : notifications()) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return notification;
            }
        }
        // Fails the test when no notification carries the title.
        throw new AssertionError("no notification " + title);
    }

    private static Intent tap(PendingIntent intent) throws Exception {
        intent.send();
        // Sending a PendingIntent made for an activity records the start on the application's
        // shadow, which is read here.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
