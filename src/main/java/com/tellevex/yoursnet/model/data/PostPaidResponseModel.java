/*
 * Holds one invoice row as Gson fills it from JSON, keeping every value, amounts included, as a
 * string. As a Parcelable it can travel between Android components. writeToParcel and the Parcel
 * constructor are a pair that write and read the eleven fields in one fixed order. CREATOR is what
 * Android calls to rebuild instances and arrays from a parcel.
 */
package com.tellevex.yoursnet.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One unpaid or part-paid postpaid invoice with its customer, as /invoiceList lists it.
 * Dates are yyyy-MM-dd.
 */
public class PostPaidResponseModel implements Parcelable {

    @SerializedName("invoiceId")
    @Expose
    private String invoiceId;
    @SerializedName("networkId")
    @Expose
    private String networkId;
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
    @SerializedName("customerAccount")
    @Expose
    private String customerAccount;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("invoiceDate")
    @Expose
    private String invoiceDate;
    /**
     * The JSON key is all lower case, so this field and its getter keep that spelling.
     */
    @SerializedName("netamount")
    @Expose
    private String netamount;
    /**
     * Stored as text; a caller doing arithmetic must parse it and handle a null or non-numeric
     * value.
     */
    @SerializedName("balanceAmount")
    @Expose
    private String balanceAmount;

    /**
     * Leaves every field null; with no setters, values come only from Gson's reflection or the
     * Parcel constructor.
     */
    public PostPaidResponseModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PostPaidResponseModel(Parcel in) {
        invoiceId = in.readString();
        networkId = in.readString();
        customerId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        mobileNo = in.readString();
        customerAccount = in.readString();
        address = in.readString();
        invoiceDate = in.readString();
        netamount = in.readString();
        balanceAmount = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public static
     * final and named CREATOR.
     */
    public static final Creator<PostPaidResponseModel> CREATOR = new Creator<PostPaidResponseModel>() {
        @Override
        public PostPaidResponseModel createFromParcel(Parcel in) {
            return new PostPaidResponseModel(in);
        }

        @Override
        public PostPaidResponseModel[] newArray(int size) {
            return new PostPaidResponseModel[size];
        }
    };

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getNetworkId() {
        return networkId;
    }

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

    public String getCustomerAccount() {
        return customerAccount;
    }

    public String getAddress() {
        return address;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getNetamount() {
        return netamount;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding, removing or reordering a field here needs the same change in the Parcel
        // constructor, or every later field is read into the wrong slot.
        dest.writeString(invoiceId);
        dest.writeString(networkId);
        dest.writeString(customerId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(mobileNo);
        dest.writeString(customerAccount);
        dest.writeString(address);
        dest.writeString(invoiceDate);
        dest.writeString(netamount);
        dest.writeString(balanceAmount);
    }
}
