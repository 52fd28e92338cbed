/*
 * Checks the customers list shown in Home, each customer's services screen and the payments
 * started from it, and the printer toggle. The before method writes four customers into the
 * subscriber cache and mounts the list fragment directly in Home's content frame, so rows appear
 * in the cache's order. The services and payment screens are built from the intents each tap
 * fires. After a payment, the backend is asked again so the stored balance can be checked.
 */
package com.tellevex.yoursnet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.tellevex.yoursnet.activities.CustomerPaymentActivity;
import com.tellevex.yoursnet.activities.HomeActivity;
import com.tellevex.yoursnet.activities.Printer_setting_activity;
import com.tellevex.yoursnet.activities.ServiceActivity;
import com.tellevex.yoursnet.fragments.SubscriberFragment;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customers list hosted in Home, a customer's services and their payments, and the printer
 * setting.
 */
public class ServicesTest extends AppTest {

    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void openCustomers() {
        storeLogin();
        // This order fixes the row indexes: row 0 is 101, row 2 is 105 and row 3 is 106.
        storeSubscribers("101", "104", "105", "106");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // begins.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new SubscriberFragment()).commitNow();
        waitFor(() -> rows(home, R.id.rv_customers_list) == 4);
        list = home.findViewById(R.id.rv_customers_list);
    }

    private void storeSubscribers(String... customerIds) {
        StringBuilder json = new StringBuilder("[");
        for (String id : customerIds) {
            // Each entry copies the names and mobile number from the backend profile. The account
            // number is built as CAN followed by the id.
            JsonObject profile = post("/customerProfile", "customerId", id);
            // The comma is skipped only while the builder holds just the opening bracket, so the
            // first entry gets none.
            json.append(json.length() > 1 ? "," : "").append("{\"customerId\":\"").append(id)
                    .append("\",\"firstName\":\"").append(profile.get("firstName").getAsString())
                    .append("\",\"lastName\":\"").append(profile.get("lastName").getAsString())
                    .append("\",\"mobileNo\":\"").append(profile.get("mobileNo").getAsString())
                    .append("\",\"canid\":\"CAN").append(id).append("\"}");
        }
        // Writes the preference directly and uses commit, which saves synchronously before the
        // list reads it.
        app().getSharedPreferences("yoursnet_prefs", Context.MODE_PRIVATE).edit()
                .putString(AppPreferenceManager.SUBSCRIBER_LIST, json.append("]").toString()).commit();
    }

    private ServiceActivity openServices(int row) {
        inRow(list, row, R.id.btn_service).performClick();
        return Robolectric.buildActivity(ServiceActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private String payFromRow(ServiceActivity services, int button, String typed) {
        RecyclerView rows = services.findViewById(R.id.rv_rechareInvoice);
        inRow(rows, 0, button).performClick();
        // Starting a payment closes the services screen.
        assertTrue(services.isFinishing());
        CustomerPaymentActivity payment = Robolectric.buildActivity(CustomerPaymentActivity.class,
                shadowOf(services).getNextStartedActivity()).setup().get();
        ((EditText) payment.findViewById(R.id.edt_payAmount)).setText(typed);
        payment.findViewById(R.id.btn_pay).performClick();
        // Returns whatever message the payment showed, for the caller to match.
        return messageShown();
    }

    @Test
    public void customersAreSearchedAndReloadedOnAnEvent() {
        assertEquals("Anita Sharma", rowText(list, 0, R.id.tv_userName));
        assertEquals("CAN ID : CAN101", rowText(list, 0, R.id.tv_accountNumber));
        ((EditText) home.findViewById(R.id.edt_search)).setText("KHAN");
        waitFor(() -> rows(home, R.id.rv_customers_list) == 1);
        assertEquals("Farah Khan", rowText(list, 0, R.id.tv_userName));
        ((EditText) home.findViewById(R.id.edt_search)).setText("98765000");
        // A mobile-number prefix shared by all four customers matches every row.
        waitFor(() -> rows(home, R.id.rv_customers_list) == 4);
        ((EditText) home.findViewById(R.id.edt_search)).setText("");

        storeSubscribers("102", "103");
        // The event makes the list read the cache again, which now holds two customers instead of
        // four.
        EventBus.getDefault().post("subscribers loaded");
        waitFor(() -> rows(home, R.id.rv_customers_list) == 2);
        assertEquals("Vikram Patil", rowText(list, 0, R.id.tv_userName));
        recreateTab(home);
        // The reloaded list of two survives a rebuild of the tab's view.
        waitFor(() -> rows(home, R.id.rv_customers_list) == 2);
    }

    @Test
    public void boxesArePaidByTheirRecharge() {
        ServiceActivity services = openServices(0);
        waitFor(() -> rows(services, R.id.rv_rechareInvoice) == 2);
        assertEquals("STB9000101", rowText(services.findViewById(R.id.rv_rechareInvoice), 0, R.id.tv_std));
        assertEquals("373.10", rowText(services.findViewById(R.id.rv_rechareInvoice), 0, R.id.tv_amount));
        // Reads the box's due amount from the backend before paying, so the check below does not
        // hard-code it.
        double due = post("/recharge", "boxId", "501").getAsJsonObject("details").get("payAmt").getAsDouble();
        assertTrue(payFromRow(services, R.id.btn_pay, "40").startsWith("Recharge successful"));
        // After paying 40, the previous balance equals the due amount minus 40, within 0.001 for
        // floating-point error.
        assertEquals(due - 40, post("/recharge", "boxId", "501").getAsJsonObject("details").get("preBal").getAsDouble(), 0.001);
    }

    @Test
    public void invoicesShowWhenThereAreNoBoxesAndArePaid() {
        // Row 2's customer gets a single invoice row instead of box rows.
        ServiceActivity services = openServices(2);
        waitFor(() -> rows(services, R.id.rv_rechareInvoice) == 1);
        assertEquals("Balance 700", "Balance " + rowText(services.findViewById(R.id.rv_rechareInvoice), 0, R.id.tv_amountDue));
        // Paying 100 of the 700 due leaves 600.
        assertEquals("Payment received. Balance 600", payFromRow(services, R.id.btn_pay, "100"));
    }

    @Test
    public void aCustomerWithNothingShowsNoData() {
        ServiceActivity services = openServices(3);
        // An empty result must make the no-data view visible instead of leaving a blank list.
        waitFor(() -> services.findViewById(R.id.tv_noDataFound).getVisibility() == View.VISIBLE);
    }

    @Test
    public void printerSettingIsRestoredStoredAndClosedByUp() {
        Printer_setting_activity setting = Robolectric.buildActivity(Printer_setting_activity.class).setup().get();
        Switch toggle = setting.findViewById(R.id.switchButton);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        // The switch stores the string "true" in a preference file, and a screen built afresh
        // reads it back as checked.
        assertEquals("true", app().getSharedPreferences("abc", Context.MODE_PRIVATE).getString("keyChannel", ""));
        setting = Robolectric.buildActivity(Printer_setting_activity.class).setup().get();
        assertTrue(((Switch) setting.findViewById(R.id.switchButton)).isChecked());
        // The toolbar's up item closes the screen.
        shadowOf(setting).clickMenuItem(android.R.id.home);
        assertTrue(setting.isFinishing());
    }
}
