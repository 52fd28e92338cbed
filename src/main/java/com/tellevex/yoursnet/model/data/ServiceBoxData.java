/*
 * Holds one box record as Gson reads it from JSON, and as a Parcelable it can be passed between
 * screens. The Parcel constructor and writeToParcel must handle the seven fields in the same
 * order. CREATOR is how Android rebuilds instances from a parcel.
 */
package com.tellevex.yoursnet.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One set-top box of a customer from /custServices, with its current package.
 */
public class ServiceBoxData implements Parcelable {

    @SerializedName("box_id")
    @Expose
    private String box_id;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("stbId")
    @Expose
    private String stbId;
    /**
     * "package" is a Java keyword and can't be a field name, so the JSON key is mapped onto
     * packageName while the getter keeps the name getPackage.
     */
    @SerializedName("package")
    @Expose
    private String packageName;
    @SerializedName("packAmt")
    @Expose
    private String packAmt;
    @SerializedName("enddate")
    @Expose
    private String enddate;
    /**
     * A count kept as text; parse it before comparing or sorting boxes by it.
     */
    @SerializedName("days")
    @Expose
    private String days;

    public ServiceBoxData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected ServiceBoxData(Parcel in) {
        // Order must match writeToParcel exactly: box_id, customerId, stbId, packageName, packAmt,
        // enddate, days.
        box_id = in.readString();
        customerId = in.readString();
        stbId = in.readString();
        packageName = in.readString();
        packAmt = in.readString();
        enddate = in.readString();
        days = in.readString();
    }

    public static final Creator<ServiceBoxData> CREATOR = new Creator<ServiceBoxData>() {
        @Override
        public ServiceBoxData createFromParcel(Parcel in) {
            return new ServiceBoxData(in);
        }

        @Override
        public ServiceBoxData[] newArray(int size) {
            return new ServiceBoxData[size];
        }
    };

    public String getBox_id() {
        return box_id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getStbId() {
        return stbId;
    }

    public String getPackage() {
        return packageName;
    }

    public String getPackAmt() {
        return packAmt;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getDays() {
        return days;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(box_id);
        dest.writeString(customerId);
        dest.writeString(stbId);
        dest.writeString(packageName);
        dest.writeString(packAmt);
        dest.writeString(enddate);
        dest.writeString(days);
    }
}
