/*
 * Exercises the screens a prepaid row opens: Modify, Complain, Profile and Receipt. Each is
 * started from a button on the first row and built from the intent Home fired. Modify is checked
 * for the packs that start selected, how search narrows the à-la-carte list, and whether an
 * applied selection reads back on reopening. Complain and Profile are checked for their field
 * rules and saved results. Receipt is checked for the box's payment list, a malformed response and
 * the download request. Backend state carries across screens within a test, so a screen opened
 * again shows what the previous one stored.
 */
package com.tellevex.yoursnet;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tellevex.yoursnet.activities.ComplainActivity;
import com.tellevex.yoursnet.activities.HomeActivity;
import com.tellevex.yoursnet.activities.ModifyActivityNew;
import com.tellevex.yoursnet.activities.ProfileActivity;
import com.tellevex.yoursnet.activities.ReceiptActivityNew;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A prepaid row's Modify, Complain, Profile and Receipt.
 */
public class RowActionsTest extends AppTest {

    private HomeActivity home;

    @Before
    public void openPrepaidTab() {
        storeLogin();
        home = openTab(R.id.navigation_prepaid, 4);
    }

    /**
     * Taps button in the first row (Anita Sharma, box 501) and opens the screen it starts.
     */
    private <T extends Activity> T openFromFirstRow(int button, Class<T> screen) {
        RecyclerView list = home.findViewById(R.id.rv_customers_list);
        inRow(list, 0, button).performClick();
        // The screen is built from the intent Home recorded as started, so it gets exactly the
        // extras Home sent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static boolean checked(RecyclerView list, int position) {
        // The checkbox shows whether an item is selected. Tapping the row container through tap
        // toggles it.
        return ((CheckBox) inRow(list, position, R.id.cb_item)).isChecked();
    }

    private static void tap(RecyclerView list, int position) {
        inRow(list, position, R.id.rl_item).performClick();
    }

    private ModifyActivityNew openModify() {
        ModifyActivityNew modify = openFromFirstRow(R.id.btn_mnodify, ModifyActivityNew.class);
        // The contents block turns visible only after the packs load, so the checks wait for it.
        waitFor(() -> modify.findViewById(R.id.ll_contents).getVisibility() == View.VISIBLE);
        return modify;
    }

    @Test
    public void modifyShowsActivePacksAndAppliesTheSelection() {
        ModifyActivityNew modify = openModify();
        RecyclerView ncfFta = modify.findViewById(R.id.rv_packages);
        RecyclerView mso = modify.findViewById(R.id.rv_mso);
        RecyclerView bouquets = modify.findViewById(R.id.rv_ncf);
        RecyclerView alacarte = modify.findViewById(R.id.rv_alacarta);
        // The lists open with the box's active packs checked: the first NCF-FTA pack, the MSO pack
        // and the first à-la-carte channel are checked, and the first bouquet is not.
        assertEquals("NCF Basic 100 FTA", rowText(ncfFta, 0, R.id.tv_item));
        assertTrue(checked(ncfFta, 0));
        assertFalse(checked(ncfFta, 1));
        assertTrue(checked(mso, 0));
        assertEquals(2, bouquets.getAdapter().getItemCount());
        assertFalse(checked(bouquets, 0));
        assertEquals(3, alacarte.getAdapter().getItemCount());
        assertTrue(checked(alacarte, 0));

        ((EditText) modify.findViewById(R.id.edt_search)).setText("geo");
        // Typing filters the à-la-carte list in place, from three rows down to one.
        assertEquals(1, alacarte.getAdapter().getItemCount());
        assertEquals("National Geographic", rowText(alacarte, 0, R.id.tv_item));
        // Tapping the filtered row checks it. Once the search is cleared, the same channel sits at
        // index 1, so the selection follows the item and not its filtered position.
        tap(alacarte, 0);
        ((EditText) modify.findViewById(R.id.edt_search)).setText("");
        assertEquals(3, alacarte.getAdapter().getItemCount());
        assertTrue(checked(alacarte, 1));
        // Unchecks the MSO pack and checks the second bouquet before applying.
        tap(mso, 0);
        tap(bouquets, 1);

        modify.findViewById(R.id.btn_apply).performClick();
        // Apply reports through a message, and only the message's start is fixed.
        assertTrue(messageShown().startsWith("Packs updated"));

        // Reopening reads the stored packs back. The MSO pack stays off, the new bouquet and both
        // à-la-carte channels are on, and the untouched NCF-FTA pack keeps its check.
        ModifyActivityNew again = openModify();
        assertFalse(checked(again.findViewById(R.id.rv_mso), 0));
        assertTrue(checked(again.findViewById(R.id.rv_ncf), 1));
        assertTrue(checked(again.findViewById(R.id.rv_alacarta), 0));
        assertTrue(checked(again.findViewById(R.id.rv_alacarta), 1));
        assertTrue(checked(again.findViewById(R.id.rv_packages), 0));

        // With the backend gone the packs never load; a search typed and cleared meanwhile holds.
        backend.stop();
        // The test passes only if typing into and clearing the never-loaded lists throws nothing;
        // no value is asserted.
        ModifyActivityNew unloaded = openFromFirstRow(R.id.btn_mnodify, ModifyActivityNew.class);
        ((EditText) unloaded.findViewById(R.id.edt_search)).setText("geo");
        ((EditText) unloaded.findViewById(R.id.edt_search)).setText("");
    }

