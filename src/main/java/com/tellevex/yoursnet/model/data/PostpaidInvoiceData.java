package com.tellevex.yoursnet.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Amounts of one invoice from /invoiceDetails: the invoice amount, the previous pending amount,
 * extras, the net amount and the late fee.
 */
public class PostpaidInvoiceData {

    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("pending")
    @Expose
    private String pending;
    @SerializedName("extra")
    @Expose
    private String extra;
    @SerializedName("netamount")
    @Expose
    private String netamount;
    @SerializedName("lateFee")
    @Expose
    private String lateFee;

    public String getAmount() {
        return amount;
    }

    public String getPending() {
        return pending;
    }

    public String getExtra() {
        return extra;
    }

    public String getNetamount() {
        return netamount;
    }

    public String getLateFee() {
        return lateFee;
    }
}
