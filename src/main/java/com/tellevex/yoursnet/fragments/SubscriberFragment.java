/*
 * Shows the subscriber list stored in AppPreferenceManager in a RecyclerView and filters it as the
 * user types in the search box. onCreateView shows a progress dialog and finds the views. It then
 * moves to a background thread, which posts the adapter setup to the UI thread and, unless
 * HomeActivity reports the list still loading, parses the stored JSON into SubscriberModel
 * objects. Any String posted on EventBus reloads the list. Typing swaps the adapter between the
 * full list and a freshly built, name-sorted filtered list. The static inThisFrag flag is true
 * from view creation until onDestroy.
 */
package com.tellevex.yoursnet.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.activities.HomeActivity;
import com.tellevex.yoursnet.adapter.CableSubscribersAdapter;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.model.response.SubscriberModel;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

public class SubscriberFragment extends Fragment {

    public SubscriberFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; the fragment reads all its data from preferences, not from a Bundle.
     */
    public static SubscriberFragment newInstance() {
        return new SubscriberFragment();
    }

    private Context mContext;
    private Activity activity;

    private RecyclerView rv_customers_list;
    private TextView tv_no_records;

    /**
     * Full list shown when no search is active; the adapter keeps this reference, so it is
     * refilled in place with clear and addAll rather than replaced.
     */
    private ArrayList<SubscriberModel> list = new ArrayList<>();

    private CableSubscribersAdapter mAdapter;

    private AppPreferenceManager appPreferenceManager;

    //create objects of progresbar
    private SweetAlertDialog p_dialog;

    /**
     * Matches for the current search text; a new list and a new adapter bound to it are made on
     * each non-empty keystroke, so the two stay paired.
     */
    private ArrayList<SubscriberModel> filteredList = new ArrayList<>();
    private EditText edt_search;
    /**
     * isSearch is true while the box holds text; isBackClickEdited becomes true once an edit
     * removes characters and is not reset anywhere in this class.
     */
    boolean isSearch = false;
    boolean isBackClickEdited = false;

