/*
 * Carries one payment or recharge record: amounts, dates, pay mode, balance, expiry, account and
 * status, mapped by Gson from the JSON keys in the annotations. Every field except Expiry is
 * public and also has a getter and setter, so callers can use either. The object crosses Android
 * component boundaries as a Parcelable, which writes and reads all nineteen fields in one fixed
 * order.
 */
package com.tellevex.yoursnet.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentSucessData implements Parcelable {

    /**
     * rechId and status are primitives, so a key missing from the JSON leaves them 0, while the
     * boxed and String fields stay null.
     */
    @SerializedName("rechId")
    @Expose
    public int rechId;
    @SerializedName("customer_id")
    @Expose
    public String customerId;
    /**
     * rechAmt is kept as text while the other amounts are Double, so Gson stores whatever string
     * the JSON gives here.
     */
    @SerializedName("rechAmt")
    @Expose
    public String rechAmt;
    @SerializedName("tax")
    @Expose
    public Double tax;
    @SerializedName("discount")
    @Expose
    public Double discount;
    @SerializedName("pending")
    @Expose
    public Double pending;
    @SerializedName("netAmt")
    @Expose
    public Double netAmt;
    @SerializedName("paidDate")
    @Expose
    public String paidDate;
    @SerializedName("payMode")
    @Expose
    public String payMode;
    @SerializedName("paidAmt")
    @Expose
    public Double paidAmt;
    @SerializedName("payDisc")
    @Expose
    public String payDisc;
    @SerializedName("balance")
    @Expose
    public Double balance;
    @SerializedName("remark")
    @Expose
    public String remark;
    @SerializedName("emp_id")
    @Expose
    public String empId;
    @SerializedName("addedBy")
    @Expose
    public String addedBy;
    @SerializedName("addedDate")
    @Expose
    public String addedDate;
    /**
     * The only private field; the JSON key is lowercase "expiry" while the field name is
     * capitalised, and the serialized name decides the mapping.
     */
    @SerializedName("expiry")
    @Expose
    private String Expiry;

    @SerializedName("account")
    @Expose
    public String account;

    @SerializedName("status")
    @Expose
    public int status;

    public int getRechId() {
        return rechId;
    }

    public void setRechId(int rechId) {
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

    public Double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(Double paidAmt) {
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

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getExpiry() {
        return Expiry;
    }

    public void setExpiry(String expiry) {
        Expiry = expiry;
    }

    /**
     * Returns the same CREATOR instance defined below.
     */
    public static Parcelable.Creator<PaymentSucessData> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads nineteen values in exactly the order writeToParcel writes them, from rechId to status;
     * adding a field means inserting it at the same position in both methods.
     */
    protected PaymentSucessData(Parcel in) {
        // int.class has no class loader, so readValue falls back to the default one, enough for
        // the boxed Integer that writeValue stored; unboxing into int succeeds because an int
        // field is never written as null.
        rechId = (Integer) in.readValue(int.class.getClassLoader());
        customerId = (String) in.readValue(String.class.getClassLoader());
        rechAmt = (String) in.readValue(String.class.getClassLoader());
        tax = (Double) in.readValue(Double.class.getClassLoader());
        discount = (Double) in.readValue(Double.class.getClassLoader());
        pending = (Double) in.readValue(Double.class.getClassLoader());
        netAmt = (Double) in.readValue(Double.class.getClassLoader());
        paidDate = (String) in.readValue(String.class.getClassLoader());
        payMode = (String) in.readValue(String.class.getClassLoader());
        paidAmt = (Double) in.readValue(Double.class.getClassLoader());
        payDisc = (String) in.readValue(String.class.getClassLoader());
        balance = (Double) in.readValue(Double.class.getClassLoader());
        remark = (String) in.readValue(String.class.getClassLoader());
        empId = (String) in.readValue(String.class.getClassLoader());
        addedBy = (String) in.readValue(String.class.getClassLoader());
        addedDate = (String) in.readValue(String.class.getClassLoader());
        Expiry = (String) in.readValue(String.class.getClassLoader());
        account = (String) in.readValue(String.class.getClassLoader());
        status = (Integer) in.readValue(int.class.getClassLoader());
    }

    /**
     * Gson uses this no-argument constructor when building an instance from JSON.
     */
    public PaymentSucessData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeValue boxes the int fields to Integer and tags each value with its type, so a null
        // Double or String is written as null and read back as null.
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
        dest.writeValue(empId);
        dest.writeValue(addedBy);
        dest.writeValue(addedDate);
        // Expiry and account come after addedDate here and in the reading constructor; the two
        // sequences must stay identical.
        dest.writeValue(Expiry);
        dest.writeValue(account);
        dest.writeValue(status);

    }

    /**
     * Android looks up this static CREATOR field by name to rebuild a PaymentSucessData from a
     * Parcel.
     */
    public static final Parcelable.Creator<PaymentSucessData> CREATOR = new Parcelable.Creator<PaymentSucessData>() {
        @Override
        public PaymentSucessData createFromParcel(Parcel in) {
            return new PaymentSucessData(in);
        }

        @Override
        public PaymentSucessData[] newArray(int size) {
            return new PaymentSucessData[size];
        }
    };
}
