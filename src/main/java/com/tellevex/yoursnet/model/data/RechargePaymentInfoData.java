package com.tellevex.yoursnet.model.data;

/**
 * One service detail of GetRechargePaymentData; no screen reads its fields.
 */
public class RechargePaymentInfoData {
}
