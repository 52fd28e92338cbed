/*
 * Loads the pack choices for one set-top box. onCreate reads the PrepaidBox from "RECHARGEDATA"
 * and posts aDB, networkId, userId, boxId and msoId to "/stbServiceModify" through CommonApiCall.
 * onResponse then sorts the returned packs into three lists by category "1", "2" or "3". The order
 * of calls in onCreate matters: init creates the preference manager and getIntentData sets
 * prepaidBox before createRequestParams reads both. When the reply has no packs, the no-data text
 * is shown instead.
 */
package com.tellevex.yoursnet.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.adapter.ServieModifyAdapter;
import com.tellevex.yoursnet.controller.CommonApiCall;
import com.tellevex.yoursnet.controller.CommonApiCallHandlers;
import com.tellevex.yoursnet.model.data.ServiceModifyPackData;
import com.tellevex.yoursnet.model.data.ServiceModifyPackService;
import com.tellevex.yoursnet.model.response.ServiceModifyModel;
import com.tellevex.yoursnet.model.response.prepaid.PrepaidBox;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ModifyActivity extends Activity implements CommonApiCallHandlers {

    PrepaidBox prepaidBox;
    private AppPreferenceManager appPreferenceManager;
    EditText edt_search;
    RecyclerView rv_modify;
    RecyclerView.LayoutManager mLayoutManager;
    ImageView iv_back;
    TextView tv_title, tv_noDataFound;
    ServieModifyAdapter modifyAdapter;
    Activity activity;
    /**
     * Packs with category "1". These three lists are only appended to and are never cleared in
     * this class, so each response adds to what earlier responses left.
     */
    ArrayList<ServiceModifyPackData> packsArray = new ArrayList<>();
    ArrayList<ServiceModifyPackData> packsNcfArray = new ArrayList<>();
    ArrayList<ServiceModifyPackData> packsAlacartaArray = new ArrayList<>();
    final String PACKS = "PACKS";
    final String NCF = "ncf";
    final String ALACARTA = "alacarta";
    LinearLayout ll_inflator;
    Button btn_apply,btn_submit;

    /**
     * The activity argument is not stored in the intent; only the box and the "from" text are.
     */
    public static Intent createInstance(final Activity activity, Context context, PrepaidBox rechargeData, String from) {
        Intent intent = new Intent(context, ModifyActivity.class);
        intent.putExtra("RECHARGEDATA", rechargeData);
        intent.putExtra("from", from);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        // init, then getIntentData, then the request: createRequestParams dereferences
        // appPreferenceManager and prepaidBox, which these two calls set.
        init();
        getIntentData();
        getModifyActionApiData();
        onclicks();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activity = this;


    }

    private void getModifyActionApiData() {
        new CommonApiCall(
                this,
                this,
                createRequestParams(),
                "/stbServiceModify",
                "SERVICE_MODIFY",
                true,
                false);

    }

    private HashMap<String, String> createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("aDB",
                appPreferenceManager.getLoginResponseModel().getData().getaDB());
        params.put("networkId",
                appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        params.put("userId",
                appPreferenceManager.getLoginResponseModel().getData().getUserId());
        // boxId comes from the box passed in, so a launch without "RECHARGEDATA" fails here.
        params.put("boxId",
                prepaidBox.getBoxId());
        params.put("msoId", "1");
        return params;
    }

    private void init() {
        tv_noDataFound = (TextView) findViewById(R.id.tv_noDataFound);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        edt_search = (EditText) findViewById(R.id.edt_search);
        appPreferenceManager = new AppPreferenceManager(this);
        tv_title.setText(getResources().getString(R.string.modify_package));
        btn_apply = (Button) findViewById(R.id.btn_apply);
    }

    private void getIntentData() {
        prepaidBox = getIntent().getParcelableExtra("RECHARGEDATA");

    }

    @Override
    public void onResponse(JSONObject response, String tagName) {
        Gson gson = new Gson();
        ServiceModifyModel modifyModel = gson.fromJson(response.toString(), ServiceModifyModel.class);

        // An empty pack list shows tv_noDataFound and fills no list.
        if (modifyModel.getPacks().size() > 0) {
            ArrayList<ServiceModifyPackService> packInfoarray = new ArrayList<>();
            try {
                // Each pack goes to one list by category, compared ignoring case, and a pack with
                // any other category is skipped. An exception, such as a null category, is caught
                // outside the loop, so sorting stops there and packs already added stay in their
                // lists.
                for (ServiceModifyPackData packageName : modifyModel.getPacks()) {

                    if (packageName.getPackCategory().equalsIgnoreCase("1")) {


                        for (ServiceModifyPackService packService : packInfoarray) {

                            if (packService.getPackId().equalsIgnoreCase(packageName.getPackId())) {

                                packageName.setIsSelected(true);

                            } else {
                                packageName.setIsSelected(false);

                            }

                        }


                        packsArray.add(packageName);


                    } else if (packageName.getPackCategory().equalsIgnoreCase("2")) {

                        for (ServiceModifyPackService packService : packInfoarray) {

                            if (packService.getPackId().equalsIgnoreCase(packageName.getPackId())) {

                                packageName.setIsSelected(true);

                            } else {
                                packageName.setIsSelected(false);

                            }

                        }

                        packsNcfArray.add(packageName);

                    } else if (packageName.getPackCategory().equalsIgnoreCase("3")) {
                        for (ServiceModifyPackService packService : packInfoarray) {

                            if (packService.getPackId().equalsIgnoreCase(packageName.getPackId())) {

                                packageName.setIsSelected(true);

                            } else {
                                packageName.setIsSelected(false);

                            }

                        }


                        packsAlacartaArray.add(packageName);

                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            tv_noDataFound.setVisibility(View.VISIBLE);
        }

    }

    private void onclicks() {
    }

    @Override
    public void onError() {

    }

    @Override
    public void onNoInternetAccess() {

    }
}
