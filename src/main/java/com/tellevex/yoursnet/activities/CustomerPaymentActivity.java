/*
 * Runs a payment-collection screen for four kinds of bill, chosen by the "from" extra: a recharge
 * box, a prepaid box, a postpaid invoice, or any other value, which is treated as a service
 * invoice. Prepaid and postpaid modes first request amount details from the server. CommonApiCall
 * answers through onResponse, which routes on the request tag string and fills the views in
 * displayData. Pressing pay runs validateDetails, then validatePaymentAmount, then paymentapiCall,
 * which posts mode-specific parameters to a mode-specific path. A successful prepaid or postpaid
 * payment opens a receipt dialog; its print button hands formatted text to BluetoothChatActivity
 * through ConnectedThread.PrintData, and its next button returns RESULT_OK.
 */
package com.tellevex.yoursnet.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.print.PrintHelper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.controller.CommonApiCall;
import com.tellevex.yoursnet.controller.CommonApiCallHandlers;
import com.tellevex.yoursnet.model.data.ExtraChargeModel;
import com.tellevex.yoursnet.model.data.PaymentSucessData;
import com.tellevex.yoursnet.model.data.PostPaidResponseModel;
import com.tellevex.yoursnet.model.data.PostpaidInvoiceData;
import com.tellevex.yoursnet.model.data.PostpaidPaymentResponeSucess;
import com.tellevex.yoursnet.model.data.ProfileData;
import com.tellevex.yoursnet.model.data.ServiceBoxData;
import com.tellevex.yoursnet.model.data.ServiceInvoiceData;
import com.tellevex.yoursnet.model.response.PaymentModel;
import com.tellevex.yoursnet.model.response.PaymentSucessModelNew;
import com.tellevex.yoursnet.model.response.PostpaidInvoiceRespone;
import com.tellevex.yoursnet.model.response.PostpaidPaymentResponse;
import com.tellevex.yoursnet.model.response.prepaid.PrepaidBox;
import com.tellevex.yoursnet.model.response.prepaid.PrepaidGetRechargeResponseData;
import com.tellevex.yoursnet.print.BluetoothChatActivity;
import com.tellevex.yoursnet.print.ConnectedThread;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.tellevex.yoursnet.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CommonApiCallHandlers so that each CommonApiCall created here with this as handler
 * delivers its JSON reply to onResponse, tagged with the string given at creation.
 */
public class CustomerPaymentActivity extends Activity implements CommonApiCallHandlers {
    Button btn_pay, btn_print, btn_next;
    TextView tv_ac, tv_payableAmount, tv_title, tv_package, tv_userName, tv_rechargeAmount, tv_tax, tv_subTotal, tv_extraCharge, tv_previousBal, tv_chequeData;
    EditText edt_payAmount, edt_discount, edt_remarks, edt_chequeNumber, edt_lateFee;
    LinearLayout ll_paymentChecque, ll_views, rl_latefee;
    RadioButton rb_cheque, rb_cash;
    ImageView iv_back;
    /**
     * getIntents fills exactly one of rechargeData, invoiceData, prepaidBoxData and
     * postPaidResponseModel, matching the mode in from; the other three stay null, so code for one
     * mode must not touch another mode's model.
     */
    ServiceBoxData rechargeData;
    ServiceInvoiceData invoiceData;
    /**
     * Filled only by the GETPREPAIDLISTING reply in onResponse; displayData reads its details for
     * the prepaid summary.
     */
    PrepaidGetRechargeResponseData prepaidResponseModel;
    private AppPreferenceManager appPreferenceManager;
    Activity activity;
    /**
     * Replaced in getIntents by the intent extra. If the extra is missing it becomes null, and the
     * first equalsIgnoreCase call on it throws.
     */
    String from = "";
    ProfileData profileData;
    RecyclerView rv_extraCharges;
    PrepaidBox prepaidBoxData;
    PostPaidResponseModel postPaidResponseModel;
    /**
     * Set from the POSTPAID_INVOICE_DETAILS reply. The late-fee watcher and calculatePayableAmount
     * both read its net amount, so they only work once that reply has arrived.
     */
    PostpaidInvoiceData postpaidInvoiceData;


    /**
     * ServiceBoxData and ServiceInvoiceData both go under the RECHARGEDATA key. getIntents reads
     * it as ServiceBoxData only when fromwhere equals Recharge, ignoring case, so callers must
     * pair this type with that mode string.
     */
    public static Intent createInstance(Activity activity, ServiceBoxData serviceBoxData, String fromwhere) {
        Intent i = new Intent(activity, CustomerPaymentActivity.class);
        i.putExtra("RECHARGEDATA", serviceBoxData);
        i.putExtra("from", fromwhere);
        return i;
    }

    /**
     * For invoice payments, fromwhere must differ from Recharge, PREPAID and Postpaid, because
     * only the final fall-through branch of getIntents reads RECHARGEDATA as ServiceInvoiceData.
     */
    public static Intent createInstance(Activity activity, ServiceInvoiceData serviceBoxData, String fromwhere) {
        Intent i = new Intent(activity, CustomerPaymentActivity.class);
        i.putExtra("RECHARGEDATA", serviceBoxData);
        i.putExtra("from", fromwhere);
        return i;
    }

    /**
     * Stores the box under the PREPAID key. getIntents reads that key only when fromwhere equals
     * PREPAID, ignoring case, and then starts the recharge-details request for the box.
     */
    public static Intent createInstance(Activity activity, Context context, PrepaidBox prepaidBoxData, String fromwhere) {
        Intent i = new Intent(context, CustomerPaymentActivity.class);
        i.putExtra("PREPAID", prepaidBoxData);
        i.putExtra("from", fromwhere);
        return i;
    }

