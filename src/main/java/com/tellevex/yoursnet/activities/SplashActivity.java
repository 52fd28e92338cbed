/*
 * Shows the splash layout, waits SPLASH_TIME_OUT, then checks the network-state and internet
 * permissions and the connection before sending the user to the home or login screen. onCreate
 * builds the helpers first and then schedules the delayed check through one Handler. onDestroy
 * clears that Handler so no screen opens after the splash is gone. When permissions are missing,
 * the check requests them with code 1001 and onRequestPermissionsResult handles the answer: a
 * denial or a cancelled request shows a dialog whose OK closes the screen. Without a connection
 * the user only sees a toast and the splash stays open.
 */
package com.tellevex.yoursnet.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.tellevex.yoursnet.utils.AppConstants;
import com.tellevex.yoursnet.utils.ConnectionDetector;
import com.google.gson.Gson;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    public static boolean isLoggedIn;
    private Context mContext;
    private Activity activity;
    private AppPreferenceManager appPreferenceManager;
    private ConnectionDetector mConnectionDetector;
    private SweetAlertDialog p_dialog;
    private Gson gson;
    /**
     * Posts to the thread that created the activity; keeping it in a field lets onDestroy remove
     * the pending splash check.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs before the check is scheduled, so activity, appPreferenceManager and
        // mConnectionDetector are set by the time the delayed runnable reads them.
        initClasses();
        askForPermissions();
        initUI();
        setListeners();
    }

    private void askForPermissions() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both permissions must be granted; if either is missing, the else branch requests
                // both together.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(activity, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
                    if (mConnectionDetector.isConnectingToInternet()) {
                        Log.e(TAG, "Request Permission: ON");
                        // The stored login flag picks the next screen: true opens HomeActivity,
                        // false opens LoginActivity.
                        if(appPreferenceManager.getIsLogin()) {
                            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                        }else{
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        }
                        // Finishing takes the splash off the back stack, so Back from the next
                        // screen does not return here.
                        finish();
                    } else {
                        Log.e(TAG, "Request Permission: OFF");
                        // Nothing schedules the check again after this toast, so the splash stays
                        // on screen until the user leaves it.
                        Toast.makeText(activity, getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Request code 1001 must match the case in onRequestPermissionsResult, which
                    // handles no other code.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_NETWORK_STATE,
                            Manifest.permission.INTERNET}, 1001);
                }
            }
        }, AppConstants.SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // A splash left before the timeout opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initClasses() {
        activity = this;
        mContext = this;
        appPreferenceManager = new AppPreferenceManager(activity);
        mConnectionDetector = new ConnectionDetector(mContext);
        gson = new Gson();
        // The progress dialog is made non-cancelable, so once shown it cannot be closed with Back.
        p_dialog                        = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        p_dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        p_dialog.setTitleText("Loading");
        p_dialog.setCancelable(false);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Codes other than 1001 match no case and are ignored.
        switch (requestCode) {
            case 1001: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    boolean isPermitted = true;
                    // A result other than 0 (PackageManager.PERMISSION_GRANTED) is a denial, and
                    // one denial stops the scan; for example, results {0, -1} leave isPermitted
                    // false.
                    for (int i : grantResults) {
                        if (i != 0) {
                            isPermitted = false;
                            break;
                        }
                    }
                    if (!isPermitted) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(R.string.permission_request_to_user)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // This dialog has only one button, and it closes the
                                        // screen.
                                        activity.finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else if (mConnectionDetector.isConnectingToInternet()) {
                        // A full grant with a connection only logs here; the choice of next screen
                        // is made only inside askForPermissions.
                        Log.e(TAG, "Request Permission: ON");
                    } else {
                        Log.e(TAG, "Request Permission: OFF");
                        Toast.makeText(activity, getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached when grantResults is empty; this dialog's OK button also finishes
                    // the activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.permission_error)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    activity.finish();
                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        }
    }

    private void initUI() {
    }

    private void setListeners() {
    }
}
