/*
 * Holds a JSON response made of a list of PrepaidBox entries and an integer key, filled by Gson.
 * When parceled, the list is written first with writeList and the key after it. The Parcel
 * constructor reads them back in that order into a newly created list.
 */
package com.tellevex.yoursnet.model.response.prepaid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PrepaidResponse implements Parcelable {

    protected PrepaidResponse(Parcel in) {
        this.boxes = new ArrayList<>();
        // readList adds into the list it is given rather than returning one, which is why the new
        // ArrayList is created just above. The PrepaidBox class loader lets each element be
        // rebuilt.
        in.readList(this.boxes, PrepaidBox.class.getClassLoader());
        this.key = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public List<PrepaidBox> getBoxes() {
        return this.boxes;
    }

    public void setBoxes(List<PrepaidBox> boxes) {
        this.boxes = boxes;
    }

    public Integer getKey() {
        return this.key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.boxes);
        dest.writeValue(this.key);
    }

    public static final Creator<PrepaidResponse> CREATOR = new Creator<PrepaidResponse>() {
        public PrepaidResponse createFromParcel(Parcel in) {
            return new PrepaidResponse(in);
        }

        public PrepaidResponse[] newArray(int size) {
            return new PrepaidResponse[size];
        }
    };
    /**
     * Stays null until Gson or setBoxes fills it. getBoxes returns this stored list itself, so
     * changes made through it change this object.
     */
    @SerializedName("boxes")
    @Expose
    private List<PrepaidBox> boxes = null;
    @SerializedName("key")
    @Expose
    private Integer key;

    public PrepaidResponse() {
    }
}
