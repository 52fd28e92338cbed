/*
 * Holds a payment reply as an Integer key and a String msg, both read from JSON. They are copied
 * to and from a Parcel in the order key, then msg.
 */
package com.tellevex.yoursnet.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentModel implements Parcelable


{

    @SerializedName("key")
    @Expose
    private Integer key;
    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * Reads key first as an Integer, then msg, matching the order writeToParcel uses.
     */
    protected PaymentModel(Parcel in) {
        key = (Integer) in.readValue(Integer.class.getClassLoader());
        msg = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<PaymentModel> CREATOR = new Creator<PaymentModel>() {
        @Override
        public PaymentModel createFromParcel(Parcel in) {
            return new PaymentModel(in);
        }

        @Override
        public PaymentModel[] newArray(int size) {
            return new PaymentModel[size];
        }
    };

    /**
     * No args constructor for use in serialization
     *
     */
    public PaymentModel() {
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

    /**
     *
     * @return
     * The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     *
     * @param msg
     * The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes key before msg. A new field must take the same position here and in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(key);
        dest.writeValue(msg);
    }
}
