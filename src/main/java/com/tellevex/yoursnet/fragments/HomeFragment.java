/*
 * Shows prepaid and postpaid counts and collection amounts for a date range, fetched from
 * "/agentHome". onCreateView sets up the screen and loads today's figures, and the search button
 * reloads them for the dates chosen in the two date fields. Picking a date opens the nested
 * SelectDateFragment, which writes its result back through the static date views and the static
 * isClickFromTodate flag. onResponse parses the reply into HomeModel and fills the four value
 * views.
 */
package com.tellevex.yoursnet.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.activities.PrepaidCollectionListActivity;
import com.tellevex.yoursnet.activities.PstpaidCollectionList;
import com.tellevex.yoursnet.controller.CommonApiCall;
import com.tellevex.yoursnet.controller.CommonApiCallHandlers;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.model.data.HomeModel;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.tellevex.yoursnet.utils.Utils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Results of the request built by loadHomeData are handled in onResponse, onNoInternetAccess and
 * onError, which this class implements for CommonApiCallHandlers.
 */
public class HomeFragment extends Fragment implements CommonApiCallHandlers {
    private Activity activity;
    private Context mContext;
    private SweetAlertDialog p_dialog;
    private TextView tv_no_record_found;
    private RecyclerView rv_assigned_merchants_data;
    AppPreferenceManager appPreferenceManager;
    TextView tv_invoiceValue, tv_rechargeValue, tv_postpaidInvoiceValue, tv_postpaidRechargeValue;
    /**
     * These are static so the static dialog class and displayDate can reach them; each initUI run
     * points them at the newest view's widgets.
     */
    static TextView tv_fromDate, tv_todate;
    Button tv_prepaidcollection,tv_postpaidcollection;
    /**
     * Set by the date field click handlers just before the dialog opens; it decides whether the
     * dialog sets a minimum date and which field displayDate fills.
     */
    static boolean isClickFromTodate;
    Button btn_searchDate;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.home_fragment, container, false);
        // initClasses has to run first, because createHomeDataParams reads appPreferenceManager
        // and CommonApiCall is given the activity it sets.
        initClasses();
        initUI(v);
        setListeners();
        // An empty filter makes the first request use today's date for both the from and to dates.
        loadHomeData("");
        return v;
    }

    private void loadHomeData(String filter) {
        new CommonApiCall(activity, this, createHomeDataParams(filter), "/agentHome", "AGENT_HOME", true, false);
    }

    private HashMap<String, String> createHomeDataParams(String filter) {
        HashMap<String, String> params = new HashMap<>();
        // The aDB, networkId and userId values come from the stored login response, so a login
        // response must already be saved when this fragment opens.
        params.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        params.put("networkId", appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        params.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());


        // Any non-empty filter switches to the date fields, and the filter text itself is not
        // sent; the fields' display-format text is converted by getServerFormatDate.
        if (filter.equalsIgnoreCase("")) {
            params.put("fDate", new Utils().getTodaysDate());
            params.put("tDate", new Utils().getTodaysDate());
        } else {
            params.put("fDate", new Utils().getServerFormatDate(tv_fromDate.getText().toString().trim()));
            params.put("tDate", new Utils().getServerFormatDate(tv_todate.getText().toString().trim()));
        }
        return params;
    }

    private void initUI(View view) {
        tv_invoiceValue = view.findViewById(R.id.tv_invoiceValue);
        tv_rechargeValue = view.findViewById(R.id.tv_rechargeValue);
        tv_prepaidcollection = view.findViewById(R.id.prepaid_collection_list);
        tv_postpaidcollection = view.findViewById(R.id.postpaid_collection_list);
        tv_prepaidcollection.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PrepaidCollectionListActivity.class);
                startActivity(intent);


            }
        });



        tv_postpaidcollection.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PstpaidCollectionList.class);
                startActivity(intent);


            }
        });
        tv_postpaidInvoiceValue = view.findViewById(R.id.tv_postpaidInvoiceValue);
        tv_postpaidRechargeValue = view.findViewById(R.id.tv_postpaidRechargeValue);
        tv_todate = view.findViewById(R.id.tv_todate);
        tv_fromDate = view.findViewById(R.id.tv_fromDate);

        tv_todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The to-date needs a from-date first, because the dialog uses the from-date as
                // its minimum selectable day.
                if (tv_fromDate.getText().toString().equalsIgnoreCase("")) {
                    new Utils().showToast(activity, "Select from date");
                } else {
                    isClickFromTodate = true;
                    DialogFragment newFragment = new SelectDateFragment();
                    newFragment.show(getFragmentManager(), "DatePicker");
                    // The search button turns green as soon as a picker opens, before any date is
                    // chosen.
                    changeButtonBg();
                }
            }
        });

        tv_fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isClickFromTodate = false;
                DialogFragment newFragment = new SelectDateFragment();
                newFragment.show(getFragmentManager(), "DatePicker");
                changeButtonBg();
            }
        });

        btn_searchDate = (Button) view.findViewById(R.id.btn_searchDate);
        btn_searchDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The search runs only when both dates have been filled in.
                if ((tv_fromDate.getText().toString().equalsIgnoreCase(""))
                        || (tv_todate.getText().toString().equalsIgnoreCase(""))) {
                    new Utils().showToast(activity, "Select date");
                } else {

                    loadHomeData("filter");
                }
            }
        });
    }


    private void changeButtonBg() {

        // Any exception here, such as a failed resource lookup, is printed and swallowed, so the
        // click that opened the picker still works.
        try {
            btn_searchDate.setBackground(activity.getResources().getDrawable(R.drawable.button_green));
            btn_searchDate.setTextColor(getResources().getColor(R.color.white_color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is a static nested class, so it holds no reference to the fragment and shares state
     * only through the static fields.
     */
    public static class SelectDateFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);

            // For the to-date, the from-date text gets midnight appended and is parsed with the
            // dd-MMM-yyyy pattern, so earlier days are blocked. If parsing fails, the minimum
            // becomes the current moment instead.
            if (isClickFromTodate) {
                try {
                    String oldDt = tv_fromDate.getText().toString().trim() + " 00:00:00";
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");

                    Date date = sdf.parse(oldDt);
                    datePickerDialog.getDatePicker().setMinDate(date.getTime());
                } catch (Exception e) {
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                    e.printStackTrace();
                }
            }

            return datePickerDialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // DatePicker months are zero-based
            populateSetDate(year, month + 1, day);
        }

        public void populateSetDate(int year, int month, int day) {
            // The date is built as month-day-year with no zero padding, so a picker month index of
            // 2 and day 7 give "3-7-" followed by the year. displayDate then converts this to the
            // display format.
            displayDate(month + "-" + day + "-" + year);
        }
    }

    @Override
    public void onResponse(JSONObject result, String calledApp) {
        try {

            // If HomeModel has no prepaid or postpaid block, the getter call throws. The catch
            // prints the error and leaves any earlier values on screen.
            HomeModel homeModel = new Gson().fromJson(result.toString(), HomeModel.class);
            // A missing count shows "0". A missing collection shows the currency symbol followed
            // by "0".
            if (homeModel.getPrepaid().getCount() != null) {
                tv_invoiceValue.setText(homeModel.getPrepaid().getCount());
            } else {
                tv_invoiceValue.setText("0");
            }


            if (homeModel.getPrepaid().getCollection() != null) {
                tv_rechargeValue.setText(getAmount(homeModel.getPrepaid().getCollection()));
            } else {
                tv_rechargeValue.setText(new Utils().getcurrencySymbol(activity) + "0");
            }
            if (homeModel.getPostpaid().getCount() != null) {
                tv_postpaidInvoiceValue.setText(homeModel.getPostpaid().getCount());
            } else {
                tv_postpaidInvoiceValue.setText("0");
            }


            if (homeModel.getPostpaid().getCollection() != null) {
                tv_postpaidRechargeValue.setText(getAmount(homeModel.getPostpaid().getCollection()));
            } else {
                tv_postpaidRechargeValue.setText(new Utils().getcurrencySymbol(activity) + "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "12.5" becomes the symbol plus "12.500", text that does not parse such as "abc" is shown as
     * the symbol plus "abc", and null or empty gives the symbol plus "0". The %.3f format follows
     * the default locale, so the decimal separator may be a comma.
     */
    private String getAmount(String amount) {
        if (amount != null && !amount.equalsIgnoreCase("")) {
            try {
                Double number = Double.parseDouble(amount);
                return new Utils().getcurrencySymbol(activity) + String.format("%.3f", number);

            } catch (Exception e) {
                return new Utils().getcurrencySymbol(activity) + amount;
            }
        } else {
            return new Utils().getcurrencySymbol(activity) + "0";
        }
    }


    /**
     * Being empty, a lost connection leaves the screen showing its previous values with no
     * message.
     */
    @Override
    public void onNoInternetAccess() {

    }

    /**
     * Errors are ignored in the same way, and the displayed figures stay as they were.
     */
    @Override
    public void onError() {

    }

    /**
     * This must run before anything that uses activity or appPreferenceManager. It also sets the
     * screen title and builds a non-cancelable progress dialog.
     */
    private void initClasses() {
        activity = getActivity();
        mContext = getContext();
        getActivity().setTitle("Home");
        p_dialog = new SweetAlertDialog(activity, 5);
        p_dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        p_dialog.setTitleText("Loading Merchants");
        p_dialog.setCancelable(false);
        appPreferenceManager = new AppPreferenceManager(activity);
    }

    /**
     * All click listeners are attached in initUI, so this has nothing to set.
     */
    private void setListeners() {
    }

    /**
     * This is static so SelectDateFragment can call it. The flag chooses the target field, and the
     * "" prefix turns the formatted result into text even if it is null.
     */
    private static void displayDate(String date) {
        if (isClickFromTodate) {
            tv_todate.setText("" + new Utils().getUserFormatDate(date));

        } else {
            tv_fromDate.setText("" + new Utils().getUserFormatDate(date));
        }
    }
}
