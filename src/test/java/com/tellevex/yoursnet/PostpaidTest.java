/*
 * Covers Home's postpaid tab for the stored login, whose list starts with two rows: Suresh Rao
 * with a balance of 1600, and Farah Khan (invoice 802, customer 105) with 700. It checks caching
 * in preferences, refresh, search, date filters and their reset, and that a filter survives the
 * tab's view being rebuilt. It checks that row buttons open screens for that row's customer, and
 * follows a late fee through payment, receipt and printed text.
 */
package com.tellevex.yoursnet;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tellevex.yoursnet.activities.ComplainActivity;
import com.tellevex.yoursnet.activities.CustomerPaymentActivity;
import com.tellevex.yoursnet.activities.HomeActivity;
import com.tellevex.yoursnet.activities.ProfileActivity;
import com.tellevex.yoursnet.print.BluetoothChatActivity;
import com.tellevex.yoursnet.print.ConnectedThread;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The postpaid tab and its rows, and an invoice payment with its late fee and receipt.
 */
public class PostpaidTest extends AppTest {

    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void openPostpaidTab() {
        storeLogin();
        home = openTab(R.id.navigation_postpaid, 2);
        list = home.findViewById(R.id.rv_customers_list);
    }

    /**
     * Taps a button inside a row and returns the intent Home started, which the tests hand to the
     * next screen's controller.
     */
    private Intent tapInRow(int position, int button) {
        inRow(list, position, button).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * The option ids belong to the sort dialog's layout, so they are looked up in the latest
     * dialog, not in Home.
     */
    private void filter(int option) {
        home.findViewById(R.id.iv_sort).performClick();
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    @Test
    public void listIsFetchedCachedSearchedAndFiltered() {
        assertEquals("Suresh Rao", rowText(list, 0, R.id.tv_userName));
        assertEquals("Bal : Rs.1600", rowText(list, 0, R.id.tv_balance));
        assertEquals("Bal : Rs.700", rowText(list, 1, R.id.tv_balance));
        // The fetched list is also kept as JSON text in preferences; other tests edit that text to
        // change what the tab shows.
        assertTrue(new AppPreferenceManager(app()).getPostpaidRechargeList().contains("\"invoiceId\":\"802\""));

        // Paying invoice 802's full 700 through the backend, then refreshing, drops that row and
        // leaves one.
        post("/invoicePay", "invoiceId", "802", "pAmount", "700", "discount", "0", "lFee", "0", "pMode", "5");
        home.findViewById(R.id.tv_refresh).performClick();
        waitFor(() -> rows(home, R.id.rv_customers_list) == 1);

        ((EditText) home.findViewById(R.id.edt_search)).setText("Market Yard");
        waitFor(() -> rows(home, R.id.rv_customers_list) == 1);
        ((EditText) home.findViewById(R.id.edt_search)).setText("market yard");
        // Matching is case-sensitive: "Market Yard" finds one row, but the lower-case text finds
        // none.
        waitFor(() -> rows(home, R.id.rv_customers_list) == 0);
        ((EditText) home.findViewById(R.id.edt_search)).setText("");

        // The remaining row falls under the today filter but not tomorrow's, which shows the
        // empty-list notice instead.
        filter(R.id.tv_tomorrow);
        waitFor(() -> home.findViewById(R.id.tv_no_records).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(home, R.id.rv_customers_list));
        filter(R.id.tv_today);
        waitFor(() -> rows(home, R.id.rv_customers_list) == 1);
        home.findViewById(R.id.tv_fresetFlter).performClick();
        waitFor(() -> home.findViewById(R.id.tv_fresetFlter).getVisibility() == View.GONE && rows(home, R.id.rv_customers_list) == 1);
    }

    @Test
    public void aCustomerWithoutAFirstNameIsFoundAndSortsFirst() {
        AppPreferenceManager preferences = new AppPreferenceManager(app());
        // Deleting the firstName key from Farah's cached entry gives a customer with no first
        // name; selecting the tab again shows the edited list.
        preferences.setPostpaidRechargeList(preferences.getPostpaidRechargeList().replace("\"firstName\":\"Farah\",", ""));
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_postpaid);
        waitFor(() -> rows(home, R.id.rv_customers_list) == 2);
        ((EditText) home.findViewById(R.id.edt_search)).setText("98765000");
        // Both customers match the phone prefix, and the one without a first name (balance 700)
        // comes first.
        waitFor(() -> rows(home, R.id.rv_customers_list) == 2);
        assertEquals("Bal : Rs.700", rowText(home.findViewById(R.id.rv_customers_list), 0, R.id.tv_balance));
    }

    @Test
    public void aSavedFilterIsShownOnceAgainAndAResetOfNothingClosesItsDialog() {
        filter(R.id.tv_today);
        waitFor(() -> rows(home, R.id.rv_customers_list) == 1);
        // Detaching and attaching the tab rebuilds its view, and the today filter chosen before
        // must apply again.
        recreateTab(home);
        waitFor(() -> rows(home, R.id.rv_customers_list) == 1);
        assertEquals("Suresh Rao", rowText(home.findViewById(R.id.rv_customers_list), 0, R.id.tv_userName));

        // With an empty cached list, a reset finds nothing, shows the empty notice and still
        // closes the filter dialog.
        new AppPreferenceManager(app()).setPostpaidRechargeList("[]");
        home.findViewById(R.id.tv_fresetFlter).performClick();
        waitFor(() -> home.findViewById(R.id.tv_no_records).getVisibility() == View.VISIBLE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rowComplaintAndProfileAreForThePostpaidCustomer() {
        // Row 1 is Farah Khan's, so the complaint must reach the backend with her customer id 105.
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class, tapInRow(1, R.id.btn_complain)).setup().get();
        ((EditText) complain.findViewById(R.id.edt_subject)).setText("Bill");
        ((EditText) complain.findViewById(R.id.edt_description)).setText("Late fee disputed");
        complain.findViewById(R.id.btn_register).performClick();
        waitFor(() -> backend.complaints().contains("\"customerId\":\"105\""));

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, tapInRow(1, R.id.btn_profile)).setup().get();
        waitFor(() -> text(profile, R.id.tv_userName).equals("Farah Khan"));
    }

    @Test
    public void invoicePaymentFollowsTheLateFeeAndPrintsItsReceipt() {
        // Invoice 802 shows the late-fee row, and the payable amount starts at 750, which is the
        // 700 balance plus a 50 fee.
        CustomerPaymentActivity payment = Robolectric.buildActivity(CustomerPaymentActivity.class, tapInRow(1, R.id.btn_rechare)).setup().get();
        waitFor(() -> payment.findViewById(R.id.rl_latefee).getVisibility() == View.VISIBLE);
        assertEquals("Farah Khan", text(payment, R.id.tv_userName));
        assertEquals("Previous amount : Rs.200", text(payment, R.id.tv_tax));
        assertEquals("Payable : 750.0", text(payment, R.id.tv_package));
        EditText lateFee = payment.findViewById(R.id.edt_lateFee);
        lateFee.setText("20");
        // A typed fee replaces the first one: 700 + 20 = 720. Text that is not a number, or empty
        // text, falls back to 700, shown without ".0".
        assertEquals("Payable : 720.0", text(payment, R.id.tv_package));
        lateFee.setText("2x");
        assertEquals("Payable : 700", text(payment, R.id.tv_package));
        lateFee.setText("");
        assertEquals("Payable : 700", text(payment, R.id.tv_package));
        lateFee.setText("20");

        ((EditText) payment.findViewById(R.id.edt_payAmount)).setText("500");
        payment.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_receiptNo) != null);
        Dialog receipt = ShadowDialog.getLatestDialog();
        assertEquals("Invoice Id. : 802", ((TextView) receipt.findViewById(R.id.tv_receiptNo)).getText().toString());
        // Net 720 is the balance plus the late fee; paying 500 leaves 720 - 500 = 220.
        assertEquals("Net Amount : Rs.720", ((TextView) receipt.findViewById(R.id.tv_payableAmount)).getText().toString());
        assertEquals("Balance : Rs.220", ((TextView) receipt.findViewById(R.id.tv_balance)).getText().toString());

        // Printing opens the Bluetooth screen and leaves the receipt text in
        // ConnectedThread.PrintData.
        receipt.findViewById(R.id.btn_print).performClick();
        assertEquals(BluetoothChatActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ConnectedThread.PrintData.startsWith("   Payment Receipt"));
        assertTrue(ConnectedThread.PrintData.contains("802"));
        assertTrue(ConnectedThread.PrintData.contains("Farah Khan"));
        assertEquals("lines fill the printer's 24 columns", 0, ConnectedThread.PrintData.length() % 24);
    }
}
