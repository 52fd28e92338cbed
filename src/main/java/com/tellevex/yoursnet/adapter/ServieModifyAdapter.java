/*
 * Lists the services of one ServiceModifyModel in a RecyclerView, with one item_service_modify row
 * per entry. getItemCount and onBindViewHolder both read serviceModifyModel.getServices() on every
 * call. That list must therefore be non-null, and it must not shrink between a count and the binds
 * that follow it. Every view holder that is built also builds a non-cancelable progress dialog
 * into the adapter's shared p_dialog field.
 */
package com.tellevex.yoursnet.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.model.data.ServiceModifyPackService;
import com.tellevex.yoursnet.model.response.ServiceModifyModel;

public class ServieModifyAdapter extends RecyclerView.Adapter<ServieModifyAdapter.MyViewHolder> {
    private ServiceModifyModel serviceModifyModel;
    private Activity activity;
    /**
     * Reassigned by each MyViewHolder constructor, so it holds only the dialog of the holder
     * created last; earlier dialogs are no longer reachable from the adapter.
     */
    private SweetAlertDialog p_dialog;
   
    public ServieModifyAdapter(Activity activity, ServiceModifyModel serviceModifyModel) {
        this.serviceModifyModel = serviceModifyModel;
        this.activity = activity;
    }

    /**
     * Passes parent with attachToRoot false, so the row gets layout params from the RecyclerView
     * while the RecyclerView itself attaches the row later.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // inflate the item layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_modify, parent, false);
        MyViewHolder vh = new MyViewHolder(v); // pass the view to View Holder
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // position runs from 0 to getItemCount() minus 1, so it indexes inside the services list
        // as long as that list is unchanged since the count.
        final ServiceModifyPackService obj = serviceModifyModel.getServices().get(position);

        // click listener on the pay button
        holder.btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null services list throws NullPointerException here, before any row is created.
        return serviceModifyModel.getServices().size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_customerAccount;
        TextView tv_invoiceDate;
        TextView tv_dueDate;
        TextView tv_netAmount;
        TextView tv_paidAmount;
        TextView tv_amountDue;
        Button btn_pay;
        public MyViewHolder(View itemView) {

            super(itemView);
            p_dialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
            p_dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            p_dialog.setTitleText("Please Wait..");
            p_dialog.setCancelable(false);
            // Each id must exist in item_service_modify; otherwise findViewById returns null and
            // the cast passes the null through.
            tv_customerAccount = (TextView)itemView.findViewById(R.id.tv_customerAccount);
            tv_invoiceDate = (TextView)itemView.findViewById(R.id.tv_invoiceDate);
            tv_dueDate = (TextView)itemView.findViewById(R.id.tv_dueDate);
            tv_netAmount = (TextView)itemView.findViewById(R.id.tv_netAmount);
            tv_paidAmount = (TextView)itemView.findViewById(R.id.tv_paidAmount);
            tv_amountDue = (TextView)itemView.findViewById(R.id.tv_amountDue);
            btn_pay = (Button)itemView.findViewById(R.id.btn_pay);
        }
    }

}
