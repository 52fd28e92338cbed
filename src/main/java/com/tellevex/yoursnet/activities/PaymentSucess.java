/*
 * Payment success screen. createInstance packs a PaymentSucessData under "SucessPage", a user name
 * under "usrname" and an id under "std id". getIntents copies these into fields before init looks
 * up the views. Only the back image gets a listener, which finishes the activity. The keys must
 * match exactly between the two methods, including the space in "std id".
 */
package com.tellevex.yoursnet.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.model.data.PaymentSucessData;

public class PaymentSucess extends Activity {
    PaymentSucessData paymentData;
    Button btn_print, btn_next;
    ImageView iv_back;
    String userName = "", stdb = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_sucess);
        getIntents();
        init();
    }

    private void getIntents() {
        paymentData = getIntent().getParcelableExtra("SucessPage");
        // getStringExtra gives null when the key is absent, replacing the "" default set on the
        // field.
        userName = getIntent().getStringExtra("usrname");
        stdb = getIntent().getStringExtra("std id");
    }

    public static Intent createInstance(final Activity activity, PaymentSucessData paymentSucessData, String usrname, String stdId) {
        Intent intent = new Intent(activity, PaymentSucess.class);
        intent.putExtra("SucessPage", paymentSucessData);
        intent.putExtra("usrname", usrname);
        intent.putExtra("std id", stdId);
        return intent;
    }

    private void init() {
        btn_print=(Button)findViewById(R.id.btn_print);
        btn_next=(Button)findViewById(R.id.btn_next);
        iv_back=(ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
