/*
 * Shows one customer's profile and lets the user edit and resubmit it. onCreate binds the views,
 * reads either a postpaid model or a prepaid box from the launching intent, asks
 * "/customerProfile" for the profile, and wires the click handlers. onResponse turns the reply
 * into ProfileData and fills the views. The edit button first switches the screen into edit mode;
 * on later presses it validates the form and posts "/updateCusProfile", mixing edited values with
 * untouched values from the loaded ProfileData. One date-picker dialog serves both birth date and
 * join date, and isJoinDateCalled chooses which view gets the picked date.
 */
package com.tellevex.yoursnet.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.controller.CommonApiCall;
import com.tellevex.yoursnet.controller.CommonApiCallHandlers;
import com.tellevex.yoursnet.model.data.PostPaidResponseModel;
import com.tellevex.yoursnet.model.data.ProfileData;
import com.tellevex.yoursnet.model.response.prepaid.PrepaidBox;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;
import com.tellevex.yoursnet.utils.Utils;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CommonApiCallHandlers so that each CommonApiCall made here reports back through
 * onResponse, onNoInternetAccess or onError, with this activity passed as the handler.
 */
public class ProfileActivity extends Activity implements CommonApiCallHandlers {


    LinearLayout ll_companyName, ll_userName, ll_dob, ll_gender, ll_email, ll_mobile, ll_landline, ll_address, ll_panNo, ll_gstNo, ll_joinDate, ll_profile;
    EditText edt_userName, edt_lastName, edt_gender, edt_emailId, edt_dob, edt_mobileNumber, edt_landline, edt_address, edt_panNo, edt_gstNumber;
    ImageView iv_back;
    Button btn_editProfile;
    RadioButton rb_female, rb_male;
    private AppPreferenceManager appPreferenceManager;
    TextView tv_title, tv_companyName, tv_joinDate, tv_emailId, tv_mobileNumber, tv_userName;
    /**
     * Set only on the prepaid path, when the intent's "from" extra is not "Postpaid"; it supplies
     * the customer id in both request builders.
     */
    PrepaidBox subscriberModel;
    /**
     * Holds the last parsed profile reply; the update request reads from it the fields this screen
     * has no editor for, such as landmark, pincode, state and city.
     */
    ProfileData profileData;
    LinearLayout ll_childAddress;
    EditText edt_wing, edt_roomNo, edt_floor, edt_buildingName, edt_societyName;
    TextView tv_addressDot;

