/*
 * Holds one collection entry returned by the server: balance, paid date, paid amount, invoice id,
 * account, name and mobile number. All of them are Strings mapped by Gson, and the entry travels
 * between Android components as a Parcelable. The parcel order differs from the field order:
 * paidDate, mobileno, name, Balance, invoiceId, PaidAmount, Account, Address. Because every field
 * is a String, a mismatch between writeToParcel and the constructor would not throw; it would
 * quietly put values into the wrong fields.
 */
package com.tellevex.yoursnet.model.response.prepaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostpaidCollectionModel implements Parcelable {

    @SerializedName("balance")
    @Expose
    private String Balance;
    @SerializedName("paidDate")
    @Expose
    private String paidDate;
    /**
     * Gson fills PaidAmount from the JSON key paid, not from a key matching the field name.
     */
    @SerializedName("paid")
    @Expose
    private String PaidAmount;
    @SerializedName("invoice_id")
    @Expose
    private String invoiceId;
    /**
     * Gson fills Address from the fKey key and Account from customerAccount. The annotation
     * string, not the field name, decides what is read.
     */
    @SerializedName("fKey")
    @Expose
    private String Address;
    @SerializedName("customerAccount")
    @Expose
    private String Account;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobileNo")
    @Expose
    private String mobileno;


    protected PostpaidCollectionModel(Parcel in) {
        // same order as writeToParcel
        this.paidDate = ((String) in.readValue((String.class.getClassLoader())));
        this.mobileno = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        this.Balance = ((String) in.readValue((String.class.getClassLoader())));
        this.invoiceId = ((String) in.readValue((String.class.getClassLoader())));
        this.PaidAmount = ((String) in.readValue((String.class.getClassLoader())));
        this.Account = ((String) in.readValue((String.class.getClassLoader())));
        this.Address = ((String) in.readValue((String.class.getClassLoader())));
    }

    /**
     * This no-arg constructor is the one Gson uses. All fields start null and stay null for any
     * key absent from the JSON.
     */
    public PostpaidCollectionModel() {
    }

    public String getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getBalance() {
        return Balance;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getName() {
        return name;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    /**
     * This setter sits apart from getBalance but writes the same Balance field that the parcel
     * code reads and writes fourth.
     */
    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight writeValue calls, each matched one for one by the eight readValue calls in the
        // Parcel constructor.
        dest.writeValue(paidDate);
        dest.writeValue(mobileno);
        dest.writeValue(name);
        dest.writeValue(Balance);
        dest.writeValue(invoiceId);
        dest.writeValue(PaidAmount);
        dest.writeValue(Account);
        dest.writeValue(Address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this under the name CREATOR, and createFromParcel simply delegates to
     * the Parcel constructor.
     */
    public static final Creator<PostpaidCollectionModel> CREATOR = new Creator<PostpaidCollectionModel>() {
        @Override
        public PostpaidCollectionModel createFromParcel(Parcel source) {
            return new PostpaidCollectionModel(source);
        }

        @Override
        public PostpaidCollectionModel[] newArray(int size) {
            return new PostpaidCollectionModel[size];
        }
    };
}
