/*
 * Sends a complaint for one customer: the user types a subject and a description, and the activity
 * posts them with login data to "/addComplain" through CommonApiCall, then shows the server's
 * message in a dialog. The customer comes from one of two intent shapes. A PrepaidBox under
 * "CUSTOMER_DATA" is used by default. A PostPaidResponseModel under "Postpaid" is used when the
 * "from" extra equals "Postpaid", ignoring case. onCreate runs init before getIntentData, and the
 * `from` value set there later decides which model createRequestParams takes the customer id from.
 * The onNoInternetAccess and onError callbacks have empty bodies.
 */
package com.tellevex.yoursnet.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.controller.CommonApiCall;
import com.tellevex.yoursnet.controller.CommonApiCallHandlers;
import com.tellevex.yoursnet.model.data.PostPaidResponseModel;
import com.tellevex.yoursnet.model.response.PaymentModel;
import com.tellevex.yoursnet.model.response.prepaid.PrepaidBox;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.tellevex.yoursnet.utils.Utils;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class ComplainActivity extends Activity implements CommonApiCallHandlers {

    PrepaidBox customerData;
    TextView tv_acNumber, tv_mobile,tv_title;
    EditText edt_subject, edt_description;
    Button btn_register;
    private AppPreferenceManager appPreferenceManager;
    Context context;
    ImageView iv_back;
    PostPaidResponseModel postPaidResponseModel;
    String from = "";

    /**
     * Prepaid entry point: no "from" extra is added, so getIntentData takes its else branch and
     * reads CUSTOMER_DATA.
     */
    public static Intent createInstance(Context context, PrepaidBox prepaidBox) {
        Intent intent = new Intent(context, ComplainActivity.class);
        intent.putExtra("CUSTOMER_DATA", prepaidBox);
        return intent;
    }

    /*
    from Postpaid
     */
    public static Intent createInstance(Context context, PostPaidResponseModel postPaidResponseModel, String from) {
        Intent intent = new Intent(context, ComplainActivity.class);
        intent.putExtra("Postpaid", postPaidResponseModel);
        intent.putExtra("from", from);
        intent.putExtras(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);

        init();
        getIntentData();
    }

    private void getIntentData() {

        // getStringExtra returns null when the intent came from the prepaid factory, so the null
        // test must come before equalsIgnoreCase. Any other value also takes the prepaid path and
        // leaves `from` as "".
        if (getIntent().getStringExtra("from") != null
                && getIntent().getStringExtra("from").equalsIgnoreCase("Postpaid")) {
            // The stored text keeps its own case. For example, "postpaid" is kept as is and still
            // matches equalsIgnoreCase in createRequestParams.
            from = getIntent().getStringExtra("from");

            postPaidResponseModel = getIntent().getParcelableExtra("Postpaid");
        } else {
            customerData = getIntent().getParcelableExtra("CUSTOMER_DATA");
        }
    }

    private void init() {

        context = this;
        tv_acNumber = (TextView) findViewById(R.id.tv_acNumber);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        edt_subject = (EditText) findViewById(R.id.edt_subject);
        edt_description = (EditText) findViewById(R.id.edt_description);
        btn_register = (Button) findViewById(R.id.btn_register);
        tv_title=(TextView)findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        appPreferenceManager = new AppPreferenceManager(this);

        // Both fields must be non-empty or a toast is shown instead of a request. Nothing is
        // trimmed, so a subject of only spaces passes this check.
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!edt_subject.getText().toString().equalsIgnoreCase("") &&
                        !edt_description.getText().toString().equalsIgnoreCase("")) {
                    callComplaintApi();
                }else {
                    Utils utils=new Utils();
                    utils.showToast(ComplainActivity.this,ComplainActivity.this.getResources().getString(R.string.all_fields_are_compulsary));
                }
            }
        });
        tv_title.setText(getResources().getText(R.string.complaint));
    }

    private void callComplaintApi() {
        // This activity is both the context and the handler, so the server reply comes back
        // through onResponse below with the tag "COMPLAIN".
        new CommonApiCall(this, this, createRequestParams(), "/addComplain", "COMPLAIN", true, false);

    }

    /**
     * aDB and userId come from the stored login response, customerId from whichever model
     * getIntentData filled, and sub and des from the two fields exactly as typed.
     */
    private HashMap createRequestParams() {
        HashMap params = new HashMap<>();
        params.put("aDB",
                appPreferenceManager.getLoginResponseModel().getData().getaDB());

        params.put("userId",
                appPreferenceManager.getLoginResponseModel().getData().getUserId());
        // For prepaid launches `from` is still "", so the else branch reads customerData.
        if (from.equalsIgnoreCase("Postpaid")) {
            params.put("customerId", postPaidResponseModel.getCustomerId());
        } else {
            params.put("customerId", customerData.getCustomerId());
        }
        params.put("sub", edt_subject.getText().toString());
        params.put("des", edt_description.getText().toString());
        return params;
    }

    @Override
    public void onResponse(JSONObject response, String tagName) {

        Gson gson = new Gson();
        // The whole reply is mapped onto PaymentModel only to get its msg, which becomes the
        // dialog text.
        PaymentModel responseModel = gson.fromJson(response.toString(), PaymentModel.class);
        Utils utils = new Utils();
        utils.displayDialog(this, responseModel.getMsg());


    }

    @Override
    public void onNoInternetAccess() {

    }

    @Override
    public void onError() {

    }
}
