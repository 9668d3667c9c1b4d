/*
 * Checks the app's own helper rules against known figures: the two repayment formulas, the
 * MoneyUtils conversions, the path, key and request code the upload dialog reports, and the page
 * the image viewer opens at. The money checks work on values alone. The upload test runs the
 * dialog against the stub server and reads the stored file back through OkGo's client. The viewer
 * test builds the viewer from the intent that a picture tap starts.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.library.adapter.RecyclerViewBaseHolder;
import com.fensaza.cheweidai.activity.ImageDisplayActivity;
import com.fensaza.cheweidai.adapter.PictureRvAdapter;
import com.fensaza.cheweidai.entity.PictureVo;
import com.fensaza.cheweidai.event.PhotoUploadCallback;
import com.fensaza.cheweidai.utils.BIAPPUtils;
import com.fensaza.cheweidai.utils.CPMUtils;
import com.fensaza.cheweidai.utils.MoneyUtils;
import com.fensaza.cheweidai.widget.dialog.UploadDialog;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules of the app's own classes: repayment formulas, money text, the upload dialog's answer, the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends AppTest {

    /**
     * BigDecimal.equals compares scale as well as value, so 680.00 and 680.0 differ here: the
     * formulas must return exactly two decimals. The field test below uses compareTo instead.
     */
    private static void assertMoney(String expected, BigDecimal actual) {
        assertEquals(new BigDecimal(expected), actual);
    }

    @Test
    public void repaymentFormulasOnKnownFigures() {
        BigDecimal principal = new BigDecimal("100000");
        BigDecimal rate = new BigDecimal("0.0068");
        // interest first: 680 a month, the principal with the last month's interest
        assertMoney("680.00", BIAPPUtils.monthlyInterest(principal, rate));
        assertMoney("680.00", BIAPPUtils.monthlyRepayment(principal, rate, 36, 1));
        assertMoney("680.00", BIAPPUtils.monthlyRepayment(principal, rate, 36, 35));
        // Month 36 of 36 adds the whole principal, 100000 + 680 = 100680.00, while months 1 and 35
        // pay interest alone.
        assertMoney("100680.00", BIAPPUtils.monthlyRepayment(principal, rate, 36, 36));
        // equal principal, first month: 100000 / 36 = 2777.777.. plus 680 of interest, rounded half up
        assertMoney("3457.78", CPMUtils.monthlyRepayment(principal, rate, 36));
    }

    @Test
    public void moneyUtilsReadsWhatAMoneyFieldCanHold() {
        // the loan field holds 万元 as typed, half typed, or nothing yet
        String[][] cases = {{"", "0"}, {"12", "120000"}, {"12.", "120000"}, {"0.", "0"}, {"1.25", "12500"}, {".", "0"}};
        for (String[] c : cases) {
            BigDecimal yuan = MoneyUtils.multiply(MoneyUtils.newBigDecimal(c[0]), MoneyUtils.TEN_THOUSAND);
            // compareTo ignores scale, and the typed text used as the message names the failing
            // case.
            assertEquals(c[0], 0, new BigDecimal(c[1]).compareTo(yuan));
        }
        // a rate in percent as the server sends it, to the fraction the formulas take
        assertEquals(0, new BigDecimal("0.0068").compareTo(MoneyUtils.multiply(MoneyUtils.newBigDecimal("0.68"), MoneyUtils.ONEHUNDREDTH)));
    }

    @Test
    public void uploadDialogHandsThePathThenTheKeyWithTheRequestCode() throws Exception {
        // The stub server and a signed-in user come first, because the dialog's upload goes
        // through them.
        StandIn.server();
        StandIn.signIn("13900000261");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = new File(activity.getCacheDir(), "IMG_26_front.jpg");
        // A few bytes of content, to be compared with what the storage returns at the end.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        final List<Object> heard = new ArrayList<>();
        // read as LoanAuthOfIdentityActivity and ParkFragment read it: (local path, key, request code)
        UploadDialog dialog = new UploadDialog(activity, new PhotoUploadCallback() {
            @Override
            public void uploadSucceed(String filePath, String key, int requestCode) {
                heard.addAll(Arrays.asList(filePath, key, requestCode));
            }
        });
        // 201 only marks the call: the callback must hand it back unchanged.
        dialog.upload(photo.getPath(), 201);
        // The upload finishes asynchronously, and the wait ends on the first callback.
        StandIn.idleUntil(() -> !heard.isEmpty());
        // The callback order is path, key, request code, and the key equals the file's own name.
        assertEquals(Arrays.asList(photo.getPath(), "IMG_26_front.jpg", 201), heard);
        // Reads the stored file through the app's own OkGo client, using the key the callback
        // gave.
        okhttp3.Response stored = OkGo.getInstance().getOkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://s.app.example/file?key=IMG_26_front.jpg").build()).execute();
        assertArrayEquals("the storage holds the file under the key", bytes, stored.body().bytes());
    }

    @Test
    public void imageDisplayOpensAtTheTappedPicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<PictureVo> pictures = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            PictureVo picture = new PictureVo();
            picture.setImgUrl("http://s.app.example/res/pic?w=10&h=10&c=" + name + name + name + name + name + name);
            pictures.add(picture);
        }
        // ApplyHistoryOfParkRvAdapter shows the parking photos through PictureRvAdapter; a tap opens the viewer
        PictureRvAdapter adapter = new PictureRvAdapter(activity, pictures);
        // The parent and view type serve only inflation. Binding position 1 makes the tap open the
        // second picture.
        RecyclerViewBaseHolder holder = (RecyclerViewBaseHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 1);
        holder.getView(R.id.iv_picture).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();

        Activity viewer = Robolectric.buildActivity(ImageDisplayActivity.class, intent).setup().get();
        // The pager's index counts from zero and the label from one, so position 1 of three shows
        // 2/3.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp_image)).getCurrentItem());
        assertEquals("2/3", ((TextView) viewer.findViewById(R.id.tv_image_index)).getText().toString());
    }
}
