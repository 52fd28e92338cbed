/*
 * Binds a list of PrepaidBox customer records to RecyclerView rows inflated from item_prepaid,
 * writing labelled values into text views and wiring each row's buttons. A recharge tap goes back
 * to the owning PrepaidFragment1 through startRechargeActivity. Modify, complain, profile and
 * receipt taps build intents through each activity's createInstance factory and start them with
 * the stored context. A tap on the mobile number is reported through MyCallback, which is set only
 * when the context passed in implements it. The isCallFromPrepaid flag, fixed at construction,
 * decides whether the modify button shows and what the recharge button says.
 */
package com.tellevex.yoursnet.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.activities.ComplainActivity;
import com.tellevex.yoursnet.activities.ModifyActivityNew;
import com.tellevex.yoursnet.activities.ProfileActivity;
import com.tellevex.yoursnet.activities.ReceiptActivityNew;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.fragments.PrepaidFragment1;
import com.tellevex.yoursnet.model.response.prepaid.PrepaidBox;
import com.tellevex.yoursnet.utils.Utils;

import java.util.ArrayList;

public class PrepaidAdapter extends RecyclerView.Adapter<PrepaidAdapter.MyViewHolder> {
    /**
     * Backing rows, kept by reference: position indexes into it and getItemCount returns its size.
     */
    private ArrayList<PrepaidBox> list;
    Activity activity;
    private Context mContext;
    private SweetAlertDialog p_dialog;
    /**
     * True shows the modify button and leaves the recharge button's layout text; false hides
     * modify and relabels recharge with R.string.paynow.
     */
    boolean isCallFromPrepaid = false;
    PrepaidFragment1 prepaidFragment;
    /**
     * Null unless the constructor's context implements MyCallback; the mobile click handler checks
     * for that.
     */
    private MyCallback myCallback;

