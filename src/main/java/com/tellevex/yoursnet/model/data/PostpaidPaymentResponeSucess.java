/*
 * Carries the reply fields of an invoice payment as Gson maps them from JSON keys. All amounts
 * stay strings, so callers parse them before doing sums, and any field missing from the reply is
 * left null.
 */
package com.tellevex.yoursnet.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The invoice after an /invoicePay payment.
 */
public class PostpaidPaymentResponeSucess {

    @SerializedName("invoiceId")
    @Expose
    private String invoiceId;
    @SerializedName("netamount")
    @Expose
    private String netamount;
    @SerializedName("paidAmount")
    @Expose
    private String paidAmount;
    @SerializedName("balanceAmount")
    @Expose
    private String balanceAmount;

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getNetamount() {
        return netamount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }
}
