/*
 * Keeps one on/off setting for printing, stored as the string "true" or "false" under "keyChannel"
 * in the private "abc" preferences. The label that matches the state is mirrored into the public
 * static switchbuyttonresult for other code to read. onCreate restores the switch from storage,
 * the listener saves each change, and the action bar's home item closes the screen.
 */
package com.tellevex.yoursnet.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.tellevex.yoursnet.R;

public   class Printer_setting_activity extends AppCompatActivity {
    Switch switchButton;
    TextView textView;
    /**
     * Empty until this screen has been opened once; after that it is rewritten on each onCreate
     * and each switch change.
     */
    public static String switchbuyttonresult="";
    /**
     * Both labels hold the same text, so switchbuyttonresult has one value in either state and
     * only the stored flag differs.
     */
    String switchOn = "Riverside Cable";
    String switchOff = "Riverside Cable";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_setting_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        switchButton = (Switch) findViewById(R.id.switchButton);
        textView = (TextView) findViewById(R.id.textView);


        SharedPreferences sh=PreferenceManager.getDefaultSharedPreferences(this);
        sh.getString("keyChannel","");




        SharedPreferences sharedPreferences=getSharedPreferences("abc",MODE_PRIVATE);
        String s=sharedPreferences.getString("keyChannel","");
        // Any value other than "true", including the empty default for a missing key, restores the
        // switch as off.
        if (s.equals("true"))
        {
            switchbuyttonresult=switchOn;
            // The checked state is restored before the listener is attached below, so restoring it
            // writes nothing back.
            switchButton.setChecked(true);
            switchButton.setText(switchOn);
        }
        else
        {
            switchbuyttonresult = switchOff;
            switchButton.setChecked(false);
            switchButton.setText(switchOff);
        }

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Persist the switch state
                if(isChecked)
                {
                    switchButton.setText(switchOn);

                    switchbuyttonresult=switchOn;
                    SharedPreferences sharedPreferences=getSharedPreferences("abc",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putString("keyChannel","true");
                    // commit writes synchronously, so the new value is saved before this callback
                    // returns.
                    editor.commit();

                }
                else
                {
                    switchButton.setText(switchOff);
                    switchbuyttonresult=switchOff;

                    SharedPreferences sharedPreferences=getSharedPreferences("abc",MODE_PRIVATE);
                    SharedPreferences.Editor editor=sharedPreferences.edit();
                    editor.putString("keyChannel","false");
                    editor.commit();
                }

            }
        });



    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Active because home-as-up is enabled in onCreate; it just closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