    public PrepaidAdapter(Activity activity, Context context, ArrayList<PrepaidBox> list, boolean isCallFromPrepaid, PrepaidFragment1 prepaidFragment) {
        this.list = list;
        this.activity = activity;
        this.mContext = context;
        this.isCallFromPrepaid = isCallFromPrepaid;
        this.prepaidFragment = prepaidFragment;
        // A context that does not implement MyCallback makes this cast throw ClassCastException,
        // which is swallowed, leaving myCallback null so mobile taps are ignored.
        try {
            myCallback = (MyCallback) context;
        } catch (ClassCastException ignored) {
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_prepaid, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Declared final so the click listeners created below capture this row's record.
        final PrepaidBox customerData = list.get(position);

        // The flag is the same for every row, so each bind applies the same choice; the else
        // branch alone changes the recharge label.
        if (isCallFromPrepaid) {
            holder.btn_mnodify.setVisibility(View.VISIBLE);
        } else {
            holder.btn_mnodify.setVisibility(View.GONE);
            holder.btn_rechare.setText(mContext.getResources().getString(R.string.paynow));
        }

        holder.tv_userName.setText(customerData.getFName());
        holder.tv_stdId.setText("Stb : " + customerData.getStbId());
        holder.tv_accountNumber.setText("A/c : " + customerData.getCusAccount());
        holder.tv_mobile.setText("Mobile : " + customerData.getMobile());
        holder.tvboxid.setText(customerData.getBoxId());
        holder.tv_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (myCallback != null) {
                        // Passes the raw mobile string, not the "Mobile : " text shown in the
                        // view.
                        myCallback.onItemClicked(customerData.getMobile());
                    }
                } catch (ClassCastException ignored) {
                }
            }
        });
        Log.e("customerData", customerData.toString());
        holder.tv_mso.setText("Mso Id : " + customerData.getMsoAc());
        // getRechargeAmount puts the currency symbol in front and turns a null amount into a zero.
        holder.tv_rechargeAmount.setText("Rech. Amt : " + getRechargeAmount(customerData.getRecAmt()));
        holder.tvadress.setText("Address : " + customerData.getAddress());
        holder.tv_balance.setText("Bal : " + customerData.getPreBal());
        // The recharge date is shown after Utils.parseDisplaydate reformats it, labelled as the
        // expiry.
        holder.tv_expiry.setText("Expiry : " + new Utils().parseDisplaydate(customerData.getRecDate()));
        holder.tv_dueDays.setText("Days left : " + customerData.getDays());
        // Colours the recharge button from the days-left string: "5" parses to 5 and gives
        // button_red, while "0" or "-3" give button_green. A string that does not parse leaves
        // days at 0, so it also gives green. When getDays is null the background is not touched at
        // all.
        if (customerData.getDays() != null) {
            int days = 0;
            try {
                days = Integer.parseInt(customerData.getDays());
            }catch (Exception e){
                e.printStackTrace();
            }
            if (days > 0) {
                holder.btn_rechare.setBackground(mContext.getResources().getDrawable(R.drawable.button_red));
            } else {
                holder.btn_rechare.setBackground(mContext.getResources().getDrawable(R.drawable.button_green));
            }
        }

        holder.btn_rechare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always tagged "PREPAID", whatever isCallFromPrepaid is; the fragment decides how
                // to open the recharge screen.
                prepaidFragment.startRechargeActivity(customerData, "PREPAID");
            }

        });
        holder.btn_mnodify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other factories, this one takes both the activity and the context.
                Intent intent = ModifyActivityNew.createInstance(activity, mContext, customerData, "PREPAID");
                mContext.startActivity(intent);
            }
        });
        holder.btn_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = ComplainActivity.createInstance(mContext, customerData);
                mContext.startActivity(intent);
            }
        });
        holder.btn_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = ProfileActivity.createInstance(mContext, customerData);
                mContext.startActivity(intent);
            }
        });
        holder.btn_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = ReceiptActivityNew.createInstance(mContext, customerData);
                // Box id and account number are added as extras after createInstance has built the
                // intent, so the receipt screen can read them under "boxId" and "account".
                intent.putExtra("boxId",customerData.getBoxId());
                intent.putExtra("account",customerData.getAccountNo());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Prefixes the currency symbol for the activity. A null amount gives the symbol followed by "
     * 0" with a space, while 250.0 gives the symbol joined directly to "250.0", Double's own text.
     */
    private String getRechargeAmount(Double rechAmt) {
        if (rechAmt == null)
            return new Utils().getcurrencySymbol(activity) + " 0";
        else
            return new Utils().getcurrencySymbol(activity) + rechAmt;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Implemented by the hosting context to receive the mobile number of a tapped row.
     */
    public interface MyCallback {
        void onItemClicked(String item);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_accountNumber, tv_mobile, tv_mso, tv_rechargeAmount, tv_balance, tv_expiry,tvboxid;
        TextView tv_userName, tv_stdId, tvadress;
        Button btn_rechare, btn_mnodify;
        TextView tv_dueDays;
        Button btn_complain,btn_profile,btn_receipt;

        /**
         * Besides finding the row views, each new holder builds a non-cancelable progress dialog
         * into the adapter-wide p_dialog field, replacing the one built by the previous holder.
         */
        public MyViewHolder(View view) {
            super(view);

            // dialog type 5: progress dialog
            p_dialog = new SweetAlertDialog(mContext, 5);
            p_dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            p_dialog.setTitleText("Please Wait..");
            p_dialog.setCancelable(false);

            tv_accountNumber = view.findViewById(R.id.tv_accountNumber);
            tv_mobile = view.findViewById(R.id.tv_mobile);
            tv_mso = view.findViewById(R.id.tv_mso);
            tv_rechargeAmount = view.findViewById(R.id.tv_rechargeAmount);
            tv_balance = view.findViewById(R.id.tv_balance);
            tv_expiry = view.findViewById(R.id.tv_expiry);
            tv_userName = view.findViewById(R.id.tv_userName);
            tvboxid = view.findViewById(R.id.tv_boxid);
            tvadress = view.findViewById(R.id.tv_address);
            btn_rechare = view.findViewById(R.id.btn_rechare);
            btn_mnodify = view.findViewById(R.id.btn_mnodify);
            tv_dueDays = view.findViewById(R.id.tv_dueDays);
            tv_stdId = view.findViewById(R.id.tv_stdId);

            btn_complain = view.findViewById(R.id.btn_complain);
            btn_profile = view.findViewById(R.id.btn_profile);
            btn_receipt = view.findViewById(R.id.btn_receipt);
        }
    }

}
