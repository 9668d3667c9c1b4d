/*
 * Checks rules of the com.common.library package through one app screen,
 * WithdrawCashDetailActivity, opened with amount and cardName extras. One test checks that the
 * base activity binds views and runs init() once, and that its back button finishes the screen.
 * Another checks that a list item's click only toasts while offline and starts a screen when back
 * online. A third checks that PermissionsManager answers at once when everything is held, or asks
 * only for what is missing and then reports allow or deny. The last checks which strings
 * VerificationUtils.checkMobile accepts or rejects. Each test builds its own screen through
 * detailScreen, and recorder turns permission callbacks into strings the asserts compare.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.library.adapter.RecyclerViewBaseHolder;
import com.common.library.utils.VerificationUtils;
import com.common.library.utils.runtimepermissions.PermissionsManager;
import com.common.library.utils.runtimepermissions.PermissionsResultAction;
import com.fensaza.cheweidai.activity.mine.WithdrawCashDetailActivity;
import com.fensaza.cheweidai.adapter.LoanHomeRvAdapter;
import com.fensaza.cheweidai.entity.LoanInfoVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the library package carries: check-net clicks, the permission flow, mobile numbers, BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest extends AppTest {

    /** A screen as WithdrawCashActivity opens it, counting its init() calls. */
    public static class CountingScreen extends WithdrawCashDetailActivity {
        /**
         * Counts init() calls; after setup() the count must be exactly 1.
         */
        int inits;

        @Override
        protected void init() {
            inits++;
            super.init();
        }
    }

    /**
     * Builds the screen with the two extras it reads, amount as a double and cardName, and setup()
     * brings it to resumed.
     */
    private static Activity detailScreen(Class<? extends Activity> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("amount", 100d);
        intent.putExtra("cardName", "招商银行(0001)");
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void baseActivityBindsThenCallsInitOnceAndItsBackButtonFinishes() {
        CountingScreen screen = (CountingScreen) detailScreen(CountingScreen.class);
        assertEquals(1, screen.inits);
        // init() wrote through the bound fields, so ButterKnife had bound them before it ran
        assertEquals("¥100.0", ((TextView) screen.findViewById(R.id.tv_withdraw_cash_detail_amount)).getText().toString());
        assertEquals("提现详情", ((TextView) screen.findViewById(R.id.tv_title_name)).getText().toString());
        // The title's back arrow finishes the screen.
        screen.findViewById(R.id.iv_title_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checkNetClickOnlyToastsWhileOffline() {
        Activity activity = detailScreen(WithdrawCashDetailActivity.class);
        // Two loans with tids 1 and 3; position 1 is bound, so an online click is expected to pass
        // 3 as extra_loan_type.
        List<LoanInfoVo> loans = new ArrayList<>();
        for (long tid : new long[]{1, 3}) {
            LoanInfoVo loan = new LoanInfoVo();
            loan.setTid(tid);
            loans.add(loan);
        }
        LoanHomeRvAdapter adapter = new LoanHomeRvAdapter(activity, loans);
        // The holder is created and bound by hand with no RecyclerView; the FrameLayout only
        // serves as the parent for inflation.
        RecyclerViewBaseHolder holder = (RecyclerViewBaseHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 1);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The active network is saved so it can be restored after the offline check.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the click counts as offline, so nothing starts and only the toast
        // appears.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        holder.itemView.findViewById(R.id.cv_loan_home_list_item).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        holder.itemView.findViewById(R.id.cv_loan_home_list_item).performClick();
        // Back online, the same click starts a screen with the bound item's tid 3 as its type.
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getIntExtra("extra_loan_type", 0));
    }

    @Test
    public void permissionFlowAnswersGrantedAndDenied() {
        Activity activity = detailScreen(WithdrawCashDetailActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        List<String> answers = new ArrayList<>();
        String[] wanted = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // all held: granted at once, nothing asked
        shadowOf(app).grantPermissions(wanted);
        // Both permissions are held, so onGranted runs synchronously and no request is made.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, wanted, recorder(activity, answers));
        assertEquals(Arrays.asList("granted"), answers);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // storage missing: only it is asked; the user's "allow" grants
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answers.clear();
        // Only the missing permission is requested, and no answer arrives until the request's
        // result does.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, wanted, recorder(activity, answers));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        assertTrue(answers.isEmpty());
        // The result is fed to the activity by hand as the system would deliver it, and the
        // granted answer then reaches the recorder.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("granted"), answers);

        // the user's "deny": onDenied with that permission, and the dialog that leads to the settings
        answers.clear();
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, wanted, recorder(activity, answers));
        asked = shadowOf(activity).getLastRequestedPermission();
        // A denial reports onDenied with the permission's name and shows a dialog explaining the
        // missing storage permission.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Arrays.asList("denied " + Manifest.permission.WRITE_EXTERNAL_STORAGE), answers);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("当前应用缺少存储权限，请点击“去设置”-“权限”打开所需权限。",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Each callback appends "granted", or "denied " plus the permission, to answers.
     */
    private static PermissionsResultAction recorder(Context context, final List<String> answers) {
        return new PermissionsResultAction(context) {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied(String permission) {
                answers.add("denied " + permission);
            }
        };
    }

    @Test
    public void checkMobileAcceptsChineseMobileNumbersOnly() {
        // Four 11-digit numbers starting 13, 15, 17 and 19.
        for (String good : new String[]{"13800138000", "15912345678", "17700001111", "19988887777"}) {
            assertTrue(good, VerificationUtils.checkMobile(good));
        }
        // Rejected inputs: empty, 10 and 12 digits, second digit 2, first digit 2, a letter, a +86
        // prefix and spaces.
        for (String bad : new String[]{"", "1380013800", "138001380001", "12800138000", "23800138000",
                "1380013800a", "+8613800138000", "138 0013 8000"}) {
            assertFalse(bad, VerificationUtils.checkMobile(bad));
        }
    }
}
