/*
 * Holds one prepaid collection entry, filled by Gson from the JSON keys named in @SerializedName
 * and passed between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the thirteen fields in the same order, boxId first and Address last, because a
 * Parcel stores no field names and each readValue takes whatever value comes next. Amounts and
 * balances are kept as strings except recAmt, which is a Double. Any field may be null, because
 * writeValue records a null marker that readValue turns back into null.
 */
package com.tellevex.yoursnet.model.response.prepaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrepaidCollectionListModel implements Parcelable {

    /**
     * Rebuilds an entry from a parcel written by writeToParcel. Reordering a line here without the
     * same change there would silently put, for example, the paidDate string into boxId. A cast to
     * Double applied to a String value would throw ClassCastException.
     */
    protected PrepaidCollectionListModel(Parcel in) {
        this.boxId = (String) in.readValue(String.class.getClassLoader());
        this.paidDate = (String) in.readValue(String.class.getClassLoader());
        this.mobileno = (String) in.readValue(String.class.getClassLoader());
        this.Stbid = (String) in.readValue(String.class.getClassLoader());
        this.vcid = (String) in.readValue(String.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.prevBalance = (String) in.readValue(String.class.getClassLoader());
        this.Balance = (String) in.readValue(String.class.getClassLoader());
        // recAmt is the only numeric field. writeValue stored it as a boxed Double, so this cast
        // holds as long as recAmt stays ninth in both methods.
        this.recAmt = (Double) in.readValue(String.class.getClassLoader());
        this.ReceiptNo = (String) in.readValue(String.class.getClassLoader());
        this.PaidAmount = (String) in.readValue(String.class.getClassLoader());
        this.Account = (String) in.readValue(String.class.getClassLoader());
        this.Address = (String) in.readValue(String.class.getClassLoader());
    }

    public String getBoxId() {
        return this.boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getPaidAmount() {
        return this.PaidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.PaidAmount = paidAmount;
    }

    public String getReceiptNo() {
        return this.ReceiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.ReceiptNo = receiptNo;
    }

    public String getPrevBalance() {
        return this.prevBalance;
    }

    public void setPrevBalance(String prevBalance) {
        this.prevBalance = prevBalance;
    }

    public String getBalance() {
        return this.Balance;
    }

    public String getAddress() {
        return this.Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getStbid() {
        return this.Stbid;
    }

    public void setStbid(String stbid) {
        this.Stbid = stbid;
    }

    public String getVcid() {
        return this.vcid;
    }

    public void setVcid(String vcid) {
        this.vcid = vcid;
    }

    public Double getRecAmt() {
        return this.recAmt;
    }

    public void setRecAmt(Double recAmt) {
        this.recAmt = recAmt;
    }

    public String getAccount() {
        return this.Account;
    }

    public void setAccount(String account) {
        this.Account = account;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileno() {
        return this.mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setBalance(String balance) {
        this.Balance = balance;
    }

    public String getPaidDate() {
        return this.paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them. writeValue tags
     * each value with its type, which lets nulls and the Double recAmt survive the round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.boxId);
        dest.writeValue(this.paidDate);
        dest.writeValue(this.mobileno);
        dest.writeValue(this.Stbid);
        dest.writeValue(this.vcid);
        dest.writeValue(this.name);
        dest.writeValue(this.prevBalance);
        dest.writeValue(this.Balance);
        dest.writeValue(this.recAmt);
        dest.writeValue(this.ReceiptNo);
        dest.writeValue(this.PaidAmount);
        dest.writeValue(this.Account);
        dest.writeValue(this.Address);
    }

    /**
     * Android calls this to recreate entries from a parcel, and calls newArray to create typed
     * arrays of them.
     */
    public static final Creator<PrepaidCollectionListModel> CREATOR = new Creator<PrepaidCollectionListModel>() {
        public PrepaidCollectionListModel createFromParcel(Parcel in) {
            return new PrepaidCollectionListModel(in);
        }

        public PrepaidCollectionListModel[] newArray(int size) {
            return new PrepaidCollectionListModel[size];
        }
    };
    /**
     * Gson fills each field from the JSON key in its SerializedName, not from the Java name, so
     * Balance comes from balance and prevBalance from pending. Expose only has an effect when the
     * Gson instance is built to exclude fields without it.
     */
    @SerializedName("balance")
    @Expose
    private String Balance;
    @SerializedName("accountNo")
    @Expose
    private String Account;
    /**
     * Address is read from the JSON key fKey, so getAddress returns whatever arrives under that
     * key.
     */
    @SerializedName("fKey")
    @Expose
    private String Address;
    @SerializedName("paidAmt")
    @Expose
    private String PaidAmount;
    /**
     * ReceiptNo takes its value from the pay_id key.
     */
    @SerializedName("pay_id")
    @Expose
    private String ReceiptNo;
    @SerializedName("stbId")
    @Expose
    private String Stbid;
    @SerializedName("boxId")
    @Expose
    private String boxId;
    @SerializedName("mobileNo")
    @Expose
    private String mobileno;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("paidDate")
    @Expose
    private String paidDate;
    @SerializedName("pending")
    @Expose
    private String prevBalance;
    @SerializedName("recAmt")
    @Expose
    private Double recAmt;
    @SerializedName("vcId")
    @Expose
    private String vcid;

    /**
     * Gson can create instances through this no-arg constructor, and callers can fill them through
     * the setters. Every field starts as null.
     */
    public PrepaidCollectionListModel() {
    }
}