    /**
     * Static, so it is shared by every instance and readable from other classes without a
     * reference to the fragment.
     */
    public static boolean inThisFrag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscriber_fragment, container, false);
        // Order matters: initClasses sets activity, mContext, the dialog and the preference
        // manager that later steps use, and initUI must find the views before setUpData posts work
        // that touches them.
        initClasses();
        initUI(view);
        setListeners();
        // No-records starts hidden; a JSON parse failure shows it and onEvent hides it again.
        tv_no_records.setVisibility(View.GONE);
        setUpData();
        inThisFrag = true;
        registerListener();
        return view;
    }

    private void registerListener() {
        // A view created again before onDestroy finds the fragment still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unRegisterListener() {
        EventBus.getDefault().unregister(this);
    }

    private void setUpData() {
        // AsyncTask.execute runs the runnable on AsyncTask's shared serial executor, keeping the
        // preference read and JSON parsing off the UI thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                populateCustomers();
            }
        });
    }

    private void populateCustomers() {
        // Built here on the background thread but attached on the UI thread, since views may only
        // be changed there.
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rv_customers_list.setLayoutManager(mLayoutManager);
                rv_customers_list.setItemAnimator(new DefaultItemAnimator());
                rv_customers_list.setNestedScrollingEnabled(false);
                rv_customers_list.setHasFixedSize(false);
                mAdapter = new CableSubscribersAdapter(mContext, list);
                rv_customers_list.setAdapter(mAdapter);
            }
        });

        // While HomeActivity reports loading, nothing is parsed here; the list then fills when an
        // EventBus message reaches onEvent.
        if (!HomeActivity.isSubscriberListLoadingStatus)
            getListNotifyDataChanged();
    }

    private void getListNotifyDataChanged() {
        // Each load replaces what an earlier one added. The list that the adapter shows changes
        // only on the UI thread, just before the adapter is told.
        final ArrayList<SubscriberModel> loaded = new ArrayList<>();
        String suscriberList = appPreferenceManager.getSuscriberList();
        // An empty string means nothing is stored yet. The list is left as it is, the progress
        // dialog stays up and no-records stays hidden.
        if (!suscriberList.equalsIgnoreCase("")) {
            try {
                // getString yields the JSON text of each element, which Gson maps to a
                // SubscriberModel.
                JSONArray jsonArray = new JSONArray(suscriberList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    SubscriberModel model = new Gson().fromJson(jsonArray.getString(i), SubscriberModel.class);
                    loaded.add(model);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        list.clear();
                        list.addAll(loaded);
                        // Dismissing the dialog and notifying the adapter happen only when at
                        // least one subscriber was parsed.
                        if (list.size() > 0) {
                            if (p_dialog.isShowing()) {
                                p_dialog.dismiss();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } catch (JSONException e) {
                // A malformed stored string shows no-records; the list keeps whatever it held
                // before.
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
        getActivity().setTitle("Customers");
        rv_customers_list = (RecyclerView) view.findViewById(R.id.rv_customers_list);
        tv_no_records = (TextView) view.findViewById(R.id.tv_no_records);
        edt_search = (EditText) view.findViewById(R.id.edt_search);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start,
                                      int before, int count) {
                // before greater than count means the edit removed more than it inserted, e.g.
                // deleting one character gives before 1 and count 0.
                if (before > count) {
                    isBackClickEdited = true;
                }

                // Clearing the box binds a new adapter to the full list, undoing any filtered
                // view.
                if (charSequence.length() == 0) {
                    isSearch = false;
                    if (!isSearch) {
                        mAdapter = new CableSubscribersAdapter(mContext, list);
                        rv_customers_list.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    isSearch = true;
                    // A fresh list per keystroke keeps matches from the previous query from
                    // carrying over.
                    filteredList = new ArrayList<>();
                    populateFilterList(charSequence);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void populateFilterList(CharSequence query) {
        // The adapter is bound while filteredList is still empty; searchFilter then fills it and
        // the notify calls redraw.
        mAdapter = new CableSubscribersAdapter(mContext, filteredList);
        rv_customers_list.setAdapter(mAdapter);
        // On the UI thread, so each search ends before the next keystroke starts another.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchFilter(""+String.valueOf(query));
            }
        });
    }

    private void searchFilter(String query) {
        // Names match as case-insensitive substrings and the mobile number as a case-sensitive
        // substring, e.g. query "98" matches mobile "9876"; a null field never matches.
        for (SubscriberModel model: list) {
            if ((model.getFirstName() != null && model.getFirstName().toLowerCase().contains(query.toLowerCase())) ||
                    (model.getLastName() != null && model.getLastName().toLowerCase().contains(query.toLowerCase())) ||
                    (model.getMobileNo() != null && model.getMobileNo().contains(query))) {
                filteredList.add(model);
                // Each match re-sorts filteredList and posts a notify, so the shown results stay
                // ordered by first name as they grow.
                updateList();
            }
        }
    }

    private void updateList() {
        sorting();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void sorting() {
        Collections.sort(filteredList, new Comparator<SubscriberModel>() {
            @Override
            public int compare(SubscriberModel t, SubscriberModel t1) {
                // subscribers without a first name sort as if it were empty
                String firstName = t.getFirstName() == null ? "" : t.getFirstName();
                String firstName1 = t1.getFirstName() == null ? "" : t1.getFirstName();
                // Case is ignored, so "anil" sorts before "Bala"; an empty name sorts ahead of any
                // non-empty one.
                return firstName.compareToIgnoreCase(firstName1);
            }
        });
    }

    private void setListeners() {

    }

    private void initClasses() {
        activity = getActivity();
        mContext = getContext();
        // The dialog opens before any data loads; it closes when a non-empty list is parsed, when
        // the user cancels it, or in onDestroy.
        p_dialog = new SweetAlertDialog(activity, 5);
        p_dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        p_dialog.setTitleText("Fetching subscribers...");
        p_dialog.setCancelable(true);
        p_dialog.show();

        appPreferenceManager = new AppPreferenceManager(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from delivering reload messages once the fragment is
        // destroyed.
        inThisFrag = false;
        p_dialog.dismiss();
        unRegisterListener();
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted; the message text
     * is ignored and any String event triggers a reload.
     */
    @Subscribe
    public void onEvent(String message) {
        getListNotifyDataChanged();
        if (tv_no_records.getVisibility() == View.VISIBLE) {
            tv_no_records.setVisibility(View.GONE);
        }
    }
}
