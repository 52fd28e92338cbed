/*
 * Holds a postpaid payment reply: a PostpaidPaymentResponeSucess object under paid, an Integer key
 * and a msg string. Gson maps the JSON keys onto the fields. The Parcel constructor and
 * writeToParcel copy paid, key and msg in that fixed order so the object can be flattened into a
 * Parcel and rebuilt.
 */
package com.tellevex.yoursnet.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellevex.yoursnet.model.data.PostpaidPaymentResponeSucess;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostpaidPaymentResponse implements Parcelable {

    @SerializedName("paid")
    @Expose
    private PostpaidPaymentResponeSucess paid;
    @SerializedName("key")
    @Expose
    private Integer key;
    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * No args constructor for use in serialization
     *
     */
    public PostpaidPaymentResponse() {
    }

    /**
     * Reads paid, key and msg in the order writeToParcel writes them. paid uses its own class's
     * loader so the nested object's class can be found.
     */
    protected PostpaidPaymentResponse(Parcel in) {
        paid = (PostpaidPaymentResponeSucess) in.readValue(PostpaidPaymentResponeSucess.class.getClassLoader());
        key = (Integer) in.readValue(Integer.class.getClassLoader());
        msg = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android looks up this CREATOR field by name when unparceling.
     */
    public static final Creator<PostpaidPaymentResponse> CREATOR = new Creator<PostpaidPaymentResponse>() {
        @Override
        public PostpaidPaymentResponse createFromParcel(Parcel in) {
            return new PostpaidPaymentResponse(in);
        }

        @Override
        public PostpaidPaymentResponse[] newArray(int size) {
            return new PostpaidPaymentResponse[size];
        }
    };

    /**
     *
     * @return
     * The paid
     */
    public PostpaidPaymentResponeSucess getPaid() {
        return paid;
    }

    /**
     *
     * @param paid
     * The paid
     */
    public void setPaid(PostpaidPaymentResponeSucess paid) {
        this.paid = paid;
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

    /**
     *
     * @return
     * The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     *
     * @param msg
     * The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must stay paid, key, msg to match the Parcel constructor. Adding a field on
     * only one side breaks every read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(paid);
        dest.writeValue(key);
        dest.writeValue(msg);
    }
}
