/*
 * Fills a RecyclerView with subscriber rows from the given list, showing each subscriber's full
 * name, mobile number and CAN ID. A row's service button builds an intent with
 * ServiceActivity.createInstance for that row's SubscriberModel and starts it through the
 * adapter's context. Each new view holder builds a fresh progress dialog and stores it in the
 * adapter's single p_dialog field, which getAllTransaction later dismisses.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.activities.ServiceActivity;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.model.response.SubscriberModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class CableSubscribersAdapter extends RecyclerView.Adapter<CableSubscribersAdapter.MyViewHolder> {

    private static final String TAG = "AssignedMerchantsFragme";
    /**
     * Ignores both arguments and only closes the progress dialog if it is showing; p_dialog refers
     * to the dialog built by the most recently created view holder.
     */
    public void getAllTransaction(JSONObject jsonObject, String message){
        if (p_dialog.isShowing())
            p_dialog.dismiss();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_userName, tv_mobileNumber, tv_accountNumber, tv_stb;
        ImageView iv_itemProfile;
        Button btn_profile, btn_service, btn_complain;

        public MyViewHolder(View view) {
            super(view);

            // As an inner class, the holder writes the adapter's p_dialog, so each new holder
            // replaces the previous dialog; mContext must already be set by the adapter's
            // constructor.
            p_dialog                = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            p_dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            p_dialog.setTitleText("Please Wait..");
            p_dialog.setCancelable(false);

            tv_userName = (TextView) view.findViewById(R.id.tv_userName);
            tv_accountNumber = (TextView) view.findViewById(R.id.tv_accountNumber);
            tv_mobileNumber = (TextView) view.findViewById(R.id.tv_mobileNumber);
            tv_stb = (TextView) view.findViewById (R.id.tv_stb);
            iv_itemProfile = (ImageView)view.findViewById(R.id.iv_itemProfile);
            btn_profile = (Button) view.findViewById(R.id.btn_profile);
            btn_service = (Button) view.findViewById(R.id.btn_service);
            btn_complain = (Button) view.findViewById (R.id.btn_complain);
        }
    }

    private Context mContext;
    private ArrayList<SubscriberModel> list;
    private SweetAlertDialog p_dialog;
    private Activity activity;

    /**
     * Keeps the caller's list reference, so later changes to that list appear once the caller
     * notifies the adapter.
     */
    public CableSubscribersAdapter(Context context,ArrayList<SubscriberModel> data) {
        this.list = data;
        this.mContext = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscribers, parent, false);
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Declared final so the click listener below opens the subscriber bound at this moment,
        // not one bound to the holder later.
        final SubscriberModel customerData = list.get(position);
        // Java string concatenation renders a null part as the text null; for example, first name
        // Sam with a null last name shows "Sam null".
        holder.tv_userName.setText(customerData.getFirstName()+" "+customerData.getLastName());
        holder.tv_mobileNumber.setText(customerData.getMobileNo());
        holder.tv_accountNumber.setText("CAN ID : "+customerData.getCanid());
        holder.tv_stb.setText("STB " + ".....007");
        // The set-top-box line gets its text but is hidden on every row.
        holder.tv_stb.setVisibility(View.GONE);

        // Listeners are set again on every bind because holders are recycled; the complain and
        // profile handlers do nothing.
        holder.btn_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        holder.btn_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.btn_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = ServiceActivity.createInstance(mContext, customerData);
                mContext.startActivity(intent);
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor was null.
        return list.size();
    }
}
