/*
 * Walks the profile screens against the StandIn server. Nickname and avatar changes must be saved
 * on the server and shown on the home's mine tab, and nickname input is refused when unchanged or
 * blank. A mobile change is gated by the SMS code, and real-name entry is checked by the server.
 * Each child activity is built on its own, so its result is handed back by hand with receiveResult
 * after it finishes. The server's user record is read directly to check what was saved.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.library.widget.BottomNavigationLayout;
import com.fensaza.cheweidai.activity.EditNickNameActivity;
import com.fensaza.cheweidai.activity.EditPhoneActivity;
import com.fensaza.cheweidai.activity.EditUserInfoActivity;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.activity.RealNameActivity;
import com.fensaza.cheweidai.activity.login.ClipImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.BackendServer;

/** Job 21: the profile, opened from the mine tab: nickname, avatar, mobile, real name. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest extends AppTest {

    @Test
    public void newNickNameAndAvatarComeBackFromTheServerAndShowOnTheMineTab() throws Exception {
        HomeActivity home = StandIn.signedInHome("13925000021");
        BackendServer.User user = StandIn.server().userOf("13925000021");
        ((BottomNavigationLayout) home.findViewById(R.id.bnl_home)).setSelectedTab(3);
        home.findViewById(R.id.tv_mine_nick_name).performClick();
        EditUserInfoActivity edit = StandIn.next(home, EditUserInfoActivity.class);

        edit.findViewById(R.id.ll_is_edit_nick_name).performClick();
        EditNickNameActivity nick = StandIn.next(edit, EditNickNameActivity.class);
        ((EditText) nick.findViewById(R.id.et_edit_nick_name)).setText(" 停车达人 ");
        nick.findViewById(R.id.tv_title_right).performClick();
        StandIn.idleUntil(nick::isFinishing);
        // Robolectric does not pass a finished activity's result to its caller, so the result code
        // is delivered to the editor by hand.
        shadowOf(edit).receiveResult(nick.getIntent(), shadowOf(nick).getResultCode(), null);
        assertEquals("停车达人", user.nickName);
        assertEquals("停车达人", ((TextView) edit.findViewById(R.id.tv_nick_name)).getText().toString());

        // the album gives a black 3:2 picture, the crop screen cuts it square, the upload and modifyHeadUrl follow
        edit.findViewById(R.id.ll_edit_pic).performClick();
        // The album choice starts an ACTION_GET_CONTENT request, which the test answers with a
        // file URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload_album).performClick();
        Intent album = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picked = new File(edit.getCacheDir(), "album.png");
        // A new TYPE_INT_RGB image has all pixels zero, so it is black, at 300 by 200, a 3:2
        // ratio.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(edit).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ClipImageActivity clip = StandIn.next(edit, ClipImageActivity.class);
        clip.findViewById(R.id.tv_clip_confirm).performClick();
        // The crop result goes back to the editor, and the wait ends when the server's head URL
        // matches the signed-in user's.
        shadowOf(edit).receiveResult(clip.getIntent(), shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        StandIn.idleUntil(() -> user.headUrl != null && user.headUrl.equals(AppConfig.getUserVo().getHeadUrl()));
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());

        edit.onBackPressed();
        shadowOf(home).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        assertEquals("停车达人", ((TextView) home.findViewById(R.id.tv_mine_nick_name)).getText().toString());
        ImageView head = home.findViewById(R.id.img_mine_pic);
        // the grey placeholder gives way to the uploaded square black picture, served back by the stand-in
        StandIn.idleUntil(() -> {
            Bitmap b = head.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) head.getDrawable()).getBitmap() : null;
            return b != null && Color.red(b.getPixel(b.getWidth() / 2, b.getHeight() / 2)) == 0;
        });
        Bitmap shown = ((BitmapDrawable) head.getDrawable()).getBitmap();
        // Equal sides show that the square crop survived the upload and the trip back.
        assertEquals(shown.getWidth(), shown.getHeight());
    }

    @Test
    public void nickNameUnchangedOrBlankIsNotSent() {
        StandIn.signIn("13925000022");
        // The name is set locally only, so the server user keeps no nickname, which the last
        // assert relies on.
        AppConfig.getUserVo().setNickName("老王");
        EditNickNameActivity nick = Robolectric.buildActivity(EditNickNameActivity.class).setup().get();
        EditText name = nick.findViewById(R.id.et_edit_nick_name);
        assertEquals("老王", name.getText().toString());
        // Only a trailing space differs, so after trimming the name equals the current one and
        // counts as unchanged.
        name.setText("老王 ");
        nick.findViewById(R.id.tv_title_right).performClick();
        assertEquals("昵称未修改", ShadowToast.getTextOfLatestToast());
        // Clearing and typing two spaces leaves a blank name after trimming.
        nick.findViewById(R.id.img_clear).performClick();
        name.append("  ");
        nick.findViewById(R.id.tv_title_right).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        assertNull(StandIn.server().userOf("13925000022").nickName);
    }

    @Test
    public void phoneChangeWithAWrongCodeIsRefusedAndWithTheSentCodeIsMade() {
        BackendServer.User user = StandIn.signIn("13925000023");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        edit.findViewById(R.id.ll_is_edit_phone_number).performClick();
        EditPhoneActivity phone = StandIn.next(edit, EditPhoneActivity.class);
        // The current mobile shows with its middle four digits masked.
        assertEquals("当前手机号：139****0023", ((TextView) phone.findViewById(R.id.tv_current_phone_number)).getText().toString());
        ((EditText) phone.findViewById(R.id.et_edit_phone_number)).setText("13725000023");
        View getCode = phone.findViewById(R.id.tv_edit_get_vcode);
        getCode.performClick();
        // Waiting for the disabled button gives the send time to reach the server before its code
        // is read.
        StandIn.idleUntil(() -> !getCode.isEnabled());
        String code = StandIn.smsCode("13725000023");

        EditText vcode = phone.findViewById(R.id.et_edit_vcode);
        // The sent code plus one, wrapped to four digits, never matches.
        vcode.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        phone.findViewById(R.id.cv_edit_phone_submit).performClick();
        StandIn.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isFinishing());
        assertEquals("13925000023", AppConfig.getUserVo().getMobile());
        // A refused code changes the mobile neither locally nor on the server.
        assertEquals("13925000023", user.mobile);

        vcode.setText(code);
        phone.findViewById(R.id.cv_edit_phone_submit).performClick();
        StandIn.idleUntil(phone::isFinishing);
        assertEquals("13725000023", AppConfig.getUserVo().getMobile());
        assertEquals("13725000023", user.mobile);
    }

    @Test
    public void realNameRefusedByTheServerStaysOpenAndAcceptedShowsOnTheProfile() {
        StandIn.signIn("13925000024");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        edit.findViewById(R.id.ll_edit_real_name_info).performClick();
        RealNameActivity realName = StandIn.next(edit, RealNameActivity.class);
        realName.findViewById(R.id.cv_real_submit).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        String id = "33010619880525377";
        ((EditText) realName.findViewById(R.id.ed_real_name)).setText("王小明");
        ((EditText) realName.findViewById(R.id.ed_real_id_card)).setText(id + (checkChar(id) == '0' ? '1' : '0'));
        realName.findViewById(R.id.cv_real_submit).performClick();
        // The refusal arrives as a toast after the request, so it is awaited.
        StandIn.idleUntil(() -> "身份证号码校验不通过".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(realName.isFinishing());

        ((EditText) realName.findViewById(R.id.ed_real_id_card)).setText(id + checkChar(id));
        realName.findViewById(R.id.cv_real_submit).performClick();
        StandIn.idleUntil(realName::isFinishing);
        shadowOf(edit).receiveResult(realName.getIntent(), shadowOf(realName).getResultCode(), null);
        // Once the ID is accepted, the editor shows the card-number row with the name and the full
        // ID number.
        StandIn.idleUntil(() -> edit.findViewById(R.id.ll_edit_card_number_info).getVisibility() == View.VISIBLE);
        assertEquals("王小明", ((TextView) edit.findViewById(R.id.tv_real_name)).getText().toString());
        assertEquals(id + checkChar(id), ((TextView) edit.findViewById(R.id.tv_card_number)).getText().toString());
        assertFalse("verified: the entry no longer opens the form", edit.findViewById(R.id.ll_edit_real_name_info).hasOnClickListeners());
    }

    /** The check character of an 18-character resident ID number (GB 11643). */
    private static char checkChar(String first17) {
        // These are the weights for the 17 digits, the first multiplied by 7 and the last by 2.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        // The weighted sum mod 11 picks the character from this table: remainder 0 gives '1', 2
        // gives 'X' and 10 gives '2'.
        return "10X98765432".charAt(sum % 11);
    }
}
