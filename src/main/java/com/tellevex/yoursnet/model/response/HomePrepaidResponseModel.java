/*
 * Carries two strings from a JSON response, count and collection, and can be flattened into a
 * Parcel and rebuilt. Both are held as text, so a numeric count arrives as a string and needs
 * parsing before use as a number.
 */
package com.tellevex.yoursnet.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomePrepaidResponseModel implements Parcelable {

    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("collection")
    @Expose
    private String collection;

    /**
     * No args constructor for use in serialization
     *
     */
    public HomePrepaidResponseModel() {
    }


    /**
     * Reads count, then collection, the order writeToParcel writes them. Because both are strings,
     * swapping the order on either side swaps the two values silently instead of failing.
     */
    protected HomePrepaidResponseModel(Parcel in) {
        count = (String) in.readValue(String.class.getClassLoader());
        collection = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android looks up this CREATOR field by name to rebuild the object from a Parcel.
     */
    public static final Creator<HomePrepaidResponseModel> CREATOR = new Creator<HomePrepaidResponseModel>() {
        @Override
        public HomePrepaidResponseModel createFromParcel(Parcel in) {
            return new HomePrepaidResponseModel(in);
        }

        @Override
        public HomePrepaidResponseModel[] newArray(int size) {
            return new HomePrepaidResponseModel[size];
        }
    };

    /**
     *
     * @return
     * The count
     */
    public String getCount() {
        return count;
    }

    /**
     *
     * @param count
     * The count
     */
    public void setCount(String count) {
        this.count = count;
    }

    /**
     *
     * @return
     * The collection
     */
    public String getCollection() {
        return collection;
    }

    /**
     *
     * @param collection
     * The collection
     */
    public void setCollection(String collection) {
        this.collection = collection;
    }



    /**
     * Returns 0 because neither field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(count);
        dest.writeValue(collection);
    }
}
