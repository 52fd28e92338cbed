/*
 * Lists postpaid customers in the item_prepaid row layout and hides the parts of that layout
 * postpaid rows do not use: the modify button and the STB id, MSO and due-days lines. Each row
 * shows name, account, mobile, address, net amount and balance with the currency symbol from
 * Utils, plus the invoice date formatted by Utils. The row's three buttons each start an activity
 * for the bound PostPaidResponseModel with the tag "Postpaid": pay now opens
 * CustomerPaymentActivity, complain opens ComplainActivity and profile opens ProfileActivity. A
 * null amount or balance is shown as 0.
 */
package com.tellevex.yoursnet.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.activities.ComplainActivity;
import com.tellevex.yoursnet.activities.CustomerPaymentActivity;
import com.tellevex.yoursnet.activities.ProfileActivity;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.model.data.PostPaidResponseModel;
import com.tellevex.yoursnet.utils.Utils;

import java.util.ArrayList;

public class PostpaidAdapter extends RecyclerView.Adapter<PostpaidAdapter.MyViewHolder> {
    Activity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_accountNumber, tv_mobile, tvaddress,tv_rechargeAmount, tv_balance, tv_expiry, tv_mso, tv_userName,tv_dueDays,tv_stdId;
        Button btn_rechare, btn_mnodify, btn_profile, btn_complain;
        RelativeLayout rl_buttons;

        public MyViewHolder(View view) {
            super(view);
            // Each holder built replaces the adapter's shared p_dialog with a new progress dialog,
            // so mContext must already be set.
            p_dialog                        = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            p_dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            p_dialog.setTitleText("Please Wait..");
            p_dialog.setCancelable(false);

            tv_accountNumber = (TextView) view.findViewById(R.id.tv_accountNumber);
            tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            tv_mso = (TextView) view.findViewById(R.id.tv_mso);
            tv_rechargeAmount = (TextView) view.findViewById (R.id.tv_rechargeAmount);
            tv_balance = (TextView) view.findViewById(R.id.tv_balance);
            tv_expiry = (TextView) view.findViewById(R.id.tv_expiry);
            tv_userName = (TextView) view.findViewById(R.id.tv_userName);
            tvaddress = (TextView) view.findViewById(R.id.tv_address);
            btn_rechare = (Button) view.findViewById(R.id.btn_rechare);
            btn_mnodify = (Button) view.findViewById(R.id.btn_mnodify);
            tv_dueDays = (TextView) view.findViewById(R.id.tv_dueDays);
            tv_stdId = (TextView) view.findViewById(R.id.tv_stdId);
            btn_complain = (Button) view.findViewById (R.id.btn_complain);
            btn_profile = (Button) view.findViewById(R.id.btn_profile);
            rl_buttons = (RelativeLayout) view.findViewById(R.id.rl_buttons);
        }
    }

    private Context mContext;
    private ArrayList<PostPaidResponseModel> list;
    private SweetAlertDialog p_dialog;

    boolean isCallFromPrepaid = false;

    /**
     * Both are kept because they serve different calls: activity feeds the currency symbol and the
     * payment intent, while context supplies strings and starts every activity.
     */
    public PostpaidAdapter(Activity activity, Context context,ArrayList<PostPaidResponseModel> data, boolean isCallFromPrepaid) {
        this.list                   = data;
        this.activity               = activity;
        this.mContext               = context;
        this.isCallFromPrepaid      = isCallFromPrepaid;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_prepaid, parent, false);

        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Declared final so each button listener opens the customer bound at this moment;
        // listeners are set again on every bind because holders are recycled.
        final PostPaidResponseModel customerData = list.get(position);
        // Views hidden here are hidden on every bind, so a recycled row never shows them.
        holder.btn_mnodify.setVisibility(View.GONE);
        holder.tv_userName.setText(customerData.getFirstName() + " " + customerData.getLastName());
        holder.tv_stdId.setVisibility(View.GONE);
        holder.tv_accountNumber.setText("A/c : " + customerData.getCustomerAccount());
        holder.tv_mobile.setText("Mobile : " + customerData.getMobileNo());
        holder.tvaddress.setText("Address : " + customerData.getAddress());
        holder.tv_mso.setVisibility(View.GONE);
        // The text is label, symbol, then value; for example, a null netamount with symbol $ gives
        // "Rech. Amt : $0".
        holder.tv_rechargeAmount.setText("Rech. Amt : "+ new Utils().getcurrencySymbol(activity) + getRechargeAmount(customerData.getNetamount()));
        holder.tv_balance.setText("Bal : " + new Utils().getcurrencySymbol(activity) + getBalanceAmount(customerData.getBalanceAmount()));
        // The invoice date string is formatted for display by Utils.parseDisplaydate before the
        // label is prepended.
        holder.tv_expiry.setText("Invoice : "+new Utils().parseDisplaydate(customerData.getInvoiceDate()));
        holder.tv_dueDays.setVisibility(View.GONE);
        // The recharge button gets the paynow string, and its click starts a payment screen.
        holder.btn_rechare.setText(mContext.getResources().getString(R.string.paynow));

        holder.btn_rechare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CustomerPaymentActivity.createInstance receives both the activity and the
                // context, together with the Postpaid tag.
                Intent intent = CustomerPaymentActivity.createInstance(activity,mContext, customerData, "Postpaid");
                mContext.startActivity(intent);
            }
        });

        holder.btn_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = ComplainActivity.createInstance(mContext, customerData, "Postpaid");
                mContext.startActivity(intent);
            }
        });

        holder.btn_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = ProfileActivity.createInstance(mContext, customerData, "Postpaid");
                mContext.startActivity(intent);
            }
        });

    }

    // The caller already prefixes the currency symbol
    private String getRechargeAmount(String netamount) {
        // Maps null to "0" so the label never reads null; any other value, including an empty
        // string, passes through unchanged.
        if(netamount == null)
            return "0";
        else
            return netamount;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Applies the same null-to-"0" rule as getRechargeAmount, here for the balance label.
     */
    private String getBalanceAmount(String balanceAmount) {
        if(balanceAmount == null)
            return "0";
        else
            return balanceAmount;
    }
}
