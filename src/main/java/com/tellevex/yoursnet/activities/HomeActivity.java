/*
 * Hosts the main screen. A bottom navigation bar swaps HomeFragment, PrepaidFragment1 or
 * PostpaidFragment into content_frame, while its profile item opens a logout confirmation instead
 * of a screen. isLastHomeFrag and lastItemId track which tab is showing. Back uses them to either
 * finish or return to home, and cancelling logout uses them to re-check the tab still in view. The
 * activity also handles a "/rechargeList" CommonApiCall by saving the returned "boxes" array to
 * preferences, and acts as the PrepaidAdapter callback that opens the dialer. Activity results are
 * passed on to the fragment shown.
 */
package com.tellevex.yoursnet.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.adapter.PrepaidAdapter;
import com.tellevex.yoursnet.controller.CommonApiCall;
import com.tellevex.yoursnet.controller.CommonApiCallHandlers;
import com.tellevex.yoursnet.db.DB_YC;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.fragments.HomeFragment;
import com.tellevex.yoursnet.fragments.PostpaidFragment;
import com.tellevex.yoursnet.fragments.PrepaidFragment1;
import com.tellevex.yoursnet.model.response.prepaid.PrepaidBox;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.tellevex.yoursnet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements PrepaidAdapter.MyCallback, BottomNavigationView.OnNavigationItemSelectedListener, CommonApiCallHandlers {

    private static final String TAG = "HomeActivity";
    BottomNavigationView navigation;

    private Fragment fragment;
    private AppPreferenceManager appPreferenceManager;
    private SweetAlertDialog p_dialog;
    /**
     * True while HomeFragment is the tab in view. onBackPressed finishes the activity only in that
     * case.
     */
    boolean isLastHomeFrag = true;
    /**
     * Menu index of the tab in view: 0 home, 1 prepaid, 2 postpaid. Profile does not change it, so
     * a cancelled logout can restore the earlier tab.
     */
    int lastItemId = 0;

    /**
     * Static, so it is shared across instances. It is set when the recharge list request starts
     * and cleared when a response arrives or the activity stops.
     */
    public static boolean isSubscriberListLoadingStatus = false;
    private PrepaidAdapter prepaidAdapter;
    private ArrayList<PrepaidBox> list;
    DB_YC db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        appPreferenceManager = new AppPreferenceManager(this);
        dialogInit();

        // The first HomeFragment is added without a back stack entry, so Back on the home tab has
        // nothing to pop.
        fragment = new HomeFragment();
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, fragment);
            ft.commit();
        }


        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(this);


    }


    private void dialogInit() {
        // One dialog instance is reused for every logout prompt; logout replaces its texts and
        // listeners each time it is shown.
        p_dialog = new SweetAlertDialog(this, 3);
        p_dialog.setCancelable(true);
    }

    //function to display selected sceen
    private void displaySelectedScreen(int itemID) {

        //initializing string object
        String tag = "";

        //check menu item; lastItemId is the position of the item in the bottom menu
        switch (itemID) {
            case R.id.navigation_home:
                fragment = new HomeFragment();
                tag = "HomeFrag";
                isLastHomeFrag = true;
                lastItemId = 0;
                break;


            case R.id.navigation_prepaid:
                fragment = new PrepaidFragment1();
                tag = "Prepaid";
                isLastHomeFrag = false;
                lastItemId = 1;
                break;

            case R.id.navigation_postpaid:
                tag = "Postpaid";
                fragment = new PostpaidFragment();
                isLastHomeFrag = false;
                lastItemId = 2;
                break;

            // Setting fragment to null skips the replace block below, so the current tab stays
            // visible behind the prompt.
            case R.id.navigation_profile:
                fragment = null;
                logout();
                break;

        }


        //replace fragment
        if (fragment != null) {

            // Pops every earlier entry before adding the new one, so the back stack holds at most
            // one tab entry at a time.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_frame, fragment, tag);
            ft.addToBackStack(null);
            ft.commit();


        }
    }

    private void logout() {


        // Only the two buttons can close the prompt from now on. This overrides the cancelable
        // setting made in dialogInit, and it stays off for later prompts.
        p_dialog.setCancelable(false);
        p_dialog.setTitleText(getResources().getString(R.string.confirm_logout));
        p_dialog.setConfirmText(getResources().getString(R.string.logout));
        p_dialog.setCancelText(getResources().getString(R.string.cancel));
        p_dialog.showCancelButton(true);
        p_dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Utils utils = new Utils();
                utils.logout(appPreferenceManager, HomeActivity.this);
                p_dialog.dismiss();


            }
        });
        p_dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Tapping profile checked that item in the bar, since onNavigationItemSelected
                // returns true. This puts the check back on the tab still showing; for example,
                // lastItemId 2 re-checks postpaid.
                navigation.getMenu().getItem(lastItemId).setChecked(true);
                p_dialog.dismiss();


            }
        });

        p_dialog.show();
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        displaySelectedScreen(item.getItemId());

        return true;
    }

    private void callPrepaidApi() {
        createRequestParams();
        // Raised before the request is queued, so the flag reads true for the whole time the call
        // is outstanding.
        isSubscriberListLoadingStatus = true;
        new CommonApiCall(this,
                this,
                createRequestParams(),
                "/rechargeList",
                "RECHARGELIST",
                false,
                true);
    }

    private HashMap createRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("aDB",
                appPreferenceManager.getLoginResponseModel().getData().getaDB());
        params.put("networkId",
                appPreferenceManager.getLoginResponseModel().getData().getNetworkId());
        params.put("userId",
                appPreferenceManager.getLoginResponseModel().getData().getUserId());
        params.put("sKey", ""

        );
        return params;
    }


    @Override
    public void onItemClicked(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in. It places no call, so no
        // call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
    }





    @Override
    public void onStop() {
        super.onStop();
        // Clears the flag on leaving the screen, even if a recharge list reply has not arrived
        // yet.
        isSubscriberListLoadingStatus = false;
    }

    @Override
    public void onResponse(JSONObject response, String tagName) {
        try {

            isSubscriberListLoadingStatus = false;
            // Only the "boxes" array is stored, as JSON text. A reply without it throws
            // JSONException, and the stored list stays as it was.
            appPreferenceManager.setPrepaidRechargeList(response.getJSONArray("boxes").toString());

        } catch (JSONException e) {
            Utils utils = new Utils();
            utils.isSubscriberListLoadingStatus = false;
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {

        // On the home tab Back closes the activity. On any other tab it resets the state to home,
        // checks menu item 0 and shows a fresh HomeFragment.
        if (isLastHomeFrag) {
            finish();
        } else {
            isLastHomeFrag = true;
            lastItemId = 0;
            navigation.getMenu().getItem(0).setChecked(true);

            // Removes the tab entry pushed by displaySelectedScreen. The new HomeFragment is then
            // added without a back stack entry, which matches the state onCreate leaves.
            getSupportFragmentManager().popBackStack(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);


            fragment = new HomeFragment();
            if (fragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.content_frame, fragment);
                ft.commit();
            }
        }
    }


    @Override
    public void onError() {

    }

    @Override
    public void onNoInternetAccess() {

    }

    /**
     * The support library passes on the results that a fragment started itself; the rest go to the
     * fragment shown, which is still there after profile was tapped and cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (shown != null) {


            shown.onActivityResult(requestCode, resultCode, data);
        }
    }
}
