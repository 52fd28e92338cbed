/*
 * Holds one subscriber as Gson maps it from JSON, and as a Parcelable it can be passed through
 * Intents or Bundles. Its only behaviour is the parcel pair: writeToParcel and the Parcel
 * constructor handle the five string fields in one fixed order, and CREATOR rebuilds them.
 */
package com.tellevex.yoursnet.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One cable subscriber of the stored customer list.
 */
public class SubscriberModel implements Parcelable {

    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;
    /**
     * The lower-case key "canid" is kept as is in the field and in getCanid.
     */
    @SerializedName("canid")
    @Expose
    private String canid;

    public SubscriberModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SubscriberModel(Parcel in) {
        // Reading order mirrors writeToParcel; a field added to one must go in the same place in
        // the other.
        customerId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        mobileNo = in.readString();
        canid = in.readString();
    }

    /**
     * Must stay public static final and named CREATOR, since Android finds it by that name when
     * unparcelling.
     */
    public static final Creator<SubscriberModel> CREATOR = new Creator<SubscriberModel>() {
        @Override
        public SubscriberModel createFromParcel(Parcel in) {
            return new SubscriberModel(in);
        }

        @Override
        public SubscriberModel[] newArray(int size) {
            return new SubscriberModel[size];
        }
    };

    public String getCustomerId() {
        return customerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getCanid() {
        return canid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(mobileNo);
        dest.writeString(canid);
    }
}
