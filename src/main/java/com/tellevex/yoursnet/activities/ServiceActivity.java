/*
 * Shows the services of one customer, taken from the SubscriberModel parcelable passed under
 * CUSTOMER_DATA. onCreate wires the views, reads the customer and posts the customer id with the
 * stored login identifiers to /custServices. onResponse maps the reply with Gson into a
 * ServiceModel and fills one RecyclerView with either the box (recharge) list or the invoice list,
 * preferring boxes. When both lists are empty, or the call fails, a no-data label is shown
 * instead.
 */
package com.tellevex.yoursnet.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.adapter.ServiceInvoiceAdapter;
import com.tellevex.yoursnet.adapter.ServiceRechargeAdapter;
import com.tellevex.yoursnet.controller.CommonApiCall;
import com.tellevex.yoursnet.controller.CommonApiCallHandlers;
import com.tellevex.yoursnet.model.data.ServiceBoxData;
import com.tellevex.yoursnet.model.data.ServiceInvoiceData;
import com.tellevex.yoursnet.model.response.ServiceModel;
import com.tellevex.yoursnet.model.response.SubscriberModel;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Activity for Services and Invoices
 */

public class ServiceActivity extends AppCompatActivity implements View.OnClickListener, CommonApiCallHandlers {


    ImageView iv_back;
    TextView tv_title, tv_noDataFound;
    SubscriberModel subscriberModel;
    RecyclerView rv_rechareInvoice;
    ServiceModel serviceModel;
    List<ServiceBoxData> rechargeArray;
    List<ServiceInvoiceData> invoiceArray;
    private TextView tv_customer_stb;
    private TextView tv_customer_amount;
    private TextView tv_pay;
    private TextView tv_modify;
    private ServiceRechargeAdapter rechargeAdapter;
    private ServiceInvoiceAdapter invoiceAdapter;
    private AppPreferenceManager appPreferenceManager;
    Activity activity;

    /**
     * The parcelable goes under CUSTOMER_DATA, the key getIntentData reads, so launching through
     * this method supplies the customer id the request needs.
     */
    public static Intent createInstance(Context context, SubscriberModel subscriberModel) {
        Intent intent = new Intent(context, ServiceActivity.class);
        intent.putExtra("CUSTOMER_DATA", subscriberModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);

        // init must run first because it finds tv_title, which setTitle uses, and creates
        // appPreferenceManager, which the request needs; getIntentData must precede the request
        // because createRequestParams reads the customer id from subscriberModel.
        init();
        setTitle();
        getIntentData();
        getRechargeInvoicetData();

    }

    private void getIntentData() {
        subscriberModel = getIntent().getParcelableExtra("CUSTOMER_DATA");
    }

    private void getRechargeInvoicetData() {
        new CommonApiCall(this, this, createRequestParams(), "/custServices", "SERVICE", true, false);
    }

    /**
     * customerId comes from the intent's parcelable, so a launch without CUSTOMER_DATA leaves
     * subscriberModel null and fails with a NullPointerException here.
     */
    private HashMap<String, String> createRequestParams() {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        requestParams.put("networkId", appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        requestParams.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        requestParams.put("customerId", subscriberModel.getCustomerId());
        return requestParams;
    }

    private void setTitle() {
        tv_title.setText(getResources().getString(R.string.recharge_invoice));
    }

    private void init() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        rv_rechareInvoice = findViewById(R.id.rv_rechareInvoice);
        appPreferenceManager = new AppPreferenceManager(this);
        activity = this;

        invoiceArray = new ArrayList<>();
        rechargeArray = new ArrayList<>();
        tv_noDataFound = findViewById(R.id.tv_noDataFound);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reads the id without acting on it; the back button has its own listener, set in init.
     */
    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void onError() {
        // A failed call shows the no-data label, and the RecyclerView keeps no adapter.
        tv_noDataFound.setVisibility(View.VISIBLE);

    }

    /**
     * Unlike onError, no label is shown when there is no connection.
     */
    @Override
    public void onNoInternetAccess() {

    }

    @Override
    public void onResponse(JSONObject response, String tag) {

        // This local serviceModel is separate from the field of the same name, which this method
        // leaves unset.
        ServiceModel serviceModel = new Gson().fromJson(response.toString(), ServiceModel.class);

        // Boxes win when both lists have rows: with 2 boxes and 3 invoices only the recharge
        // adapter is built and no invoice is shown. The last branch runs only with no boxes and at
        // least one invoice.
        if (serviceModel.getBoxes().size() <= 0 && serviceModel.getInvoices().size() <= 0) {
            tv_noDataFound.setVisibility(View.VISIBLE);
        } else if (serviceModel.getBoxes().size() > 0) {
            rechargeArray = serviceModel.getBoxes();
            setupAdapter("Recharge");
        } else if (serviceModel.getInvoices().size() > 0) {
            invoiceArray = serviceModel.getInvoices();
            setupAdapter("Invoice");
        }


    }

    /**
     * Creates a new layout manager on every call and sets the adapter for the given type; any type
     * other than "Recharge" (ignoring case) gets the invoice adapter. Nested scrolling is turned
     * off, and setHasFixedSize(false) lets the view's size follow its content.
     */
    private void setupAdapter(String type) {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        rv_rechareInvoice.setLayoutManager(manager);
        rv_rechareInvoice.setItemAnimator(new DefaultItemAnimator());
        rv_rechareInvoice.setNestedScrollingEnabled(false);
        rv_rechareInvoice.setHasFixedSize(false);

        if (type.equalsIgnoreCase("Recharge")) {
            rechargeAdapter = new ServiceRechargeAdapter(activity, rechargeArray);
            rv_rechareInvoice.setAdapter(rechargeAdapter);
            rechargeAdapter.notifyDataSetChanged();
        } else {
            invoiceAdapter = new ServiceInvoiceAdapter(activity, invoiceArray);
            rv_rechareInvoice.setAdapter(invoiceAdapter);
            invoiceAdapter.notifyDataSetChanged();
        }
    }
}
