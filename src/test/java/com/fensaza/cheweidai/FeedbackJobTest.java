/*
 * Checks two screens reached from the mine tab of a signed-in home screen, on Robolectric against
 * the StandIn server. The feedback test reaches FeedBackActivity through About and checks that an
 * empty submit is refused. It then fills the text, plays the camera's part by writing a JPEG to
 * the uri the screen handed out, waits for Glide to show the picture and submits. The invitation
 * test checks the code, the server's picture, the clipboard copy and the share intent; loaded
 * decides when Glide has shown a picture.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.common.library.widget.BottomNavigationLayout;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.activity.mine.AboutOurActivity;
import com.fensaza.cheweidai.activity.mine.FeedBackActivity;
import com.fensaza.cheweidai.activity.mine.InvitationPrizeActivity;
import com.fensaza.cheweidai.widget.CameraView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/** Job 24: feedback from About (text, a photo, submit) and the invitation page from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest extends AppTest {

    @Test
    public void feedbackWithoutTextIsRefusedAndWithTextAndAPhotoIsSaved() throws Exception {
        StandIn.keepExternalStorage();
        // The permissions listed by CameraView are granted before the flow starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CameraView.NEED_PERMISSIONS);
        HomeActivity home = StandIn.signedInHome("13925000051");
        ((BottomNavigationLayout) home.findViewById(R.id.bnl_home)).setSelectedTab(3);
        home.findViewById(R.id.cv_about_our).performClick();
        AboutOurActivity about = StandIn.next(home, AboutOurActivity.class);
        about.findViewById(R.id.cv_feedback).performClick();
        FeedBackActivity feedback = StandIn.next(about, FeedBackActivity.class);

        // With the text empty, submit is refused with a toast and the screen stays open.
        feedback.findViewById(R.id.cv_feed_back_submit).performClick();
        assertEquals("请输入您的问题或意见", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.ed_questions_opinions)).setText("停车场入口太难找");
        // The counter shows characters typed out of 200; this text has 8 characters.
        assertEquals("8/200", ((TextView) feedback.findViewById(R.id.tv_num_count)).getText().toString());
        ((EditText) feedback.findViewById(R.id.et_email)).setText("wang@example.com");

        // the camera writes its photo to the uri it was handed; the photo is uploaded and shown
        ImageView picture = feedback.findViewById(R.id.iv_questions_opinions);
        picture.performClick();
        // The photo dialog's upload entry starts the capture intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_photos).performClick();
        Intent camera = shadowOf(feedback).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes a 200×150 JPEG to the EXTRA_OUTPUT uri itself, as a camera app would,
        // before reporting RESULT_OK.
        try (OutputStream out = feedback.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(200, 150, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
        // The photo is uploaded and then shown; the wait ends once Glide has put it in the view.
        StandIn.idleUntil(() -> loaded(picture));

        feedback.findViewById(R.id.cv_feed_back_submit).performClick();
        StandIn.idleUntil(feedback::isFinishing);
        assertEquals("反馈成功，感谢您的意见", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitationShowsTheCodeAndTheServersPictureAndCopiesAndSharesIt() {
        HomeActivity home = StandIn.signedInHome("13925000052");
        // The expected code is read from the server's record of this user.
        String inviteCode = StandIn.server().userOf("13925000052").inviteCode;
        ((BottomNavigationLayout) home.findViewById(R.id.bnl_home)).setSelectedTab(3);
        home.findViewById(R.id.cv_share).performClick();
        InvitationPrizeActivity invitation = StandIn.next(home, InvitationPrizeActivity.class);
        assertEquals("我的邀请码：" + inviteCode,
                ((TextView) invitation.findViewById(R.id.tv_invitation_code)).getText().toString());
        ImageView picture = invitation.findViewById(R.id.iv_picture);
        StandIn.idleUntil(() -> loaded(picture));

        invitation.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) invitation.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy puts only the bare code on the clipboard, without the label shown on screen.
        assertEquals(inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle(); // the buttons take one tap a frame
        invitation.findViewById(R.id.tv_share).performClick();
        // The share starts a chooser, and the share intent itself sits in the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(invitation).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text must carry the code line and the picture's address at 750 by 1200.
        assertTrue(text, text.contains("我的邀请码：" + inviteCode) && text.contains("/res/pic?w=750&h=1200"));
        // the share's own title, content and link with the user's code
        assertEquals("车位贷邀请有礼", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(text, text.contains("填写我的邀请码" + inviteCode + "注册")
                && text.contains("/app_html/share.html?inviteCode=" + inviteCode));
    }

    /** Glide has put its picture in the view, faded in over the placeholder (a transition) when there is one. */
    private static boolean loaded(ImageView view) {
        // Layer 1 of a TransitionDrawable is the incoming picture and layer 0 the placeholder. Any
        // other drawable is checked as it is, and only a GlideDrawable counts as loaded.
        Drawable drawable = view.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof GlideDrawable;
    }
}
