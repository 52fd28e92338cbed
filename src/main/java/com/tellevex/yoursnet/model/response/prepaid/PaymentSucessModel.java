/*
 * Holds the reply for a completed payment: a record id, customer id, amounts, dates, payment mode,
 * remark, who added it and a status, all mapped by Gson from the JSON keys on each field. Every
 * field is a nullable wrapper or a String and is carried through a Parcel with writeValue and
 * readValue, in the order the fields are declared. The Parcel constructor and writeToParcel must
 * stay in step, because adding, removing or reordering a field on one side only shifts every later
 * value. CREATOR lets the framework rebuild the object from a Parcel.
 */
package com.tellevex.yoursnet.model.response.prepaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentSucessModel implements Parcelable{

    @SerializedName("rechId")
    @Expose
    private Integer rechId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("rechAmt")
    @Expose
    private String rechAmt;
    /**
     * Amounts come in two shapes. tax, discount, pending, netAmt and balance are Double, while
     * rechAmt, paidAmt and payDisc are String, so callers that add or compare them must parse the
     * String ones themselves.
     */
    @SerializedName("tax")
    @Expose
    private Double tax;
    @SerializedName("discount")
    @Expose
    private Double discount;
    @SerializedName("pending")
    @Expose
    private Double pending;
    @SerializedName("netAmt")
    @Expose
    private Double netAmt;
    @SerializedName("paidDate")
    @Expose
    private String paidDate;
    @SerializedName("payMode")
    @Expose
    private String payMode;
    @SerializedName("paidAmt")
    @Expose
    private String paidAmt;
    @SerializedName("payDisc")
    @Expose
    private String payDisc;
    @SerializedName("balance")
    @Expose
    private Double balance;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("addedBy")
    @Expose
    private String addedBy;
    @SerializedName("addedDate")
    @Expose
    private String addedDate;
    /**
     * status is an Integer wrapper, so a reply without the key leaves it null, and unboxing it to
     * int would throw NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Reads sixteen values in declaration order, and each cast must match the type written at that
     * position. For example, reading tax third instead of fourth would get the String written for
     * rechAmt and fail the Double cast with ClassCastException.
     */
    protected PaymentSucessModel(Parcel in) {
        this.rechId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.customerId = ((String) in.readValue((String.class.getClassLoader())));
        this.rechAmt = ((String) in.readValue((String.class.getClassLoader())));
        this.tax = ((Double) in.readValue((Double.class.getClassLoader())));
        this.discount = ((Double) in.readValue((Double.class.getClassLoader())));
        this.pending = ((Double) in.readValue((Double.class.getClassLoader())));
        this.netAmt = ((Double) in.readValue((Double.class.getClassLoader())));
        this.paidDate = ((String) in.readValue((String.class.getClassLoader())));
        this.payMode = ((String) in.readValue((String.class.getClassLoader())));
        this.paidAmt = ((String) in.readValue((String.class.getClassLoader())));
        this.payDisc = ((String) in.readValue((String.class.getClassLoader())));
        this.balance = ((Double) in.readValue((Double.class.getClassLoader())));
        this.remark = ((String) in.readValue((String.class.getClassLoader())));
        this.addedBy = ((String) in.readValue((String.class.getClassLoader())));
        this.addedDate = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    /**
     * This public no-arg constructor lets Gson create the instance before it fills the fields, and
     * every field starts as null.
     */
    public PaymentSucessModel() {
    }

    public Integer getRechId() {
        return rechId;
    }

    public void setRechId(Integer rechId) {
        this.rechId = rechId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getRechAmt() {
        return rechAmt;
    }

    public void setRechAmt(String rechAmt) {
        this.rechAmt = rechAmt;
    }

    public Double getTax() {
        return tax;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getPending() {
        return pending;
    }

    public void setPending(Double pending) {
        this.pending = pending;
    }

    public Double getNetAmt() {
        return netAmt;
    }

    public void setNetAmt(Double netAmt) {
        this.netAmt = netAmt;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public String getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(String paidAmt) {
        this.paidAmt = paidAmt;
    }

    public String getPayDisc() {
        return payDisc;
    }

    public void setPayDisc(String payDisc) {
        this.payDisc = payDisc;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    public String getAddedDate() {
        return addedDate;
    }

    public void setAddedDate(String addedDate) {
        this.addedDate = addedDate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before each value and writes null as its own tag, so null
        // amounts and a null status come back as null, not 0.
        dest.writeValue(rechId);
        dest.writeValue(customerId);
        dest.writeValue(rechAmt);
        dest.writeValue(tax);
        dest.writeValue(discount);
        dest.writeValue(pending);
        dest.writeValue(netAmt);
        dest.writeValue(paidDate);
        dest.writeValue(payMode);
        dest.writeValue(paidAmt);
        dest.writeValue(payDisc);
        dest.writeValue(balance);
        dest.writeValue(remark);
        dest.writeValue(addedBy);
        dest.writeValue(addedDate);
        dest.writeValue(status);
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The framework finds this static field by the name CREATOR. newArray is used when an array of
     * these objects is read from a parcel.
     */
    public static final Creator<PaymentSucessModel> CREATOR = new Creator<PaymentSucessModel>() {
        @Override
        public PaymentSucessModel createFromParcel(Parcel source) {
            return new PaymentSucessModel(source);
        }

        @Override
        public PaymentSucessModel[] newArray(int size) {
            return new PaymentSucessModel[size];
        }
    };
}
