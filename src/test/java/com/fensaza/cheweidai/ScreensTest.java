/*
 * Opens every activity the manifest declares, one after another, each with the extras its callers
 * put, and checks that it shows a layout and stays open. The extras come from the map built by
 * extras, keyed by class name without the package, and are bundled as Parcelable or Serializable.
 * Inside HomeActivity the test also selects all four tabs to create their fragments, then shows
 * and dismisses each dialog of DIALOGS. LoanAuthOfParkActivity must show its one fragment. Each
 * screen is destroyed, and pending requests are cancelled, before the next one opens.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.baidu.mapapi.search.core.PoiInfo;
import com.common.library.widget.BottomNavigationLayout;
import com.common.library.widget.LoadingDialog;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.activity.loan.LoanAuthOfParkActivity;
import com.fensaza.cheweidai.entity.*;
import com.fensaza.cheweidai.event.PhotoUploadCallback;
import com.fensaza.cheweidai.widget.dialog.*;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Every activity of the manifest, every fragment and every dialog of the code opens once, signed in, with the
 * extras its callers pass, without a missing resource or an inflate error.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

    /**
     * Gson's fromJson reads leniently, so the unquoted names and single-quoted strings of the JSON
     * literals below parse.
     */
    private static final Gson GSON = new Gson();

    private static <T> T vo(String json, Class<T> type) {
        // Builds the value objects the screens expect straight from JSON, with no constructor or
        // setters needed.
        return GSON.fromJson(json, type);
    }

    /** Activity (relative to the package) -> the extras its callers put (name, value pairs); none for the others. */
    private static Map<String, Object[]> extras(Context context) throws Exception {
        // ClipImageActivity gets this 40 by 30 PNG as its input path, so the file must exist
        // before that screen opens.
        File picture = new File(context.getCacheDir(), "clip.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Parcelable place = vo("{name:'万科城',location:{latitude:22.64,longitude:114.12}}", PoiInfo.class);
        Parcelable step = vo("{loanType:1,mobile:'13900000262',tId:'1'}", LoanStepVo.class);
        // Keys start with a dot because the lookup strips only the package name from the full
        // class name: com.fensaza.cheweidai.activity.AssessActivity becomes
        // .activity.AssessActivity.
        Map<String, Object[]> s = new LinkedHashMap<>();
        s.put(".activity.AssessActivity", new Object[]{"extra_location_result", place});
        s.put(".activity.WebViewActivity", new Object[]{"extra_title", "服务协议", "extra_url", "http://s.app.example/app_html/agreement.html"});
        s.put(".activity.ImageDisplayActivity", new Object[]{"uris", new ArrayList<>(Arrays.asList("http://s.app.example/res/pic?w=9&h=9&c=336699")), "position", 0});
        s.put(".activity.loan.ChooseLoanTypeActivity", new Object[]{"extra_loan_type", 1});
        s.put(".activity.loan.CommomImageLoanTypeActivity", new Object[]{"extra_loan_type", 2, "extra_loan_type_image", "http://s.app.example/res/pic?w=9&h=9&c=336699"});
        s.put(".activity.loan.IdentityCardShootActivity", new Object[]{"extra_shoot_type", 0});
        s.put(".activity.loan.IdentityCardShootActivityCopy", new Object[]{"extra_shoot_type", 1});
        s.put(".activity.loan.LoanAuthOfIdentityActivity", new Object[]{"extra_loan_step_vo", step});
        s.put(".activity.loan.LoanAuthOfParkActivity", new Object[]{"extra_loan_step_vo", step});
        s.put(".activity.loan.LoanAuthOfBankCardActivity", new Object[]{"extra_loan_step_vo", step});
        s.put(".activity.loan.LoanHelpActivity", new Object[]{"extra_help_type", 2});
        s.put(".activity.loan.LoanSucceedActivity", new Object[]{"extra_loan_apply_info_vo",
                vo("{tid:1,loanType:1,money:'10'}", LoanApplyInfoVo.class)});
        s.put(".activity.login.ClipImageActivity", new Object[]{"aspectX", 1, "aspectY", 1, "inputPath", picture.getPath(),
                "outputPath", new File(context.getCacheDir(), "clipped.jpg").getPath()});
        s.put(".activity.mine.AddBankCardStepTwoActivity", new Object[]{"extra_bank_card_vo",
                vo("{bank_name:'招商银行',card_type:'借记卡'}", BankCardVo.class)});
        s.put(".activity.mine.ApplyHistoryDetailActivity", new Object[]{"extra_tid", "1"});
        // 1L and 1000d fix the boxed types that are put. Bundle's getLong and getDouble return
        // their default for a value of another type.
        s.put(".activity.mine.AutoRepaymentActivity", new Object[]{"extra_tid", 1L, "extra_repayment_money", 1000d});
        s.put(".activity.mine.MyLoanDetailActivity", new Object[]{"extra_tid", "1"});
        s.put(".activity.mine.RepaymentActivity", new Object[]{"extra_user_repay_id", 1L, "extra_tid", 1L});
        s.put(".activity.mine.RepaymentResultActivity", new Object[]{"extra_repay_no", vo("{repayNo:'R1',tid:1}", RepaymentVo.class),
                "extra_user_repay_id", 1L, "extra_tid", 1L});
        s.put(".activity.mine.WithdrawCashActivity", new Object[]{"amount", 88.5d});
        s.put(".activity.mine.WithdrawCashDetailActivity", new Object[]{"amount", 50d, "cardName", "招商银行(0001)"});
        s.put(".activity.mine.WithdrawCashInfoActivity", new Object[]{"extra_red_bag_page_vo",
                vo("{amount:-20.0,type:2,reason:'提现',createTime:1500000000}", RedBagListVo.class)});
        return s;
    }

    /**
     * Each entry builds a dialog on the given activity. LoanHintDialog appears once for each of
     * types 1 to 3, NewVersionDialog gets its version info before it shows, and UploadDialog gets
     * a callback that does nothing.
     */
    private static final List<Function<Activity, Dialog>> DIALOGS = Arrays.asList(
            LoadingDialog::new, AutoRepaymentDialog::new, CalculatorDialog::new, DownloadProgressDialog::new,
            EditPicDialog::new, IdentitySampleDialog::new, a -> new LoanHintDialog(a, 1), a -> new LoanHintDialog(a, 2),
            a -> new LoanHintDialog(a, 3), a -> new NewVersionDialog(a).setVersionInfo(vo("{version:'2.0.0',description:'修复问题',ifForce:1}", VersionInfoVo.class)),
            RepaymentDayLimitHintDialog::new, RepaymentOnceLimitHintDialog::new, SelectRepaymentDeadlineDialog::new,
            UnbindBankCardDialog::new, VCodeInputDialog::new, a -> new UploadDialog(a, new PhotoUploadCallback() {
                @Override
                public void uploadSucceed(String filePath, String key, int requestCode) {
                }
            }));

    @Test
    public void everyActivityFragmentAndDialogOpens() throws Exception {
        // The stub server must be running before the first screen sends a request.
        StandIn.server();
        // signed in, with the nick name that the SMS login gives a new user
        StandIn.signIn("13900000262").nickName = "车主0262";
        AppConfig.getUserVo().setNickName("车主0262");
        Context context = RuntimeEnvironment.getApplication();
        Map<String, Object[]> extras = extras(context);
        // With GET_ACTIVITIES, the package info lists every activity the manifest declares, each
        // under its full class name.
        for (ActivityInfo screen : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Bundle bundle = new Bundle();
            // A screen without an entry gets an empty bundle.
            Object[] pairs = extras.getOrDefault(screen.name.replace(context.getPackageName(), ""), new Object[0]);
            // pairs alternate name and value, so i steps by two; an odd length would overrun.
            for (int i = 0; i < pairs.length; i += 2) {
                // Parcelable is tested first. Any other value must be Serializable, or the cast
                // throws.
                if (pairs[i + 1] instanceof Parcelable) bundle.putParcelable((String) pairs[i], (Parcelable) pairs[i + 1]);
                else bundle.putSerializable((String) pairs[i], (Serializable) pairs[i + 1]);
            }
            try {
                // setup runs create, start, post-create, resume and visible, so the layout exists
                // when it returns.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(screen.name)
                        .asSubclass(Activity.class), new Intent().setClassName(context, screen.name).putExtras(bundle)).setup();
                Activity activity = controller.get();
                // Runs the work the screen posted to the main looper, so the checks see its state
                // after that work.
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue("shows its layout", ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
                assertFalse("stays open", activity.isFinishing());
                if (activity instanceof HomeActivity) {
                    BottomNavigationLayout tabs = activity.findViewById(R.id.bnl_home);
                    // Selecting from tab 3 down to 0 creates each of the four tab fragments and
                    // leaves the first tab selected.
                    for (int tab = 3; tab >= 0; tab--) tabs.setSelectedTab(tab);
                    shadowOf(Looper.getMainLooper()).idle();
                    // The check expects all four fragments to keep a view, the hidden tabs
                    // included.
                    assertFragmentViews(activity, 4);
                    for (Function<Activity, Dialog> dialog : DIALOGS) {
                        Dialog shown = dialog.apply(activity);
                        shown.show();
                        // The dialog's class name, used as the message, tells which one failed to
                        // show.
                        assertTrue(shown.getClass().getSimpleName(), shown.isShowing());
                        shown.dismiss();
                    }
                } else if (activity instanceof LoanAuthOfParkActivity) {
                    assertFragmentViews(activity, 1);
                }
                // closed again, so that it leaves no subscriber behind for the tests that follow
                controller.pause().stop().destroy();
            } catch (Throwable t) {
                // Wrapping the failure with the activity's name tells which screen broke, and the
                // original stays as the cause.
                throw new AssertionError(screen.name + ": " + t, t);
            } finally {
                // Runs after success or failure and cancels requests still in flight, so no late
                // answer reaches the next screen.
                OkGo.getInstance().cancelAll();
            }
        }
    }

    private static void assertFragmentViews(Activity activity, int expected) {
        // Counts only fragments whose view exists. The cast to AppCompatActivity throws for any
        // other kind of activity.
        int withView = 0;
        for (Fragment fragment : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.getView() != null) withView++;
        }
        assertEquals("fragments shown", expected, withView);
    }
}
