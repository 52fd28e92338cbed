/*
 * Shows the prepaid collection payments returned by the "/agentCableRecharge" endpoint, first for
 * today and then for a date range the user picks. onCreate wires the RecyclerView to an adapter
 * over movieList and sends the unfiltered request, and onResponse refills that same list from the
 * reply's "payments" array. The from and to date TextViews and isClickFromTodate are static so the
 * nested SelectDateFragment can read and write them. The flag is set just before a picker opens
 * and decides both the picker's minimum date and which field receives the chosen date.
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
import com.tellevex.yoursnet.adapter.PrepaidCollectionAdapter;
import com.tellevex.yoursnet.controller.CommonApiCall;
import com.tellevex.yoursnet.controller.CommonApiCallHandlers;
import com.tellevex.yoursnet.model.response.prepaid.PrepaidCollectionListModel;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.tellevex.yoursnet.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrepaidCollectionListActivity extends AppCompatActivity implements CommonApiCallHandlers {

    private RecyclerView mList;
    private List<PrepaidCollectionListModel> movieList;
    private TextView tvtitle;
    ImageView iv_back;
    /**
     * Static so the static nested SelectDateFragment can write the picked date into them; each
     * onCreate reassigns them to the newly inflated views.
     */
    static TextView tv_todate;
    static TextView tv_fromDate;
    private PrepaidCollectionAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    private String box;
    Button btn_searchDate;
    /**
     * True while the picker was opened from the to-date field; onCreateDialog reads it to set a
     * minimum date, and displayDate reads it to choose the target field.
     */
    static boolean isClickFromTodate=false;
    private AppPreferenceManager appPreferenceManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_prepaidcollection_listview);
        mList = (RecyclerView)findViewById(R.id.rv_customers_list);
        tvtitle=(TextView)findViewById(R.id.tv_title);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        movieList = new ArrayList<>();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_todate=(TextView)findViewById(R.id.tv_todate);
        tv_fromDate=(TextView)findViewById(R.id.tv_fromDate);
        btn_searchDate=(Button) findViewById(R.id.btn_searchDate);
        // movieList is handed to the adapter here and again through setItems below; onResponse
        // mutates this same list and then calls notifyDataSetChanged.
        adapter = new PrepaidCollectionAdapter(getApplicationContext(), movieList);
        appPreferenceManager = new AppPreferenceManager(PrepaidCollectionListActivity.this);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration = new DividerItemDecoration(mList.getContext(), linearLayoutManager.getOrientation());
        mList.setHasFixedSize(true);
        mList.setLayoutManager(linearLayoutManager);
        mList.addItemDecoration(dividerItemDecoration);



        // Runs after appPreferenceManager is created, because createRequestParams reads the login
        // data from it; the empty argument makes the first load cover today only.
        getModifyActionApiData("");


        tv_todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A from-date must exist first because onCreateDialog parses it to set the to-date
                // picker's minimum.
                if(tv_fromDate.getText().toString().equalsIgnoreCase("")){
                    new Utils().showToast(PrepaidCollectionListActivity.this,"Select from date");
                }else {
                    // Must be set before show so the dialog and onDateSet route to the to-date
                    // field.
                    isClickFromTodate=true;
                    SelectDateFragment date = new SelectDateFragment();
                    date.show(getSupportFragmentManager(), "DatePicker");
                    changeButtonBg();
                }

            }
        });

        tv_fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickFromTodate = false;
                SelectDateFragment date = new SelectDateFragment();
                date.show(getSupportFragmentManager(), "DatePicker");
                changeButtonBg();
            }
        });

        btn_searchDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be filled; any non-empty argument then selects the date-range
                // branch of createRequestParams.
                if(tv_fromDate.getText().toString().equalsIgnoreCase("") ||
                        tv_todate.getText().toString().equalsIgnoreCase("")){
                    new Utils().showToast(PrepaidCollectionListActivity.this,"Select date");
                    Log.e("callingif","callingif");
                }else {
                    Log.e("callingelse","callingelse");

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
     * An empty iffilter requests today's collections, and anything else requests the range in the
     * two date fields. The activity is passed twice and implements CommonApiCallHandlers, whose
     * onResponse below parses the reply.
     */
    private void getModifyActionApiData(String iffilter) {
        Log.e("apicall","api called");
        new CommonApiCall(PrepaidCollectionListActivity.this,
                PrepaidCollectionListActivity.this, createRequestParams(iffilter), "/agentCableRecharge", "CollectionList", true, false);
    }

    /**
     * Highlights the search button as soon as a picker is opened; the catch keeps a resource
     * lookup failure from ending the click handler.
     */
    private void changeButtonBg(){
        try {
            btn_searchDate.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.button_green));
            btn_searchDate.setTextColor(getResources().getColor(R.color.white_color));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Session fields come from the stored login response, while "mod" is always "1" and "sKey" is
     * always empty.
     */
    private HashMap<String, String> createRequestParams(String iffilter) {
        HashMap<String, String> customerInfo = new HashMap<>();
        customerInfo.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        customerInfo.put("networkId", appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        customerInfo.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        customerInfo.put("mod", "1");
        if(iffilter.equalsIgnoreCase("")) {
            customerInfo.put("fdate",new Utils().getTodaysDate());
            customerInfo.put("tdate",new Utils().getTodaysDate());
            Log.e("iftest","in if");

        }else {
            // The fields hold dates in the display format written by getUserFormatDate, so they
            // are converted back to the server format here.
            customerInfo.put("fdate", new Utils().getServerFormatDate(tv_fromDate.getText().toString().trim()));
            customerInfo.put("tdate", new Utils().getServerFormatDate(tv_todate.getText().toString().trim()));
            Log.e("elsetest","in else");

        }
        customerInfo.put("sKey", "");
        return customerInfo;
    }

    private void setTitle() {
        tvtitle.setText(getResources().getString(R.string.prepaidcollectionlist));
    }

    @Override
    public void onResponse(JSONObject response, String apiName) {
        try {
            // The raw array is stored before parsing; if "payments" is absent, getJSONArray throws
            // before clear, so the current list stays shown.
            appPreferenceManager.setPrepaidCollectionList(String.valueOf(response.getJSONArray("payments")));
            Log.e("paymentsobj",response.getJSONArray("payments").toString());
            Log.e("firstjson",String.valueOf(response.getJSONArray("payments").length()));
            JSONArray datajson = response.getJSONArray("payments");
            Log.e("datalen",String.valueOf(datajson.length()));
            // Cleared so that a new search replaces the rows rather than appending to them.
            movieList.clear();
            int countvalue = 0;
            for (int i = 0; i < datajson.length(); i++) {
                JSONObject jsonObject = (JSONObject)datajson.get(i);
                PrepaidCollectionListModel prepaidmodel = new PrepaidCollectionListModel();
                // A non-numeric "rechAmt" throws NumberFormatException, which this JSONException
                // catch does not handle. A JSONException from a later row leaves the list partly
                // filled and the adapter not notified.
                prepaidmodel.setRecAmt(Double.parseDouble(jsonObject.getString("rechAmt")));
                prepaidmodel.setReceiptNo(String.valueOf(jsonObject.getString("pay_id")));
                prepaidmodel.setPaidDate(String.valueOf(jsonObject.getString("paidDate")));
                prepaidmodel.setPaidAmount(String.valueOf(jsonObject.getString("paidAmt")));
                prepaidmodel.setBalance(String.valueOf(jsonObject.getString("balance")));
                prepaidmodel.setBoxId(String.valueOf(jsonObject.getString("boxId")));
                prepaidmodel.setAccount(String.valueOf(jsonObject.getString("accountNo")));
                prepaidmodel.setMobileno(String.valueOf(jsonObject.getString("mobileNo")));
                prepaidmodel.setStbid(String.valueOf(jsonObject.getString("stbId")));
                prepaidmodel.setVcid(String.valueOf(jsonObject.getString("vcId")));
                prepaidmodel.setName(String.valueOf(jsonObject.getString("name")));
                prepaidmodel.setAddress(String.valueOf(jsonObject.getString("fKey")));


                movieList.add(prepaidmodel);

                countvalue+=1;
            }
            Log.e("countvalue",String.valueOf(countvalue));
            // One refresh after the whole array is parsed.
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onNoInternetAccess() {

    }

    public static class SelectDateFragment extends DialogFragment implements
            DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The picker opens on today's date.
            final Calendar calendar = Calendar.getInstance();
            int yy = calendar.get(Calendar.YEAR);
            int mm = calendar.get(Calendar.MONTH);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);
            /**
             * Creating DatePickerDialog with today's year, month and day as initial values
             */
            DatePickerDialog datepickerdialog = new DatePickerDialog(getContext(), this, yy, mm, dd);
            if (isClickFromTodate) {
                // The to-date cannot be earlier than the selected from-date
                try {
                    // The from-date text is expected in dd-MMM-yyyy form; midnight is appended so
                    // the minimum is the start of that day.
                    String DateString = tv_fromDate.getText().toString().trim() + " " + ("00:00:00");
                    SimpleDateFormat myFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");

                    Date date = (Date) myFormat.parse(DateString);
                    datepickerdialog.getDatePicker().setMinDate(date.getTime());
                } catch (Exception e) {
                    // If the text cannot be parsed, the current time becomes the minimum instead.
                    datepickerdialog.getDatePicker().setMinDate(System.currentTimeMillis());
                    e.printStackTrace();
                }
            }
            // Return the DatePickerDialog
            return datepickerdialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are zero-based, so picking the third month delivers 2, which is
            // passed on as 3.
            populateSetDate(year, month + 1, day);
        }

        /**
         * Static so it can run without a fragment instance; it writes to whichever static field
         * the flag selects.
         */
        private static void displayDate(String date) {
            if (isClickFromTodate)
               tv_todate.setText("" + new Utils().getUserFormatDate(date));
            else
                tv_fromDate.setText("" + new Utils().getUserFormatDate(date));
        }

        public void populateSetDate(int year, int month, int day) {
            // Builds an unpadded month-day-year string: month 3, day 5 becomes "3-5-" followed by
            // the four-digit year, before getUserFormatDate reformats it.
            displayDate(month + "-" + day + "-" + year);
        }
    }
}
