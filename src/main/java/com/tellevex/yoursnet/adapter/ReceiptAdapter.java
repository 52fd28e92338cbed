/*
 * Lists payment receipts (receiptmodel) in rows from receipt_list_layout and lets the user
 * download each receipt's file. Binding fills labelled amount, receipt number, balance, box and
 * date fields. The row's download view calls startDownload with that item's link. startDownload
 * checks the link as a java.net.URL and then queues it with the system DownloadManager. A link
 * that fails the URL check throws MalformedURLException, which the click handler catches and
 * prints, so nothing is queued for it.
 */
package com.tellevex.yoursnet.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.activities.ReceiptActivityNew;
import com.tellevex.yoursnet.model.response.prepaid.receiptmodel;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.ViewHolder> {
    private AppPreferenceManager appPreferenceManager;
    private Context context;
    /**
     * Rows in display order; setItems replaces it.
     */
    private List<receiptmodel> list;
    receiptmodel receiptmodel;
    ReceiptActivityNew receiptActivityNew;


    public ReceiptAdapter(Context context, List<receiptmodel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.receipt_list_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the download listener below keeps this row's record and reads its link when
        // tapped.
        final receiptmodel prepaidBox = list.get(position);
        holder.paidamount.setText("Paid Amount : " + prepaidBox.getPaidAmount());
        holder.recamount.setText("Recharge Amount : " + prepaidBox.getRechargeAmount());
        holder.receiptno.setText(String.valueOf(prepaidBox.getReceiptNo()));
        holder.balance.setText("Balance : " + prepaidBox.getBalance());
        holder.boxid.setText("Box ID : " + prepaidBox.getBoxId());
        holder.paiddate.setText("Paid Date : " + prepaidBox.getPaidDate());
        holder.paiddate.setText("Paid Date : " + prepaidBox.getPaidDate());
        appPreferenceManager =new AppPreferenceManager(receiptActivityNew);


        holder.btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The link is read at click time from the captured record, not when the row
                    // was bound.
                    startDownload(prepaidBox.getLink());
                } catch (MalformedURLException e) {
                    e.printStackTrace();

                }


            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The download control is a TextView with a click listener, not a Button.
         */
        public TextView paidamount, recamount, receiptno, paiddate, balance, boxid, btn_download;

        public ViewHolder(View itemView) {
            super(itemView);
            paidamount = (TextView) itemView.findViewById(R.id.prep_paidamt);
            recamount = (TextView) itemView.findViewById(R.id.prep_recamt);
            receiptno = (TextView) itemView.findViewById(R.id.prep_receiptno);
            paiddate = (TextView) itemView.findViewById(R.id.prep_paiddate);
            balance = (TextView) itemView.findViewById(R.id.prep_balance);
            boxid = (TextView) itemView.findViewById(R.id.prep_boxid);
            btn_download = (TextView) itemView.findViewById(R.id.prep_btn_download);
        }
    }

    /**
     * new URL rejects text with no known protocol, so "receipt.pdf" throws here before the
     * DownloadManager is touched. The validated URL is turned back into a string and parsed as a
     * Uri. DownloadManager.Request accepts only http and https schemes. The notification stays
     * visible while downloading and after completion. The id returned by enqueue is not kept, so
     * this adapter cannot query or cancel the download later.
     */
    public void startDownload(String url) throws MalformedURLException {
        URL urlLink = new URL(url);
        Log.e("paymentsending", "paymentsending" + urlLink);
        DownloadManager downloadManager= (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(urlLink.toString());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle("Payment Receipt");
        request.setDescription("Downloading");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        downloadManager.enqueue(request);

    }


    /**
     * Replaces the list reference without notifying the RecyclerView, so the caller must trigger a
     * refresh.
     */
    public void setItems(List<receiptmodel> prepaid) {
        this.list = prepaid;
    }
}
