/*
 * Shows postpaid customers from a JSON array cached in AppPreferenceManager, fetching it through
 * CommonApiCall when the cache is blank or Refresh is tapped, and lets the user narrow the list by
 * text search or by an invoice-date filter. onResponse caches the reply and calls setUpData, which
 * parses on a background thread through populateCustomers and posts adapter and view changes to
 * the UI thread. Two lists are shared: list holds the parsed customers, and filteredList holds the
 * current search or date matches. Each filter creates a fresh filteredList and binds the adapter
 * to it before filling it. The chosen date key is saved in preferences so the next onCreateView
 * reapplies it, and the reset label clears it.
 */
package com.tellevex.yoursnet.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.tellevex.yoursnet.adapter.PostpaidAdapter;
import com.tellevex.yoursnet.controller.CommonApiCall;
import com.tellevex.yoursnet.controller.CommonApiCallHandlers;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.model.data.PostPaidResponseModel;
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

/**
 * As the CommonApiCallHandlers passed to CommonApiCall, it receives the /invoiceList reply in
 * onResponse; onError and onNoInternetAccess have empty bodies.
 */
public class PostpaidFragment extends Fragment implements CommonApiCallHandlers {

    private Activity activity;
    private Context mContext;
    private PostpaidAdapter mAdapter;
    private AppPreferenceManager appPreferenceManager;
    private SweetAlertDialog p_dialog;
    private EditText edt_search;
    private TextView tv_no_records;
    private RecyclerView rv_customers_list;
    /**
     * Customers parsed from the cached JSON. The search and date filters only read it; the loaders
     * clear and refill it.
     */
    private ArrayList<PostPaidResponseModel> list = new ArrayList<>();
    /**
     * Replaced by a new instance before each search or date filter, so matches from an earlier
     * query never carry over.
     */
    private ArrayList<PostPaidResponseModel> filteredList = new ArrayList<>();
    boolean isSearch = false;
    boolean isBackClickEdited = false;
    ImageView iv_sort;
    TextView tv_resetFlter, tv_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_prepaid, container, false);
        // initClasses must run first because the code below uses p_dialog and
        // appPreferenceManager, which it creates.
        initClasses();
        initUI(rootView);

        p_dialog.dismiss();
        tv_no_records.setVisibility(View.GONE);
        // A non-blank cache is shown without a network call. A saved filter flag with a non-blank
        // key is reapplied, so a stored "PAST" leads to setUpData("PAST"); a flag with a blank key
        // shows the full list.
        if (appPreferenceManager.getPostpaidRechargeList().trim().length() > 0) {
            if (appPreferenceManager.getIsFilterApplied() && appPreferenceManager.getFilterBy().trim().length() > 0) {
                setUpData(appPreferenceManager.getFilterBy());
            } else {
                setUpData("");
            }
        } else {
            p_dialog.setTitleText(getResources().getString(R.string.fetching_postpaid_customers));
            // With nothing cached, the list arrives later through onResponse, which stores it and
            // calls setUpData("").
            callPostpaidApi();
        }

        // The reset label follows the saved flag alone, so it is visible even when the key is
        // blank.
        if (appPreferenceManager.getIsFilterApplied()) {
            tv_resetFlter.setVisibility(View.VISIBLE);
        } else {
            tv_resetFlter.setVisibility(View.GONE);
        }

        return rootView;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the account fields from the stored login response on every call; sKey is always sent
     * as an empty string.
     */
    private HashMap createRequestParams() {
        HashMap paramMap = new HashMap<>();
        paramMap.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        paramMap.put("networkId",appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        paramMap.put("userId",  appPreferenceManager.getLoginResponseModel().getData().getUserId());
        paramMap.put("sKey",  "");
        return paramMap;
    }

    private void callPostpaidApi() {
        HashMap paramsMap = createRequestParams();
        // Passing this fragment as the handler routes the reply to onResponse, which does not
        // check the "POSTPAID_LIST" tag.
        CommonApiCall commonApiCall = new CommonApiCall(activity, this, createRequestParams(),
                "/invoiceList", "POSTPAID_LIST", true, false);
    }


    /**
     * Every load goes through here: onCreateView, onResponse and the reset label all call it.
     */
    private void setUpData(String filterBy) {
        // Parsing runs on a background thread; the date filter and every view change inside are
        // posted back with runOnUiThread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                populateCustomers(filterBy);
            }
        });
    }

    /**
     * Runs on the background thread started by setUpData. Runnables posted to the main thread run
     * in the order they were posted, so the adapter-binding block runs before the later-posted
     * list refresh or date filter uses mAdapter.
     */
    private void populateCustomers(final String filterBy) {
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // Assigned before either posted runnable reads the field, so the adapter bound below and
        // searchByDateFilter use the same instance.
        filteredList = new ArrayList<PostPaidResponseModel>();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                rv_customers_list.setLayoutManager(mLayoutManager);
                rv_customers_list.setItemAnimator(new DefaultItemAnimator());

                rv_customers_list.setNestedScrollingEnabled(false);
                rv_customers_list.setHasFixedSize(false);
                // The adapter is bound to the list that this load fills: the date matches when a
                // filter is given.
                mAdapter = new PostpaidAdapter(activity, mContext, filterBy.trim().length() > 0 ? filteredList : list, false);
                rv_customers_list.setAdapter(mAdapter);
            }
        });

        // A non-blank key parses the cache and then narrows it by date into filteredList on the UI
        // thread; a blank key rebuilds the full list.
        if (filterBy.trim().length() > 0) {
            setupListData();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    searchByDateFilter(filterBy);
                }
            });
        } else {
            getListNotifyDataChanged();
        }
    }

    /**
     * Fills list directly on the calling thread. A JSONException ends the loop and keeps the
     * customers parsed before it.
     */
    private void setupListData() {

        // Cleared first so that loading again does not append a second copy of every customer.
        list.clear();
        String response = appPreferenceManager.getPostpaidRechargeList();
        // An empty cached string parses nothing and leaves list empty.
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONArray postpaidListJSONArray = new JSONArray(response);
                PostPaidResponseModel postPaidResponseModel;
                for (int j = 0; j < postpaidListJSONArray.length(); j++) {
                    Gson gson = new Gson();
                    postPaidResponseModel = gson.fromJson(postpaidListJSONArray.getString(j),
                            PostPaidResponseModel.class);
                    list.add(postPaidResponseModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike setupListData, a bad element is skipped and parsing continues. For example, with
     * three elements where the second fails Gson conversion, loaded ends with two customers.
     */
    private void getListNotifyDataChanged() {

        // Parsed here, off the UI thread; the list that the adapter shows changes only on the UI
        // thread, just before the adapter is told.
        final ArrayList<PostPaidResponseModel> loaded = new ArrayList<>();
        String response = appPreferenceManager.getPostpaidRechargeList();
        // An empty cached string posts nothing, so the progress dialog and the labels keep their
        // current state.
        if (!response.equalsIgnoreCase("")) {
            try {
                JSONArray postpaidListJSONArray = new JSONArray(response);
                PostPaidResponseModel postPaidResponseModel;
                for (int j = 0; j < postpaidListJSONArray.length(); j++) {
                    Gson gson = new Gson();
                    try {
                        postPaidResponseModel = gson.fromJson(postpaidListJSONArray.getString(j),
                                PostPaidResponseModel.class);
                        loaded.add(postPaidResponseModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Cleared and refilled instead of reassigned, because the adapter bound in
                        // populateCustomers holds this list instance.
                        list.clear();
                        list.addAll(loaded);
                        // An empty result shows the no-records label.
                        if (list.size() > 0) {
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
                // A cache string that is not a JSON array shows the no-records label and leaves
                // list as it was.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        tv_no_records.setVisibility(View.VISIBLE);
                    }
                });
                e.printStackTrace();
            }
        }
    }

    private void initUI(View v) {
        getActivity().setTitle(getResources().getString(R.string.postpaid_customers));
        rv_customers_list = (RecyclerView) v.findViewById(R.id.rv_customers_list);
        tv_no_records = (TextView) v.findViewById(R.id.tv_no_records);

        tv_resetFlter = (TextView) v.findViewById(R.id.tv_fresetFlter);

        tv_refresh = (TextView) v.findViewById(R.id.tv_refresh);
        // Html.fromHtml underlines the label so that it reads as a link.
        tv_refresh.setText(Html.fromHtml("<u>Refresh</u>"));
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the title changes here; the list reloads when onResponse calls
                // setUpData("").
                p_dialog.setTitleText(getResources().getString(R.string.fetching_postpaid_customers));
                callPostpaidApi();
            }
        });

        edt_search = (EditText) v.findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // before greater than count means characters were removed in this change; deleting
                // one character gives before=1 and count=0.
                if (before>count)
                    isBackClickEdited =true;

                // Clearing the box rebinds the full list. A non-empty query starts a new
                // filteredList and scans the whole list again, so typing "ab" after "a" rescans
                // list rather than narrowing the earlier matches.
                if (s.length() == 0) {
                    isSearch = false;

                    if (!isSearch) {
                        mAdapter = new PostpaidAdapter(activity, mContext, list, false);
                        rv_customers_list.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    isSearch = true;
                    filteredList = new ArrayList<PostPaidResponseModel>();
                    populateFilterList(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The sort icon opens the date-filter dialog; ordering by first name is applied by
        // updateList after each match.
        iv_sort = (ImageView) v.findViewById(R.id.iv_sort);
        iv_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortDialog();
            }
        });

        // Clears the saved filter before reloading so a later onCreateView does not reapply it.
        // setUpData("") then reparses the cache and binds the adapter to list again.
        tv_resetFlter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getListNotifyDataChanged dismisses this dialog once the reload posts a result
                // from a non-empty cache.
                p_dialog.show();
                p_dialog.setCancelable(false);

                appPreferenceManager.setFilterBy("");
                appPreferenceManager.setIsFilterApplied(false);

                mAdapter = new PostpaidAdapter(activity, mContext, list, false);
                rv_customers_list.setAdapter(mAdapter);
                setUpData("");

                tv_resetFlter.setVisibility(View.GONE);
            }
        });
    }

    private void showSortDialog() {
        showFilterDialog();
    }

    private void populateFilterList(final CharSequence prefix) {


        // The adapter must hold the same filteredList instance that searchFilter fills, so that
        // updateList's notifyDataSetChanged shows the matches. The search runs on the UI thread,
        // so it ends before the next keystroke starts another.
        mAdapter = new PostpaidAdapter(activity, mContext, filteredList, false);
        rv_customers_list.setAdapter(mAdapter);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Appending an empty string turns the CharSequence into a String for searchFilter.
                searchFilter(prefix + "");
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
     * Only the first name is lowercased on both sides; the mobile number, account and address must
     * match case exactly. For example, "ann" matches a first name "Anna" but not an address "Annex
     * St".
     */
    private void searchFilter(String prefix) {
        for (PostPaidResponseModel responseModel : list) {

            if (responseModel.getFirstName() != null && responseModel.getFirstName().toLowerCase().contains(prefix.toLowerCase()) ||
                    (responseModel.getMobileNo() != null && responseModel.getMobileNo().contains(prefix)) ||
                    (responseModel.getCustomerAccount() != null && responseModel.getCustomerAccount().contains(prefix)) ||
                    (responseModel.getAddress() != null && responseModel.getAddress().contains(prefix))) {

                filteredList.add(responseModel);
                // Each match is sorted and shown at once, so the visible list is in first-name
                // order after every addition.
                updateList();
            }


        }
    }


    /**
     * Runs on the UI thread. Items are added to whichever filteredList the caller bound to the
     * adapter.
     */
    private void searchByDateFilter(final String filterBy) {

        // Filters the in-memory list, so a dialog choice uses the last loaded data without
        // reparsing the cache.
        for (PostPaidResponseModel responseModel : list) {
            Utils utils = new Utils();
            // Utils.parseFilterByDate decides each match from the invoice date and the key, which
            // comes from the dialog ("TODAY", "TOMMOROW", "3_DAYS" or "PAST") or from saved
            // preferences.
            if (utils.parseFilterByDate(responseModel.getInvoiceDate(), filterBy)) {
                filteredList.add(responseModel);
                updateList();
            }
        }

        // The caller is on the UI thread, so this block runs right after the loop. It shows the
        // reset label and sets the no-records label even when no customer matched and updateList
        // never ran.
        activity.runOnUiThread(new Runnable() {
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

    /**
     * Sorts, then dismisses the progress dialog and refreshes the adapter. A date filter started
     * from onCreateView therefore closes the dialog as soon as the first match is added.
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
        // Collections.sort is stable, so customers whose names are equal apart from case keep the
        // order in which they matched. For example, "bob" then "Alice" become "Alice", "bob".
        Collections.sort(filteredList, new Comparator<PostPaidResponseModel>() {
            @Override
            public int compare(final PostPaidResponseModel object1, final PostPaidResponseModel object2) {
                // A customer without a first name sorts as if it were empty.
                String firstName1 = object1.getFirstName() == null ? "" : object1.getFirstName();
                String firstName2 = object2.getFirstName() == null ? "" : object2.getFirstName();
                // compareToIgnoreCase puts an empty or missing name before any non-empty one.
                return firstName1.compareToIgnoreCase(firstName2);
            }
        });
    }

    private void initClasses() {
        // Kept in fields so that background code, posted runnables and listeners reuse the same
        // references.
        activity = getActivity();
        mContext = getContext();

        // 5: progress dialog type
        p_dialog = new SweetAlertDialog(activity, 5);
        p_dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        p_dialog.setCancelable(false);
        p_dialog.setTitleText(getResources().getString(R.string.please_wait));

        appPreferenceManager = new AppPreferenceManager(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The "result" array replaces any earlier cached list, and the full list is rebuilt.
     * setUpData("") does not read the saved date filter, so it is not reapplied here.
     */
    @Override
    public void onResponse(JSONObject response, String TAG) {
        try {
            appPreferenceManager.setPostpaidRechargeList(response.getJSONArray("result") + "");
            setUpData("");

        } catch (JSONException e) {
            // A reply without a "result" array throws before the cache is written, so the cache
            // keeps its earlier value and the no-records label is shown.
            new Utils().isSubscriberListLoadingStatus = false;
            tv_no_records.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onNoInternetAccess() {

    }

    /**
     * A cancelable dialog with four labels; each one saves a date key, applies it and closes the
     * dialog, while iv_close only closes it.
     */
    public void showFilterDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_filter_by_date);

        TextView tv_tomorrow = (TextView) dialog.findViewById(R.id.tv_tomorrow);
        TextView tv_today = (TextView) dialog.findViewById(R.id.tv_today);
        TextView tv_future3_days = (TextView) dialog.findViewById(R.id.tv_future3_days);
        TextView tv_past = (TextView) dialog.findViewById(R.id.tv_past);

        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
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

    private void displayFilteredResult(String s) {

        // Saving the key before filtering lets the next onCreateView reapply it from preferences.
        appPreferenceManager.setIsFilterApplied(true);
        appPreferenceManager.setFilterBy(s);

        setFiltererList(s);

    }

    private void setFiltererList(final String filterBy) {
        // A new filteredList is created and bound to the adapter before the filter fills it on
        // the UI thread. Reversing this order would refresh an adapter that does not hold the new
        // results.
        filteredList = new ArrayList<PostPaidResponseModel>();

        mAdapter = new PostpaidAdapter(activity, mContext, filteredList, false);
        rv_customers_list.setAdapter(mAdapter);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchByDateFilter(filterBy);
            }
        });
    }

}
