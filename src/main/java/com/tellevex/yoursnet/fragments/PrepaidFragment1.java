/*
 * Shows prepaid customer boxes from a JSON array cached in app preferences, refreshes that cache
 * from the "/rechargeList" call, and narrows the rows by typed text or by a saved date filter.
 * onCreateView either parses the cache, reapplying a stored filter key, or fetches from the API.
 * onResponse writes the "boxes" array into the cache and calls setUpData, which parses on a
 * background thread and posts view changes to the UI thread. Two shared lists drive the screen:
 * list holds every parsed box, filteredList holds the current matches, and each filter path builds
 * a new PrepaidAdapter over the list it fills. When the payment screen started from a row returns
 * "SUCESS", the list is fetched again.
 */
package com.tellevex.yoursnet.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.activities.CustomerPaymentActivity;
import com.tellevex.yoursnet.adapter.PrepaidAdapter;
import com.tellevex.yoursnet.controller.CommonApiCall;
import com.tellevex.yoursnet.controller.CommonApiCallHandlers;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.model.response.prepaid.PrepaidBox;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.tellevex.yoursnet.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrepaidFragment1 extends Fragment implements CommonApiCallHandlers {

    /**
     * Set to this in initUI and passed to every PrepaidAdapter built here, so it must be assigned
     * before any adapter is created.
     */
    PrepaidFragment1 prepaidFragment;
    private RecyclerView rv_customers_list;
    private TextView tv_no_records;
    private Context mContext;
    private Activity activity;
    private SweetAlertDialog p_dialog;
    private PrepaidAdapter mAdapter;
    /**
     * Every box parsed from the cache. It is never reassigned after construction, so the
     * unfiltered adapter keeps this instance and the list is cleared and refilled in place.
     */
    private ArrayList<PrepaidBox> list;
    /**
     * Replaced by a new empty list before each text search or date filter, and a new adapter is
     * bound to it. Matches are then appended and kept sorted by first name.
     */
    private ArrayList<PrepaidBox> filteredList;
    private AppPreferenceManager appPreferenceManager;
    TextView tv_refresh;
    private EditText edt_search;
    /**
     * True while the search box holds text.
     */
    boolean isSearch = false;
    boolean isBackClickEdited = false;
    ImageView iv_sort;
    TextView tv_resetFlter;

    /**
     * Request code for the payment screen, checked again in onActivityResult.
     */
    int PAYMENT_RESULT_CODE = 101;

    public PrepaidFragment1() {
        list = new ArrayList<>();
        filteredList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout
                .fragment_prepaid, container, false);

        // Order matters: initClasses creates p_dialog and appPreferenceManager, which initUI's
        // listeners and the cache check below depend on.
        initClasses();
        initUI(view);
        setListeners();
        p_dialog.dismiss();

        tv_no_records.setVisibility(View.GONE);

        // A non-empty cache is shown without a network call. The stored key is reapplied only when
        // the flag is set and the key is not blank; otherwise every box is shown.
        if (appPreferenceManager.getPrepaidRechargeList().trim().length() > 0) {
            if (appPreferenceManager.getIsFilterApplied() && appPreferenceManager.getFilterBy().trim().length() > 0)
                setUpData(appPreferenceManager.getFilterBy());
            else
                setUpData("");
        } else {
            // With an empty cache the list is fetched, and the result is handled in onResponse.
            p_dialog.setTitleText(getResources().getString(R.string.fetching_prepaid_customers));
            callPrepaidApi();
        }

        // The reset link follows the stored flag alone, whatever the stored key holds.
        if (appPreferenceManager.getIsFilterApplied()) {
            tv_resetFlter.setVisibility(View.VISIBLE);
        } else {
            tv_resetFlter.setVisibility(View.GONE);
        }

        return view;


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the account database, network id and user id from the saved login response, so a login
     * must have been stored first. sKey is always sent empty.
     */
    private HashMap createRequestParams() {
        HashMap param = new HashMap();

        param.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        param.put("networkId", appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        param.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        param.put("sKey", "");

        return param;
    }

    private void callPrepaidApi() {
        createRequestParams();
        // This fragment is passed as the handler with tag "RECHARGELIST". onResponse does not
        // check the tag and treats every response as the box list.
        new CommonApiCall(activity, this, createRequestParams(), "/rechargeList", "RECHARGELIST", true, false);
    }

    /**
     * A blank filterBy shows all boxes; a non-blank one is a date key such as "TODAY" or "PAST"
     * that is passed to searchByDateFilter.
     */
    private void setUpData(final String filterBy) {


        // Parsing runs off the main thread; the date filter and every view change inside are
        // posted back with runOnUiThread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                populateCustomers(filterBy);
            }
        });
    }

    /**
     * Attaches a fresh adapter on the UI thread. With a filter key, the cache is parsed into list
     * and date-matched boxes go into a new filteredList, which the adapter shows; with a blank key,
     * list is rebuilt from the cache and redrawn.
     */
    private void populateCustomers(final String filterBy) {


        // Built on the worker thread but only attached inside the UI runnable below.
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // Replaced before the runnable is posted, so on the filter path the adapter binds to the
        // same instance that searchByDateFilter later fills.
        filteredList = new ArrayList<>();

        // The adapter picks its source by filterBy. For example, "TODAY" binds it to the empty
        // filteredList, while "" binds it to list.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rv_customers_list.setLayoutManager(mLayoutManager);
                rv_customers_list.setItemAnimator(new DefaultItemAnimator());
                rv_customers_list.setNestedScrollingEnabled(false);
                rv_customers_list.setHasFixedSize(false);

                mAdapter = new PrepaidAdapter(activity, mContext, filterBy.trim().length() > 0 ? filteredList : list, true, prepaidFragment);
                rv_customers_list.setAdapter(mAdapter);
            }
        });

        // The list is rebuilt on this worker thread before the date search is queued. Runnables
        // posted from one thread run in order, so the adapter above is attached before
        // searchByDateFilter fills its list.
        if (filterBy.trim().length() > 0) {
            setupListData();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    searchByDateFilter(filterBy);
                }
            });
        } else {
            // On the blank path the adapter already shows list, so replacing list's contents and
            // notifying is enough.
            getListNotifyDataChanged();
        }


    }

    /**
     * Fills list from the cache again. A JSONException from the array or an element ends the loop,
     * and entries already added stay.
     */
    private void setupListData() {
        // Cleared first so that repeated loads don't append the same boxes twice.
        list.clear();
        String recentInsertedProfleData = appPreferenceManager.getPrepaidRechargeList();

        if (!recentInsertedProfleData.equalsIgnoreCase("")) {
            JSONArray array = null;
            try {
                // The cache must be a JSON array of box objects. Each element is read back as a
                // string and mapped to PrepaidBox by Gson.
                array = new JSONArray(recentInsertedProfleData);

                for (int i = 0; i < array.length(); ++i) {
                    Gson gson = new Gson();
                    PrepaidBox prepaidBox = gson.fromJson(array.getString(i), PrepaidBox.class);

                    list.add(prepaidBox);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Replaces the contents of the list that the adapter shows, so repeated loads don't duplicate
     * entries. The cache is parsed off the UI thread and the list changes on it, just before the
     * adapter is told. Each element is parsed in its own try, so one malformed box is skipped and
     * the rest still load.
     */
    private void getListNotifyDataChanged() {
        // Parsed into a local list so the worker thread never changes list while the adapter may
        // be reading it on the UI thread.
        final ArrayList<PrepaidBox> loaded = new ArrayList<>();
        String recentInsertedProfleData = appPreferenceManager.getPrepaidRechargeList();

        if (!recentInsertedProfleData.equalsIgnoreCase("")) {
            JSONArray array = null;
            try {
                array = new JSONArray(recentInsertedProfleData);

                for (int i = 0; i < array.length(); ++i) {
                    Gson gson = new Gson();
                    try {
                        PrepaidBox prepaidBox = gson.fromJson(array.getString(i), PrepaidBox.class);
                        loaded.add(prepaidBox);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        list.clear();
                        list.addAll(loaded);
                        // On an empty result the no-records label is shown.
                        if (list.size() > 0) {
                            // Dismissed only if showing, since this path also runs when no
                            // progress dialog was opened.
                            if (p_dialog.isShowing()) {
                                p_dialog.dismiss();
                            }
                            tv_no_records.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            p_dialog.dismiss();
                            tv_no_records.setVisibility(View.VISIBLE);
                        }

                    }
                });

            } catch (JSONException e) {
                // An unreadable cache leaves list unchanged and only shows the no-records label.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_no_records.setVisibility(View.VISIBLE);
                    }
                });
                e.printStackTrace();
            }
        }
    }

    private void initUI(View view) {
        // Assigned before any adapter is built, so every PrepaidAdapter gets a non-null fragment.
        prepaidFragment = this;

        getActivity().setTitle(getResources().getString(R.string.prepaid_customers));
        rv_customers_list = view.findViewById(R.id.rv_customers_list);
        tv_no_records = view.findViewById(R.id.tv_no_records);
        tv_resetFlter = view.findViewById(R.id.tv_fresetFlter);


        tv_refresh = view.findViewById(R.id.tv_refresh);
        // The Refresh label is underlined through HTML markup.
        tv_refresh.setText(Html.fromHtml("<u>Refresh</u>"));
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fetches again whatever the cache holds; onResponse then replaces the cache and
                // shows every box.
                p_dialog.setTitleText(getResources().getString(R.string.fetching_prepaid_customers));
                callPrepaidApi();

            }
        });

        edt_search = view.findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence enteredKey, int start, int before, int count) {
                // before > count means text was removed. For example, deleting one character gives
                // before 1 and count 0.
                if (before > count) {
                    isBackClickEdited = true;
                }


                // Clearing the box binds a new adapter to the full list, so a stored date filter
                // is not reapplied here.
                if (enteredKey.length() == 0) {
                    isSearch = false;
                    if (!isSearch) {

                        mAdapter = new PrepaidAdapter(activity, mContext, list, true, prepaidFragment);
                        rv_customers_list.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();

                    }
                } else {


                    // Each keystroke starts from an empty filteredList, so the results reflect
                    // only the current text and not earlier keys.
                    isSearch = true;
                    filteredList = new ArrayList<>();
                    populateFilterList(enteredKey);

                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iv_sort = view.findViewById(R.id.iv_sort);
        iv_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortDialog();
            }
        });


        tv_resetFlter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is closed again when getListNotifyDataChanged posts its result.
                p_dialog.show();
                p_dialog.setCancelable(false);

                // Clearing the stored key and flag keeps the next onCreateView from reapplying the
                // filter.
                appPreferenceManager.setFilterBy("");
                appPreferenceManager.setIsFilterApplied(false);


                // The adapter is moved back to list before the reload, so the refilled contents
                // appear in the shown view.
                mAdapter = new PrepaidAdapter(activity, mContext, list, true, prepaidFragment);
                rv_customers_list.setAdapter(mAdapter);
                setUpData("");


                tv_resetFlter.setVisibility(View.GONE);


            }
        });
    }

    /**
     * The sort button opens the date filter dialog.
     */
    private void showSortDialog() {

        showFilterDialog();

    }

    private void populateFilterList(final CharSequence query) {

        mAdapter = new PrepaidAdapter(activity, mContext, filteredList, true, prepaidFragment);
        rv_customers_list.setAdapter(mAdapter);

        // On the UI thread, so each search ends before the next keystroke starts another.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Converts the CharSequence to a String for matching.
                searchFilter("" + String.valueOf(query));
            }
        });
    }

    /**
     * First name, STB id, MSO account and address match case-insensitively, while mobile and
     * customer account need an exact substring. For example, "23" matches mobile "12345". Each box
     * is added at most once, because the || chain stops at its first true branch.
     */
    private void searchFilter(String search) {

        for (PrepaidBox box : list) {

            if (box.getFName() != null && box.getFName().toLowerCase().contains(search.toLowerCase())
                    || box.getMobile() != null && box.getMobile().contains(search)
                    || box.getStbId() != null && box.getStbId().toLowerCase().contains(search.toLowerCase())
                    || box.getCusAccount() != null && box.getCusAccount().contains(search)
                    || box.getMsoAc() != null && box.getMsoAc().toLowerCase().contains(search.toLowerCase())
                    || box.getAddress() != null && box.getAddress().toLowerCase().contains(search.toLowerCase())) {

                // Each match re-sorts filteredList and posts a redraw, so rows appear while the
                // loop is still running.
                filteredList.add(box);
                updateList();
            }

        }
    }

    private void searchByDateFilter(String filterByDate) {

        for (PrepaidBox box : list) {
            // Utils.parseFilterByDate decides, for each box, whether its recharge date fits the
            // key.
            if (new Utils().parseFilterByDate(box.getRecDate(), filterByDate)) {

                filteredList.add(box);
                updateList();
            }
        }

        // The reset link is shown whenever a date filter has run, even when nothing matched.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                tv_resetFlter.setVisibility(View.VISIBLE);

                if (filteredList.size() > 0) {

                    tv_no_records.setVisibility(View.GONE);
                } else {
                    tv_no_records.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    private void showProgress() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                p_dialog.show();
                p_dialog.setCancelable(false);
            }
        });
    }

    /**
     * Sorts on the calling thread, then posts the redraw and the visibility of the no-records
     * label.
     */
    private void updateList() {
        sorting();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                p_dialog.dismiss();
                mAdapter.notifyDataSetChanged();

                if (filteredList.size() > 0) {
                    tv_no_records.setVisibility(View.GONE);
                } else {
                    tv_no_records.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void sorting() {
        // Collections.sort is stable, so boxes with the same first name keep the order in which
        // they matched.
        Collections.sort(filteredList, new Comparator<PrepaidBox>() {
            @Override
            public int compare(PrepaidBox obj1, PrepaidBox obj2) {
                // A box without a first name sorts as if it were empty. Example: "abc" vs "ABD"
                // returns a negative value.
                String fName1 = obj1.getFName() == null ? "" : obj1.getFName();
                String fName2 = obj2.getFName() == null ? "" : obj2.getFName();
                return fName1.compareToIgnoreCase(fName2); // To compare string values
            }
        });
    }

    private void initClasses() {

        // Captured once here; every later callback and runnable uses these references.
        activity = getActivity();
        mContext = getContext();
        // 5: progress dialog type
        p_dialog = new SweetAlertDialog(activity, 5);
        p_dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        p_dialog.setCancelable(false);
        p_dialog.setTitleText(getResources().getString(R.string.please_wait));
        // Holds the cached box list and the stored filter flag and key that the rest of the class
        // reads and writes.
        appPreferenceManager = new AppPreferenceManager(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onError() {

    }

    private void setListeners() {


    }

    @Override
    public void onNoInternetAccess() {

    }

    /**
     * Replaces the cache with the string form of "boxes" and shows every box, even if a date
     * filter is stored. A response without "boxes" raises JSONException instead.
     */
    @Override
    public void onResponse(JSONObject response, String tag) {

        try {
            appPreferenceManager.setPrepaidRechargeList(String.valueOf(response.getJSONArray("boxes")));

            setUpData("");

        } catch (JSONException e) {
            // On failure the Utils loading flag is set to false and the no-records label is shown;
            // the cache stays as it was.
            new Utils().isSubscriberListLoadingStatus = false;
            tv_no_records.setVisibility(View.VISIBLE);

            e.printStackTrace();
        }


    }

    /**
     * Each date option stores its key, filters the list and closes the dialog. The close icon only
     * dismisses the dialog.
     */
    public void showFilterDialog() {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_filter_by_date);


        TextView tv_tomorrow = dialog.findViewById(R.id.tv_tomorrow);
        TextView tv_today = dialog.findViewById(R.id.tv_today);

        TextView tv_future3_days = dialog.findViewById(R.id.tv_future3_days);
        TextView tv_past = dialog.findViewById(R.id.tv_past);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });


        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayFilteredResult("TODAY");
                dialog.dismiss();


            }
        });

        tv_tomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayFilteredResult("TOMMOROW");
                dialog.dismiss();


            }
        });

        tv_future3_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayFilteredResult("3_DAYS");
                dialog.dismiss();

            }
        });

        tv_past.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                displayFilteredResult("PAST");
                dialog.dismiss();

            }
        });


        dialog.show();

    }

    private void displayFilteredResult(String filterBy) {
        // Saved before filtering, so a later onCreateView reapplies this key from preferences.
        appPreferenceManager.setIsFilterApplied(true);
        appPreferenceManager.setFilterBy(filterBy);
        setFiltererList(filterBy);
    }

    /**
     * A new filteredList and adapter are set before the search starts on the UI thread, so it
     * fills the list this adapter shows.
     */
    private void setFiltererList(final String filterBy) {

        filteredList = new ArrayList<>();
        mAdapter = new PrepaidAdapter(activity, mContext, filteredList, true, prepaidFragment);
        rv_customers_list.setAdapter(mAdapter);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchByDateFilter(filterBy);
            }
        });
    }

    public void startRechargeActivity(PrepaidBox cBox, String POSTPAID) {
        // The payment screen always receives "PREPAID", whatever the second argument holds.
        Intent intent = CustomerPaymentActivity.createInstance(activity, mContext, cBox, "PREPAID");

        // Started from the host activity with PAYMENT_RESULT_CODE as the request code.
        activity.startActivityForResult(intent, PAYMENT_RESULT_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The list is fetched again only when the request code matches and the returned data
        // string equals "SUCESS", ignoring case.
        if (requestCode == PAYMENT_RESULT_CODE) {

            if (data != null && data.getDataString() != null) {

                if (data.getDataString().equalsIgnoreCase("SUCESS")) {
                    callPrepaidApi();
                }

            }
        }
    }


}
