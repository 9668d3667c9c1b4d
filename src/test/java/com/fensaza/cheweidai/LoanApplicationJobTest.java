/*
 * Walks the loan application under Robolectric one screen at a time. Each started intent is
 * checked and replayed with next() to build the following screen, while photos, place picks and
 * dialogs are answered by hand with receiveResult and clicks. device() gives every test a back
 * camera, the camera view's permissions, mounted external storage and app info parsed from the
 * ejia.json asset. The full run ends by posting for the saved application and comparing each
 * stored photo byte for byte with its local file. The other tests cover the loan tab, card
 * switching and SMS codes, missing rates, validation toasts, photo retake and delete, and resuming
 * from data posted directly to StandIn. Helpers wait with StandIn.idleUntil where work is
 * asynchronous, and join view texts with "|" so one assert can compare several views.
 */
package com.fensaza.cheweidai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.common.library.utils.FileUtils;
import com.fensaza.cheweidai.activity.HomeActivity;
import com.fensaza.cheweidai.activity.LocationMapActivity;
import com.fensaza.cheweidai.activity.loan.ChooseLoanTypeActivity;
import com.fensaza.cheweidai.activity.loan.CommomImageLoanTypeActivity;
import com.fensaza.cheweidai.activity.loan.IdentityCardShootActivity;
import com.fensaza.cheweidai.activity.loan.LoanAuthOfBankCardActivity;
import com.fensaza.cheweidai.activity.loan.LoanAuthOfIdentityActivity;
import com.fensaza.cheweidai.activity.loan.LoanAuthOfParkActivity;
import com.fensaza.cheweidai.activity.loan.LoanHelpActivity;
import com.fensaza.cheweidai.activity.loan.LoanSucceedActivity;
import com.fensaza.cheweidai.activity.mine.ApplyHistoryDetailActivity;
import com.fensaza.cheweidai.entity.AppInfoVo;
import com.fensaza.cheweidai.entity.LoanStepVo;
import com.fensaza.cheweidai.fragment.LoanFragment;
import com.fensaza.cheweidai.fragment.ParkFragment;
import com.fensaza.cheweidai.net.ResultBean;
import com.fensaza.cheweidai.utils.ApplicationManager;
import com.fensaza.cheweidai.widget.CameraView;
import com.fensaza.cheweidai.widget.dialog.IdentitySampleDialog;
import com.fensaza.cheweidai.widget.dialog.LoanHintDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 11-13: the loan tab, an application from the product card through identity (photos by camera and album,
 * uploaded to the storage stand-in), parking spaces and bank card to the success page; validation; resuming.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanApplicationJobTest extends AppTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /** The device: a back camera, camera and storage permissions granted, external storage mounted. */
    @Before
    public void device() {
        // One back-facing camera at id 0, so the shoot screen has a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Granting CameraView.NEED_PERMISSIONS up front means no permission request interrupts the
        // shoot screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CameraView.NEED_PERMISSIONS);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // App info comes from the bundled ejia.json asset through ResultBean.getRs(), so the loan
        // tab has its product list without a request.
        AppConfig.setAppInfoVo(new Gson().<ResultBean<AppInfoVo>>fromJson(FileUtils.readFileFromAssets(mContext,
                "ejia.json", "utf-8"), new TypeToken<ResultBean<AppInfoVo>>() {
        }.getType()).getRs());
    }

    @Test
    public void applicationGoesFromProductCardToSuccessPage() throws Exception {
        StandIn.signIn("13924000001");
        FragmentActivity home = loanTab();
        // The first product card opens CommomImageLoanTypeActivity, whose start button leads to
        // the type choice.
        item(home.findViewById(R.id.rv_loan_home_list), 0, R.id.cv_loan_home_list_item);
        CommomImageLoanTypeActivity card = next(home, CommomImageLoanTypeActivity.class);
        click(card, R.id.btn_start_loan);

        ChooseLoanTypeActivity choose = next(card, ChooseLoanTypeActivity.class);
        // ll_community starts the place picker, which pickPlace answers with 翠苑一区.
        click(choose, R.id.ll_community);
        pickPlace(choose, "翠苑一区");
        // The amount is typed in units of 万元: 50 appears as 50万元 on the success page.
        fill(choose, R.id.edt_loan_money, "50");
        click(choose, R.id.cv_submit);

        LoanAuthOfIdentityActivity identity = next(choose, LoanAuthOfIdentityActivity.class);
        // The front photo is shot with the camera and the back and hand photos are picked from the
        // album; each helper returns the local file that was uploaded.
        String front = shoot(identity, R.id.fl_identity_card_front);
        String back = pick(identity, R.id.fl_identity_card_reverse);
        String hand = pick(identity, R.id.fl_identity_card_hand);
        fill(identity, R.id.edt_apply_person_name, "张三", R.id.edt_apply_person_card_no, "11010519491231002X",
                R.id.edt_linkman_name, "李四", R.id.edt_linkman_mobile, "13700000000");
        click(identity, R.id.cv_next_step);

        LoanAuthOfParkActivity park = next(identity, LoanAuthOfParkActivity.class);
        // The park step opens with the place chosen on the type screen.
        assertEquals("翠苑一区", text(park, R.id.tv_parking_area));
        fill(park, R.id.ed_parking_number, "B2-018");
        String prove = pick(park, R.id.iv_identity_parking_front);
        click(park, R.id.cv_next_step);

        LoanAuthOfBankCardActivity bankCard = next(park, LoanAuthOfBankCardActivity.class);
        // The cardholder name is carried over from the identity step.
        assertEquals("张三", text(bankCard, R.id.edt_cardholder_name));
        fill(bankCard, R.id.edt_bank_card_no, "6222020200112233445");
        // ll_repayment_way_dbdx picks the repayment way. ll_repayment_deadline opens an options
        // dialog, shown after the idle, whose item 2 is 12个月.
        click(bankCard, R.id.ll_repayment_way_dbdx, R.id.ll_repayment_deadline);
        shadowOf(Looper.getMainLooper()).idle();
        item(ShadowDialog.getLatestDialog().findViewById(R.id.rv_options), 2, R.id.tv_options_item);
        assertEquals("12个月", text(bankCard, R.id.tv_repayment_dearline));
        click(bankCard, R.id.btn_complete);

        LoanSucceedActivity succeed = next(bankCard, LoanSucceedActivity.class);
        assertEquals("张三|车位抵押融资|50万元|13924000001|中国工商银行|6222020200112233445", text(succeed,
                R.id.tv_person_name, R.id.tv_loan_type, R.id.tv_loan_money, R.id.tv_mobile_no, R.id.tv_bank_name,
                R.id.tv_bank_card_no));
        click(succeed, R.id.cv_check_apply_info);
        Intent detail = shadowOf(succeed).getNextStartedActivity();
        assertEquals(ApplyHistoryDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The application names the keys the storage stand-in holds the photos' bytes under
        JsonObject saved = StandIn.post("/skypark/loan/loanApplyInfoDetail.shtml", "tid",
                detail.getStringExtra("extra_tid")).getAsJsonObject();
        // repaymentType 1 follows the dbdx choice and repaymentTime 12 follows the third option;
        // they are JSON numbers, so toString prints them without quotes.
        assertEquals("1 12", saved.getAsJsonObject("loanApplyInfo").get("repaymentType") + " "
                + saved.getAsJsonObject("loanApplyInfo").get("repaymentTime"));
        assertStored(front, saved.getAsJsonArray("imgIdCardFront"));
        assertStored(back, saved.getAsJsonArray("imgIdCardBack"));
        assertStored(hand, saved.getAsJsonArray("imgIdCardHand"));
        assertStored(prove, saved.getAsJsonArray("parkList").get(0).getAsJsonObject().getAsJsonArray("imgProve"));
    }

    @Test
    public void loanTabHelpTabsOpenTheirSectionsAndHotlineDials() {
        StandIn.signIn("13924000002");
        // the loan tab of the home screen shows the server's hotline (data.json) once its app info has come
        TextView hotline = Robolectric.buildActivity(HomeActivity.class).setup().get().getSupportFragmentManager()
                .findFragmentByTag("LoanFragment").getView().findViewById(R.id.tv_loan_special_telephone);
        StandIn.idleUntil(() -> hotline.getText().toString().contains("0571-8000-0000"));
        // loanTab then hosts a bare LoanFragment, whose tabs and hotline are clicked.
        FragmentActivity home = loanTab();
        int[] sections = {R.id.ll_content_help_apply_requirement, R.id.ll_content_help_apply_flow,
                R.id.ll_content_help_apply_brings_data};
        // Tab i opens LoanHelpActivity with section i shown and the product presentation hidden.
        for (int i = 0; i < sections.length; i++) {
            item(home.findViewById(R.id.rv_tabs), i, R.id.cv_tab_item);
            LoanHelpActivity help = next(home, LoanHelpActivity.class);
            assertTrue(help.findViewById(sections[i]).isShown());
            assertFalse(help.findViewById(R.id.ll_content_help_product_presentation).isShown());
        }
        click(home, R.id.tv_loan_special_telephone);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialed number is whatever bigCustomerTel AppConfig holds at this point.
        assertEquals("tel:" + AppConfig.getAppInfoVo().getBigCustomerTel(), dial.getDataString());

        // app info kept from an answer that had no product list: the tab opens with no products
        AppInfoVo full = AppConfig.getAppInfoVo();
        AppConfig.setAppInfoVo(new AppInfoVo());
        assertEquals(0, ((RecyclerView) loanTab().findViewById(R.id.rv_loan_home_list)).getAdapter().getItemCount());
        AppConfig.setAppInfoVo(full);
    }

    @Test
    public void chooseLoanTypeSwitchesCardsAndAppliesForAnotherNumberBySms() {
        StandIn.signIn("13924000003");
        ChooseLoanTypeActivity choose = chooseLoanType();
        RecyclerView selector = choose.findViewById(R.id.rv_loan_type_selector);
        RecyclerView communities = choose.findViewById(R.id.rv_discounts_list);
        StandIn.idleUntil(() -> communities.getAdapter() != null);
        // The type-1 card does not ask for lease years.
        assertFalse(choose.findViewById(R.id.ll_lease_year).isShown());
        // Scrolling the selector by one child's width moves to the next card: type 2 first, then
        // type 3.
        selector.scrollBy(selector.getChildAt(1).getWidth(), 0);
        assertTrue("the use-right card asks for the lease years", choose.findViewById(R.id.ll_lease_year).isShown());
        selector.scrollBy(selector.getChildAt(1).getWidth(), 0);
        assertTrue("the special-community card lists the communities", communities.isShown());
        assertFalse(choose.findViewById(R.id.ll_community).isShown());
        assertEquals(3, communities.getAdapter().getItemCount());

        // The title's right icon opens help at the product presentation.
        click(choose, R.id.iv_title_right);
        assertTrue(next(choose, LoanHelpActivity.class).findViewById(R.id.ll_content_help_product_presentation).isShown());

        // Back asks whether to go on filling in the form: 是 stays on it
        choose.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("资料还未填写完成，是否继续填写？", ((TextView) exit.findViewById(R.id.tv_hint_message)).getText().toString());
        // 是 closes the dialog and keeps the form open.
        exit.findViewById(R.id.tv_yes).performClick();
        assertFalse(choose.isFinishing());

        // Choosing another number shows the code field, and submitting without a code is refused.
        click(choose, R.id.tv_other_mobile_number);
        assertTrue(choose.findViewById(R.id.ll_vcode).isShown());
        fill(choose, R.id.edt_mobile, "13924000093", R.id.edt_loan_money, "10");
        assertRefused(choose, R.id.cv_submit, R.string.hint_please_vcode);
        click(choose, R.id.tv_get_vcode);
        // StandIn keeps the code it sent for each number; the wait ends once one exists for
        // 13924000093.
        StandIn.idleUntil(() -> StandIn.smsCode("13924000093") != null);
        fill(choose, R.id.edt_vcode, StandIn.smsCode("13924000093"));
        click(choose, R.id.cv_submit);
        // The parcelled LoanStepVo holds type 3, the typed number and the community 西溪诚园, although
        // no community was tapped in this test.
        LoanStepVo step = next(choose, LoanAuthOfIdentityActivity.class).getIntent().getParcelableExtra("extra_loan_step_vo");
        assertEquals("3 13924000093 西溪诚园", step.getLoanType() + " " + step.getMobile() + " " + step.getSpecialHousName());
    }

    @Test
    public void chooseLoanTypeCopesWithRatesAndCommunitiesNotThereYet() {
        StandIn.signIn("13924000008");
        // A fresh start while the server offers no interest-cost rate (tid 2)
        AppConfig.setEqualityCorpusVo(null);
        AppConfig.setInterestCostVo(null);
        AppConfig.setInstallmentVo(null);
        JsonArray rates = StandIn.server().data.getAsJsonObject("loans").getAsJsonArray("rates");
        JsonElement interestCost;
        // The removal of the interest-cost rate and the first screen's refused submit both happen
        // inside this block on StandIn.server()'s monitor; the rate is put back under the same
        // monitor.
        synchronized (StandIn.server()) {
            // remove(1) takes out the interest-cost rate (tid 2) and keeps it for putting back.
            interestCost = rates.remove(1);
            // Submit on the special-community card before its communities have come asks for one
            ChooseLoanTypeActivity discounts = Robolectric.buildActivity(ChooseLoanTypeActivity.class,
                    new Intent(mContext, ChooseLoanTypeActivity.class).putExtra("extra_loan_type", 3)).setup().get();
            // On the special-community card, submitting before the communities have arrived asks
            // for a housing address.
            assertRefused(discounts, R.id.cv_submit, R.string.hint_housing_address);
        }
        // The wait ends once the equality-corpus rates have arrived, even though interest cost was
        // missing from the answer.
        StandIn.idleUntil(() -> AppConfig.getEqualityCorpusVo() != null);
        synchronized (StandIn.server()) {
            rates.add(interestCost);
            // The kept rate is appended and the element now at index 1 is moved to the end. With
            // three rates [A, B, C], removing B gives [A, C], adding B gives [A, C, B], and moving
            // C gives [A, B, C] again.
            rates.add(rates.remove(1));
        }
        // Opened again with only some rates kept, the screen fetches them and shows the monthly interest
        ChooseLoanTypeActivity choose = chooseLoanType();
        // Interest cost is still null in AppConfig, so the new screen fetches it; the wait ends
        // when it arrives.
        StandIn.idleUntil(() -> AppConfig.getInterestCostVo() != null);
        fill(choose, R.id.edt_loan_money, "10");
        // An amount of 10 shows a monthly repayment of 750.00 with the rates from the data.
        assertEquals("750.00", text(choose, R.id.tv_repayment_money));
    }

    @Test
    public void stepsRefuseEmptyOrShortFieldsWithTheirToasts() {
        StandIn.signIn("13924000004");
        ChooseLoanTypeActivity choose = chooseLoanType();
        // With no place chosen, the place is asked for before anything else.
        assertRefused(choose, R.id.cv_submit, R.string.hint_housing_address);
        click(choose, R.id.ll_community);
        pickPlace(choose, "古荡新村");
        assertRefused(choose, R.id.cv_submit, R.string.hint_loan_money);
        // 2 is refused with the right-amount hint and 101 with the too-big hint.
        fill(choose, R.id.edt_loan_money, "2");
        assertRefused(choose, R.id.cv_submit, R.string.hint_right_loan_money);
        fill(choose, R.id.edt_loan_money, "101");
        assertRefused(choose, R.id.cv_submit, R.string.hint_big_loan_money);

        LoanAuthOfIdentityActivity identity = step(LoanAuthOfIdentityActivity.class);
        // A 14-character ID number is refused.
        fill(identity, R.id.edt_apply_person_name, "张三", R.id.edt_apply_person_card_no, "11010519491231");
        assertRefused(identity, R.id.cv_next_step, R.string.hint_input_right_id_card_no);

        LoanAuthOfParkActivity park = step(LoanAuthOfParkActivity.class);
        // An empty space is refused with a toast that numbers spaces from 1.
        click(park, R.id.cv_next_step);
        assertEquals("请完善车位1信息", ShadowToast.getTextOfLatestToast());

        LoanAuthOfBankCardActivity bankCard = step(LoanAuthOfBankCardActivity.class);
        fill(bankCard, R.id.edt_cardholder_name, "张三");
        assertRefused(bankCard, R.id.btn_complete, R.string.hint_input_bank_card_number);
        // A 15-digit card number is refused for its length; the full run passes with 19 digits.
        fill(bankCard, R.id.edt_bank_card_no, "622202020011223");
        assertRefused(bankCard, R.id.btn_complete, R.string.hint_bank_card_no_length);
        assertNull("nothing was sent", shadowOf(bankCard).getNextStartedActivity());
    }

    @Test
    public void photoIsPreviewedRetakenAndDeleted() {
        StandIn.signIn("13924000005");
        LoanAuthOfIdentityActivity identity = step(LoanAuthOfIdentityActivity.class);
        // The sample button shows an IdentitySampleDialog, which is dismissed before shooting.
        click(identity, R.id.tv_sample);
        assertTrue(ShadowDialog.getLatestDialog() instanceof IdentitySampleDialog);
        ShadowDialog.getLatestDialog().dismiss();
        String first = shoot(identity, R.id.fl_identity_card_front);

        // A slot that already has a photo opens the shoot screen in preview, with FILE_PATH set to
        // that photo.
        click(identity, R.id.fl_identity_card_front);
        Intent request = shadowOf(identity).getNextStartedActivity();
        assertEquals("a set photo opens in preview", first, request.getStringExtra("FILE_PATH"));
        IdentityCardShootActivity preview = Robolectric.buildActivity(IdentityCardShootActivity.class, request).setup().get();
        assertTrue(preview.findViewById(R.id.fl_preview_picture).isShown());
        // tv_preview_rephotograph followed by iv_take_picture takes a new picture.
        click(preview, R.id.tv_preview_rephotograph, R.id.iv_take_picture);
        assertTrue(preview.findViewById(R.id.fl_take_pciture).isShown());
        // Rephotographing from the taken picture returns to the camera frame.
        click(preview, R.id.tv_rephotograph);
        assertTrue("a retake goes back to the camera", preview.findViewById(R.id.fl_shoot_picture).isShown());
        click(preview, R.id.iv_take_picture, R.id.tv_complete);
        // A retake returns photo_status "update".
        assertEquals("update", shadowOf(preview).getResultIntent().getStringExtra("photo_status"));
        // The retake is uploaded under a new file path.
        String retaken = upload(identity, request, preview);
        assertNotEquals(first, retaken);

        click(identity, R.id.fl_identity_card_front);
        request = shadowOf(identity).getNextStartedActivity();
        assertEquals(retaken, request.getStringExtra("FILE_PATH"));
        preview = Robolectric.buildActivity(IdentityCardShootActivity.class, request).setup().get();
        // Deleting in preview returns a result that clears the slot, so the next step is refused
        // for the missing front photo.
        click(preview, R.id.tv_preview_delete);
        shadowOf(identity).receiveResult(request, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        fill(identity, R.id.edt_apply_person_name, "张三", R.id.edt_apply_person_card_no, "11010519491231002X");
        assertRefused(identity, R.id.cv_next_step, R.string.hint_idcard_front_photo);
    }

    @Test
    public void resumedStepsAreFilledFromTheSavedData() {
        StandIn.signIn("13924000006");
        // The three posts save an application up to the park step, without the screens, and the
        // tid the first post returns ties them together.
        String tid = StandIn.post("/skypark/loan/save.shtml", "applyMobile", "13924000006", "loanType", "1",
                "money", "30", "communityName", "翠苑一区", "longitude", "120.146418", "latitude", "30.290089")
                .getAsJsonObject().get("tid").getAsString();
        StandIn.post("/skypark/loan/authIdentity.shtml", "tid", tid, "realName", "张三", "idCardNo", "11010519491231002X",
                "linkmanName", "李四", "linkmanMobile", "13700000000", "linkmanType", "2",
                "imgIdCardFront", "front.jpg", "imgIdCardBack", "back.jpg", "imgIdCardHand", "hand.jpg");
        StandIn.post("/skypark/loan/authPark.shtml", "tid", tid, "parkInfo",
                "[{\"parkAddr\":\"翠苑一区\",\"parkNo\":\"B2-018\",\"longitude\":120.146418,\"latitude\":30.290089}]",
                "imgParkProve", "prove.jpg#");

        // Choosing the same product offers the pending application; going on resumes its next step (handle type 1)
        ChooseLoanTypeActivity choose = chooseLoanType();
        // Choosing the same product offers the pending application in a LoanHintDialog.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoanHintDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        LoanAuthOfBankCardActivity bankCard = next(choose, LoanAuthOfBankCardActivity.class);
        StandIn.idleUntil(() -> text(bankCard, R.id.edt_cardholder_name).length() > 0);
        // Cardholder and prestored mobile are filled from the saved data, and the card number
        // stays empty because none was saved.
        assertEquals("张三|13924000006|", text(bankCard, R.id.edt_cardholder_name, R.id.edt_prestore_mobile,
                R.id.edt_bank_card_no));

        // Editing a done step (handle type 2) fills it from the saved data
        ApplicationManager.jumpStep(bankCard, 1, tid, 2);
        LoanAuthOfIdentityActivity identity = next(bankCard, LoanAuthOfIdentityActivity.class);
        StandIn.idleUntil(() -> text(identity, R.id.edt_linkman_name).length() > 0);
        assertEquals("11010519491231002X|李四|13700000000", text(identity, R.id.edt_apply_person_card_no,
                R.id.edt_linkman_name, R.id.edt_linkman_mobile));
        // The posted linkmanType 2 selects spinner position 1.
        assertEquals(1, ((Spinner) identity.findViewById(R.id.spinner)).getSelectedItemPosition());
        click(identity, R.id.fl_identity_card_front);
        // The saved photo key front.jpg appears as a URL ending in key=front.jpg in the preview's
        // FILE_PATH.
        assertTrue(shadowOf(identity).getNextStartedActivity().getStringExtra("FILE_PATH").endsWith("key=front.jpg"));

        ApplicationManager.jumpStep(bankCard, 2, tid, 2);
        LoanAuthOfParkActivity park = next(bankCard, LoanAuthOfParkActivity.class);
        StandIn.idleUntil(() -> text(park, R.id.ed_parking_number).length() > 0);
        assertEquals("翠苑一区|B2-018", text(park, R.id.tv_parking_area, R.id.ed_parking_number));
        // Adding a space shows the tab strip with two tabs, and the added space is the one shown.
        click(park, R.id.cv_add_parking);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tabs = park.findViewById(R.id.rv_parking_tab);
        assertTrue(tabs.isShown());
        assertEquals(2, tabs.getAdapter().getItemCount());
        List<ParkFragment> spaces = spaces(park);
        assertTrue("the added space is the one shown", spaces.get(0).isHidden() && !spaces.get(1).isHidden());
        spaces.get(1).getView().findViewById(R.id.ll_parking_location).performClick();
        pickPlace(park, "古荡新村");
        assertEquals("古荡新村", spaces.get(1).mTvParkingArea.getText().toString());
        // Four more adds bring the count to six, and the seventh add is refused with
        // parking_info_tip.
        click(park, R.id.cv_add_parking, R.id.cv_add_parking, R.id.cv_add_parking, R.id.cv_add_parking);
        assertRefused(park, R.id.cv_add_parking, R.string.parking_info_tip);
        assertEquals(6, tabs.getAdapter().getItemCount());

        // the first tab scrolled to and tapped, then the last one scrolled back to and tapped: the last space shows again
        tabs.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Each tab is scrolled to and the looper idled before the tap, so its holder exists.
        item(tabs, 0, R.id.iv_tab_icon);
        tabs.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        item(tabs, 5, R.id.iv_tab_icon);
        shadowOf(Looper.getMainLooper()).idle();
        spaces = spaces(park);
        assertFalse(spaces.get(5).isHidden());
    }

    /** The loan tab as HomeActivity holds it. */
    private static FragmentActivity loanTab() {
        // A bare FragmentActivity hosts LoanFragment in android.R.id.content; commitNow creates
        // its views and the idle runs the work it posted.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LoanFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Opens the type choice at type 1.
     */
    private ChooseLoanTypeActivity chooseLoanType() {
        return Robolectric.buildActivity(ChooseLoanTypeActivity.class,
                new Intent(mContext, ChooseLoanTypeActivity.class).putExtra("extra_loan_type", 1)).setup().get();
    }

    /** A step screen as the step before it opens it, for a new type-1 application at a place. */
    private <T extends Activity> T step(Class<T> type) {
        // The LoanStepVo has type 1, tid "1", the signed-in user's mobile and a named place with
        // coordinates; AppConfig.getUserVo() needs a signIn beforehand.
        LoanStepVo step = new LoanStepVo();
        step.setLoanType(1);
        step.settId("1");
        step.setMobile(AppConfig.getUserVo().getMobile());
        step.setPoiInfo(new PoiInfo());
        step.getPoiInfo().name = "翠苑一区";
        step.getPoiInfo().location = new LatLng(30.290089, 120.146418);
        return Robolectric.buildActivity(type, new Intent(mContext, type).putExtra("extra_loan_step_vo", step)).setup().get();
    }

    /** The location picker's answer to the request the screen just made. */
    private static void pickPlace(Activity activity, String name) {
        // Takes the next started intent, which must be for LocationMapActivity, and answers it
        // with a PoiInfo under extra_location_result at fixed coordinates.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocationMapActivity.class.getName(), request.getComponent().getClassName());
        PoiInfo place = new PoiInfo();
        place.name = name;
        place.location = new LatLng(30.282115, 120.138011);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("extra_location_result", place));
    }

    /** Takes a photo with the camera for the slot the button opens; its file, once uploaded. */
    private static String shoot(Activity step, int button) {
        click(step, button);
        Intent request = shadowOf(step).getNextStartedActivity();
        IdentityCardShootActivity shoot = Robolectric.buildActivity(IdentityCardShootActivity.class, request).setup().get();
        click(shoot, R.id.iv_take_picture);
        // After the picture is taken, its frame shows before tv_complete is clicked.
        assertTrue(shoot.findViewById(R.id.fl_take_pciture).isShown());
        click(shoot, R.id.tv_complete);
        return upload(step, request, shoot);
    }

    /** Picks a photo from the album for the slot the button opens; its file, once uploaded. */
    private static String pick(Activity step, int button) throws Exception {
        click(step, button);
        Intent request = shadowOf(step).getNextStartedActivity();
        IdentityCardShootActivity shoot = Robolectric.buildActivity(IdentityCardShootActivity.class, request).setup().get();
        click(shoot, R.id.ll_open_album);
        // A nanoTime name makes each album file distinct, and the file's text content is what
        // assertStored later compares.
        File photo = new File(Constants.IMAGE_PATH, "album_" + System.nanoTime() + ".jpg");
        Files.write(photo.toPath(), ("album photo " + photo.getName()).getBytes("UTF-8"));
        // The album request is answered with the file's URI.
        shadowOf(shoot).receiveResult(shadowOf(shoot).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        return upload(step, request, shoot);
    }

    /** Hands the shoot screen's result back to the step and waits for the upload dialog to finish. */
    private static String upload(Activity step, Intent request, Activity shoot) {
        // The shoot screen must have finished with RESULT_OK; its result is then handed to the
        // step as the answer to the step's own request.
        assertEquals(Activity.RESULT_OK, shadowOf(shoot).getResultCode());
        Intent result = shadowOf(shoot).getResultIntent();
        shadowOf(step).receiveResult(request, Activity.RESULT_OK, result);
        // The latest dialog right after receiveResult is the upload one; once it closes, the
        // latest toast must not be 上传失败.
        Dialog upload = ShadowDialog.getLatestDialog();
        StandIn.idleUntil(() -> !upload.isShowing());
        assertNotEquals("上传失败", ShadowToast.getTextOfLatestToast());
        return result.getStringExtra("FILE_PATH");
    }

    /**
     * Expects exactly one picture whose imgUrl query ends with the local file's name, and whose
     * bytes match that file.
     */
    private static void assertStored(String path, JsonArray pictures) throws Exception {
        assertEquals(1, pictures.size());
        URL url = new URL(pictures.get(0).getAsJsonObject().get("imgUrl").getAsString());
        assertTrue(url.getQuery().endsWith(new File(path).getName()));
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop stops when read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            assertArrayEquals(Files.readAllBytes(new File(path).toPath()), out.toByteArray());
        }
    }

    private void assertRefused(Activity activity, int button, int toast) {
        // The latest toast must equal the string resource after the click.
        click(activity, button);
        assertEquals(mContext.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume it; it is
        // then taken, its class checked and that screen built from it.
        StandIn.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private static void item(RecyclerView list, int position, int id) {
        // No layout is done here, so the holder must already exist, as it does after setup or an
        // idle.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    /** Types each text into the field of the id before it. */
    private static void fill(Activity activity, Object... idsAndTexts) {
        // Even indexes hold view ids and odd ones the texts; an odd number of arguments throws.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** The park screen's space fragments, in the order of their tabs. */
    private static List<ParkFragment> spaces(LoanAuthOfParkActivity park) {
        List<ParkFragment> spaces = new ArrayList<>();
        for (Fragment fragment : park.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ParkFragment) {
                spaces.add((ParkFragment) fragment);
            }
        }
        return spaces;
    }

    /** The texts of the views, joined by "|"; a view not there yet (a fragment still loading) gives "". */
    private static String text(Activity activity, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            TextView view = activity.findViewById(ids[i]);
            // A missing view adds an empty part, so text(...).length() > 0 can serve as a wait
            // condition.
            texts.append(i == 0 ? "" : "|").append(view == null ? "" : view.getText());
        }
        return texts.toString();
    }
}
