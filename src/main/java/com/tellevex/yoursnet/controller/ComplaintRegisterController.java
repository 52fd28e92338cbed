/*
 * Posts a JSON body to the customersList endpoint, using a RequestQueue and a progress dialog that
 * the caller owns, and hands a successful result to loginActivity.getLoginApiResponse.
 * callLoginApi checks connectivity, fills five body keys from the email_id and password fields,
 * clears the queue's cache and queues the request. A key equal to the String "0" is parsed with
 * Gson into a LoginApiResponseModel, plus a LoginData built from the data object; any other key
 * shows the info field. Network failures and JSON errors dismiss the dialog and show a message,
 * and an offline call only shows a toast.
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
import com.tellevex.yoursnet.fragments.SubscriberFragment;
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

public class ComplaintRegisterController {
    private static final String TAG = "LoginApiController";
    private ConnectionDetector connectionDetector;
    private String email_id;
    private String password;
    private Context mContext;
    private SubscriberFragment subscriberFragment;
    private RequestQueue requestQueue;
    private LoginActivity loginActivity;
    /**
     * Owned by the caller; this class only dismisses it and never shows it.
     */
    private SweetAlertDialog p_dialog;
    private Gson gson;
    /**
     * Replaced on each successful response by the Gson mapping of the full body.
     */
    private LoginApiResponseModel loginApiResponseModel;

    public ComplaintRegisterController(SubscriberFragment subscriberFragment, RequestQueue requestQueue,
                                       SweetAlertDialog p_dialog, Context mContext) {
        this.subscriberFragment = subscriberFragment;
        this.requestQueue = requestQueue;
        this.p_dialog = p_dialog;
        this.mContext = mContext;
        connectionDetector = new ConnectionDetector(mContext);
    }

    public void callLoginApi() {
        if (connectionDetector.isConnectingToInternet()) {
            final String url ="https://backend.example/agentMobile/customersList";
            Log.d(TAG, "callLoginApi() called " + url);
            HashMap<String, String> requestBody = new HashMap<>();

            // The last four keys all carry the value of the password field.
            requestBody.put("aDB", email_id);
            requestBody.put("networkId", password);
            requestBody.put("userId", password);
            requestBody.put("sub", password);
            requestBody.put("des", password);


            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(requestBody),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.e(TAG, "onResponse: " + response);
                            Gson gson = new Gson();

                            try {
                                // Only a String "0" passes: a numeric 0 arrives as an Integer,
                                // which never equals a String, so {"key":0} falls to the else
                                // branch. A missing key throws JSONException.
                                if (response.get("key").equals("0"))
                                 {
                                    Log.e(TAG, "onResponse: " + response);
                                    loginApiResponseModel = gson.fromJson(response.toString(), LoginApiResponseModel.class);
                                    // getJSONObject throws JSONException when data is absent or
                                    // not an object, sending control to the catch after the model
                                    // above has already been stored.
                                    LoginData loginData = gson.fromJson(response.getJSONObject("data").toString(), LoginData.class);
                                    Log.e(TAG, "getToken: ");
                                    Log.e(TAG, "getSuccessData: ");
                                    // Unlike the other branches, this one leaves p_dialog showing.
                                    loginActivity.getLoginApiResponse(response, loginData);

                                } else {
                                    // Reads info; if it is absent, getString throws and the catch
                                    // shows the generic message.
                                    Toast.makeText(mContext, ""+response.getString("info"), Toast.LENGTH_SHORT).show();
                                    if (p_dialog.isShowing()) {
                                        p_dialog.dismiss();
                                    }
                                }
                            } catch (JSONException e) {
                                Log.e(TAG, "JSONException: " + e);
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
                            // Reports the Volley failure through ConstantUtils after the dialog is
                            // closed.
                            ConstantUtils.showVolleyError(error, mContext);
                        }
                    })

            {
                @Override
                public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                // Returns an empty map, so no headers are added beyond Volley's own.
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
            // The cache cleared just above belongs to the caller's queue, so every request sharing
            // that queue loses its cached responses too; retries use Volley's default backoff
            // multiplier.
            requestQueue.add(jsonObjectRequest);
        } else {
            // Offline: only a toast is shown; the dialog is not touched and nothing is queued.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        }
    }
}
