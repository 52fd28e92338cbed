/*
 * Holds a postpaid invoice reply: a PostpaidInvoiceData result, an Integer key and a msg string.
 * Gson fills the fields from JSON keys. The Parcel constructor and writeToParcel copy result, key
 * and msg in that order. msg is a public field with accessors, while result and key are private.
 */
package com.tellevex.yoursnet.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellevex.yoursnet.model.data.PostpaidInvoiceData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostpaidInvoiceRespone implements Parcelable {

    @SerializedName("result")
    @Expose
    private PostpaidInvoiceData result;
    @SerializedName("key")
    @Expose
    private Integer key;

    @SerializedName("msg")
    @Expose
    public String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Reads result, key and msg in the order writeToParcel writes them. result uses
     * PostpaidInvoiceData's class loader so the nested object's class can be found, and a null
     * result reads back as null.
     */
    protected PostpaidInvoiceRespone(Parcel in) {
        result = (PostpaidInvoiceData) in.readValue(PostpaidInvoiceData.class.getClassLoader());
        key = (Integer) in.readValue(Integer.class.getClassLoader());
        msg = (String) in.readValue(String.class.getClassLoader());
    }





    /**
     * No args constructor for use in serialization
     *
     */
    public PostpaidInvoiceRespone() {
    }


    /**
     *
     * @return
     * The result
     */
    public PostpaidInvoiceData getResult() {
        return result;
    }

    /**
     *
     * @param result
     * The result
     */
    public void setResult(PostpaidInvoiceData result) {
        this.result = result;
    }

    /**
     *
     * @return
     * The key
     */
    public Integer getKey() {
        return key;
    }

    /**
     *
     * @param key
     * The key
     */
    public void setKey(Integer key) {
        this.key = key;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added at the same position here and in the Parcel constructor, or
        // every later value shifts.
        dest.writeValue(result);
        dest.writeValue(key);
        dest.writeValue(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding the object from a
     * Parcel.
     */
    public static final Parcelable.Creator<PostpaidInvoiceRespone> CREATOR = new Parcelable.Creator<PostpaidInvoiceRespone>() {
        @Override
        public PostpaidInvoiceRespone createFromParcel(Parcel in) {
            return new PostpaidInvoiceRespone(in);
        }

        @Override
        public PostpaidInvoiceRespone[] newArray(int size) {
            return new PostpaidInvoiceRespone[size];
        }
    };

}