    /**
     * mYear, mMonth and mDay hold the last picked date and are seeded with today in init.
     * showDialog builds the dialog once per id and then reuses it, so these values set its
     * starting date only when it is first created.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    final int DATE_DIALOG_ID = 0;
    /**
     * isJoinDateCalled tells updateDisplay which view receives the picked date. isEditable becomes
     * true in setonClick and nothing here sets it back.
     */
    boolean isEditViewCalled=false,isJoinDateCalled=false,isEditable=false;
    /**
     * Stays empty unless the intent's "from" extra equals "Postpaid" ignoring case; both request
     * builders use it to choose which model supplies the customer id.
     */
    String from="";
    PostPaidResponseModel postPaidResponseModel;
    LinearLayout ll_lastName;
    /**
     * Builds a prepaid launch intent with the PrepaidBox under "CUSTOMER_DATA" and no "from"
     * extra, so getIntentData takes the prepaid branch.
     */
    public static Intent createInstance(Context context, PrepaidBox subscriberModel) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("CUSTOMER_DATA", subscriberModel);
        intent.putExtras(intent);
        return intent;
    }
    /**
     * Builds a postpaid launch intent. Only a from value equal to "Postpaid" ignoring case reaches
     * the postpaid branch; any other value makes getIntentData read "CUSTOMER_DATA", which this
     * intent lacks.
     */
    public static Intent createInstance(Context context, PostPaidResponseModel postpaidModel,String from) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("Postpaid", postpaidModel);
        intent.putExtra("from", from);
        intent.putExtras(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The order matters: init creates appPreferenceManager and binds the views, and
        // getIntentData sets from and the customer model before getProfileData builds its request
        // from them.
        init();
        setTitle();
        getIntentData();
        getProfileData();
        onclick();
    }


    private void onclick() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateProfile();

            }

        });

        // Before edit mode both radio listeners ignore changes. In edit mode, checking one button
        // unchecks the other. Calling setChecked(true) on a button that is already checked fires
        // no listener, and the uncheck arrives with isChecked false, which is ignored, so the two
        // listeners never call each other in a loop.
        rb_female.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isEditable){
                    if (isChecked) {
                        rb_female.setChecked(true);
                        rb_male.setChecked(false);

                    }
                }
            }
        });

        rb_male.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isEditable){
                    if (isChecked) {
                        rb_female.setChecked(false);
                        rb_male.setChecked(true);

                    }
                }
            }
        });
    }

    /**
     * The button label is the mode switch. While it reads the edit string, a press relabels it to
     * update and opens the fields for editing. After that, each press validates and submits.
     */
    private void updateProfile() {

        if(btn_editProfile.getText().toString().equalsIgnoreCase(getResources().getString(R.string.edit))){
            btn_editProfile.setText(getResources().getString(R.string.update));
            btn_editProfile.setBackground(getResources().getDrawable(R.drawable.green_button_background));
            setonClick();
        }else {
            // Checks run in order: an empty first name, then an empty mobile number, each stops
            // with a toast. Email is checked for format only when it is not empty. For example,
            // name "A", mobile "98" and an empty email go straight to the request with emailID "".
            if(edt_userName.getText().toString().equalsIgnoreCase("")){
               new Utils().showToast(ProfileActivity.this,"Provide user name");
            }else if(edt_mobileNumber.getText().toString().equalsIgnoreCase("")){
                new Utils().showToast(ProfileActivity.this,"Provide mobile number");
            }else if(!edt_emailId.getText().toString().equalsIgnoreCase("")){

                if(!Utils.isValidEmail(edt_emailId.getText().toString())){
                    new Utils().showToast(ProfileActivity.this,"Provide valid email id");

                }else {
                 new CommonApiCall(ProfileActivity.this,ProfileActivity.this,createUpdateProfileRequestParams(),"/updateCusProfile","PROFILE_UPDATE",true,false);

                }
            }else {
                new CommonApiCall(ProfileActivity.this,ProfileActivity.this,createUpdateProfileRequestParams(),"/updateCusProfile","PROFILE_UPDATE",true,false);

            }

        }
    }

    /**
     * Swaps the read-only text views for their EditText twins and enables the number fields. It
     * hides the combined address line with INVISIBLE, which keeps its space, and shows the five
     * separate address parts instead, since those parts are what the update request sends.
     */
    private void setonClick() {

        isEditable=true;
        btn_editProfile.setTextColor(getResources().getColor(R.color.white_color));
        edt_userName.setVisibility(View.VISIBLE);
        edt_lastName.setVisibility(View.VISIBLE);
        ll_lastName.setVisibility(View.VISIBLE);
        tv_userName.setVisibility(View.GONE);
        tv_emailId.setVisibility(View.GONE);
        edt_emailId.setVisibility(View.VISIBLE);
        edt_mobileNumber.setEnabled(true);
        edt_landline.setEnabled(true);
        tv_mobileNumber.setVisibility(View.GONE);
        edt_mobileNumber.setVisibility(View.VISIBLE);
        tv_addressDot.setVisibility(View.INVISIBLE);
        edt_address.setVisibility(View.INVISIBLE);
        ll_childAddress.setVisibility(View.VISIBLE);
        edt_panNo.setEnabled(true);
        edt_gstNumber.setEnabled(true);
        tv_companyName.setEnabled(true);
    }



    /**
     * Starts from the login model's aDB and userId and the customer id chosen by from. It adds the
     * values typed on screen and the loaded profileData values for fields with no editor. Any
     * exception inside the try stops filling, and the map is returned with only the keys added so
     * far.
     */
    private HashMap<String, String> createUpdateProfileRequestParams() {
        HashMap<String, String> updateProfileRequestParams = new HashMap<>();
        try {
            updateProfileRequestParams.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
            if(from.equalsIgnoreCase("Postpaid")){
                updateProfileRequestParams.put("customer_id", postPaidResponseModel.getCustomerId());
            }else {
                updateProfileRequestParams.put("customer_id", subscriberModel.getCustomerId());
            }
            updateProfileRequestParams.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
            updateProfileRequestParams.put("companyName", "");
            updateProfileRequestParams.put("firstName", edt_userName.getText().toString());
            updateProfileRequestParams.put("lastName", edt_lastName.getText().toString());
            updateProfileRequestParams.put("dateofBirth", edt_dob.getText().toString());
            // Gender is sent as "1" when male is checked and "2" otherwise, including when neither
            // button is checked.
            if(rb_male.isChecked()){
                updateProfileRequestParams.put("gender", "1");

            }else {
                updateProfileRequestParams.put("gender", "2");

            }
            updateProfileRequestParams.put("emailID", edt_emailId.getText().toString());
            updateProfileRequestParams.put("mobileNo", edt_mobileNumber.getText().toString());
            updateProfileRequestParams.put("landlineNo", gettext(edt_landline));
            updateProfileRequestParams.put("societyName", gettext(edt_societyName));
            updateProfileRequestParams.put("buildingName", gettext(edt_buildingName));
            updateProfileRequestParams.put("wings", gettext(edt_wing));
            updateProfileRequestParams.put("floor", gettext(edt_floor));
            updateProfileRequestParams.put("roomNo", gettext(edt_roomNo));
            updateProfileRequestParams.put("landmark", profileData.getLandmark());
            updateProfileRequestParams.put("pincode", profileData.getPincode());
            updateProfileRequestParams.put("property", profileData.getProperty());
            updateProfileRequestParams.put("resident", profileData.getResident());
            updateProfileRequestParams.put("panNo",gettext(edt_panNo));
            updateProfileRequestParams.put("gstNo", gettext(edt_gstNumber));
            updateProfileRequestParams.put("website", profileData.getWebsite());
            updateProfileRequestParams.put("state", profileData.getState());
            updateProfileRequestParams.put("city", profileData.getCity());
            updateProfileRequestParams.put("area", profileData.getArea());
            updateProfileRequestParams.put("subarea", profileData.getSubarea());
            updateProfileRequestParams.put("lane", profileData.getLane());
            // The join date is shown in user format via parseDisplaydate or getUserFormatDate, so
            // it is converted back with getServerFormatDate before sending.
            updateProfileRequestParams.put("joinDate", new Utils().getServerFormatDate(tv_joinDate.getText().toString().trim()));


        } catch (Exception e) {
            e.printStackTrace();
        }

        return updateProfileRequestParams;
    }

    private String gettext(EditText el) {

        return el.getText().toString();
    }

    private void setTitle() {
        tv_title.setText(getResources().getString(R.string.profile));
    }


    /**
     * Tagged "Profile"; onResponse treats every tag other than "PROFILE_UPDATE" as a profile load.
     */
    private void getProfileData() {
        new CommonApiCall(ProfileActivity.this, this, createRequestParams(), "/customerProfile", "Profile", true, false);

    }

    private void getIntentData() {
        if (getIntent().getStringExtra("from")!=null&&getIntent().getStringExtra("from").equalsIgnoreCase("Postpaid")) {
            from=getIntent().getStringExtra("from") ;  postPaidResponseModel = getIntent().getParcelableExtra("Postpaid");
        } else {
            subscriberModel = getIntent().getParcelableExtra("CUSTOMER_DATA");

        }
    }

    private void init() {

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_companyName = (TextView) findViewById(R.id.tv_companyName);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_companyName = (LinearLayout) findViewById(R.id.ll_companyName);
        ll_userName = (LinearLayout) findViewById(R.id.ll_userName);
        ll_dob = (LinearLayout) findViewById(R.id.ll_dob);
        ll_gender = (LinearLayout) findViewById(R.id.ll_gender);
        ll_email = (LinearLayout) findViewById(R.id.ll_email);
        ll_mobile = (LinearLayout) findViewById(R.id.ll_mobile);
        ll_landline = (LinearLayout) findViewById(R.id.ll_landline);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_panNo = (LinearLayout) findViewById(R.id.ll_panNo);
        ll_gstNo = (LinearLayout) findViewById(R.id.ll_gstNo);
        ll_joinDate = (LinearLayout) findViewById(R.id.ll_joinDate);


        edt_userName = (EditText) findViewById(R.id.edt_userName);
        edt_lastName = (EditText)findViewById(R.id.edt_lastName);
        edt_gender = (EditText) findViewById(R.id.edt_gender);
        edt_emailId = (EditText) findViewById(R.id.edt_emailId);
        edt_dob = (EditText) findViewById(R.id.edt_dob);
        edt_mobileNumber = (EditText) findViewById(R.id.edt_mobileNumber);
        edt_landline = (EditText) findViewById(R.id.edt_landline);
        edt_address = (EditText) findViewById(R.id.edt_address);
        edt_panNo = (EditText) findViewById(R.id.edt_panNo);
        edt_gstNumber = (EditText) findViewById(R.id.edt_gstNumber);
        tv_joinDate = (TextView) findViewById(R.id.tv_joinDate);
        rb_male = (RadioButton)findViewById(R.id.rb_male);
        rb_female = (RadioButton)findViewById(R.id.rb_female);
        tv_mobileNumber = (TextView)findViewById(R.id.tv_mobileNumber);
        tv_emailId = (TextView)findViewById(R.id.tv_emailId);
        tv_userName = (TextView)findViewById(R.id.tv_userName);
        ll_lastName = (LinearLayout)findViewById(R.id.ll_lastName);

        // The birth date opens the picker even outside edit mode. Clearing isJoinDateCalled first
        // sends the result to edt_dob, even if an earlier join-date pick left the flag set.
        edt_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isJoinDateCalled=false;
                showDialog(DATE_DIALOG_ID);
            }
        });
        // The join date opens the picker only in edit mode, and sets the flag so updateDisplay
        // writes to tv_joinDate.
        tv_joinDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isEditable){
                    isJoinDateCalled=true;
                    showDialog(DATE_DIALOG_ID);
                }
            }
        });

        btn_editProfile = (Button) findViewById(R.id.btn_editProfile);

        ll_profile = (LinearLayout) findViewById(R.id.ll_profile);

        appPreferenceManager = new AppPreferenceManager(ProfileActivity.this);

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        ll_childAddress = (LinearLayout)findViewById(R.id.ll_childAddress);

        edt_wing =(EditText)findViewById(R.id.edt_wing);
        edt_roomNo =(EditText)findViewById(R.id.edt_roomNo);
        edt_floor =(EditText)findViewById(R.id.edt_floor);
        edt_buildingName =(EditText)findViewById(R.id.edt_buildingName);
        edt_societyName =(EditText)findViewById(R.id.edt_societyName);
        tv_addressDot =(TextView)findViewById(R.id.tv_addressDot);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                DatePickerDialog dpd = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
                // The maximum date is the current moment, so neither birth date nor join date can
                // be set in the future.
                dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                return dpd;
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    updateDisplay();
                }
            };

    private void updateDisplay() {
        if (isJoinDateCalled) {
            isJoinDateCalled=false;
            // DatePicker months start at 0, so one is added. Picking the 5th of March gives mMonth
            // 2 and a string starting "3-5-" followed by the year. The trailing space is removed
            // by trim before getUserFormatDate reformats the string for display.
            String displayDate = ((mMonth + 1) + "-" + mDay + "-" + mYear + " ").trim();
            tv_joinDate.setText("" + new Utils().getUserFormatDate(displayDate));
        } else {
            String displayDate = ((mMonth + 1) + "-" + mDay + "-" + mYear + " ").trim();
            edt_dob.setText(""+new Utils().getUserFormatDate(displayDate));
        }


    }

    @Override
    public void onResponse(JSONObject response, String requestTag) {
        // The update reply's "msg" string is shown in a dialog. A reply without "msg" throws
        // JSONException, which is only logged, so nothing is shown.
        if(requestTag.equalsIgnoreCase("PROFILE_UPDATE")){         // profile update result
            try {
                    new Utils().displayDialog(this,response.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{                                                      // profile data loaded
            // The whole reply JSON is mapped onto ProfileData and kept in the field, because the
            // update request later reads unedited values from it.
            profileData = new Gson().fromJson(String.valueOf(response), ProfileData.class);
            updatePRofileData(profileData);
        }


    }

    /**
     * Sets each view only when the server value is non-empty, so blank values leave the layout's
     * current text in place. The name views are filled when either part is non-empty; for example,
     * first "A" and last "" show "A " in tv_userName.
     */
    private void updatePRofileData(ProfileData pd) {

        tv_companyName.setText(pd.getCompanyName());
        if(!pd.getFirstName().equalsIgnoreCase("")||!pd.getLastName().equalsIgnoreCase("")) {
            edt_userName.setText(pd.getFirstName());
            edt_lastName.setText(pd.getLastName());
            tv_userName.setText(pd.getFirstName()+" "+pd.getLastName());
        }
        if(!pd.getDateofBirth().equalsIgnoreCase("")) {
         edt_dob.setText(pd.getDateofBirth());
        }
        if(!pd.getEmailID().equalsIgnoreCase("")) {
            edt_emailId.setText(pd.getEmailID());
            tv_emailId.setText(pd.getEmailID());
        }
        if(!pd.getMobileNo().equalsIgnoreCase("")) {
            edt_mobileNumber.setText(pd.getMobileNo());
            tv_mobileNumber.setText(pd.getMobileNo());
        }
        if(!pd.getLandlineNo().equalsIgnoreCase("")) {
          edt_landline.setText(pd.getLandlineNo());
        }
        if(!pd.getWings().equalsIgnoreCase("")||!pd.getRoomNo().equalsIgnoreCase("")
                ||!pd.getFloor().equalsIgnoreCase("")||!pd.getBuildingName().equalsIgnoreCase("")
                ||!pd.getSocietyName().equalsIgnoreCase("")) {
            // The address line joins the non-blank parts with ", ".
            edt_address.setText(appendComma(pd.getWings(),true)+appendComma(pd.getRoomNo(),true)+appendComma(pd.getFloor(),true)+appendComma(pd.getBuildingName(),true)+appendComma(pd.getSocietyName(),false));

            // The edit-mode address fields get the raw parts, including blank ones, so setonClick
            // can show them ready to edit.
            edt_wing.setText(pd.getWings());
            edt_roomNo.setText(pd.getRoomNo());
            edt_floor.setText(pd.getFloor());
            edt_buildingName.setText(pd.getBuildingName());
            edt_societyName.setText(pd.getSocietyName());
        }
        if(!pd.getPanNo().equalsIgnoreCase("")) {
           edt_panNo.setText(pd.getPanNo());

        }
        if(!pd.getGstNo().equalsIgnoreCase("")) {
          edt_gstNumber.setText(pd.getGstNo());
        }
        // The server join date goes through parseDisplaydate for display;
        // createUpdateProfileRequestParams converts it back with getServerFormatDate.
        if(!pd.getJoinDate().equalsIgnoreCase("")) {
           tv_joinDate.setText(""+new Utils().parseDisplaydate(pd.getJoinDate()));

        }

        // Only "1" and "2" change the radios. Any other gender value leaves both buttons as they
        // were. These calls happen outside edit mode, so the radio listeners ignore them.
        if(pd.getGender().equalsIgnoreCase("1")){
            rb_male.setChecked(true);
            rb_female.setChecked(false);
        }else  if(pd.getGender().equalsIgnoreCase("2")){
            rb_female.setChecked(true);
            rb_male.setChecked(false);
        }

    }

    /**
     * Returns "" for a blank or whitespace-only part; otherwise it returns the part, followed by
     * ", " when isAppend is true. For example, wings "B", room "", floor "3", building "" and
     * society "Green" give "B, " + "" + "3, " + "" + "Green" = "B, 3, Green". A blank society with
     * other parts present leaves a trailing ", ".
     */
    private String appendComma(String str,boolean isAppend) {
        if(str.trim().equalsIgnoreCase("")){
            return "";
        }else {
            return isAppend ? str+", " : str;
        }

    }

    /**
     * Left empty: when a request cannot go out for lack of internet, no view changes and the
     * screen keeps its current values.
     */
    @Override
    public void onNoInternetAccess() {

    }

    /**
     * Left empty as well: a failed request shows nothing, and the edit button keeps its current
     * mode.
     */
    @Override
    public void onError() {

    }

    /**
     * Builds the profile-load request from the stored login model and the customer id chosen by
     * from. This request uses the key "customerId", while the update request uses "customer_id".
     */
    private HashMap<String, String> createRequestParams() {
        HashMap<String, String> profileRequestParams = new HashMap<>();
        profileRequestParams.put("aDB", appPreferenceManager.getLoginResponseModel().getData().getaDB());
        profileRequestParams.put("userId", appPreferenceManager.getLoginResponseModel().getData().getUserId());
        if(from.equalsIgnoreCase("Postpaid")){
            profileRequestParams.put("customerId", postPaidResponseModel.getCustomerId());
        }else {
            profileRequestParams.put("customerId", subscriberModel.getCustomerId());
        }

        return profileRequestParams;
    }
}