    /**
     * Stores the model under the Postpaid key, which is read only when fromwhere equals Postpaid,
     * ignoring case. Its network id and invoice id drive the invoice-details request.
     */
    public static Intent createInstance(Activity activity, Context context, PostPaidResponseModel prepaidBoxData, String fromwhere) {
        Intent i = new Intent(context, CustomerPaymentActivity.class);
        i.putExtra("Postpaid", prepaidBoxData);
        i.putExtra("from", fromwhere);
        return i;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_payment);
        // init must come first, because getIntents writes to views and builds request parameters
        // through appPreferenceManager, and init creates both.
        init();
        getIntents();
        onclicks();
    }

    private void getIntents() {
        from = getIntent().getStringExtra("from");
        // Mode matching ignores case throughout this class, so "prepaid" and "PREPAID" select the
        // same branch.
        if (from.equalsIgnoreCase("Recharge")) {
            rechargeData = getIntent().getParcelableExtra("RECHARGEDATA");
        } else if (from.equalsIgnoreCase("PREPAID")) {
            prepaidBoxData = getIntent().getParcelableExtra("PREPAID");
            // This only starts the fetch. The screen is filled later, when onResponse receives the
            // GETPREPAIDLISTING tag.
            getPrepaidPaymentInfo();
        } else if (from.equalsIgnoreCase("Postpaid")) {
            postPaidResponseModel = getIntent().getParcelableExtra("Postpaid");
            getPostpaidInfo();
        } else {
            invoiceData = getIntent().getParcelableExtra("RECHARGEDATA");
        }
        // Runs before any server reply can arrive, so it can show only the amounts carried in the
        // intent itself.
        applyIntentData();
    }

    private void getPostpaidInfo() {
        // The tag POSTPAID_INVOICE_DETAILS is how onResponse recognises this reply and parses it
        // into postpaidInvoiceData.
        CommonApiCall commonApiCall = new CommonApiCall(this, this, createPostpaidRequestParams(), "/invoiceDetails", "POSTPAID_INVOICE_DETAILS", true, false);
    }

    private HashMap<String, String> createPostpaidRequestParams() {
        HashMap params = new HashMap();
        // The account database and user id come from the login response kept by
        // AppPreferenceManager. Every request builder in this class depends on that stored login.
        params.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        params.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        params.put("networkId", postPaidResponseModel.getNetworkId());
        params.put("invoiceId", postPaidResponseModel.getInvoiceId());
        return params;
    }

    private void getPrepaidPaymentInfo() {
        // Tagged GETPREPAIDLISTING. The reply is parsed into prepaidResponseModel before
        // displayData shows it.
        CommonApiCall commonApiCall = new CommonApiCall(this, this, createRepaidRequestParams(), "/recharge", "GETPREPAIDLISTING", true, false);
    }

    private HashMap<String, String> createRepaidRequestParams() {
        HashMap params = new HashMap();
        params.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        params.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        // The box id and customer id identify which prepaid box the server should price.
        params.put("boxId", prepaidBoxData.getBoxId());
        params.put("customerId", prepaidBoxData.getCustomerId());
        return params;
    }

    private void applyIntentData() {
        // PREPAID is skipped because its amounts arrive later from the server. The Postpaid
        // balance set here is replaced by the Subtotal text once displayData runs.
        if (!from.equalsIgnoreCase("PREPAID")) {
            if (from.equalsIgnoreCase("Recharge")) {
                tv_payableAmount.setText(rechargeData.getPackAmt());
                tv_package.setText(rechargeData.getPackage());
            } else if (from.equalsIgnoreCase("Postpaid")) {
                tv_payableAmount.setText(postPaidResponseModel.getBalanceAmount());
            } else {
                tv_payableAmount.setText(invoiceData.getNetamount());
                tv_package.setText("N/A");
            }
        }
    }

    private void getPaymentInfo() {
        // The tag GetRechargeData sends the reply to the final branch of onResponse, which only
        // shows the server's msg in a dialog.
        CommonApiCall commonApiCall = new CommonApiCall(this, this, createRequestParams(), "/recharge", "GetRechargeData", false, true);
    }

    /**
     * Sends the stored network id and an empty sKey alongside the login fields.
     */
    private HashMap createRequestParams() {
        HashMap params = new HashMap();
        params.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        params.put("networkId", appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        params.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        params.put("sKey", "");
        return params;
    }

    private void onclicks() {
        // The two radio buttons are kept mutually exclusive by hand. Checking one unchecks the
        // other, which fires the other listener with false and so does nothing, avoiding a loop.
        // The cheque panel shows only while cheque is checked.
        rb_cash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_cheque.setChecked(false);
                    ll_paymentChecque.setVisibility(View.GONE);
                }
            }
        });
        rb_cheque.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_cash.setChecked(false);
                    ll_paymentChecque.setVisibility(View.VISIBLE);
                }
            }
        });
        // showDialog(DATE_DIALOG_ID) leads to onCreateDialog below. The picked date comes back
        // through mDateSetListener and is written into tv_chequeData.
        tv_chequeData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID);
            }
        });
    }

    /**
     * Binds every view, creates appPreferenceManager and wires the late-fee watcher and the pay
     * and back buttons. Anything that touches a view must run after this.
     */
    private void init() {
        activity = this;
        btn_pay = findViewById(R.id.btn_pay);
        tv_ac = findViewById(R.id.tv_ac);
        tv_payableAmount = findViewById(R.id.tv_payableAmount);
        tv_package = findViewById(R.id.tv_package);
        edt_payAmount = findViewById(R.id.edt_payAmount);
        edt_discount = findViewById(R.id.edt_discount);
        edt_remarks = findViewById(R.id.edt_remarks);
        rb_cheque = findViewById(R.id.rb_cheque);
        rb_cash = findViewById(R.id.rb_cash);
        edt_chequeNumber = findViewById(R.id.edt_chequeNumber);
        tv_chequeData = findViewById(R.id.tv_chequeData);
        tv_userName = findViewById(R.id.tv_userName);
        tv_rechargeAmount = findViewById(R.id.tv_rechargeAmount);
        tv_tax = findViewById(R.id.tv_tax);
        tv_subTotal = findViewById(R.id.tv_subTotal);
        tv_extraCharge = findViewById(R.id.tv_extraCharge);
        rv_extraCharges = findViewById(R.id.rv_extraCharges);
        tv_previousBal = findViewById(R.id.tv_previousBal);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getText(R.string.payment));
        iv_back = findViewById(R.id.iv_back);
        ll_views = findViewById(R.id.ll_views);
        appPreferenceManager = new AppPreferenceManager(this);
        ll_paymentChecque = findViewById(R.id.ll_paymentChecque);
        rl_latefee = findViewById(R.id.rl_latefee);
        edt_lateFee = findViewById(R.id.edt_lateFee);
        // Recomputes the payable text on every late-fee edit. It needs postpaidInvoiceData, which
        // only the postpaid mode loads; the late-fee row is made visible only in that mode.
        edt_lateFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A cleared field shows the bare net amount.
                if (s.length() == 0) {
                    tv_package.setText("Payable : " + postpaidInvoiceData.getNetamount());
                } else {
                    try {
                        // With net "1000" and fee "50", this shows "Payable : 1050.0".
                        Double amount = calculatePayableAmount(postpaidInvoiceData.getNetamount(), s + "");
                        tv_package.setText("Payable : " + amount);
                    } catch (Exception e) {
                        tv_package.setText("Payable : " + postpaidInvoiceData.getNetamount());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateDetails();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Parses the invoice's net amount, read from postpaidInvoiceData, and the given fee as Double
     * and adds them; "1000" plus "50" gives 1050.0. Non-numeric text throws NumberFormatException,
     * which both callers catch.
     */
    private Double calculatePayableAmount(String netamount, String lateFee) {
        Double netamount1 = Double.parseDouble(postpaidInvoiceData.getNetamount());
        Double lateFee1 = Double.parseDouble(lateFee + "");
        return netamount1 + lateFee1;
    }

    private void validateDetails() {
        // The pay amount is required once trimmed. Cash goes straight to the amount check, and any
        // other state, including neither button checked, takes the cheque path.
        if (!edt_payAmount.getText().toString().trim().equalsIgnoreCase("")) {
            if (rb_cash.isChecked()) {
                validatePaymentAmount();
            } else {
                // isEmpty tests the untrimmed text, so a cheque number of only spaces passes this
                // check.
                if (isEmpty(edt_chequeNumber)) {
                    new Utils().showToast(this, getResources().getString(R.string.cheque_number_required));
                } else if (tv_chequeData.getText().toString().trim().equalsIgnoreCase("")) {
                    new Utils().showToast(this, getResources().getString(R.string.provide_checque_date));
                } else {
                    validatePaymentAmount();
                }
            }
        } else {
            new Utils().showToast(this, getResources().getString(R.string.amount_is_compulsary));
        }
    }

    private void validatePaymentAmount() {
        try {
            // A discount is checked only when one is entered. It must be strictly below the pay
            // amount: pay 500 with discount 500 shows the toast, and 499 proceeds to payment.
            if (!edt_discount.getText().toString().trim().equalsIgnoreCase("")) {
                // parseInt accepts only whole numbers, so an entry like 99.5 throws here.
                int payAmount = Integer.parseInt(edt_payAmount.getText().toString().trim());
                int discountAmount = Integer.parseInt(edt_discount.getText().toString().trim());
                if (discountAmount >= payAmount) {
                    new Utils().showToast(activity, getResources().getString(R.string.discount_should_not_be_less_then_payment));
                } else {
                    paymentapiCall();
                }
            } else {
                paymentapiCall();
            }
        } catch (Exception e) {
            e.printStackTrace();
            paymentapiCall();
        }
    }

    private void paymentapiCall() {
        // Each mode posts to its own path with its own tag. onResponse uses that tag to decide how
        // to read the reply.
        if (from.equalsIgnoreCase("Postpaid")) {
            CommonApiCall commonApiCall = new CommonApiCall(this, this, createPostpaidRechargeRequestParams(), "/invoicePay", "POSTPAID_INVOICE_PAY", true, false);

        } else if (from.equalsIgnoreCase("PREPAID")) {
            CommonApiCall commonApiCall = new CommonApiCall(this, this, createPrepaidRechargeRequestParams(), "/rechargePayment", "PREPAID_RECHARGE_PAY", true, false);
        } else if (from.equalsIgnoreCase("Recharge")) {
            // Recharge and invoice payments share the tag GetRechargeData, so their replies only
            // show the server msg and never open the receipt dialog.
            CommonApiCall commonApiCall = new CommonApiCall(this, this, createRechargeRequestParams(), "/rechargePay", "GetRechargeData", true, false);
        } else {
            CommonApiCall commonApiCall = new CommonApiCall(this, this, createInvoiceRequestParams(), "/agentInvoicePay", "GetRechargeData", true, false);
        }
    }

    /**
     * Cheque number and date are sent even for cash payments, taken from whatever the fields hold.
     * bkName and tNum are always empty.
     */
    private HashMap<String, String> createPostpaidRechargeRequestParams() {
        HashMap params = new HashMap();
        params.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        params.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        // Appending "" turns the id into a String, whatever type the getter returns.
        params.put("invoiceId", postPaidResponseModel.getInvoiceId() + "");
        params.put("pAmount", edt_payAmount.getText().toString().trim() + "");
        params.put("discount", edt_discount.getText().toString());
        // Sends the late fee as currently edited, which may differ from the value the server first
        // supplied in displayData.
        params.put("lFee", edt_lateFee.getText().toString().trim() + "");
        params.put("pMode", getPaymentMode());
        // The shown cheque date is converted with getServerFormatDate before sending. With no date
        // picked, the empty string is passed to it.
        params.put("cDate", new Utils().getServerFormatDate(tv_chequeData.getText().toString().trim()));
        params.put("cNum", edt_chequeNumber.getText().toString());
        params.put("bkName", "");
        params.put("tNum", "");
        params.put("remark", edt_remarks.getText().toString());
        return params;
    }

    private HashMap<String, String> createPrepaidRechargeRequestParams() {
        HashMap params = new HashMap();
        params.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        params.put("networkId", appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        params.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        params.put("boxId", prepaidBoxData.getBoxId());
        params.put("customerId", prepaidBoxData.getCustomerId());
        params.put("pAmount", edt_payAmount.getText().toString().trim() + "");
        params.put("discount", edt_discount.getText().toString());
        // The payment date is taken from Utils at submit time, not from any field on screen.
        params.put("pDate", new Utils().getCurentFormattedDate());
        params.put("pMode", getPaymentMode());
        params.put("cDate", new Utils().getServerFormatDate(tv_chequeData.getText().toString().trim()));
        // Logs the displayed cheque date before it is converted for the server.
        Log.e("paymentlog", tv_chequeData.getText().toString().trim());
        params.put("cNum", edt_chequeNumber.getText().toString());
        params.put("bkName", "");
        params.put("tNum", "");
        params.put("remark", edt_remarks.getText().toString());
        return params;
    }

    private HashMap createRechargeRequestParams() {
        HashMap params = new HashMap();
        params.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        params.put("networkId", appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        params.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        params.put("boxId", rechargeData.getBox_id());
        params.put("customerId", rechargeData.getCustomerId());
        params.put("pAmount", edt_payAmount.getText().toString().trim() + "");
        params.put("discount", edt_discount.getText().toString());
        params.put("pDate", new Utils().getCurentFormattedDate());
        params.put("pMode", getPaymentMode());
        // Unlike the prepaid and postpaid builders, this sends the displayed cheque text as it is,
        // without getServerFormatDate.
        params.put("cDate", tv_chequeData.getText().toString());
        params.put("cNum", edt_chequeNumber.getText().toString());
        params.put("bkName", "");
        params.put("tNum", "");
        params.put("remark", edt_remarks.getText().toString());
        return params;
    }

    // "5" is cash, "6" is cheque
    private String getPaymentMode() {
        // Only the cash button decides the mode, so the unchecked state of both buttons reports
        // the cheque value.
        if (rb_cash.isChecked()) {
            return "5";
        } else {
            return "6";
        }
    }

    /**
     * Pays the service invoice by its id. lFee is always sent empty in this mode.
     */
    private HashMap createInvoiceRequestParams() {
        HashMap params = new HashMap();
        params.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        params.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        params.put("invoiceId", invoiceData.getServiceInvoiceDataId());
        params.put("pAmount", edt_payAmount.getText().toString().trim() + "");
        params.put("discount", edt_discount.getText().toString());
        params.put("lFee", "");
        params.put("pMode", getPaymentMode());
        params.put("cDate", tv_chequeData.getText().toString());
        params.put("cNum", edt_chequeNumber.getText().toString());
        params.put("bkName", "");
        params.put("tNum", "");
        params.put("remark", edt_remarks.getText().toString());
        return params;
    }

    private boolean isEmpty(EditText editText) {
        // Only an exactly empty string counts as empty; whitespace counts as content.
        if (editText.getText().toString().equalsIgnoreCase("")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String tag) {
        // Replies are routed by the tag given when the request was created, compared ignoring
        // case.
        if (tag.equalsIgnoreCase("POSTPAID_INVOICE_DETAILS")) {
            PostpaidInvoiceRespone postpaidInvoiceRespone = new Gson().fromJson(jsonObject.toString(), PostpaidInvoiceRespone.class);
            // Stored before the key is checked, so the late-fee watcher can use this data even
            // when the server reports an error.
            postpaidInvoiceData = postpaidInvoiceRespone.getResult();
            // Key 0 marks success for this reply; any other key shows the server message instead
            // of the details.
            if (postpaidInvoiceRespone.getKey() == 0) {
                displayData();
            } else {
                new Utils().displayDialog(this, postpaidInvoiceRespone.getMsg(), false);
            }
        } else if (tag.equalsIgnoreCase("GETPREPAIDLISTING")) {
            prepaidResponseModel = new Gson().fromJson(jsonObject.toString(), PrepaidGetRechargeResponseData.class);
            try {
                // For the prepaid listing, a msg field marks a non-detail reply. Only key 1 shows
                // it in a dialog, and any other key shows nothing. A reply without msg is
                // displayed.
                if (jsonObject.has("msg")) {
                    if (jsonObject.getInt("key") == 1)
                        new Utils().displayDialog(this, jsonObject.getString("msg"));
                } else {
                    displayData();
                }
            } catch (JSONException e) {
                // A missing or non-integer key throws JSONException here, and the screen closes.
                e.printStackTrace();
                finish();
            }
        } else if (tag.equalsIgnoreCase("PREPAID_RECHARGE_PAY")) {
            PaymentSucessModelNew paymentSucessModel = new Gson().fromJson(jsonObject.toString(), PaymentSucessModelNew.class);
            Log.e("onResponse: ", jsonObject.toString());
            // Key 0 opens the receipt with the prepaid payment data; the postpaid argument is
            // null.
            if (paymentSucessModel.getKey() == 0) {
                showSucessDialog(paymentSucessModel.getPayment(), null);
            } else {
                new Utils().displayDialog(this, paymentSucessModel.getMsg(), false);
            }
        } else if (tag.equalsIgnoreCase("POSTPAID_INVOICE_PAY")) {
            PostpaidPaymentResponse paymentSucessModel = new Gson().fromJson(jsonObject.toString(), PostpaidPaymentResponse.class);
            if (paymentSucessModel.getKey() == 0) {
                // Key 0 opens the receipt with the postpaid payment; the prepaid argument is null.
                showSucessDialog(null, paymentSucessModel.getPaid());
            } else {
                new Utils().displayDialog(this, paymentSucessModel.getMsg(), false);
            }
        } else {
            // Every other tag lands here, including GetRechargeData from recharge and invoice
            // payments and from getPaymentInfo. Only the msg is shown.
            PaymentModel paymentModel = new Gson().fromJson(jsonObject.toString(), PaymentModel.class);
            new Utils().displayDialog(this, paymentModel.getMsg());
        }
    }

    private void displayData() {
        // Any exception in either branch, such as missing details in the reply, ends in the outer
        // catch, which shows a toast and closes the screen.
        try {
            tv_ac.setVisibility(View.GONE);
            if (from.equalsIgnoreCase("Postpaid")) {
                // A reply without a result leaves postpaidInvoiceData null, which shows a toast
                // and closes the screen.
                if (postpaidInvoiceData != null) {
                    tv_userName.setText(postPaidResponseModel.getFirstName() + " " + postPaidResponseModel.getLastName());
                    tv_rechargeAmount.setText(getResources().getString(R.string.invoice_amount) + " " + new Utils().getcurrencySymbol(activity) + postpaidInvoiceData.getAmount());
                    tv_tax.setText("Previous amount : " + new Utils().getcurrencySymbol(activity) + postpaidInvoiceData.getPending());
                    tv_subTotal.setText("Extra : " + new Utils().getcurrencySymbol(activity) + postpaidInvoiceData.getExtra());
                    tv_payableAmount.setText("Subtotal : " + new Utils().getcurrencySymbol(activity) + postpaidInvoiceData.getNetamount());
                    // setText fires the late-fee watcher, which writes tv_package. The block below
                    // then sets tv_package again, so its final text comes from here.
                    edt_lateFee.setText(postpaidInvoiceData.getLateFee());
                    try {
                        // The null check keeps parseDouble away from null. Non-numeric values are
                        // handled by the catch below.
                        if (postpaidInvoiceData.getNetamount() != null && postpaidInvoiceData.getLateFee() != null ){
                            tv_package.setText("Payable : " + calculatePayableAmount(postpaidInvoiceData.getNetamount(), postpaidInvoiceData.getLateFee()));
                        }else{
                            tv_package.setText("Payable : " + postpaidInvoiceData.getNetamount());
                        }
                    } catch (Exception e) {
                        tv_package.setText("Payable : " + postpaidInvoiceData.getNetamount());
                        e.printStackTrace();
                    }
                    ll_views.setVisibility(View.VISIBLE);
                    tv_extraCharge.setVisibility(View.GONE);
                    tv_previousBal.setVisibility(View.GONE);
                    rl_latefee.setVisibility(View.VISIBLE);
                } else {
                    new Utils().showToast(activity, getResources().getString(R.string.something_went_wrong));
                    finish();
                }
            } else {
                // This branch serves the PREPAID mode after GETPREPAIDLISTING succeeds, reading
                // prepaidBoxData and prepaidResponseModel.
                tv_userName.setText(prepaidBoxData.getFName());
                tv_rechargeAmount.setText("Recharge amount : " + new Utils().getcurrencySymbol(activity) + prepaidResponseModel.getDetails().getShowPrice());
                tv_tax.setText("Tax : " + new Utils().getcurrencySymbol(activity) + prepaidResponseModel.getDetails().getTax());
                tv_subTotal.setText("Sub total : " + new Utils().getcurrencySymbol(activity) + prepaidResponseModel.getDetails().getSub());
                tv_previousBal.setText("Balance : " + new Utils().getcurrencySymbol(activity) + prepaidResponseModel.getDetails().getPreBal());
                // A null extra-charge list throws inside setExtraAdapter and is caught by the
                // outer catch, which closes the screen.
                setExtraAdapter(prepaidResponseModel.getDetails().getExtraCharges());
                tv_payableAmount.setText("Payable amount : " + new Utils().getcurrencySymbol(activity) + prepaidResponseModel.getDetails().getPayAmt());
                tv_package.setText("Package : " + prepaidResponseModel.getDetails().getPackage());
                ll_views.setVisibility(View.VISIBLE);
                try {
                    // A positive whole-number balance turns red, and zero or a negative one uses
                    // colorPrimary. A value like "12.50" fails parseInt and keeps the current
                    // colour.
                    int a = Integer.parseInt(prepaidResponseModel.getDetails().getPreBal());
                    tv_previousBal.setText("Balance : " + new Utils().getcurrencySymbol(activity) + prepaidResponseModel.getDetails().getPreBal());
                    if (a > 0) {
                        tv_previousBal.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        tv_previousBal.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_previousBal.setText("Balance : " + new Utils().getcurrencySymbol(activity) + prepaidResponseModel.getDetails().getPreBal());
                }
            }
        } catch (Exception e) {
            new Utils().showToast(activity, getResources().getString(R.string.something_went_wrong));
            finish();
            e.printStackTrace();
        }
    }

    /**
     * A non-empty list hides the summary text and fills the RecyclerView. An empty list keeps the
     * text and shows a dash placeholder.
     */
    private void setExtraAdapter(List<ExtraChargeModel> extraCharges) {
        if (extraCharges.size() > 0) {
            tv_extraCharge.setVisibility(View.GONE);
            ExtraChargesAdapter extraChargesAdapter = new ExtraChargesAdapter(extraCharges);
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(activity);
            rv_extraCharges.setLayoutManager(horizontalLayoutManagaer);
            rv_extraCharges.setItemAnimator(new DefaultItemAnimator());
            // Turning off nested scrolling lets the list scroll with its parent instead of on its
            // own.
            rv_extraCharges.setNestedScrollingEnabled(false);
            rv_extraCharges.setHasFixedSize(true);
            rv_extraCharges.setAdapter(extraChargesAdapter);
        } else {
            tv_extraCharge.setText("Extra charges :  - ");
        }
    }

    /**
     * The id passed to showDialog and matched in onCreateDialog.
     */
    final int DATE_DIALOG_ID = 0;
    /**
     * Set only by mDateSetListener, so mYear, mDay and mMonth stay 0 until the first date is
     * picked.
     */
    private int mYear;
    private int mDay;
    private int mMonth;

    /**
     * Activity-managed dialogs are created once per id and reused by later showDialog calls, so
     * reopening the picker keeps its last state.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog dialogDate = null;
        switch (id) {
            case DATE_DIALOG_ID:
                dialogDate = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
                // The shown dialog opens on today's date in UTC
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                return new DatePickerDialog(activity, mDateSetListener, year, month, day);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // The picker reports months from 0, and updateDisplay adds one when
                    // formatting.
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDisplay();
                }
            };

    private void updateDisplay() {
        // With monthOfYear 2 and day 5, this builds "3-5-" followed by the year and a trailing
        // space, which trim removes.
        String currentDate = mMonth + 1 + "-" + mDay + "-" + mYear + " ";
        currentDate = currentDate.trim();
        // The display format comes from Utils.getUserFormatDate. The request builders send this
        // text back to the server, either as it is or through getServerFormatDate.
        tv_chequeData.setText("" + new Utils().getUserFormatDate(currentDate));
    }

    /**
     * Callers pass exactly one non-null argument: prepaid data or the postpaid result. The branch
     * is chosen by from, not by null checks. The dialog cannot be cancelled, so the user leaves it
     * through Next.
     */
    private void showSucessDialog(PaymentSucessData paymentModel, PostpaidPaymentResponeSucess paymentResponse) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_payment_sucess);
        TextView tv_receiptNo = dialog.findViewById(R.id.tv_receiptNo);
        TextView tv_receiptDate = dialog.findViewById(R.id.tv_receiptDate);
        TextView tv_name = dialog.findViewById(R.id.tv_name);
        TextView tv_stbid = dialog.findViewById(R.id.tv_stbid);
        TextView tv_payableAmount = dialog.findViewById(R.id.tv_payableAmount);
        TextView tv_paidAmount = dialog.findViewById(R.id.tv_paidAmount);
        TextView tv_balance = dialog.findViewById(R.id.tv_balance);
        TextView tv_company = dialog.findViewById(R.id.tv_company);
        TextView tv_expiry = dialog.findViewById(R.id.tv_expiry);
        TextView tv_gst = dialog.findViewById(R.id.tv_gst);
        TextView tv_packageamount = dialog.findViewById(R.id.tv_packageamount);
        TextView tv_agent = dialog.findViewById(R.id.tv_agent);
        TextView tv_rechargetime = dialog.findViewById(R.id.tv_rechargetime);
        TextView tv_acc = dialog.findViewById(R.id.tv_acc);
        TextView tv_prevbal = dialog.findViewById(R.id.tv_prevbal);
        // These fields are re-pointed at the buttons of the newest receipt dialog each time one is
        // shown.
        btn_print = dialog.findViewById(R.id.btn_print);
        btn_next = dialog.findViewById(R.id.btn_next);
        // Postpaid receipts hide the date and account rows. The company, STB, agent and other
        // prepaid-only rows keep their layout text.
        if (from.equalsIgnoreCase("Postpaid")) {
            tv_receiptNo.setText("Invoice Id. : " + paymentResponse.getInvoiceId());
            Log.d("invoiceidcustomer", "invoiceidcustomer" + paymentResponse.getInvoiceId());
            tv_receiptDate.setVisibility(View.GONE);
            tv_name.setText("Subscriber : " + postPaidResponseModel.getFirstName() + " " + postPaidResponseModel.getLastName());
            tv_acc.setVisibility(View.GONE);
            tv_payableAmount.setText("Net Amount : " + new Utils().getcurrencySymbol(activity) + paymentResponse.getNetamount());
            tv_paidAmount.setText("Paid Amount : " + new Utils().getcurrencySymbol(activity) + paymentResponse.getPaidAmount());
            tv_balance.setText("Balance : " + new Utils().getcurrencySymbol(activity) + paymentResponse.getBalanceAmount());
        } else {
            tv_company.setText(appPreferenceManager.getLoginResponseModel().getData().getNetwork());
            Log.e("networkname", appPreferenceManager.getLoginResponseModel().getData().getNetwork());
            tv_receiptNo.setText("Receipt No. : " + paymentModel.getRechId());
            tv_name.setText("Subscriber : " + prepaidBoxData.getFName());
            tv_stbid.setText("Stb id" + " : " + prepaidBoxData.getStbId());
            tv_acc.setText("A/C Number : " + paymentModel.getAccount());
            tv_agent.setText("Agent : " + paymentModel.getAddedBy());
            tv_rechargetime.setText("Receipt Date : " + paymentModel.getAddedDate());
            tv_gst.setText("GST 18% : " + paymentModel.getTax());
            tv_expiry.setText("ExpiryDate : " + paymentModel.getExpiry());
            tv_prevbal.setText("Prev Bal : " + paymentModel.getPending());
            tv_packageamount.setText("Package Amount : " + paymentModel.getRechAmt());
            tv_payableAmount.setText("Net Amount : " + new Utils().getcurrencySymbol(activity) + paymentModel.getNetAmt());
            tv_paidAmount.setText("Paid Amount : " + new Utils().getcurrencySymbol(activity) + paymentModel.getPaidAmt());
            tv_balance.setText("Balance : " + new Utils().getcurrencySymbol(activity) + paymentModel.getBalance());

        }
        // Printing leaves the dialog open and passes the same payment objects on to printerdata.
        btn_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printerdata(paymentModel, paymentResponse);
            }
        });
        dialog.show();
        // Next closes the activity with RESULT_OK through startResultSet.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startResultSet();
            }
        });

    }

    /**
     * Builds a plain-text receipt for the prepaid or postpaid mode. It stores the text in the
     * static ConnectedThread.PrintData and starts BluetoothChatActivity; other modes print
     * nothing.
     */
    private void printerdata(PaymentSucessData paymentModel, PostpaidPaymentResponeSucess paymentResponse) {
        if (from.equalsIgnoreCase("Postpaid")) {
            // Each padding string is sized from a label plus its value, then printed between the
            // label and the value. "Net Amount : 500" is 16 characters long, so AEMSPACEDATA
            // returns 12 spaces.
            String invoiceData = AEMSPACEDATA("Invoice Id: " + paymentResponse.getInvoiceId());
            Log.e("invoiceidcustomer", "invoiceidcustomer" + invoiceData);
            String subscriberdata = "Name : " + postPaidResponseModel.getFirstName() + " " + postPaidResponseModel.getLastName();
            String netamount = AEMSPACEDATA("Net Amount : " + paymentResponse.getNetamount());
            String paidamount = calculateSpace("Paid Amount : " + paymentResponse.getPaidAmount());
            String balancedata = calculateSpace("Balance : " + paymentResponse.getBalanceAmount());


            subscriberdata = calculateSpace(subscriberdata);

            // The platform line separator is used both to join the lines and, as a regex, to split
            // them again below.
            String data = System.getProperty("line.separator");
            String printData = "   Payment Receipt" + data +
                    "--------------------------------" + data +
                    "Invoice Id. : " + invoiceData + paymentResponse.getInvoiceId() + data +
                    "Subscriber : " + subscriberdata + postPaidResponseModel.getFirstName() + " " + postPaidResponseModel.getLastName() + data +
                    "Net Amount : " + netamount + paymentResponse.getNetamount() + data +
                    "Paid Amount : " + paidamount + paymentResponse.getPaidAmount() + data +
                    "Balance : " + balancedata + paymentResponse.getBalanceAmount() + data +
                    "--------------------------------" + data +
                    "       www.provider.example   " + data +
                    "--------------------------------" + data + data + data;
            // String.split drops trailing empty strings, so the three closing separators produce
            // no lines in the padded output.
            String c[] = printData.split(data);
            Log.d("test", "" + printData.length());
            printData = "";

            // Pad every line to the 24-character printer width
            for (int i = 0; i < c.length; i++) {

                if (c[i].length() <= 24) {
                    printData = printData + c[i];
                    int limit = 24 - c[i].length();
                    for (int j = 0; j < limit; j++) {
                        printData = printData + " ";
                    }

                } else {
                    // A longer line is padded to the next multiple of 24: a 30-character line gets
                    // 24 - 6 = 18 spaces, for 48 in total.
                    printData = printData + c[i];
                    int limit = 24 - c[i].length() % 24;
                    for (int j = 0; j < limit; j++) {
                        printData = printData + " ";
                    }
                }
            }
            Log.d("test", printData);

            // The text must be stored before BluetoothChatActivity starts, because it is handed
            // over through this static field rather than through the intent.
            ConnectedThread.PrintData = printData;
            Intent intent = new Intent(CustomerPaymentActivity.this, BluetoothChatActivity.class);
            startActivity(intent);


        } else if (from.equalsIgnoreCase("PREPAID")) {

            // The same label-plus-value padding as the postpaid branch, using calculateSpace
            // except for the due date and balance lines.
            String receiptNo = calculateSpace("Receipt No: " + paymentModel.getRechId());
            String dueDate = AEMSPACEDATA("Due Date: " + paymentModel.getExpiry());
            String subscriberName = calculateSpace("Subscriber: " + prepaidBoxData.getFName());
            String stbId = calculateSpace("STB Id: " + prepaidBoxData.getStbId());
            String netAmount = calculateSpace("Net Amount: " + paymentModel.getNetAmt());
            String paid = calculateSpace("Paid: " + paymentModel.getPaidAmt());
            String accountNo = calculateSpace("A/C No: " + paymentModel.getAccount());
            String previousBalance = calculateSpace("Prev Bal: " + paymentModel.getPending());
            String gst = calculateSpace("GST 18%: " + paymentModel.getTax());
            String packageAmount = calculateSpace("Pack Amount: " + paymentModel.getRechAmt());
            String agent = calculateSpace("Agent: " + paymentModel.getAddedBy());
            String receiptDate = calculateSpace("Receipt Date: " + paymentModel.getAddedDate());
            String balance = AEMSPACEDATA("Balance: " + paymentModel.getBalance());

            String data = System.getProperty("line.separator");
            String printData = "   Payment Receipt" + data +
                    "-------------------------------" + data +
                    "Company: " + appPreferenceManager.getLoginResponseModel().getData().getNetwork() + data +
                    "Receipt No: " + receiptNo + paymentModel.getRechId() + data +
                    "Subscriber:  " + subscriberName + prepaidBoxData.getFName() + data +
                    "A/C No: " + accountNo + paymentModel.getAccount() + data +
                    "STB Id: " + stbId + prepaidBoxData.getStbId() + data +
                    "Pack Amount: " + packageAmount + paymentModel.getRechAmt() + data +
                    "Due Date: " + dueDate + paymentModel.getExpiry() + data +
                    "Prev Bal: " + previousBalance + paymentModel.getPending() + data +
                    "GST 18%: " + gst + paymentModel.getTax() + data +
                    "Net Amount: " + netAmount + paymentModel.getNetAmt() + data +
                    "Paid: " + paid + paymentModel.getPaidAmt() + data +
                    "Balance:  " + balance + paymentModel.getBalance() + data +
                    "Agent: " + agent + paymentModel.getAddedBy() + data +
                    "Receipt Date: " + receiptDate + paymentModel.getAddedDate() + data +
                    "-------------------------------" + data +
                    "     www.provider.example      " + data +
                    "-------------------------------" + data +
                    data + data + data;
            // Splitting and rejoining with "\n" drops the trailing blank lines and ends each kept
            // line with a newline. Unlike the postpaid branch, no fixed-width padding is added.
            String c[] = printData.split(data);
            printData = "";
            for (int i = 0; i < c.length; i++) {
                printData = printData + c[i] + "\n";
            }

            ConnectedThread.PrintData = printData;
            Intent intent = new Intent(CustomerPaymentActivity.this, BluetoothChatActivity.class);
            startActivity(intent);


        }
    }

    /**
     * Sends a bitmap to the system print service through the support PrintHelper, scaled to fit
     * the page, with the job name EReceipt.
     */
    private void printBitmap(Bitmap bmp) {
        PrintHelper photoPrinter = new PrintHelper((Activity) activity);
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        photoPrinter.printBitmap("EReceipt", bmp);
    }

    /**
     * Returns at least one space. Up to 27 characters, it adds 27 minus the length, so 16
     * characters give 12 spaces. From 28 to 54, it adds 54 minus the length, so 40 characters give
     * 15. Past 54 the loop does not run, leaving one space.
     */
    private String AEMSPACEDATA(String data) {

        String add = " ";
        if (data.length() <= 27) {
            int limit = 27 - data.length();
            for (int j = 0; j < limit; j++) {
                add = add + " ";
            }
        } else if (data.length() >= 27) {
            int limit = (54 - data.length());
            for (int j = 0; j < limit; j++) {
                add = add + " ";
            }
        }

        return add;
    }

    /**
     * Same scheme with limits 29 and 58. "Paid: 300" is 9 characters, giving 1 + 20 = 21 spaces. A
     * 35-character string gives 1 + 23 = 24, and anything over 58 gives one space.
     */
    private String calculateSpace(String data) {

        String add = " ";
        if (data.length() <= 29) {
            int limit = 29 - data.length();
            for (int j = 0; j < limit; j++) {
                add = add + " ";
            }
        } else {
            int limit = (58 - data.length());
            for (int j = 0; j < limit; j++) {
                add = add + " ";
            }
        }

        return add;
    }

    /**
     * Lists prepaid extra charges, one row per entry, in the order the server sent them. Each row
     * shows the filter name, the rs string resource and the charge.
     */
    class ExtraChargesAdapter extends RecyclerView.Adapter<ExtraChargesAdapter.SimpleViewHolder> {
        List<ExtraChargeModel> extraChargeModel = new ArrayList<>();

        public ExtraChargesAdapter(List<ExtraChargeModel> extraCharges) {
            // Holds the list passed in rather than the initial empty ArrayList, so the row count
            // follows the server's list.
            extraChargeModel = extraCharges;
        }

        @Override
        public ExtraChargesAdapter.SimpleViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_extra_charge, viewGroup, false);
            ExtraChargesAdapter.SimpleViewHolder simpleViewHolder = new ExtraChargesAdapter.SimpleViewHolder(view);
            return simpleViewHolder;
        }

        @Override
        public void onBindViewHolder(ExtraChargesAdapter.SimpleViewHolder simpleViewHolder, int i) {
            simpleViewHolder.tv_extracharge.setText(extraChargeModel.get(i).getFilterName() + " : " + getResources().getString(R.string.rs) + " " + extraChargeModel.get(i).getCharge());

        }

        @Override
        public int getItemCount() {
            return extraChargeModel.size();
        }

        @Override
        public long getItemId(final int position) {
            // Each row's position doubles as its id.
            return position;
        }

        class SimpleViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_extracharge;

            public SimpleViewHolder(View view) {
                super(view);
                tv_extracharge = view.findViewById(R.id.tv_extracharge);
            }
        }
    }

    /**
     * This screen adds no reaction of its own to a failed call.
     */
    @Override
    public void onError() {

    }

    /**
     * This screen adds no reaction of its own when there is no internet access.
     */
    @Override
    public void onNoInternetAccess() {

    }

    /**
     * Returns RESULT_OK with a Uri parsed from the text SUCESS, so the launching activity can tell
     * a completed payment from a back press.
     */
    private void startResultSet() {
        Intent returnIntent = new Intent();
        returnIntent.setData(Uri.parse("SUCESS"));
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
