/*
 * Holds a payment receipt: box id, paid date, discount, link, tax, net amount, pending and current
 * balance, recharge amount, receipt number and paid amount. Gson fills it from the keys named in
 * SerializedName. The Parcel constructor and writeToParcel move eleven fields in one fixed order,
 * boxId first and PaidAmount last, and both sides must keep that order. Most values are strings.
 * Only recAmt is a Double, and it is reached through getRechargeAmount and setRechargeAmount
 * rather than accessors named after the field.
 */
package com.tellevex.yoursnet.model.response.prepaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class receiptmodel implements Parcelable {

    /**
     * Gson can create instances through this constructor. Every field starts as null.
     */
    public receiptmodel() {
    }


    /**
     * Mirrors writeToParcel value for value. Swapping, say, the Discount and Link lines here alone
     * would give the link string to the discount field with no error, because both are strings.
     */
    protected receiptmodel(Parcel in) {
        this.boxId = (String) in.readValue(String.class.getClassLoader());
        this.paidDate = (String) in.readValue(String.class.getClassLoader());
        this.Discount = (String) in.readValue(String.class.getClassLoader());
        this.Link = (String) in.readValue(String.class.getClassLoader());
        this.gst = (String) in.readValue(String.class.getClassLoader());
        this.Netamt = (String) in.readValue(String.class.getClassLoader());
        this.prevBalance = (String) in.readValue(String.class.getClassLoader());
        this.Balance = (String) in.readValue(String.class.getClassLoader());
        // recAmt is the ninth value in both methods. The cast to Double succeeds because
        // writeValue stored recAmt as a boxed Double, and a null recAmt comes back as null.
        this.recAmt = (Double) in.readValue(String.class.getClassLoader());
        this.ReceiptNo = (String) in.readValue(String.class.getClassLoader());
        this.PaidAmount = (String) in.readValue(String.class.getClassLoader());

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

    public String getGst() {
        return this.gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    /**
     * Backed by recAmt, which Gson fills from the JSON key recAmt.
     */
    public Double getRechargeAmount() {
        return this.recAmt;
    }

    public void setRechargeAmount(Double recAmt) {
        this.recAmt = recAmt;
    }

    public String getPrevBalance() {
        return this.prevBalance;
    }

    public void setPrevBalance(String prevBalance) {
        this.prevBalance = prevBalance;
    }

    public String getLink() {
        return this.Link;
    }

    public void setLink(String link) {
        this.Link = link;
    }

    public String getBalance() {
        return this.Balance;
    }

    public void setBalance(String balance) {
        this.Balance = balance;
    }

    public String getNetamt() {
        return this.Netamt;
    }

    public void setNetamt(String netamt) {
        this.Netamt = netamt;
    }

    public String getDiscount() {
        return this.Discount;
    }

    public void setDiscount(String discount) {
        this.Discount = discount;
    }

    public String getPaidDate() {
        return this.paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads. Adding a field means adding it at the same
     * position in both methods.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.boxId);
        dest.writeValue(this.paidDate);
        dest.writeValue(this.Discount);
        dest.writeValue(this.Link);
        dest.writeValue(this.gst);
        dest.writeValue(this.Netamt);
        dest.writeValue(this.prevBalance);
        dest.writeValue(this.Balance);
        dest.writeValue(this.recAmt);
        dest.writeValue(this.ReceiptNo);
        dest.writeValue(this.PaidAmount);
    }

    public static final Parcelable.Creator<receiptmodel> CREATOR = new Parcelable.Creator<receiptmodel>() {
        public receiptmodel createFromParcel(Parcel in) {
            return new receiptmodel(in);
        }

        public receiptmodel[] newArray(int size) {
            return new receiptmodel[size];
        }
    };
    /**
     * Gson uses the SerializedName keys, so prevBalance comes from pending, ReceiptNo from pay_id
     * and gst from tax. Expose only has an effect when Gson is set to skip fields without it.
     */
    @SerializedName("balance")
    @Expose
    private String Balance;
    @SerializedName("discount")
    @Expose
    private String Discount;
    @SerializedName("link")
    @Expose
    private String Link;
    @SerializedName("netAmt")
    @Expose
    private String Netamt;
    @SerializedName("paidAmt")
    @Expose
    private String PaidAmount;
    @SerializedName("pay_id")
    @Expose
    private String ReceiptNo;
    @SerializedName("boxId")
    @Expose
    private String boxId;
    @SerializedName("paidDate")
    @Expose
    private String paidDate;
    @SerializedName("pending")
    @Expose
    private String prevBalance;
    @SerializedName("recAmt")
    @Expose
    private Double recAmt;
    /**
     * gst holds the JSON tax value as a string.
     */
    @SerializedName("tax")
    @Expose
    private String gst;
}
