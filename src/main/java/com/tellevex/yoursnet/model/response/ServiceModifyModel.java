/*
 * Carries a server reply with a list of pack records, a list of service records and an integer
 * key, decoded by Gson from the packs, services and key fields. It is passed between Android
 * components as a Parcelable. writeToParcel writes the two lists and then the key, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.tellevex.yoursnet.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.tellevex.yoursnet.model.data.ServiceModifyPackData;
import com.tellevex.yoursnet.model.data.ServiceModifyPackService;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServiceModifyModel implements Parcelable {

    /**
     * This stays null until Gson sets it, and remains null when the JSON has no packs key, so
     * callers of getPacks must allow for that.
     */
    @SerializedName("packs")
    @Expose
    private List<ServiceModifyPackData> packs = null;
    @SerializedName("services")
    @Expose
    private List<ServiceModifyPackService> services = null;
    @SerializedName("key")
    @Expose
    private Integer key;

    public ServiceModifyModel() {
    }

    protected ServiceModifyModel(Parcel in) {
        // readList fills an existing list, so the targets must not be null
        this.packs = new ArrayList<>();
        in.readList(packs, ServiceModifyPackData.class.getClassLoader());
        this.services = new ArrayList<>();
        in.readList(services, ServiceModifyPackService.class.getClassLoader());
        // Reading key before either list would misalign the stream, because readValue expects the
        // type tag that writeValue put at this position.
        this.key = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public List<ServiceModifyPackData> getPacks() {
        return packs;
    }

    public void setPacks(List<ServiceModifyPackData> packs) {
        this.packs = packs;
    }

    public List<ServiceModifyPackService> getServices() {
        return services;
    }

    public void setServices(List<ServiceModifyPackService> services) {
        this.services = services;
    }

    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(packs);
        dest.writeList(services);
        dest.writeValue(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ServiceModifyModel> CREATOR = new Creator<ServiceModifyModel>() {
        @Override
        public ServiceModifyModel createFromParcel(Parcel source) {
            return new ServiceModifyModel(source);
        }

        @Override
        public ServiceModifyModel[] newArray(int size) {
            return new ServiceModifyModel[size];
        }
    };
}
