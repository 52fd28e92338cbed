/*
 * Login screen. It checks that the trimmed user name and password are non-empty, shows a
 * non-cancelable progress dialog, and hands the credentials to LoginApiController along with a
 * Volley request queue and that dialog. getLoginApiResponse handles a login result: it dismisses
 * the dialog and parses the reply. When "key" is "0" it saves the parsed response and the
 * logged-in flag, then opens HomeActivity in a new task. Otherwise it shows a toast.
 */
package com.tellevex.yoursnet.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.controller.LoginApiController;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.model.data.LoginData;
import com.tellevex.yoursnet.model.response.LoginApiResponseModel;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";
    TextInputEditText et_login_email, et_login_password;
    Button btn_login;
    private Context mContext;
    private Activity activity;
    private String email_id, password;

    private RequestQueue requestQueue;

    private LoginApiController loginApiController;
    private SweetAlertDialog p_dialog;

    private Gson gson;
    private AppPreferenceManager appPreferenceManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initClasses();
        initUi();
    }

    private void initClasses() {
        activity = this;
        // Preferences and the controller get the application context, while the dialog, the toast
        // and view lookups use the activity itself.
        mContext = getApplicationContext();
        appPreferenceManager = new AppPreferenceManager(mContext);
    }

    private void initUi() {
        et_login_email = (TextInputEditText) findViewById(R.id.et_login_email);
        et_login_password = (TextInputEditText) findViewById(R.id.et_login_password);
        btn_login = (Button) findViewById(R.id.btn_login);

        requestQueue = Volley.newRequestQueue(this);
        gson = new Gson();

        // Progress dialog that blocks the screen during the request; getLoginApiResponse dismisses
        // it if it is still showing.
        p_dialog = new SweetAlertDialog(this, 5);
        p_dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        p_dialog.setTitleText("Loading");
        p_dialog.setCancelable(false);

        btn_login.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                boolean isFormValidated = isFormValidated();

                if (isFormValidated) {
                    callLoginApi();
                }

                break;
        }
    }


    private void callLoginApi() {
        p_dialog.show();
        loginApiController = new LoginApiController(this, requestQueue, email_id, password, p_dialog, mContext);
        loginApiController.callLoginApi();
    }

    /**
     * Also stores the trimmed values in email_id and password, which callLoginApi passes on, so
     * validation has to run first. For example, a user name of "  " trims to empty, shows the
     * error and focuses that field.
     */
    private boolean isFormValidated() {
        email_id = et_login_email.getText().toString().trim();
        password = et_login_password.getText().toString().trim();

        if (email_id.isEmpty()) {

            et_login_email.setError("Please enter user name");
            et_login_email.requestFocus();
            return false;
        } else if (password.isEmpty()) {
            et_login_password.setError(getString(R.string.val_login_pwd));
            et_login_password.requestFocus();
            return false;
        }

        return true;
    }

    public void getLoginApiResponse(JSONObject jsonObject, LoginData loginData) {
        if (p_dialog.isShowing()) {
            p_dialog.dismiss();
        }

        LoginApiResponseModel responseModel = gson.fromJson(jsonObject.toString(), LoginApiResponseModel.class);

        try {
            // get returns the raw JSON value, so only the string "0" matches. A numeric 0 arrives
            // as an Integer and fails equals. A missing "key" throws JSONException, which is only
            // printed, with the dialog already closed.
            if (jsonObject.get("key").equals("0")) {
                appPreferenceManager.setLoginResponseModel(responseModel);
                appPreferenceManager.setIsLogin(true);
                SplashActivity.isLoggedIn = true;
                // NEW_TASK is needed because mContext is the application context. CLEAR_TASK
                // removes this login screen, so Back from HomeActivity cannot return here.
                startActivity(new Intent(mContext, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));

            } else {
                Toast.makeText(activity, "Please Enter valid Details", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

}
