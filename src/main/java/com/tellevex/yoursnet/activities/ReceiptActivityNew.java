/*
 * Shows the payment receipts of one box. onCreate reads the box id from the launching intent's
 * extras and posts it once, together with the stored login identifiers, to /boxRechargeAccount.
 * onResponse turns each entry of the reply's payments array into a receiptmodel and appends it to
 * movieList, the list object the adapter was constructed with. The raw payments array is also
 * saved in preferences. A parse failure keeps the rows read so far, refreshes the adapter and
 * shows a generic error toast.
 */
package com.tellevex.yoursnet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.adapter.ReceiptAdapter;
import com.tellevex.yoursnet.controller.CommonApiCall;
import com.tellevex.yoursnet.controller.CommonApiCallHandlers;
import com.tellevex.yoursnet.model.response.prepaid.PrepaidBox;
import com.tellevex.yoursnet.model.response.prepaid.receiptmodel;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.tellevex.yoursnet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity listing the payment receipts of a box
 */
public class ReceiptActivityNew extends AppCompatActivity implements CommonApiCallHandlers {

    ImageView iv_back;
    private RecyclerView mList;
    private ReceiptAdapter adapter;
    private List<receiptmodel> movieList;
    private DividerItemDecoration dividerItemDecoration;
    private LinearLayoutManager linearLayoutManager;
    private AppPreferenceManager appPreferenceManager;
    TextView tvtitle;
    private String box,account;
    PrepaidBox prepaidBox;

    /**
     * Puts the parcelable under CUSTOMER_DATA, which getIntentData reads back; it adds no boxId
     * extra, while onCreate reads boxId as a separate string extra.
     */
    public static Intent createInstance(Context context, PrepaidBox subscriberModel) {
        Intent intent = new Intent(context, ReceiptActivityNew.class);
        intent.putExtra("CUSTOMER_DATA", subscriberModel);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_receipt);
        mList = findViewById(R.id.rv_customers_list);
        tvtitle = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; if the
        // boxId key is absent, box is null and that null goes into the request map.
        box= getIntent().getExtras().getString("boxId");
        account= getIntent().getExtras().getString("account");
        movieList = new ArrayList<>();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        adapter = new ReceiptAdapter(getApplicationContext(), movieList);
        appPreferenceManager = new AppPreferenceManager(this);
        linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration=new DividerItemDecoration(mList.getContext(),linearLayoutManager.getOrientation());
        mList.setHasFixedSize(true);
        mList.setLayoutManager(linearLayoutManager);
        mList.addItemDecoration(dividerItemDecoration);
        // The request is started only here, once per onCreate, which lets onResponse append rows
        // without clearing movieList.
        getModifyActionApiData();
        adapter.setItems(movieList);
        adapter.notifyDataSetChanged();
        mList.setAdapter(adapter);
        // prepaidBox is read after the request has started; the request itself uses the boxId
        // string extra, not this parcelable.
        getIntentData();
        setTitle();
    }

    private void getModifyActionApiData() {
        new CommonApiCall(this, this, createRequestParams(), "/boxRechargeAccount", "Receipt", true, false);
    }

    /**
     * Combines the login identifiers from the stored login response with the boxId extra; each
     * identifier is fetched again from AppPreferenceManager for every put and every log line.
     */
    private HashMap<String, String> createRequestParams() {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        requestParams.put("networkId", appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        requestParams.put("boxId",box);
        requestParams.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        Log.e("networkmain","networkId"+appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        Log.e("adbmain","aDB"+appPreferenceManager.getLoginResponseModel().getData().getaDB());
        Log.e("useridmain","userId"+appPreferenceManager.getLoginResponseModel().getData().getUserId());

        return requestParams;
    }
    private void getIntentData() {
        prepaidBox = getIntent().getParcelableExtra("CUSTOMER_DATA");

    }

    private void setTitle() {
        tvtitle.setText(getResources().getString(R.string.receiptlist));
    }

    /**
     * A failed call leaves the list as it is and shows no message.
     */
    @Override
    public void onError() {

    }



    @Override
    public void onNoInternetAccess() {

    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        try {
            // The raw payments array is saved before parsing; if payments is missing, getJSONArray
            // throws here, so neither preferences nor the list change, and the catch shows the
            // error toast.
            appPreferenceManager.setReceiptList(String.valueOf(response.getJSONArray("payments")));
            Log.e("paymentsobj", String.valueOf(response.getJSONArray("payments")));
            JSONArray array = response.getJSONArray("payments");
            JSONObject object;
            // Rows are appended in reply order to whatever movieList already holds.
            for (int i = 0; i < array.length(); i++) {
                object = (JSONObject) array.get(i);
                receiptmodel receiptmodels = new receiptmodel();
                // rechAmt must be numeric text; a row without it ends the list there, as a
                // missing key does.
                receiptmodels.setRechargeAmount(Double.parseDouble(object.getString("rechAmt")));
                receiptmodels.setReceiptNo(String.valueOf(object.getString("pay_id")));
                receiptmodels.setPaidDate(String.valueOf(object.getString("paidDate")));
                receiptmodels.setPaidAmount(String.valueOf(object.getString("paidAmt")));
                receiptmodels.setBalance(String.valueOf(object.getString("balance")));
                receiptmodels.setBoxId(String.valueOf(object.getString("boxId")));
                receiptmodels.setLink(String.valueOf(object.getString("link")));
                movieList.add(receiptmodels);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            adapter.notifyDataSetChanged();
            new Utils().showToast(this, getResources().getString(R.string.something_went_wrong));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
