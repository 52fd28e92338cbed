/*
 * All reads and writes go through one private SharedPreferences file; when never set, string
 * values default to "" and the two flags to false. The login reply is stored as Gson JSON and
 * rebuilt on read. The list values are passed in and out as already-serialised text that this
 * class never parses. Writes use apply, so later reads see the new value at once while the disk
 * write finishes in the background.
 */
package com.tellevex.yoursnet.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tellevex.yoursnet.model.response.LoginApiResponseModel;

/**
 * The app's stored state: the login, the cached customer and collection lists (JSON text, "" until
 * set) and the date filter shared by the prepaid and postpaid tabs. The preferences are opened on
 * each call, so an instance may be built before it has a usable context.
 */
public class AppPreferenceManager {

    private static final String PREFS = "yoursnet_prefs";
    private static final String IS_LOGIN = "IS_LOGIN";
    private static final String LOGIN_RESPONSE = "LOGIN_RESPONSE";
    private static final String PREPAID_RECHARGE_LIST = "PREPAID_RECHARGE_LIST";
    private static final String POSTPAID_RECHARGE_LIST = "POSTPAID_RECHARGE_LIST";
    private static final String IS_FILTER_APPLIED = "IS_FILTER_APPLIED";
    private static final String FILTER_BY = "FILTER_BY";
    /**
     * Public, unlike the other keys, so code outside this class can refer to the same entry.
     */
    public static final String SUBSCRIBER_LIST = "SUBSCRIBER_LIST";
    private static final String PREPAID_COLLECTION_LIST = "PREPAID_COLLECTION_LIST";
    private static final String POSTPAID_COLLECTION_LIST = "POSTPAID_COLLECTION_LIST";
    private static final String RECEIPT_LIST = "RECEIPT_LIST";

    private Context mContext;

    public AppPreferenceManager(Context context) {
        this.mContext = context;
    }

    /**
     * Looked up on each call rather than cached, so mContext must be usable by the time any getter
     * or setter runs.
     */
    private SharedPreferences preferences() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    /**
     * Missing keys return "", never null, so callers test for empty text to detect that nothing is
     * stored.
     */
    private String getString(String key) {
        return preferences().getString(key, "");
    }

    public boolean getIsLogin() {
        return preferences().getBoolean(IS_LOGIN, false);
    }

    public void setIsLogin(boolean isLogin) {
        preferences().edit().putBoolean(IS_LOGIN, isLogin).apply();
    }

    public LoginApiResponseModel getLoginResponseModel() {
        // Before a login has been saved the stored text is "", and Gson returns null for empty
        // input, so callers must handle a null model.
        return new Gson().fromJson(getString(LOGIN_RESPONSE), LoginApiResponseModel.class);
    }

    public void setLoginResponseModel(LoginApiResponseModel loginResponseModel) {
        putString(LOGIN_RESPONSE, new Gson().toJson(loginResponseModel));
    }

    public String getPrepaidRechargeList() {
        return getString(PREPAID_RECHARGE_LIST);
    }

    public void setPrepaidRechargeList(String list) {
        putString(PREPAID_RECHARGE_LIST, list);
    }

    public String getPostpaidRechargeList() {
        return getString(POSTPAID_RECHARGE_LIST);
    }

    public void setPostpaidRechargeList(String list) {
        putString(POSTPAID_RECHARGE_LIST, list);
    }

    public boolean getIsFilterApplied() {
        return preferences().getBoolean(IS_FILTER_APPLIED, false);
    }

    public void setIsFilterApplied(boolean isFilterApplied) {
        preferences().edit().putBoolean(IS_FILTER_APPLIED, isFilterApplied).apply();
    }

    public String getFilterBy() {
        return getString(FILTER_BY);
    }

    public void setFilterBy(String filterBy) {
        putString(FILTER_BY, filterBy);
    }

    public String getSuscriberList() {
        return getString(SUBSCRIBER_LIST);
    }

    public void setPrepaidCollectionList(String list) {
        putString(PREPAID_COLLECTION_LIST, list);
    }

    public void setPostpaidCollectionList(String list) {
        putString(POSTPAID_COLLECTION_LIST, list);
    }

    public void setReceiptList(String list) {
        putString(RECEIPT_LIST, list);
    }

    /**
     * Forgets everything stored, the login first of all.
     */
    public void clear() {
        // After this, every getter returns its default: false for the flags, "" for strings and
        // null from getLoginResponseModel.
        preferences().edit().clear().apply();
    }
}
