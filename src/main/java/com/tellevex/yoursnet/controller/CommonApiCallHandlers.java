/*
 * Callbacks for CommonApiCall; of the three, only onResponse is called there.
 */
package com.tellevex.yoursnet.controller;

import org.json.JSONObject;

public interface CommonApiCallHandlers {

    void onResponse(JSONObject jsonObject, String apiTag);

    void onError();

    void onNoInternetAccess();
}
