/*
 * Holds a payment success reply: an int key, a PaymentSucessData payment object and a msg string.
 * The fields are mapped from JSON and moved through a Parcel in the order key, payment, msg. The
 * fields are public and also have getters and setters.
 */
package com.tellevex.yoursnet.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellevex.yoursnet.model.data.PaymentSucessData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentSucessModelNew implements Parcelable {

    @SerializedName("key")
    @Expose
    public int key;
    @SerializedName("payment")
    @Expose
    public PaymentSucessData payment;

    @SerializedName("msg")
    @Expose
    public String msg;









    public PaymentSucessModelNew() {
    }

    protected PaymentSucessModelNew(Parcel in) {
        // writeValue boxes the int as an Integer, so it comes back as an Integer and is unboxed
        // into key. The class loader argument plays no part for an Integer.
        key = (Integer) in.readValue(int.class.getClassLoader());
        // Read with PaymentSucessData's class loader so the nested object's class can be found. A
        // payment written as null is carried through as null.
        payment = (PaymentSucessData) in.readValue(PaymentSucessData.class.getClassLoader());
        msg = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<PaymentSucessModelNew> CREATOR = new Creator<PaymentSucessModelNew>() {
        @Override
        public PaymentSucessModelNew createFromParcel(Parcel in) {
            return new PaymentSucessModelNew(in);
        }

        @Override
        public PaymentSucessModelNew[] newArray(int size) {
            return new PaymentSucessModelNew[size];
        }
    };

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public PaymentSucessData getPayment() {
        return payment;
    }

    public void setPayment(PaymentSucessData payment) {
        this.payment = payment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes key, payment and msg in the order the Parcel constructor reads them back.
        dest.writeValue(key);
        dest.writeValue(payment);
        dest.writeValue(msg);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
