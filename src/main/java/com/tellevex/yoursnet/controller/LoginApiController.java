/*
 * Logs an agent in: the caller supplies a LoginActivity, a RequestQueue, the uid and password and
 * a progress dialog, then calls callLoginApi. That method POSTs uid and password as JSON to the
 * agentLogin endpoint. When the response key equals the String "0", Gson maps the whole body into
 * a LoginApiResponseModel and the data object into LoginData. The raw JSON and the LoginData then
 * go to loginActivity.getLoginApiResponse. Any other key shows the msg field, while network
 * failures and JSON errors dismiss the dialog and show a message.
 */
package com.tellevex.yoursnet.controller;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.activities.LoginActivity;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.model.data.LoginData;
import com.tellevex.yoursnet.model.response.LoginApiResponseModel;
import com.tellevex.yoursnet.utils.AppConstants;
import com.tellevex.yoursnet.utils.ConnectionDetector;
import com.tellevex.yoursnet.utils.ConstantUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginApiController {
    private static final String TAG = "LoginApiController";
    private ConnectionDetector connectionDetector;
    private String email_id;
    private String password;
    private Context mContext;
    private LoginActivity loginActivity;
    private RequestQueue requestQueue;
    /**
     * Owned by the caller; dismissed here on every failure path but never shown here.
     */
    private SweetAlertDialog p_dialog;

    /**
     * Holds the mapping of the last successful response; it is set but not read in this class.
     */
    private LoginApiResponseModel loginApiResponseModel;

    public LoginApiController(LoginActivity loginActivity, RequestQueue requestQueue, String email_id, String password,
                              SweetAlertDialog p_dialog, Context mContext) {
        this.loginActivity = loginActivity;
        this.requestQueue = requestQueue;
        this.email_id = email_id;
        this.password = password;
        this.p_dialog = p_dialog;
        this.mContext = mContext;
        connectionDetector = new ConnectionDetector(mContext);
    }

    public void callLoginApi() {
        if (connectionDetector.isConnectingToInternet()) {
            final String url = "https://backend.example/agentMobile/agentLogin";
            Log.d(TAG, "callLoginApi() called " + url);
            HashMap<String, String> requestBody = new HashMap<>();
            // The server receives the email_id constructor argument under the key uid.
            requestBody.put("uid", email_id);
            requestBody.put("password", password);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(requestBody),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Gson gson = new Gson();
                            try {
                                // Only the String "0" passes; {"key":0} arrives as an Integer and
                                // takes the else branch, and a missing key throws JSONException.
                                if (response.get("key").equals("0"))
                                 {
                                    loginApiResponseModel = gson.fromJson(response.toString(), LoginApiResponseModel.class);
                                    // If data is missing or not an object this line throws, and
                                    // the catch runs after loginApiResponseModel has already been
                                    // replaced.
                                    LoginData loginData = gson.fromJson(response.getJSONObject("data").toString(), LoginData.class);
                                    // The dialog stays open on success, because this branch does
                                    // not dismiss it.
                                    loginActivity.getLoginApiResponse(response, loginData);


                                } else {
                                    // Reads msg here, whereas ComplaintRegisterController reads
                                    // info; an absent msg throws and falls to the catch.
                                    Toast.makeText(mContext, ""+response.getString("msg"), Toast.LENGTH_SHORT).show();
                                    if (p_dialog.isShowing()) {
                                        p_dialog.dismiss();
                                    }
                                }
                            } catch (JSONException e) {
                                Toast.makeText(mContext, "Something went wrong. Please Try Again", Toast.LENGTH_SHORT).show();
                                if (p_dialog.isShowing()) {
                                    p_dialog.dismiss();
                                }
                                e.printStackTrace();
                            }

                        }
                    },

                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e(TAG, "onErrorResponse: " + error);
                            if (p_dialog.isShowing()) {
                                p_dialog.dismiss();
                            }
                            // The dialog is closed first, then ConstantUtils reports the Volley
                            // error.
                            ConstantUtils.showVolleyError(error, mContext);
                        }
                    })

            {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };

            //clear cache
            requestQueue.getCache().clear();

            //setup retry policy
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Clearing the cache just above empties the cache of the caller's shared queue; the
            // retry policy uses AppConstants.socketTimeout with Volley's default retry count and
            // backoff.
            requestQueue.add(jsonObjectRequest);
        } else {
            // Offline: only a toast is shown, without touching the dialog or the queue.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        }
    }
}
