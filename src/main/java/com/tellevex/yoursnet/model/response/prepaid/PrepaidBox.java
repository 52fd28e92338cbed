/*
 * Holds one box record from a server reply, with twenty-two fields mapped from JSON keys by Gson,
 * and carries it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor both walk the fields in declaration order, from boxId through paidDate, using
 * writeValue and readValue. CREATOR is the entry the framework uses to rebuild the object. Twenty
 * fields are Strings and only recAmt and preBal are Double, so a reorder on one side fails loudly
 * only where a Double meets a String cast; otherwise it silently shifts values between fields.
 */
package com.tellevex.yoursnet.model.response.prepaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrepaidBox implements Parcelable {

    @SerializedName("boxId")
    @Expose
    private String boxId;
    @SerializedName("stbId")
    @Expose
    private String stbId;
    @SerializedName("vcId")
    @Expose
    private String vcId;
    @SerializedName("recDate")
    @Expose
    private String recDate;
    /**
     * days is kept as a String, so any arithmetic on it needs parsing by the caller, and a missing
     * key leaves it null.
     */
    @SerializedName("days")
    @Expose
    private String days;
    @SerializedName("fName")
    @Expose
    private String fName;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * recAmt and preBal are the only numeric fields. The other amounts (gst, prevBalance,
     * PaidAmount) are kept as Strings, so callers must handle the two kinds differently.
     */
    @SerializedName("recAmt")
    @Expose
    private Double recAmt;
    @SerializedName("preBal")
    @Expose
    private Double preBal;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("cusAccount")
    @Expose
    private String cusAccount;
    @SerializedName("msoAc")
    @Expose
    private String msoAc;

    /**
     * Several fields from here on take their values from differently named JSON keys: fKey fills
     * Address, account fills AccountNo, tax fills gst, addedDate fills rechargeTime, pending fills
     * prevBalance, addedBy fills Agent, pay_id fills ReceiptNo and paidAmt fills PaidAmount. Edit
     * the annotation, not the field name, to change what Gson reads.
     */
    @SerializedName("fKey")
    @Expose
    private String Address;
    @SerializedName("account")
    @Expose
    private String AccountNo;
    @SerializedName("tax")
    @Expose
    private String gst;
    @SerializedName("expiry")
    @Expose
    private String Expiry;
    @SerializedName("addedDate")
    @Expose
    private String rechargeTime;
    @SerializedName("pending")
    @Expose
    private String prevBalance;
    @SerializedName("addedBy")
    @Expose
    private String Agent;
    @SerializedName("pay_id")
    @Expose
    private String ReceiptNo;
    @SerializedName("paidAmt")
    @Expose
    private String PaidAmount;
    @SerializedName("paidDate")
    @Expose
    private String paidDate;

    /**
     * Reads the 22 values in declaration order. Swapping recAmt and preBal would silently exchange
     * their values, since both are Double. Reading recAmt one step early would instead get the
     * String written for mobile and throw ClassCastException.
     */
    protected PrepaidBox(Parcel in) {
        this.boxId = ((String) in.readValue((String.class.getClassLoader())));
        this.stbId = ((String) in.readValue((String.class.getClassLoader())));
        this.vcId = ((String) in.readValue((String.class.getClassLoader())));
        this.recDate = ((String) in.readValue((String.class.getClassLoader())));
        this.days = ((String) in.readValue((String.class.getClassLoader())));
        this.fName = ((String) in.readValue((String.class.getClassLoader())));
        this.mobile = ((String) in.readValue((String.class.getClassLoader())));
        this.recAmt = ((Double) in.readValue((Double.class.getClassLoader())));
        this.preBal = ((Double) in.readValue((Double.class.getClassLoader())));
        this.customerId = ((String) in.readValue((String.class.getClassLoader())));
        this.cusAccount = ((String) in.readValue((String.class.getClassLoader())));
        this.msoAc = ((String) in.readValue((String.class.getClassLoader())));
        this.Address = ((String) in.readValue((String.class.getClassLoader())));
        this.AccountNo = ((String) in.readValue((String.class.getClassLoader())));
        this.gst = ((String) in.readValue((String.class.getClassLoader())));
        this.Expiry = ((String) in.readValue((String.class.getClassLoader())));
        this.rechargeTime = ((String) in.readValue((String.class.getClassLoader())));
        this.prevBalance = ((String) in.readValue((String.class.getClassLoader())));
        this.Agent = ((String) in.readValue((String.class.getClassLoader())));
        this.ReceiptNo = ((String) in.readValue((String.class.getClassLoader())));
        this.PaidAmount = ((String) in.readValue((String.class.getClassLoader())));
        this.paidDate = ((String) in.readValue((String.class.getClassLoader())));

    }

    /**
     * This no-arg constructor is the one Gson uses, and every field starts null.
     */
    public PrepaidBox() {
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getStbId() {
        return stbId;
    }

    public void setStbId(String stbId) {
        this.stbId = stbId;
    }

    public String getVcId() {
        return vcId;
    }

    public void setVcId(String vcId) {
        this.vcId = vcId;
    }

    public String getRecDate() {
        return recDate;
    }

    public void setRecDate(String recDate) {
        this.recDate = recDate;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    /**
     * getFName/setFName and getfName/setfName below both read and write the same fName field, so
     * either pair gives the same result.
     */
    public String getFName() {
        return fName;
    }

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Double getRecAmt() {
        return recAmt;
    }

    public String getAccountNo() {
        return AccountNo;
    }

    public void setAccountNo(String accountNo) {
        AccountNo = accountNo;
    }

    public String getExpiry() {
        return Expiry;
    }

    public void setExpiry(String expiry) {
        Expiry = expiry;
    }

    public String getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getReceiptNo() {
        return ReceiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        ReceiptNo = receiptNo;
    }

    public String getAgent() {
        return Agent;
    }

    public void setAgent(String agent) {
        Agent = agent;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getPrevBalance() {
        return prevBalance;
    }

    public void setPrevBalance(String prevBalance) {
        this.prevBalance = prevBalance;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setRecAmt(Double recAmt) {
        this.recAmt = recAmt;
    }

    public Double getPreBal() {
        return preBal;
    }

    public void setPreBal(Double preBal) {
        this.preBal = preBal;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getCusAccount() {
        return cusAccount;
    }

    public void setCusAccount(String cusAccount) {
        this.cusAccount = cusAccount;
    }

    public String getMsoAc() {
        return msoAc;
    }

    public void setMsoAc(String msoAc) {
        this.msoAc = msoAc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // same order as the Parcel constructor
        dest.writeValue(boxId);
        dest.writeValue(stbId);
        dest.writeValue(vcId);
        dest.writeValue(recDate);
        dest.writeValue(days);
        dest.writeValue(fName);
        dest.writeValue(mobile);
        // recAmt and preBal are written with a Double type tag. A null here is written as a null
        // tag and reads back as null.
        dest.writeValue(recAmt);
        dest.writeValue(preBal);
        dest.writeValue(customerId);
        dest.writeValue(cusAccount);
        dest.writeValue(msoAc);
        dest.writeValue(Address);
        dest.writeValue(AccountNo);
        dest.writeValue(gst);
        dest.writeValue(Expiry);
        dest.writeValue(rechargeTime);
        dest.writeValue(prevBalance);
        dest.writeValue(Agent);
        dest.writeValue(ReceiptNo);
        dest.writeValue(PaidAmount);
        // paidDate is written last and read last, so a new field added after it must be appended
        // at the end on both sides.
        dest.writeValue(paidDate);
    }

    /**
     * Prints every field except paidDate, in its own order rather than parcel order. The Double
     * fields print unquoted, and null values print as the text null.
     */
    @Override
    public String toString() {
        return "PrepaidBox{" +
                "boxId='" + boxId + '\'' +
                ", AccountNo='" + AccountNo + '\'' +
                ", Expiry='" + Expiry + '\'' +
                ", Agent='" + Agent + '\'' +
                ", rechargeTime='" + rechargeTime + '\'' +
                ", gst='" + gst + '\'' +
                ", Address='" + Address + '\'' +
                ", prevBalance='" + prevBalance + '\'' +
                ", stbId='" + stbId + '\'' +
                ", vcId='" + vcId + '\'' +
                ", recDate='" + recDate + '\'' +
                ", days='" + days + '\'' +
                ", fName='" + fName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", recAmt=" + recAmt +
                ", preBal=" + preBal +
                ", customerId='" + customerId + '\'' +
                ", cusAccount='" + cusAccount + '\'' +
                ", msoAc='" + msoAc + '\'' +
                ", PaidAmount='" + PaidAmount + '\'' +
                ", ReceiptNo='" + ReceiptNo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The framework finds this under the name CREATOR, and newArray backs reading an array of
     * PrepaidBox from a parcel.
     */
    public static final Creator<PrepaidBox> CREATOR = new Creator<PrepaidBox>() {
        @Override
        public PrepaidBox createFromParcel(Parcel source) {
            return new PrepaidBox(source);
        }

        @Override
        public PrepaidBox[] newArray(int size) {
            return new PrepaidBox[size];
        }
    };

}
