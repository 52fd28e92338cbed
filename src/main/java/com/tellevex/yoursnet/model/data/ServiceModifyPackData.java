/*
 * Describes one pack entry: mso and pack ids, pack category, package name, price text and mso name
 * taken from JSON, plus an isSelected flag. Gson maps JSON keys onto the fields through
 * @SerializedName. The Parcel constructor and writeToParcel copy the same seven values in one
 * fixed order so the object can be flattened and rebuilt. isSelected starts false and changes only
 * through its setter or when read from a Parcel.
 */
package com.tellevex.yoursnet.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceModifyPackData implements Parcelable {

    @SerializedName("mso_id")
    @Expose
    private String msoId;
    @SerializedName("packCategory")
    @Expose
    private String packCategory;
    @SerializedName("pack_id")
    @Expose
    private String packId;
    @SerializedName("package")
    @Expose
    private String _package;
    /**
     * Kept as text, so whatever the JSON holds for the price is passed through unformatted and
     * unparsed.
     */
    @SerializedName("showPrice")
    @Expose
    private String showPrice;
    @SerializedName("msoName")
    @Expose
    private String msoName;

    /**
     * The field initializer runs when Gson or the no-args constructor creates the object. A
     * response without this key therefore leaves the flag false rather than null.
     */
    @SerializedName("isSelected")
    @Expose
    private Boolean isSelected = false;

    /**
     *
     * @return
     * The msoId
     */
    public String getMsoId() {
        return msoId;
    }

    /**
     *
     * @param msoId
     * The mso_id
     */
    public void setMsoId(String msoId) {
        this.msoId = msoId;
    }

    /**
     *
     * @return
     * The packCategory
     */
    public String getPackCategory() {
        return packCategory;
    }

    /**
     *
     * @param packCategory
     * The packCategory
     */
    public void setPackCategory(String packCategory) {
        this.packCategory = packCategory;
    }

    /**
     *
     * @return
     * The packId
     */
    public String getPackId() {
        return packId;
    }

    /**
     *
     * @param packId
     * The pack_id
     */
    public void setPackId(String packId) {
        this.packId = packId;
    }

    /**
     *
     * @return
     * The _package
     */
    public String getPackage() {
        return _package;
    }

    /**
     *
     * @param _package
     * The package
     */
    public void setPackage(String _package) {
        this._package = _package;
    }

    /**
     *
     * @return
     * The showPrice
     */
    public String getShowPrice() {
        return showPrice;
    }

    /**
     *
     * @param showPrice
     * The showPrice
     */
    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    /**
     *
     * @return
     * The msoName
     */
    public String getMsoName() {
        return msoName;
    }

    /**
     *
     * @param msoName
     * The msoName
     */
    public void setMsoName(String msoName) {
        this.msoName = msoName;
    }

    /**
     *
     * @return
     * The isSelected
     */
    public Boolean getIsSelected() {
        // Returns a boxed Boolean. It is false by default but can be null after
        // setIsSelected(null) or after reading a Parcel that held null, so unboxing it directly in
        // a condition can throw NullPointerException.
        return isSelected;
    }

    /**
     *
     * @param isSelected
     * The isSelected
     */
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public ServiceModifyPackData() {
    }

    /**
     * Reads the seven values back in the order writeToParcel wrote them, ending with isSelected as
     * a Boolean. Changing the order on one side makes the casts mismatch or swaps string fields.
     */
    protected ServiceModifyPackData(Parcel in) {
        msoId = (String) in.readValue(String.class.getClassLoader());
        packCategory = (String) in.readValue(String.class.getClassLoader());
        packId = (String) in.readValue(String.class.getClassLoader());
        _package = (String) in.readValue(String.class.getClassLoader());
        showPrice = (String) in.readValue(String.class.getClassLoader());
        msoName = (String) in.readValue(String.class.getClassLoader());
        isSelected = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this CREATOR field by name to rebuild the object from a Parcel.
     */
    public static final Creator<ServiceModifyPackData> CREATOR = new Creator<ServiceModifyPackData>() {
        @Override
        public ServiceModifyPackData createFromParcel(Parcel in) {
            return new ServiceModifyPackData(in);
        }

        @Override
        public ServiceModifyPackData[] newArray(int size) {
            return new ServiceModifyPackData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same seven fields, isSelected last, in the order the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(msoId);
        dest.writeValue(packCategory);
        dest.writeValue(packId);
        dest.writeValue(_package);
        dest.writeValue(showPrice);
        dest.writeValue(msoName);
        dest.writeValue(isSelected);
    }
}
