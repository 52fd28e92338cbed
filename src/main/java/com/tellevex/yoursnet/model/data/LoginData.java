package com.tellevex.yoursnet.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in agent: the database, network and user ids that every request sends, and the
 * network (company) name printed on receipts.
 */
public class LoginData {

    @SerializedName("aDB")
    @Expose
    private String aDB;
    @SerializedName("networkId")
    @Expose
    private String networkId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("network")
    @Expose
    private String network;

    public String getaDB() {
        return aDB;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNetwork() {
        return network;
    }
}