    @Test
    public void complaintNeedsBothFieldsAndIsFiled() {
        ComplainActivity complain = openFromFirstRow(R.id.btn_complain, ComplainActivity.class);
        ((EditText) complain.findViewById(R.id.edt_subject)).setText("No signal");
        complain.findViewById(R.id.btn_register).performClick();
        // A subject alone is refused; the subject and the description are both needed.
        assertEquals(complain.getString(R.string.all_fields_are_compulsary), ShadowToast.getTextOfLatestToast());

        ((EditText) complain.findViewById(R.id.edt_description)).setText("Blank screen since morning");
        complain.findViewById(R.id.btn_register).performClick();
        assertEquals("Complaint registered. Ticket no. 1", messageShown());
        // The description must appear in no log line, yet the backend record holds it with the
        // customer id.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("Blank screen since morning")));
        assertTrue(backend.complaints().contains("\"customerId\":\"101\""));
        assertTrue(backend.complaints().contains("Blank screen since morning"));
    }

    private ProfileActivity openProfile() {
        ProfileActivity profile = openFromFirstRow(R.id.btn_profile, ProfileActivity.class);
        // The name view fills only after the profile loads.
        waitFor(() -> !text(profile, R.id.tv_userName).isEmpty());
        return profile;
    }

    private void update(ProfileActivity profile, int field, String value, String toast) {
        ((EditText) profile.findViewById(field)).setText(value);
        // Once in edit mode, each press tries to save, so the toast names the first field that
        // fails.
        profile.findViewById(R.id.btn_editProfile).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileIsShownCheckedAndUpdated() {
        ProfileActivity profile = openProfile();
        assertEquals("Anita Sharma", text(profile, R.id.tv_userName));
        assertEquals("anita.sharma@example.com", text(profile, R.id.tv_emailId));
        assertEquals("A, 12, 1, Lake View, Green Park", text(profile, R.id.edt_address));
        assertTrue(((android.widget.RadioButton) profile.findViewById(R.id.rb_female)).isChecked());

        // The first press only switches the form to edit mode and relabels the button.
        profile.findViewById(R.id.btn_editProfile).performClick();
        assertEquals(profile.getString(R.string.update), text(profile, R.id.btn_editProfile));
        String joined = text(profile, R.id.tv_joinDate);
        profile.findViewById(R.id.tv_joinDate).performClick();
        // Cancelling the join-date picker must leave the join date unchanged, and this is checked
        // after the birth date is picked.
        ShadowDialog.getLatestDialog().cancel();
        profile.findViewById(R.id.edt_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 3 is zero-based, so the picked date falls in April. Only the year is asserted.
        picker.updateDate(1985, 3, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(joined, text(profile, R.id.tv_joinDate));
        assertTrue(text(profile, R.id.edt_dob).contains("1985"));
        // Fields are checked in order: name, then mobile, then email. Each failing field is
        // refilled before the next one is tested.
        update(profile, R.id.edt_userName, "", "Provide user name");
        ((EditText) profile.findViewById(R.id.edt_userName)).setText("Anita");
        update(profile, R.id.edt_mobileNumber, "", "Provide mobile number");
        ((EditText) profile.findViewById(R.id.edt_mobileNumber)).setText("9876511111");
        // An address with nothing after the at sign fails the email check.
        update(profile, R.id.edt_emailId, "anita@", "Provide valid email id");
        ((EditText) profile.findViewById(R.id.edt_emailId)).setText("anita@riverside.example");
        profile.findViewById(R.id.btn_editProfile).performClick();
        assertEquals("Profile updated", messageShown());

        ProfileActivity again = openProfile();
        assertEquals("anita@riverside.example", text(again, R.id.tv_emailId));
        assertEquals("9876511111", text(again, R.id.tv_mobileNumber));
        // The join date comes through the save unchanged.
        assertEquals(text(profile, R.id.tv_joinDate), text(again, R.id.tv_joinDate));
    }

    @Test
    public void receiptsListTheBoxPaymentsAndDownloadQueuesTheLink() throws Exception {
        // Paying box 501 first gives the receipt list a second entry next to the existing one.
        post("/rechargePayment", "boxId", "501", "pAmount", "373", "discount", "0", "pMode", "5");
        ReceiptActivityNew receipts = openFromFirstRow(R.id.btn_receipt, ReceiptActivityNew.class);
        waitFor(() -> rows(receipts, R.id.rv_customers_list) == 2);
        RecyclerView list = receipts.findViewById(R.id.rv_customers_list);
        assertEquals("1001", rowText(list, 0, R.id.prep_receiptno));
        assertEquals("Paid Amount : 373", rowText(list, 1, R.id.prep_paidamt));
        assertEquals("Box ID : 501", rowText(list, 1, R.id.prep_boxid));
        // A payment with an empty amount, fed directly to the response handler, must show the
        // generic error toast and not throw.
        receipts.onResponse(new JSONObject("{\"payments\": [{\"rechAmt\": \"\", \"pay_id\": \"1009\"}]}"), "Receipt");
        assertEquals(receipts.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());

        // Download hands the row's receipt link to the system download manager.
        inRow(list, 1, R.id.prep_btn_download).performClick();
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one request shows the tap queued the download once.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("https://backend.example/agentMobile/receipt/1004",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }
}
