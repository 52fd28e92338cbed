/*
 * Exercises HomeActivity's bottom navigation and dashboard with a stored login and one recharge of
 * 400 paid today. Choosing the profile item asks for confirmation in a dialog. Cancelling keeps
 * the login and re-checks the tab that was on; confirming clears the stored login, starts Login
 * and finishes Home. The dashboard shows today's prepaid and postpaid counts and totals, then a
 * searched range's totals.
 */
package com.tellevex.yoursnet;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;

import com.tellevex.yoursnet.activities.HomeActivity;
import com.tellevex.yoursnet.activities.LoginActivity;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logout from the bottom navigation, and the dashboard (HomeFragment).
 */
public class HomeTest extends AppTest {

    private HomeActivity home;
    private BottomNavigationView navigation;

    @Before
    public void openHome() {
        storeLogin();
        post("/rechargePayment", "boxId", "502", "pAmount", "400", "discount", "0", "pMode", "5");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        navigation = home.findViewById(R.id.navigation);
    }

    /**
     * The profile item brings up this confirmation dialog instead of a screen, and the dialog is
     * already showing right after the item is selected.
     */
    private Dialog askToLogOut() {
        navigation.setSelectedItemId(R.id.navigation_profile);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void cancelledLogoutChecksTheTabThatWasOn() {
        navigation.setSelectedItemId(R.id.navigation_postpaid);
        withText(askToLogOut().getWindow().getDecorView(), home.getString(R.string.cancel)).performClick();
        // Menu index 2 is the postpaid item chosen before the dialog; after a cancel it, not the
        // profile item, must stay checked.
        assertTrue(navigation.getMenu().getItem(2).isChecked());
        assertTrue(new AppPreferenceManager(app()).getIsLogin());
    }

    @Test
    public void logoutForgetsTheLoginAndOpensLogin() {
        withText(askToLogOut().getWindow().getDecorView(), home.getString(R.string.logout)).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(new AppPreferenceManager(app()).getIsLogin());
        assertTrue(home.isFinishing());
    }

    @Test
    public void dashboardShowsTodayThenAPickedRange() {
        waitFor(() -> !text(home, R.id.tv_invoiceValue).isEmpty());
        assertEquals("1", text(home, R.id.tv_invoiceValue));
        // Amounts show three decimals, so 400 reads "Rs.400.000"; no postpaid invoice was paid
        // today.
        assertEquals("Rs.400.000", text(home, R.id.tv_rechargeValue));
        assertEquals("0", text(home, R.id.tv_postpaidInvoiceValue));
        assertEquals("Rs.0.000", text(home, R.id.tv_postpaidRechargeValue));

        home.findViewById(R.id.tv_fromDate).performClick();
        pickDate(home, LocalDate.now().minusDays(40));
        home.findViewById(R.id.tv_todate).performClick();
        pickDate(home, LocalDate.now().minusDays(1));
        home.findViewById(R.id.btn_searchDate).performClick();
        // The range from 40 days ago to yesterday holds two postpaid invoices totalling 1500 and
        // one recharge of 350; today's 400 is outside it.
        waitFor(() -> text(home, R.id.tv_postpaidInvoiceValue).equals("2"));
        assertEquals("Rs.1500.000", text(home, R.id.tv_postpaidRechargeValue));
        assertEquals("1", text(home, R.id.tv_invoiceValue));
        assertEquals("Rs.350.000", text(home, R.id.tv_rechargeValue));
    }

    @Test
    public void missingDatesOnlyToast() {
        home.findViewById(R.id.tv_todate).performClick();
        assertEquals("Select from date", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.btn_searchDate).performClick();
        assertEquals("Select date", ShadowToast.getTextOfLatestToast());
    }
}
