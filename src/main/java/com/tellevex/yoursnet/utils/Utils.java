package com.tellevex.yoursnet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import com.tellevex.yoursnet.R;
import com.tellevex.yoursnet.activities.LoginActivity;
import com.tellevex.yoursnet.dialog.SweetAlertDialog;
import com.tellevex.yoursnet.sharedpreference.AppPreferenceManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Toasts, message dialogs, date conversions and logout.
 * Dates travel to and from the server as yyyy-MM-dd; the screens show them as dd-MMM-yyyy, the
 * pattern the date picker fragments parse back.
 */
public class Utils {

    public static final String SERVER_DATE = "yyyy-MM-dd";
    public static final String DISPLAY_DATE = "dd-MMM-yyyy";
    private static final String PICKER_DATE = "M-d-yyyy";

    public boolean isSubscriberListLoadingStatus = false;

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the message; OK closes the screen.
     */
    public void displayDialog(Activity activity, String message) {
        displayDialog(activity, message, true);
    }

    /**
     * Shows the message; OK closes the screen too when finishOnOk is true.
     */
    public void displayDialog(final Activity activity, String message, final boolean finishOnOk) {
        SweetAlertDialog dialog = new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE);
        dialog.setTitleText(message);
        dialog.setConfirmText(activity.getString(R.string.ok));
        dialog.setCancelable(false);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                if (finishOnOk) {
                    activity.finish();
                }
            }
        });
        dialog.show();
    }

    public String getcurrencySymbol(Context context) {
        return context.getResources().getString(R.string.rs);
    }

    public String getTodaysDate() {
        return new SimpleDateFormat(SERVER_DATE).format(new Date());
    }

    /**
     * The payment time, sent with a payment.
     */
    public String getCurentFormattedDate() {
        return new SimpleDateFormat(SERVER_DATE + " HH:mm:ss").format(new Date());
    }

    /**
     * "3-7-2026" from a picker becomes "07-Mar-2026".
     */
    public String getUserFormatDate(String pickerDate) {
        return convert(pickerDate, PICKER_DATE, DISPLAY_DATE);
    }

    /**
     * "07-Mar-2026" becomes "2026-03-07"; an empty text stays empty.
     */
    public String getServerFormatDate(String displayDate) {
        return convert(displayDate, DISPLAY_DATE, SERVER_DATE);
    }

    /**
     * "2026-03-07" (a time after it is ignored) becomes "07-Mar-2026".
     */
    public String parseDisplaydate(String serverDate) {
        return convert(serverDate, SERVER_DATE, DISPLAY_DATE);
    }

    /**
     * Text that doesn't parse is returned as it is; null becomes "".
     */
    private String convert(String date, String from, String to) {
        if (date == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(to).format(new SimpleDateFormat(from).parse(date.trim()));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Whether a server date falls in the range a filter key names: TODAY, TOMMOROW, 3_DAYS (the
     * three days after today) or PAST (before today). A date that doesn't parse matches nothing.
     */
    public boolean parseFilterByDate(String serverDate, String filterBy) {
        if (serverDate == null) {
            return false;
        }
        long day;
        try {
            day = daysFromToday(new SimpleDateFormat(SERVER_DATE).parse(serverDate.trim()));
        } catch (ParseException e) {
            return false;
        }
        switch (filterBy) {
            case "TODAY":
                return day == 0;
            case "TOMMOROW":
                return day == 1;
            case "3_DAYS":
                return day >= 1 && day <= 3;
            case "PAST":
                return day < 0;
            default:
                return false;
        }
    }

    private long daysFromToday(Date date) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return Math.round((date.getTime() - today.getTimeInMillis()) / 86400000.0);
    }

    public static boolean isValidEmail(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Forgets the stored login and cached lists, and opens a fresh Login screen in place of the app's task.
     */
    public void logout(AppPreferenceManager appPreferenceManager, Activity activity) {
        appPreferenceManager.clear();
        activity.startActivity(new Intent(activity, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
