package com.tellevex.yoursnet.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tellevex.yoursnet.model.data.LoginData;

/**
 * Reply of /agentLogin. key is "0" on success, and data then holds the agent.
 */
public class LoginApiResponseModel {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private LoginData data;

    public LoginData getData() {
        return data;
    }
}
