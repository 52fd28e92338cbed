/*
 * Holds a decoded server reply that carries a list of box records, a list of invoice records, an
 * integer key and a message, and passes it between Android components as a Parcelable. Gson fills
 * the fields from the JSON keys named in @SerializedName. writeToParcel and the Parcel constructor
 * then copy the same four fields in one fixed order, and CREATOR is how the framework reaches that
 * constructor.
 */
package com.tellevex.yoursnet.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellevex.yoursnet.model.data.ServiceBoxData;
import com.tellevex.yoursnet.model.data.ServiceInvoiceData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServiceModel implements Parcelable {

    /**
     * Gson leaves this null when the JSON has no boxes key. After unparcelling it is a list
     * instead, possibly empty, because the constructor always creates one.
     */
    @SerializedName("boxes")
    @Expose
    private List<ServiceBoxData> boxes = null;
    @SerializedName("invoices")
    @Expose
    private List<ServiceInvoiceData> invoices = null;
    @SerializedName("key")
    @Expose
    private Integer key;
    @SerializedName("msg")
    @Expose
    private String msg;

    public ServiceModel() {
    }

    protected ServiceModel(Parcel in) {
        // readList fills an existing list, so the targets must not be null
        this.boxes = new ArrayList<>();
        in.readList(boxes, ServiceBoxData.class.getClassLoader());
        this.invoices = new ArrayList<>();
        in.readList(invoices, ServiceInvoiceData.class.getClassLoader());
        // readValue returns the boxed value or null, matching writeValue. A reply without key
        // therefore comes back as null, not 0.
        this.key = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.msg = ((String) in.readValue((String.class.getClassLoader())));
    }

    public List<ServiceBoxData> getBoxes() {
        return boxes;
    }

    public void setBoxes(List<ServiceBoxData> boxes) {
        this.boxes = boxes;
    }

    public List<ServiceInvoiceData> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<ServiceInvoiceData> invoices) {
        this.invoices = invoices;
    }

    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor. writeList stores each element with
        // writeValue, so every element must be of a type that Parcel can write.
        dest.writeList(boxes);
        dest.writeList(invoices);
        dest.writeValue(key);
        dest.writeValue(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ServiceModel> CREATOR = new Creator<ServiceModel>() {
        @Override
        public ServiceModel createFromParcel(Parcel source) {
            return new ServiceModel(source);
        }

        @Override
        public ServiceModel[] newArray(int size) {
            return new ServiceModel[size];
        }
    };
}
