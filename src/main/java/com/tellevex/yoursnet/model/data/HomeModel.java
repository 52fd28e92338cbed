/*
 * Holds prepaid and postpaid HomePrepaidResponseModel values and an integer key, mapped by Gson
 * from the JSON names "prepaid", "postpaid" and "key", and passed between Android components as a
 * Parcelable.
 */
package com.tellevex.yoursnet.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellevex.yoursnet.model.response.HomePrepaidResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeModel implements Parcelable {

    @SerializedName("prepaid")
    @Expose
    private HomePrepaidResponseModel prepaid;
    @SerializedName("key")
    @Expose
    private Integer key;

    @SerializedName("postpaid")
    @Expose
    private HomePrepaidResponseModel postpaid;

    /**
     * Reads prepaid, postpaid, then key, the same order writeToParcel writes them; changing one
     * order without the other mixes up fields. Nulls written by writeValue come back as null.
     */
    protected HomeModel(Parcel in) {
        prepaid = (HomePrepaidResponseModel) in.readValue(HomePrepaidResponseModel.class.getClassLoader());
        postpaid = (HomePrepaidResponseModel) in.readValue(HomePrepaidResponseModel.class.getClassLoader());
        key = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Gson uses this no-argument constructor when building an instance from JSON.
     */
    public HomeModel() {
    }

    /**
     *
     * @return
     * The prepaid
     */
    public HomePrepaidResponseModel getPrepaid() {
        return prepaid;
    }

    /**
     *
     * @param prepaid
     * The prepaid
     */
    public void setPrepaid(HomePrepaidResponseModel prepaid) {
        this.prepaid = prepaid;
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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue only accepts types Parcel knows, so HomePrepaidResponseModel must be one such
        // as a Parcelable or Serializable, or writing throws.
        dest.writeValue(prepaid);
        dest.writeValue(postpaid);
        dest.writeValue(key);
    }

    public HomePrepaidResponseModel getPostpaid() {
        return postpaid;
    }

    public void setPostpaid(HomePrepaidResponseModel postpaid) {
        this.postpaid = postpaid;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild a HomeModel from a Parcel.
     */
    public static final Parcelable.Creator<HomeModel> CREATOR = new Parcelable.Creator<HomeModel>() {
        @Override
        public HomeModel createFromParcel(Parcel in) {
            return new HomeModel(in);
        }

        @Override
        public HomeModel[] newArray(int size) {
            return new HomeModel[size];
        }
    };
}
