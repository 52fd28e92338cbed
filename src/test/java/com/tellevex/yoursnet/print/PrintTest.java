/*
 * Drives the customer payment screen through a payment and its Print button, then checks that the
 * bytes the print screen writes to a Robolectric Bluetooth socket equal the text left in
 * ConnectedThread.PrintData. pairPrinter runs before each test and sets up an enabled adapter with
 * exactly one bonded device. payAndPrint must run before sendsTheReceiptToThePrinter, because the
 * second builds the print screen from the activity that the first one's Print click started. The
 * last test changes the adapter afterwards to reach the no-printer and Bluetooth-off status texts.
 */
package com.tellevex.yoursnet.print;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tellevex.yoursnet.AppTest;
import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.activities.CustomerPaymentActivity;
import com.tellevex.yoursnet.model.data.PostPaidResponseModel;
import com.tellevex.yoursnet.model.response.prepaid.PrepaidBox;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A receipt's Print sends the receipt text to the paired printer that the agent picks. The
 * printer is Robolectric's Bluetooth shadows: a bonded device and a socket whose bytes are read back.
 */
public class PrintTest extends AppTest {

    /**
     * Kept as a field so a test can change the bonded devices and the enabled state after
     * pairPrinter has run.
     */
    private BluetoothAdapter adapter;

    @Before
    public void pairPrinter() {
        storeLogin();
        // Android 12 and later require BLUETOOTH_CONNECT to list bonded devices or connect to
        // them, so it is granted before any screen touches the adapter.
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("BT Printer");
        // This is the only bonded device, which is why clicking list item 0 later reaches it.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
    }

    /**
     * Pays 200 on the screen the intent opens and presses Print in the dialog that follows,
     * returning the activity so the caller can read the activity it started.
     */
    private CustomerPaymentActivity payAndPrint(Intent intent) {
        CustomerPaymentActivity payment = Robolectric.buildActivity(CustomerPaymentActivity.class, intent).setup().get();
        // The amount is typed only once ll_views is visible, the condition this test takes as the
        // screen being ready.
        waitFor(() -> payment.findViewById(R.id.ll_views).getVisibility() == View.VISIBLE);
        ((EditText) payment.findViewById(R.id.edt_payAmount)).setText("200");
        payment.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_print) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_print).performClick();
        return payment;
    }

    private void sendsTheReceiptToThePrinter(CustomerPaymentActivity payment) throws Exception {
        // Read before the print screen is built, because this static text is the expected receipt
        // for the comparison below.
        String receipt = ConnectedThread.PrintData;
        // Built from the intent the payment screen started, so the print screen gets that intent's
        // extras.
        BluetoothChatActivity print = Robolectric.buildActivity(BluetoothChatActivity.class,
                shadowOf(payment).getNextStartedActivity()).setup().get();
        // With the adapter on and a bonded device, the screen first asks for a printer to be
        // picked.
        assertEquals(print.getString(R.string.select_printer), print.tv_status.getText().toString());
        print.lv_devices.performItemClick(null, 0, 0);
        // Reads the UTF-8 byte length rather than the character count, because readNBytes waits
        // for exactly that many bytes and a non-ASCII character takes two or more of them.
        byte[] sent = shadowOf(print.connectedThread.mmSocket).getOutputStreamSink()
                .readNBytes(receipt.getBytes(StandardCharsets.UTF_8).length);
        assertEquals(receipt, new String(sent, StandardCharsets.UTF_8));
        waitFor(() -> print.tv_status.getText().toString().equals("Receipt sent to BT Printer"));
    }

    /**
     * Returns the first receipt line starting with label; get() throws when none does, which fails
     * the test.
     */
    private static String line(String label) {
        return Arrays.stream(ConnectedThread.PrintData.split("\n")).filter(l -> l.startsWith(label)).findFirst().get();
    }

    @Test
    public void prepaidReceiptIsPrinted() throws Exception {
        // Uses the third box of the /rechargeList reply; its set-top box id is checked in the
        // receipt below.
        JsonObject box = post("/rechargeList").getAsJsonArray("boxes").get(2).getAsJsonObject();
        CustomerPaymentActivity payment = payAndPrint(CustomerPaymentActivity.createInstance(null, app(),
                new Gson().fromJson(box, PrepaidBox.class), "PREPAID"));
        assertTrue(ConnectedThread.PrintData.contains("Receipt No: "));
        assertTrue(ConnectedThread.PrintData.contains("STB9000103"));
        // Equal lengths show that the receipt pads these amount lines to one common width.
        assertEquals(line("Paid: ").length(), line("GST 18%: ").length());
        sendsTheReceiptToThePrinter(payment);
    }

    @Test
    public void postpaidReceiptIsPrinted() throws Exception {
        JsonObject invoice = post("/invoiceList").getAsJsonArray("result").get(0).getAsJsonObject();
        CustomerPaymentActivity payment = payAndPrint(CustomerPaymentActivity.createInstance(null, app(),
                new Gson().fromJson(invoice, PostPaidResponseModel.class), "Postpaid"));
        assertTrue(ConnectedThread.PrintData.contains("Invoice Id"));
        sendsTheReceiptToThePrinter(payment);
    }

    @Test
    public void withoutAPairedPrinterTheScreenSaysSo() {
        // With no bonded devices, setup shows no_paired_printer; a new activity is built each time
        // so that setup runs again with the changed adapter.
        shadowOf(adapter).setBondedDevices(Collections.emptySet());
        BluetoothChatActivity print = Robolectric.buildActivity(BluetoothChatActivity.class).setup().get();
        assertEquals(print.getString(R.string.no_paired_printer), print.tv_status.getText().toString());
        shadowOf(adapter).setEnabled(false);
        print = Robolectric.buildActivity(BluetoothChatActivity.class).setup().get();
        assertEquals(print.getString(R.string.bluetooth_off), print.tv_status.getText().toString());
    }
}
