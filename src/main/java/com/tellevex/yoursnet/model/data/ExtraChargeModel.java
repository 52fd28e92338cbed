package com.tellevex.yoursnet.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An extra charge added to a box's recharge, such as a maintenance fee.
 */
public class ExtraChargeModel implements Serializable {

    @SerializedName("filterName")
    @Expose
    private String filterName;
    @SerializedName("charge")
    @Expose
    private String charge;

    public String getFilterName() {
        return filterName;
    }

    public String getCharge() {
        return charge;
    }
}
