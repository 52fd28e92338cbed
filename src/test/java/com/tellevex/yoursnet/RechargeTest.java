/*
 * Takes one recharge from the first prepaid row through the payment screen to its receipt and back
 * to the list. The before method taps Recharge, takes the intent started for a result and builds
 * the payment screen from it. It keeps that intent so a test can later hand the payment's result
 * back to Home. Tests type into the amount, discount and cheque fields, press pay and read the
 * receipt dialog. The checks test asserts each validation toast in the order the screen raises
 * them.
 */
package com.tellevex.yoursnet;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tellevex.yoursnet.activities.CustomerPaymentActivity;
import com.tellevex.yoursnet.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * A prepaid row's Recharge, its checks, the payment, the receipt and the refreshed list.
 */
public class RechargeTest extends AppTest {

    private HomeActivity home;
    private RecyclerView list;
    /**
     * Kept so the payment's result can be given to Home against the same request that started the
     * screen.
     */
    private ShadowActivity.IntentForResult opened;
    private CustomerPaymentActivity payment;

    @Before
    public void openRechargeOfFirstRow() {
        storeLogin();
        home = openTab(R.id.navigation_prepaid, 4);
        list = home.findViewById(R.id.rv_customers_list);
        inRow(list, 0, R.id.btn_rechare).performClick();
        opened = shadowOf(home).getNextStartedActivityForResult();
        payment = Robolectric.buildActivity(CustomerPaymentActivity.class, opened.intent).setup().get();
        // The details block turns visible only after the box's charges load, so no field is read
        // before then.
        waitFor(() -> payment.findViewById(R.id.ll_views).getVisibility() == View.VISIBLE);
    }

    private void enter(int id, String value) {
        ((EditText) payment.findViewById(id)).setText(value);
    }

    private Dialog pay() {
        payment.findViewById(R.id.btn_pay).performClick();
        // Waits until the newest dialog has a receipt-number view, which marks it as the receipt,
        // then returns that dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_receiptNo) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void cashRechargeShowsTheReceiptAndRefreshesTheList() {
        assertEquals("Anita Sharma", text(payment, R.id.tv_userName));
        assertEquals("Recharge amount : Rs.295", text(payment, R.id.tv_rechargeAmount));
        // The payable 373.1 is the base from which every balance in these tests is worked out.
        assertEquals("Payable amount : Rs.373.1", text(payment, R.id.tv_payableAmount));
        assertEquals("Maintenance : Rs. 25", rowText(payment.findViewById(R.id.rv_extraCharges), 0, R.id.tv_extracharge));

        enter(R.id.edt_payAmount, "370");
        Dialog receipt = pay();
        assertEquals("Receipt No. : 1004", dialogText(receipt, R.id.tv_receiptNo));
        assertEquals("Riverside Cable", dialogText(receipt, R.id.tv_company));
        assertEquals("Net Amount : Rs.373.1", dialogText(receipt, R.id.tv_payableAmount));
        // Balance is payable minus paid: 373.1 − 370 = 3.1.
        assertEquals("Balance : Rs.3.1", dialogText(receipt, R.id.tv_balance));
        assertEquals("Agent : Ravi Kumar", dialogText(receipt, R.id.tv_agent));

        receipt.findViewById(R.id.btn_next).performClick();
        // Next closes the payment screen and sets RESULT_OK, which is what Home receives below.
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        // A logout asked for and cancelled meanwhile leaves the prepaid tab to take the result.
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_profile);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.cancel)).performClick();
        shadowOf(home).receiveResult(opened.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        // The refreshed row carries the receipt's balance of 3.1.
        waitFor(() -> rowText(list, 0, R.id.tv_balance).equals("Bal : 3.1"));
        // Expiry is expected thirty days after today and is formatted with the app's own
        // display-date helper, so the check does not fix a format.
        assertEquals("Expiry : " + new com.tellevex.yoursnet.utils.Utils().parseDisplaydate(LocalDate.now().plusDays(30).toString()),
                rowText(list, 0, R.id.tv_expiry));
    }

    @Test
    public void paymentChecksStopTheRequest() {
        // Saves the newest dialog so the end of the test can show that no receipt ever opened.
        Dialog before = ShadowDialog.getLatestDialog();
        payment.findViewById(R.id.btn_pay).performClick();
        // An empty amount is the first thing refused.
        assertEquals(payment.getString(R.string.amount_is_compulsary), ShadowToast.getTextOfLatestToast());

        enter(R.id.edt_payAmount, "300");
        enter(R.id.edt_discount, "300");
        payment.findViewById(R.id.btn_pay).performClick();
        // A discount equal to the amount is refused, so the discount must stay below the payment.
        assertEquals(payment.getString(R.string.discount_should_not_be_less_then_payment), ShadowToast.getTextOfLatestToast());

        enter(R.id.edt_discount, "");
        // Choosing cheque shows the cheque fields. The cheque number and then the cheque date
        // become required, in that order.
        payment.findViewById(R.id.rb_cheque).performClick();
        assertEquals(View.VISIBLE, payment.findViewById(R.id.ll_paymentChecque).getVisibility());
        payment.findViewById(R.id.btn_pay).performClick();
        assertEquals(payment.getString(R.string.cheque_number_required), ShadowToast.getTextOfLatestToast());
        enter(R.id.edt_chequeNumber, "445566");
        payment.findViewById(R.id.btn_pay).performClick();
        assertEquals(payment.getString(R.string.provide_checque_date), ShadowToast.getTextOfLatestToast());

        // Two seconds of main-looper time give any response that a stray request could bring the
        // chance to arrive before the dialog check.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The same dialog as at the start means none of the refused taps produced a receipt or any
        // other dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void chequeRechargeWithADateAndDiscountGoesThrough() {
        enter(R.id.edt_payAmount, "300");
        enter(R.id.edt_discount, "50");
        payment.findViewById(R.id.rb_cheque).performClick();
        enter(R.id.edt_chequeNumber, "445566");
        payment.findViewById(R.id.tv_chequeData).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Date-picker months count from zero, so month 2 is shown as Mar.
        picker.updateDate(2026, 2, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted date callback before the field is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("07-Mar-2026", text(payment, R.id.tv_chequeData));

        Dialog receipt = pay();
        assertEquals("Paid Amount : Rs.300.0", dialogText(receipt, R.id.tv_paidAmount));
        // The discount counts toward the payment: 373.1 − 300 − 50 = 23.1.
        assertEquals("Balance : Rs.23.1", dialogText(receipt, R.id.tv_balance));
    }
}
