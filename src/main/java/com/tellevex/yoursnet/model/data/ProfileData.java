/*
 * Read-only holder that Gson fills from the JSON keys named in each @SerializedName; with no
 * setters, nothing in the class changes a profile after parsing. Every value, numbers and dates
 * included, is a string. Any key absent from the reply leaves its field null, so callers check
 * before parsing or showing it. The fields fall into personal details, contact numbers, a two-part
 * postal address, and tax and join details.
 */
package com.tellevex.yoursnet.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customer's profile from /customerProfile. Dates are yyyy-MM-dd; gender is "1" male, "2" female.
 */
public class ProfileData {

    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * The JSON key spells it dateofBirth with a lower-case "of", and the field and getter keep
     * that exact spelling.
     */
    @SerializedName("dateofBirth")
    @Expose
    private String dateofBirth;
    /**
     * Kept as the raw code string, so a screen showing it must map it to a label itself.
     */
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("emailID")
    @Expose
    private String emailID;
    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("landlineNo")
    @Expose
    private String landlineNo;
    /**
     * The address fields from here to pincode run from the flat outward: wing, room, floor,
     * building, society, landmark, then postal code.
     */
    @SerializedName("wings")
    @Expose
    private String wings;
    @SerializedName("roomNo")
    @Expose
    private String roomNo;
    @SerializedName("floor")
    @Expose
    private String floor;
    @SerializedName("buildingName")
    @Expose
    private String buildingName;
    @SerializedName("societyName")
    @Expose
    private String societyName;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("property")
    @Expose
    private String property;
    @SerializedName("resident")
    @Expose
    private String resident;
    /**
     * No format check is made on this or on gstNo; Gson stores whatever string the reply holds.
     */
    @SerializedName("panNo")
    @Expose
    private String panNo;
    @SerializedName("gstNo")
    @Expose
    private String gstNo;
    @SerializedName("website")
    @Expose
    private String website;
    /**
     * State, city, area, subarea and lane form the regional part of the address, listed from
     * widest to narrowest.
     */
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("subarea")
    @Expose
    private String subarea;
    @SerializedName("lane")
    @Expose
    private String lane;
    /**
     * Left as text like dateofBirth; parse it before comparing dates.
     */
    @SerializedName("joinDate")
    @Expose
    private String joinDate;

    public String getCompanyName() {
        return companyName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDateofBirth() {
        return dateofBirth;
    }

    public String getGender() {
        return gender;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getLandlineNo() {
        return landlineNo;
    }

    public String getWings() {
        return wings;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getFloor() {
        return floor;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getSocietyName() {
        return societyName;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getPincode() {
        return pincode;
    }

    public String getProperty() {
        return property;
    }

    public String getResident() {
        return resident;
    }

    public String getPanNo() {
        return panNo;
    }

    public String getGstNo() {
        return gstNo;
    }

    public String getWebsite() {
        return website;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getSubarea() {
        return subarea;
    }

    public String getLane() {
        return lane;
    }

    public String getJoinDate() {
        return joinDate;
    }
}
