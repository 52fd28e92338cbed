/*
 * Holds the result of a prepaid payment: an integer key, a message and a PaymentSucessModel,
 * mapped by Gson from the keys key, msg and payment. It is parcelable. writeToParcel writes key,
 * payment and msg in that order, which differs from the order the fields are declared, and the
 * Parcel constructor reads them back in the same order.
 */
package com.tellevex.yoursnet.model.response.prepaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrepaidPaymentSucessModel implements Parcelable {

    protected PrepaidPaymentSucessModel(Parcel in) {
        this.key = (Integer) in.readValue(Integer.class.getClassLoader());
        // Read second because writeToParcel writes payment between key and msg. The
        // PaymentSucessModel class loader is passed so that readValue can resolve that class.
        this.payment = (PaymentSucessModel) in.readValue(PaymentSucessModel.class.getClassLoader());
        this.msg = (String) in.readValue(String.class.getClassLoader());
    }

    public Integer getKey() {
        return this.key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public PaymentSucessModel getPayment() {
        return this.payment;
    }

    public void setPayment(PaymentSucessModel payment) {
        this.payment = payment;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Any of the three values may be null. writeValue records a null marker, which the
     * constructor's readValue calls turn back into null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.key);
        dest.writeValue(this.payment);
        dest.writeValue(this.msg);
    }

    public static final Creator<PrepaidPaymentSucessModel> CREATOR = new Creator<PrepaidPaymentSucessModel>() {
        public PrepaidPaymentSucessModel createFromParcel(Parcel in) {
            return new PrepaidPaymentSucessModel(in);
        }

        public PrepaidPaymentSucessModel[] newArray(int size) {
            return new PrepaidPaymentSucessModel[size];
        }
    };
    @SerializedName("key")
    @Expose
    private Integer key;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("payment")
    @Expose
    private PaymentSucessModel payment;

    public PrepaidPaymentSucessModel() {
    }
}
