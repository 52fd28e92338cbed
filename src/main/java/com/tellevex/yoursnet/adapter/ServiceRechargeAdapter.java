/*
 * Shows service recharge boxes (ServiceBoxData) as rows from item_recharge, with set-top box id,
 * package, end date, days left and package amount. Pay opens CustomerPaymentActivity tagged
 * "Recharge" and finishes the hosting activity. Modify only shows a "Coming soon" toast. The
 * activity from the constructor serves for starting screens, toasts and each holder's progress
 * dialog.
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
import com.tellevex.yoursnet.model.data.ServiceBoxData;
import com.tellevex.yoursnet.utils.Utils;

import java.util.List;

public class ServiceRechargeAdapter extends RecyclerView.Adapter<ServiceRechargeAdapter.MyViewHolder> {


    /**
     * Rows in display order; getItemCount returns its size.
     */
    private java.util.List<ServiceBoxData> rechargeList;
    private Activity activity;
    private SweetAlertDialog p_dialog;

    public ServiceRechargeAdapter(Activity activity, List<ServiceBoxData> rechargeList) {

        this.rechargeList = rechargeList;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recharge, parent, false);

        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Final so both button listeners keep this row's box data.
        final ServiceBoxData rechargeData = rechargeList.get(position);

        holder.tv_std.setText(rechargeData.getStbId());
        holder.tv_package.setText(rechargeData.getPackage());
        holder.tv_endDate.setText(rechargeData.getEnddate());
        // Appends " left" to the raw days string, so "12" shows as "12 left" and a null value
        // shows as "null left".
        holder.tv_daysLeft.setText(rechargeData.getDays() + " left");

        // The package amount is shown as returned, with no currency symbol or label.
        holder.tv_amount.setText(rechargeData.getPackAmt());

        holder.btn_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Modify does not leave this screen; it only shows a toast.
                new Utils().showToast(activity, "Coming soon");
            }
        });



        holder.btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "Recharge" tag separates this caller from ServiceInvoiceAdapter, which
                // passes "Invoice" to the same factory.
                Intent intent = CustomerPaymentActivity.createInstance(activity,rechargeData,"Recharge");
                activity.startActivity(intent);
                // The list activity is finished after starting payment, so back navigation from
                // payment skips it.
                activity.finish();

            }
        });

    }


    @Override
    public int getItemCount() {

        return rechargeList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_std,tv_package, tv_endDate, tv_daysLeft,tv_amount;
        Button btn_pay, btn_modify;


        /**
         * Every holder rebuilds the shared p_dialog as a non-cancelable progress dialog before
         * finding its row views.
         */
        public MyViewHolder(View view) {
            super(view);

            // dialog type 5: progress dialog
            p_dialog = new SweetAlertDialog(activity, 5);
            p_dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            p_dialog.setTitleText("Please Wait..");
            p_dialog.setCancelable(false);

            tv_std = view.findViewById(R.id.tv_std);
            tv_package = view.findViewById(R.id.tv_package);
            tv_endDate = view.findViewById(R.id.tv_endDate);
            tv_daysLeft = view.findViewById(R.id.tv_daysLeft);
            tv_amount = view.findViewById(R.id.tv_amount);
            btn_modify = view.findViewById(R.id.btn_modify);
            btn_pay = view.findViewById(R.id.btn_pay);

        }
    }
}
