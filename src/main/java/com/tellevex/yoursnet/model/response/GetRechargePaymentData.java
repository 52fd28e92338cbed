/*
 * Wraps a recharge payment response: a list of RechargePaymentInfoData entries under serDetails
 * and an integer key. Gson fills both from JSON. The Parcel constructor and writeToParcel copy the
 * list first and then the key.
 */
package com.tellevex.yoursnet.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellevex.yoursnet.model.data.RechargePaymentInfoData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetRechargePaymentData implements Parcelable {

    @SerializedName("serDetails")
    @Expose
    private List<RechargePaymentInfoData> serDetails = null;
    @SerializedName("key")
    @Expose
    private Integer key;

    /**
     * No args constructor for use in serialization
     *
     */
    public GetRechargePaymentData() {
    }


    protected GetRechargePaymentData(Parcel in) {
        // readList adds into the given list, so it must exist first
        this.serDetails = new ArrayList<>();
        // Elements are rebuilt with RechargePaymentInfoData's class loader so their class can be
        // found. If the list was written as null, readList adds nothing and the field ends up an
        // empty list rather than null.
        in.readList(this.serDetails, RechargePaymentInfoData.class.getClassLoader());
        key = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     *
     * @return
     * The serDetails
     */
    public List<RechargePaymentInfoData> getSerDetails() {
        return serDetails;
    }

    /**
     *
     * @param paymentInfoDatas
     * The serDetails
     */
    public void setSerDetails(List<RechargePaymentInfoData> paymentInfoDatas) {
        this.serDetails = paymentInfoDatas;
    }

    /**
     *
     * @return
     * The key
     */
    public Integer getKey() {
        return key;
    }

    /**
     *
     * @param key
     * The key
     */
    public void setKey(Integer key) {
        this.key = key;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes the size and then each element through writeValue, so each element must
        // be a type Parcel can write. The key follows and is therefore read second.
        dest.writeList(serDetails);
        dest.writeValue(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GetRechargePaymentData> CREATOR = new Parcelable.Creator<GetRechargePaymentData>() {
        @Override
        public GetRechargePaymentData createFromParcel(Parcel in) {
            return new GetRechargePaymentData(in);
        }

        @Override
        public GetRechargePaymentData[] newArray(int size) {
            return new GetRechargePaymentData[size];
        }
    };

}
