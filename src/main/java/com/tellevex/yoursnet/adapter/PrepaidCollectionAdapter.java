/*
 * Shows prepaid collection records (PrepaidCollectionListModel) as rows inflated from
 * prepaid_collection_layout, with each field written into its own TextView behind a text label.
 * The only state is the context used for inflation and the list, which setItems replaces; rows
 * have no click handling.
 */
package com.tellevex.yoursnet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.model.response.prepaid.PrepaidCollectionListModel;

import java.util.List;

public class PrepaidCollectionAdapter extends RecyclerView.Adapter<PrepaidCollectionAdapter.ViewHolder> {
    private Context context;
    /**
     * Indexed by bind position; replaced wholesale by setItems.
     */
    private List<PrepaidCollectionListModel> list;

    public PrepaidCollectionAdapter(Context context, List<PrepaidCollectionListModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given at construction rather than the parent's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.prepaid_collection_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PrepaidCollectionListModel prepaidBox = list.get(position);
        holder.paidamount.setText("Paid Amount : " + prepaidBox.getPaidAmount());
        holder.recamount.setText("Recharge Amount : " + prepaidBox.getRecAmt());
        // Receipt number and name go through String.valueOf and carry no label, unlike the other
        // fields.
        holder.receiptno.setText(String.valueOf(prepaidBox.getReceiptNo()));
        holder.balance.setText("Balance : " + prepaidBox.getBalance());
        holder.paiddate.setText("Paid Date : " + prepaidBox.getPaidDate());
        holder.name.setText(String.valueOf(prepaidBox.getName()));
        holder.accountno.setText("A/C No : " + prepaidBox.getAccount());
        holder.stbid.setText("Stb Id : " + prepaidBox.getStbid());
        holder.vcid.setText("Vc Id : " + prepaidBox.getVcid());
        holder.mobile.setText("Mobile : " + prepaidBox.getMobileno());
        holder.adress.setText("Address : " + prepaidBox.getAddress());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView paidamount, recamount, receiptno, paiddate, balance, boxid, btn_download;
        public TextView vcid, stbid, accountno, name, adress, mobile;

        /**
         * Looks up each row TextView once per holder, so binding only has to set text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            paidamount = (TextView) itemView.findViewById(R.id.col_paidamount);
            recamount = (TextView) itemView.findViewById(R.id.col_rechargeAmount);
            receiptno = (TextView) itemView.findViewById(R.id.col_receiptNo);
            paiddate = (TextView) itemView.findViewById(R.id.col_paiddate);
            balance = (TextView) itemView.findViewById(R.id.col_balance);
            mobile = (TextView) itemView.findViewById(R.id.col_mobile);
            adress = (TextView) itemView.findViewById(R.id.col_address);

            accountno = (TextView) itemView.findViewById(R.id.col_accountNumber);
            vcid = (TextView) itemView.findViewById(R.id.col_vcid);
            stbid = (TextView) itemView.findViewById(R.id.col_stdId);
            adress = (TextView) itemView.findViewById(R.id.col_address);
            name = (TextView) itemView.findViewById(R.id.col_userName);
        }
    }

    /**
     * Only swaps the reference: the RecyclerView does not learn of the change, so the caller has
     * to notify the adapter afterwards for the rows and the count to update.
     */
    public void setItems(List<PrepaidCollectionListModel> prepaid) {
        this.list = prepaid;
    }
}
