/*
 * Wraps a recharge details object together with an integer key from the JSON response, both mapped
 * by Gson. When parceled, details goes through writeValue, which nests the whole
 * PrepaidGetRechargeRepModel by calling its own writeToParcel. It is read back with that class's
 * loader so its CREATOR can be found. The constructor must read details before key, matching
 * writeToParcel.
 */
package com.tellevex.yoursnet.model.response.prepaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrepaidGetRechargeResponseData implements Parcelable {

    protected PrepaidGetRechargeResponseData(Parcel in) {
        // Passing PrepaidGetRechargeRepModel's class loader lets readValue resolve that class and
        // its CREATOR. A null details was stored as a null marker and comes back as null.
        this.details = (PrepaidGetRechargeRepModel) in.readValue(PrepaidGetRechargeRepModel.class.getClassLoader());
        this.key = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public PrepaidGetRechargeRepModel getDetails() {
        return this.details;
    }

    public void setDetails(PrepaidGetRechargeRepModel details) {
        this.details = details;
    }

    public Integer getKey() {
        return this.key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.details);
        dest.writeValue(this.key);
    }

    public static final Creator<PrepaidGetRechargeResponseData> CREATOR = new Creator<PrepaidGetRechargeResponseData>() {
        public PrepaidGetRechargeResponseData createFromParcel(Parcel in) {
            return new PrepaidGetRechargeResponseData(in);
        }

        public PrepaidGetRechargeResponseData[] newArray(int size) {
            return new PrepaidGetRechargeResponseData[size];
        }
    };
    @SerializedName("details")
    @Expose
    private PrepaidGetRechargeRepModel details;
    @SerializedName("key")
    @Expose
    private Integer key;

    /**
     * Gson can build instances through this constructor. Both fields start as null.
     */
    public PrepaidGetRechargeResponseData() {
    }
}
