/*
 * Holds four strings mapped from JSON keys: the service, pack and box ids and the package name.
 * The Parcel constructor and writeToParcel move these values in one fixed order, serviceId,
 * packId, boxId, _package, so the object can be flattened into a Parcel and rebuilt. No value is
 * checked or derived.
 */
package com.tellevex.yoursnet.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceModifyPackService implements Parcelable {

    @SerializedName("service_id")
    @Expose
    private String serviceId;
    @SerializedName("pack_id")
    @Expose
    private String packId;
    @SerializedName("box_id")
    @Expose
    private String boxId;
    @SerializedName("package")
    @Expose
    private String _package;

    /**
     *
     * @return
     * The serviceId
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     *
     * @param serviceId
     * The service_id
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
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
     * The boxId
     */
    public String getBoxId() {
        return boxId;
    }

    /**
     *
     * @param boxId
     * The box_id
     */
    public void setBoxId(String boxId) {
        this.boxId = boxId;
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
     * No args constructor for use in serialization
     *
     */
    public ServiceModifyPackService() {
    }

    /**
     * Reads the four values in the order writeToParcel writes them. A field written as null comes
     * back as null.
     */
    protected ServiceModifyPackService(Parcel in) {
        serviceId = (String) in.readValue(String.class.getClassLoader());
        packId = (String) in.readValue(String.class.getClassLoader());
        boxId = (String) in.readValue(String.class.getClassLoader());
        _package = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, and newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<ServiceModifyPackService> CREATOR = new Creator<ServiceModifyPackService>() {
        @Override
        public ServiceModifyPackService createFromParcel(Parcel in) {
            return new ServiceModifyPackService(in);
        }

        @Override
        public ServiceModifyPackService[] newArray(int size) {
            return new ServiceModifyPackService[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor. Inserting a field in only one place shifts
     * every later read, and since all four are strings the values swap silently instead of
     * failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(serviceId);
        dest.writeValue(packId);
        dest.writeValue(boxId);
        dest.writeValue(_package);
    }
}
