/*
 * Sends one JSON POST per instance to a path under the agentMobile backend and reports success to
 * a CommonApiCallHandlers. The constructor stores the request map and callbacks, prepares a
 * progress dialog and calls apiCall at once, so creating an instance is what fires the request.
 * apiCall checks connectivity, optionally shows the dialog, and queues a Volley JsonObjectRequest
 * on a queue that every instance shares statically. A response whose key prints as "0" goes to
 * requestHandlers.onResponse; other outcomes only dismiss the dialog and show a message, and the
 * handler's other two methods are not called from here.
 */
package com.tellevex.yoursnet.controller;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.utils.AppConstants;
import com.tellevex.yoursnet.utils.ConnectionDetector;
import com.tellevex.yoursnet.utils.ConstantUtils;
import com.tellevex.yoursnet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonApiCall {
    Activity activity;
    HashMap<String, String> request;
    String apiTag;
    String apiEndPath;
    CommonApiCallHandlers requestHandlers;
    private ConnectionDetector connectionDetector;
    /**
     * Created once, from the application context, by the first instance and reused by all later
     * ones, so the queue does not hold on to any one Activity.
     */
    private static RequestQueue requestQueue;
    private SweetAlertDialog p_dialog;
    boolean showDialog = false;
    boolean isCancellable = true;
    public CommonApiCall(Activity activity, CommonApiCallHandlers requestHandlers, HashMap<String, String> request, String apiEndPath
            , String apiTag, boolean showDialog, boolean isCancellable) {

        this.request = request;
        this.activity = activity;
        this.requestHandlers = requestHandlers;
        this.apiEndPath = apiEndPath;
        this.apiTag = apiTag;
        connectionDetector = new ConnectionDetector(activity);
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        this.showDialog = showDialog;
        this.isCancellable = isCancellable;
            // Built even when showDialog is false; it is then never shown, and every dismiss below
            // checks isShowing first, so those calls do nothing in that case.
            p_dialog = new SweetAlertDialog(activity,SweetAlertDialog.PROGRESS_TYPE);
            p_dialog.setCancelable(isCancellable);
            p_dialog.setTitleText(activity.getResources().getString(R.string.please_wait));
        Log.e("isEmpty",String.valueOf(this.request.isEmpty()));
        ArrayList<String> keylist= new ArrayList<String>(this.request.keySet());
         for (String m:keylist) {
            Log.e("keylist",m);
        }

        if (this.request.containsKey("fdate")) {
            Log.e("fdateapi",request.get("fdate"));
        }

        if (this.request.containsKey("tdate")) {
            Log.e("tdateapi", request.get("tdate"));
        }
        Log.e("inapi","in api");
        // Runs from the constructor, so the caller needs no separate start call, and each new
        // instance either queues one request or shows the offline toast.
        apiCall();




    }

    private void apiCall() {
        if (connectionDetector.isConnectingToInternet()) {
            if (showDialog) {
                p_dialog.show();
            }
            // apiEndPath is appended as is, so it must carry its own leading slash: "/x" gives
            // ".../agentMobile/x".
            final String url = "https://backend.example/agentMobile" + apiEndPath;
            Log.e("apiurl",url);
            Utils.log(apiTag, "Api() called " + url);
                Utils.log(apiTag, apiTag + "--" + apiEndPath + " : " + request.keySet());
            Log.e("apiCall: ", url);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(request),
                    new Response.Listener<JSONObject>() {
                        @Override public void onResponse(JSONObject response) {
                            Utils.log(apiTag, "onResponse: " + response);
                            Log.e("onResponsepre: ", response.toString());

                            try {
                                // The first test matches a String "0". The second turns any value
                                // into text, so an Integer 0 also passes, while 0.0 gives "0.0"
                                // and fails. A missing key makes get throw JSONException, which
                                // lands in the catch.
                                if (response.get("key").equals("0") || (""+response.get("key")).equalsIgnoreCase("0"))
                                {
                                    Log.e("ifresponse", "ifresponse");
                                    dismissDialog();
                                    requestHandlers.onResponse(response, apiTag);

                                } else {
                                    Log.e("elseresponse", "elseresponse");
                                    // Shows the server's info text; if info is absent, getString
                                    // throws and the catch shows the generic message instead.
                                    Toast.makeText(activity, ""+response.getString("info"), Toast.LENGTH_SHORT).show();
                                    dismissDialog();
                                }
                            } catch (JSONException e) {
                                Utils.log(apiTag, "JSONException: " + e);
                                Toast.makeText(activity, "Something went wrong. Please Try Again", Toast.LENGTH_SHORT).show();
                                if (p_dialog.isShowing()) {
                                    p_dialog.dismiss();
                                }
                                e.printStackTrace();
                            }

                        }
                    },

                    new Response.ErrorListener() {
                        @Override public void onErrorResponse(VolleyError error) {
                            Utils.log(apiTag, "onErrorResponse: " + error);
                           
                            if (p_dialog.isShowing()) {
                                p_dialog.dismiss();
                            }
                           
                            // Only the dialog and ConstantUtils.showVolleyError react to the
                            // failure; requestHandlers is not told.
                            ConstantUtils.showVolleyError(error, activity);
                        }
                    })

            {
                @Override public String getBodyContentType() {
                    return "application/json; charset=utf-8";
                }

                // Returns an empty map, so no headers are added beyond Volley's own.
                @Override public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    return params;
                }
            };

            // Clears the cache of the static queue, which every instance shares.
            requestQueue.getCache().clear();
            // The queue is shared, so a call must not wait for another one to the same path.
            jsonObjectRequest.setShouldCache(false);

            //setup retry policy
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(AppConstants.socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1));
            // The retry policy above uses a backoff multiplier of 1, which doubles the timeout on
            // each retry: a 10000 ms timeout becomes 20000 ms on the first retry.
            requestQueue.add(jsonObjectRequest);
        } else {
            // On the offline path the dialog was never shown, so dismissDialog finds it hidden,
            // and no handler method is called.
            Toast.makeText(activity, activity.getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            dismissDialog();
        }
    }

    private void dismissDialog() {
            if (p_dialog.isShowing()) {
                p_dialog.dismiss();
            }
    }
}
