/*
 * Lists postpaid collections for a date range. On start it asks /agentCablePayments for today's
 * rows, and the search button repeats the request with the range shown in the two date views. Both
 * requests go through CommonApiCall with this activity as handler, and onResponse clears and
 * refills movieList, the list object the adapter was built with, then notifies the adapter. The
 * two date TextViews and the isClickFromTodate flag are static so the static nested
 * SelectDateFragment can read and write them. Each date view's click handler sets the flag before
 * showing the picker, and the flag decides both the picker's minimum date and which view receives
 * the chosen date.
 */
package com.tellevex.yoursnet.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.adapter.PostpaidCollectionAdapter;
import com.tellevex.yoursnet.controller.CommonApiCall;
import com.tellevex.yoursnet.controller.CommonApiCallHandlers;
import com.tellevex.yoursnet.model.response.prepaid.PostpaidCollectionModel;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.tellevex.yoursnet.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PstpaidCollectionList extends AppCompatActivity implements CommonApiCallHandlers {

    ImageView iv_back;
    private RecyclerView mList;
    private PostpaidCollectionAdapter adapter;
    private List<PostpaidCollectionModel> movieList;
    private DividerItemDecoration dividerItemDecoration;
    private LinearLayoutManager linearLayoutManager;
    private AppPreferenceManager appPreferenceManager;
    private TextView tvtitle;
    private String box;
    Button btn_searchDate;
    /**
     * Static so the static SelectDateFragment can write the picked date into them; each onCreate
     * reassigns them to the views of the activity being created.
     */
    static TextView tv_fromDate,tv_todate;
    /**
     * Set to true by the to-date click and to false by the from-date click; SelectDateFragment
     * reads it when it builds its dialog and again when a date is set.
     */
    static boolean isClickFromTodate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_prepaidcollection_listview);
        mList = findViewById(R.id.rv_customers_list);
        tvtitle = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        movieList = new ArrayList<>();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        tv_todate=findViewById(R.id.tv_todate);
        tv_fromDate=findViewById(R.id.tv_fromDate);
        btn_searchDate = findViewById(R.id.btn_searchDate);
        adapter = new PostpaidCollectionAdapter(getApplicationContext(), movieList);
        appPreferenceManager = new AppPreferenceManager(this);
        linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration=new DividerItemDecoration(mList.getContext(),linearLayoutManager.getOrientation());
        mList.setHasFixedSize(true);
        mList.setLayoutManager(linearLayoutManager);
        mList.addItemDecoration(dividerItemDecoration);
        // An empty argument makes createRequestParams send today's date as both fdate and tdate,
        // so the first screen shows only today's collections.
        getModifyActionApiData("");
        tv_todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The to-date picker stays closed until a from-date is shown, because the to-date
                // dialog takes its minimum selectable day from the from-date text.
                if (tv_fromDate.getText().toString().equalsIgnoreCase("")) {
                    new Utils().showToast(PstpaidCollectionList.this, "Select from date");
                } else{
                    // The flag must be set before show(), since the fragment reads it in
                    // onCreateDialog to apply a minimum date and in displayDate to choose the
                    // target view.
                    isClickFromTodate = true;
                    DialogFragment datePicker = new SelectDateFragment();
                    datePicker.show(getSupportFragmentManager(), "DatePicker");
                    // Highlights the search button as soon as a picker opens, whether or not a
                    // date is then chosen.
                    changeButtonBg();
                }
            }
        });

        tv_fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isClickFromTodate = false;
                DialogFragment datePicker = new PstpaidCollectionList.SelectDateFragment();
                datePicker.show(getSupportFragmentManager(), "DatePicker");
                changeButtonBg();
            }
        });

        btn_searchDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields only need to hold some text here; the text is converted later by
                // Utils.getServerFormatDate when the request is built.
                if(tv_fromDate.getText().toString().equalsIgnoreCase("")||
                        tv_todate.getText().toString().equalsIgnoreCase("")) {

                    new Utils().showToast(PstpaidCollectionList.this, "Select date");
                    Log.e("callingif","callingif");
                }else {
                    Log.e("callingelse","callingelse");
                    // Any non-empty argument makes createRequestParams read the two date views
                    // instead of using today's date.
                    getModifyActionApiData("Filter");
                }
            }
        });
        adapter.setItems(movieList);
        adapter.notifyDataSetChanged();
        mList.setAdapter(adapter);
        setTitle();

    }

    /**
     * CommonApiCall is given this activity both as context and as its CommonApiCallHandlers, whose
     * onResponse, onError and onNoInternetAccess this class implements; the tag passed here is not
     * checked in onResponse.
     */
    private void getModifyActionApiData(String from) {
        Log.e("apicall","api called");
        new CommonApiCall(this, this, createRequestParams(from), "/agentCablePayments", "postpaidCollectionList", true, false);
    }

    /**
     * Paints the search button green with white text; an exception while loading either resource
     * is printed and not rethrown.
     */
    private void changeButtonBg() {
        try {
            btn_searchDate.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.button_green));
            btn_searchDate.setTextColor(getResources().getColor(R.color.white_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request body from the login identifiers in the stored login response, mod fixed
     * at 1 and an empty sKey. An empty from gives today for both ends; anything else converts the
     * text of the two date views to the server format.
     */
    private HashMap<String, String> createRequestParams(String from) {
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        requestParams.put("networkId", appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        requestParams.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        requestParams.put("mod","1");
        if(from.equalsIgnoreCase("")){
            requestParams.put("fdate", new Utils().getTodaysDate());
            requestParams.put("tdate", new Utils().getTodaysDate());
            Log.e("iftest","in if");
        }else {
            requestParams.put("fdate", new Utils().getServerFormatDate(tv_fromDate.getText().toString().trim()));
            requestParams.put("tdate", new Utils().getServerFormatDate(tv_todate.getText().toString().trim()));       // if need for specific date
            Log.e("elsetest","in else");
        }
        requestParams.put("sKey","");
        return requestParams;
    }

    private void setTitle() {
        tvtitle.setText(getResources().getString(R.string.postpaidcollectionlist1));
    }

    /**
     * A failed call leaves the current rows and date fields as they are and shows no message.
     */
    @Override
    public void onError() {

    }



    /**
     * Without a connection nothing is shown either, and the rows already listed stay.
     */
    @Override
    public void onNoInternetAccess() {

    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        try {
            // The raw result array is saved to preferences before parsing; if result is missing,
            // getJSONArray throws here, so neither the saved list nor movieList changes.
            appPreferenceManager.setPostpaidCollectionList(String.valueOf(response.getJSONArray("result")));
            Log.e("paymentsobj", String.valueOf(response.getJSONArray("result")));
            JSONArray array = response.getJSONArray("result");
            JSONObject object;
            Log.e("firstjson", String.valueOf(response.getJSONArray("result").length()));
            Log.e("datalen", String.valueOf(array.length()));
            int k = 0;
            // Clearing first makes each reply replace the earlier rows instead of adding to them,
            // so a filtered search shows only the new range.
            movieList.clear();

            for (int i = 0; i < array.length(); i++) {
                // A row lacking any of the keys below throws JSONException, which ends the loop;
                // rows added before it stay in movieList, and the catch only prints the trace.
                object = (JSONObject) array.get(i);
                PostpaidCollectionModel postpaidCollectionModel = new PostpaidCollectionModel();
                postpaidCollectionModel.setInvoiceId(String.valueOf(object.getString("invoice_id")));
                postpaidCollectionModel.setPaidDate(String.valueOf(object.getString("paidDate")));
                postpaidCollectionModel.setPaidAmount(String.valueOf(object.getString("paid")));
                postpaidCollectionModel.setBalance(String.valueOf(object.getString("balance")));
                postpaidCollectionModel.setAccount(String.valueOf(object.getString("customerAccount")));
                postpaidCollectionModel.setMobileno(String.valueOf(object.getString("mobileNo")));
                postpaidCollectionModel.setName(String.valueOf(object.getString("name")));
                // The fKey value is stored through setAddress.
                postpaidCollectionModel.setAddress(String.valueOf(object.getString("fKey")));
                movieList.add(postpaidCollectionModel);
                // When the loop completes, k equals array.length(); it is only logged.
                k += 1;
            }
            Log.e("countvalue", String.valueOf(k));
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Serves both date views: which one is decided by the static isClickFromTodate flag rather
     * than by arguments, and results go straight into the activity's static TextViews.
     */
    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this, year, month, day);
            // For the to-date, the from-date text is parsed with midnight appended and set as the
            // earliest selectable day, so the range cannot end before it starts; MMM is matched
            // against month names of the default locale.
            if (isClickFromTodate) {
                try {
                    String notificationDate = tv_fromDate.getText().toString().trim() + " 00:00:00";
                    DateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
                    Date convertedDate = format.parse(notificationDate);

                    datePickerDialog.getDatePicker().setMinDate(convertedDate.getTime());
                } catch (Exception e) {
                    // If the from-date text does not parse as dd-MMM-yyyy, the minimum falls back
                    // to the current time, so only today onward can be picked.
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                    e.printStackTrace();
                }
            }
            return datePickerDialog;
        }

        /**
         * DatePicker months are zero-based, so one is added: choosing the third month arrives as 2
         * and is passed on as 3.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            populateSetDate(year, month + 1, day);
        }


        /**
         * Converts the month-day-year string with Utils.getUserFormatDate and writes it to the
         * to-date view when isClickFromTodate is set, otherwise to the from-date view.
         */
        private static void displayDate(String date) {
            if (isClickFromTodate) {
                tv_todate.setText("" + new Utils().getUserFormatDate(date));
            } else {
                tv_fromDate.setText("" + new Utils().getUserFormatDate(date));
            }
        }

        /**
         * Joins the parts as month-day-year without zero padding, so month 3, day 7 of year y
         * becomes "3-7-y"; the unary plus before month leaves its value unchanged.
         */
        public void populateSetDate(int year, int month, int day) {
            displayDate(+month + "-" + day + "-" + year);
        }
    }

}
