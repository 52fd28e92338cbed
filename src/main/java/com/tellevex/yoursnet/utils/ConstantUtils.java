package com.tellevex.yoursnet.utils;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Shared helpers for the backend calls.
 */
public class ConstantUtils {

    /**
     * Toasts a message that names the kind of Volley failure. NoConnectionError is checked before
     * the other network errors because it is one of them.
     */
    public static void showVolleyError(VolleyError error, Context context) {
        String message;
        if (error instanceof TimeoutError) {
            message = "The server took too long to answer. Please try again";
        } else if (error instanceof NoConnectionError) {
            message = "Could not connect to the server. Check your connection";
        } else if (error instanceof AuthFailureError) {
            message = "Authentication failed";
        } else if (error instanceof ServerError) {
            message = "The server reported an error. Please try again later";
        } else if (error instanceof ParseError) {
            message = "The server's reply could not be read";
        } else {
            message = "Network error. Please try again";
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
