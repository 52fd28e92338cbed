/*
 * Holds the pricing details of a prepaid recharge: the package, a display price, tax, subtotal,
 * previous balance, a list of extra charges, their total and the amount to pay. Gson fills the
 * fields from their SerializedName keys. The Parcelable methods copy the fields in one fixed
 * order, so the object can be written to and rebuilt from a Parcel, including when it is nested
 * inside PrepaidGetRechargeResponseData. Amounts are Doubles except showPrice and preBal, which
 * stay strings.
 */
package com.tellevex.yoursnet.model.response.prepaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellevex.yoursnet.model.data.ExtraChargeModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PrepaidGetRechargeRepModel implements Parcelable {

    public static final Creator<PrepaidGetRechargeRepModel> CREATOR = new Creator<PrepaidGetRechargeRepModel>() {
        @Override
        public PrepaidGetRechargeRepModel createFromParcel(Parcel in) {
            return new PrepaidGetRechargeRepModel(in);
        }

        @Override
        public PrepaidGetRechargeRepModel[] newArray(int size) {
            return new PrepaidGetRechargeRepModel[size];
        }
    };

    /**
     * The JSON key package is a Java keyword, so the field is named _package and reached through
     * getPackage and setPackage.
     */
    @SerializedName("package")
    @Expose
    private String _package;
    @SerializedName("showPrice")
    @Expose
    private String showPrice;
    @SerializedName("tax")
    @Expose
    private Double tax;
    @SerializedName("sub")
    @Expose
    private Double sub;
    @SerializedName("preBal")
    @Expose
    private String preBal;
    /**
     * Stays null until Gson or setExtraCharges sets it. After a parcel round trip it is always a
     * list, possibly an empty one.
     */
    @SerializedName("extraCharges")
    @Expose
    private List<ExtraChargeModel> extraCharges = null;
    @SerializedName("extraAmt")
    @Expose
    private Double extraAmt;
    @SerializedName("payAmt")
    @Expose
    private Double payAmt;

    /**
     * Reads values in the order writeToParcel wrote them. The list sits between preBal and
     * extraAmt in both methods, and moving it in only one of them would misalign every later read.
     */
    protected PrepaidGetRechargeRepModel(Parcel in) {
        _package = (String) in.readValue(String.class.getClassLoader());
        showPrice = (String) in.readValue(String.class.getClassLoader());
        tax = (Double) in.readValue(Double.class.getClassLoader());
        sub = (Double) in.readValue(Double.class.getClassLoader());
        preBal = (String) in.readValue(String.class.getClassLoader());
        // readList appends into an existing list, so a fresh one is created first. A null list
        // written by writeList comes back here as an empty list.
        extraCharges = new ArrayList<>();
        in.readList(extraCharges, ExtraChargeModel.class.getClassLoader());
        extraAmt = (Double) in.readValue(Double.class.getClassLoader());
        payAmt = (Double) in.readValue(Double.class.getClassLoader());
    }

    public PrepaidGetRechargeRepModel() {
    }

    public String getPackage() {
        return _package;
    }

    public void setPackage(String _package) {
        this._package = _package;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public Double getTax() {
        return tax;
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public Double getSub() {
        return sub;
    }

    public void setSub(Double sub) {
        this.sub = sub;
    }

    public String getPreBal() {
        return preBal;
    }

    public void setPreBal(String preBal) {
        this.preBal = preBal;
    }

    public List<ExtraChargeModel> getExtraCharges() {
        return extraCharges;
    }

    public void setExtraCharges(List<ExtraChargeModel> extraCharges) {
        this.extraCharges = extraCharges;
    }

    public Double getExtraAmt() {
        return extraAmt;
    }

    public void setExtraAmt(Double extraAmt) {
        this.extraAmt = extraAmt;
    }

    public Double getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(Double payAmt) {
        this.payAmt = payAmt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(_package);
        dest.writeValue(showPrice);
        dest.writeValue(tax);
        dest.writeValue(sub);
        dest.writeValue(preBal);
        dest.writeList(extraCharges);
        dest.writeValue(extraAmt);
        dest.writeValue(payAmt);
    }
}
