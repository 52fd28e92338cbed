/*
 * Binds a list of PostpaidCollectionModel payment records to postpaid_cpllection_list rows,
 * showing paid amount, receipt number, balance, paid date, name, account, mobile and address. The
 * list can be replaced through setItems, and binding and counting read whichever list is held at
 * that moment.
 */
package com.tellevex.yoursnet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.model.response.prepaid.PostpaidCollectionModel;

import java.util.List;

public class PostpaidCollectionAdapter extends  RecyclerView.Adapter<PostpaidCollectionAdapter.ViewHolder>{
    private List<PostpaidCollectionModel> list;
    private Context context;


    public PostpaidCollectionAdapter(Context context, List<PostpaidCollectionModel> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public PostpaidCollectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's context.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.postpaid_cpllection_list, parent, false);
        PostpaidCollectionAdapter.ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // String.valueOf below turns a null invoice id or name into the text null, and the +
        // concatenations do the same for the other fields.
        final PostpaidCollectionModel collectionModel= (PostpaidCollectionModel) list.get(position);
        holder.paidamount.setText("Paid Amount : "+collectionModel.getPaidAmount());
        // The receipt field shows the invoice id with no label in front.
        holder.receiptno.setText(String.valueOf(collectionModel.getInvoiceId()));
        holder.balance.setText("Balance : "+ collectionModel.getBalance());
        holder.paiddate.setText("Paid Date : " + collectionModel.getPaidDate());
        holder.name.setText(String.valueOf(collectionModel.getName()));
        holder.accountno.setText("A/C No : "+collectionModel.getAccount());
        holder.mobile.setText("Mobile : "+collectionModel.getMobileno());
        holder.adress.setText("Address : "+collectionModel.getAddress());

    }



    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Only swaps the reference, so the caller must then notify the adapter (for example with
     * notifyDataSetChanged) before rows redraw; a null list makes getItemCount throw.
     */
    public void setItems(List<PostpaidCollectionModel> postpaidCollectionModelList) {
        this.list = postpaidCollectionModelList;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView name,accountno,paidamount,receiptno,paiddate,boxid,vcid,stbid,recamount, balance, mobile, adress, btn_download;
        public ViewHolder(View itemView)
        {
            super(itemView);
            paidamount = (TextView) itemView.findViewById(R.id.col_paidamount);
            receiptno = (TextView) itemView.findViewById(R.id.col_receiptNo);
            paiddate = (TextView) itemView.findViewById(R.id.col_paiddate);
            balance = (TextView) itemView.findViewById(R.id.col_balance);
            mobile = (TextView) itemView.findViewById(R.id.col_mobile);
            adress = (TextView) itemView.findViewById(R.id.col_address);
            accountno = (TextView)itemView.findViewById(R.id.col_accountNumber);
            adress = (TextView)itemView.findViewById(R.id.col_address);
            name = (TextView)itemView.findViewById(R.id.col_userName);
        }
    }

}
