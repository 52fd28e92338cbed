/*
 * Shows service invoices (ServiceInvoiceData) as rows from item_invoice, with the account, invoice
 * and due dates, and the net, paid and due amounts. Tapping pay opens CustomerPaymentActivity for
 * that invoice and finishes the hosting activity. The activity given at construction is used both
 * to start the payment screen and to build the progress dialog in each view holder.
 */
package com.tellevex.yoursnet.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.activities.CustomerPaymentActivity;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.model.data.ServiceInvoiceData;

import java.util.List;

public class ServiceInvoiceAdapter extends RecyclerView.Adapter<ServiceInvoiceAdapter.MyViewHolder> {


    /**
     * Rows in display order; position indexes directly into it.
     */
    private java.util.List<ServiceInvoiceData> invoiceList;
    private Activity activity;
    private SweetAlertDialog p_dialog;

    public ServiceInvoiceAdapter(Activity activity, List<ServiceInvoiceData> invoiceList) {

        this.invoiceList = invoiceList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invoice, parent, false);


        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Final so the pay listener keeps this row's invoice.
        final ServiceInvoiceData invoiceData = invoiceList.get(position);

        // Values are written unlabelled, straight from the model; the layout supplies any
        // captions.
        holder.tv_customerAccount.setText(invoiceData.getCustomerAccount());
        holder.tv_invoiceDate.setText(invoiceData.getServiceInvoiceDataDate());
        holder.tv_dueDate.setText(invoiceData.getDueDate());


        holder.tv_netAmount.setText(invoiceData.getNetamount());
        holder.tv_paidAmount.setText(invoiceData.getPaidAmount());
        // The invoice balance is what fills the amount-due view.
        holder.tv_amountDue.setText(invoiceData.getBalance());

        holder.btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "Invoice" tag tells the payment screen which kind of item it received;
                // ServiceRechargeAdapter calls the same factory with "Recharge".
                Intent intent = CustomerPaymentActivity.createInstance(activity, invoiceData,"Invoice");
                activity.startActivity(intent);
                // Finishing right after starting payment removes the list from the back stack, so
                // pressing back from payment does not return here.
                activity.finish();
            }
        });

    }


    @Override
    public int getItemCount() {

        return invoiceList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_customerAccount, tv_invoiceDate, tv_dueDate, tv_netAmount, tv_paidAmount, tv_amountDue;
        Button btn_pay;


        /**
         * Each holder builds a new non-cancelable progress dialog into the adapter's shared
         * p_dialog field, so the field holds the dialog from the most recently created holder.
         */
        public MyViewHolder(View view) {
            super(view);

            // dialog type 5: progress dialog
            p_dialog = new SweetAlertDialog(activity, 5);
            p_dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            p_dialog.setTitleText("Please Wait..");
            p_dialog.setCancelable(false);

            tv_customerAccount = view.findViewById(R.id.tv_customerAccount);
            tv_invoiceDate = view.findViewById(R.id.tv_invoiceDate);
            tv_dueDate = view.findViewById(R.id.tv_dueDate);
            tv_netAmount = view.findViewById(R.id.tv_netAmount);
            tv_paidAmount = view.findViewById(R.id.tv_paidAmount);
            tv_amountDue = view.findViewById(R.id.tv_amountDue);
            btn_pay = view.findViewById(R.id.btn_pay);

        }
    }
}
