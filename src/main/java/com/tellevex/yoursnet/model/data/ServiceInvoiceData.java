/*
 * Holds one service invoice record as plain strings: the invoice id, type and date, the due date,
 * net, paid and balance amounts, and the employee, customer, network, account and contact details
 * tied to it. Gson fills the fields from JSON through the @SerializedName keys and the no-args
 * constructor. The Parcel constructor and writeToParcel let the record be flattened into a Parcel
 * and rebuilt. Both parcel paths walk the same sixteen fields in the same order, and a change must
 * keep that order. No value is parsed, checked or derived here: getters and setters read and write
 * the fields directly.
 */
package com.tellevex.yoursnet.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceInvoiceData implements Parcelable
{

    @SerializedName("ServiceInvoiceData_id")
    @Expose
    private String ServiceInvoiceDataId;
    @SerializedName("ServiceInvoiceDataType")
    @Expose
    private String ServiceInvoiceDataType;
    /**
     * Dates are kept as the raw text the JSON carried, and no format is assumed or checked.
     * Sorting or comparing them needs parsing first.
     */
    @SerializedName("ServiceInvoiceDataDate")
    @Expose
    private String ServiceInvoiceDataDate;
    @SerializedName("dueDate")
    @Expose
    private String dueDate;
    /**
     * netamount, paidAmount and balance are strings, not numbers. A JSON value such as 1500.50 or
     * "1500.50" arrives as text. Checking that 1500.50 minus 500.00 gives a balance of 1000.50
     * needs all three parsed, and nothing in this class ties them together.
     */
    @SerializedName("netamount")
    @Expose
    private String netamount;
    @SerializedName("paidAmount")
    @Expose
    private String paidAmount;
    @SerializedName("balance")
    @Expose
    private String balance;
    /**
     * The snake-case keys emp_id, customer_id and network_id map onto camel-case fields here and
     * in the two fields below. Each id stays a string, so leading zeros or non-numeric ids survive
     * unchanged.
     */
    @SerializedName("emp_id")
    @Expose
    private String empId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("network_id")
    @Expose
    private String networkId;
    @SerializedName("customerAccount")
    @Expose
    private String customerAccount;
    @SerializedName("canid")
    @Expose
    private String canid;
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
     * Kept as a string, so leading zeros or a leading plus sign are not lost the way they would be
     * in a numeric type.
     */
    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;



    /**
     * Rebuilds the record by reading sixteen values in exactly the order writeToParcel wrote them.
     * Each readValue consumes the next tagged entry, so reordering either side shifts every later
     * field and silently swaps values such as dueDate and netamount. A field written as null reads
     * back as null, and the String cast accepts it.
     */
    protected ServiceInvoiceData(Parcel in) {
        ServiceInvoiceDataId = (String) in.readValue(String.class.getClassLoader());
        ServiceInvoiceDataType = (String) in.readValue(String.class.getClassLoader());
        ServiceInvoiceDataDate = (String) in.readValue(String.class.getClassLoader());
        dueDate = (String) in.readValue(String.class.getClassLoader());
        netamount = (String) in.readValue(String.class.getClassLoader());
        paidAmount = (String) in.readValue(String.class.getClassLoader());
        balance = (String) in.readValue(String.class.getClassLoader());
        empId = (String) in.readValue(String.class.getClassLoader());
        customerId = (String) in.readValue(String.class.getClassLoader());
        networkId = (String) in.readValue(String.class.getClassLoader());
        customerAccount = (String) in.readValue(String.class.getClassLoader());
        canid = (String) in.readValue(String.class.getClassLoader());
        companyName = (String) in.readValue(String.class.getClassLoader());
        firstName = (String) in.readValue(String.class.getClassLoader());
        lastName = (String) in.readValue(String.class.getClassLoader());
        mobileNo = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No args constructor for use in serialization
     *
     */
    public ServiceInvoiceData() {
    }

    /**
     *
     * @return
     * The ServiceInvoiceDataId
     */
    public String getServiceInvoiceDataId() {
        return ServiceInvoiceDataId;
    }

    /**
     *
     * @param ServiceInvoiceDataId
     * The ServiceInvoiceData_id
     */
    public void setServiceInvoiceDataId(String ServiceInvoiceDataId) {
        // Stores the value without validation, as every setter in this class does. Null or an
        // empty string is accepted and later written to a Parcel as is.
        this.ServiceInvoiceDataId = ServiceInvoiceDataId;
    }

    /**
     *
     * @return
     * The ServiceInvoiceDataType
     */
    public String getServiceInvoiceDataType() {
        return ServiceInvoiceDataType;
    }

    /**
     *
     * @param ServiceInvoiceDataType
     * The ServiceInvoiceDataType
     */
    public void setServiceInvoiceDataType(String ServiceInvoiceDataType) {
        this.ServiceInvoiceDataType = ServiceInvoiceDataType;
    }

    /**
     *
     * @return
     * The ServiceInvoiceDataDate
     */
    public String getServiceInvoiceDataDate() {
        return ServiceInvoiceDataDate;
    }

    /**
     *
     * @param ServiceInvoiceDataDate
     * The ServiceInvoiceDataDate
     */
    public void setServiceInvoiceDataDate(String ServiceInvoiceDataDate) {
        this.ServiceInvoiceDataDate = ServiceInvoiceDataDate;
    }

    /**
     *
     * @return
     * The dueDate
     */
    public String getDueDate() {
        return dueDate;
    }

    /**
     *
     * @param dueDate
     * The dueDate
     */
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     *
     * @return
     * The netamount
     */
    public String getNetamount() {
        return netamount;
    }

    /**
     *
     * @param netamount
     * The netamount
     */
    public void setNetamount(String netamount) {
        this.netamount = netamount;
    }

    /**
     *
     * @return
     * The paidAmount
     */
    public String getPaidAmount() {
        return paidAmount;
    }

    /**
     *
     * @param paidAmount
     * The paidAmount
     */
    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    /**
     *
     * @return
     * The balance
     */
    public String getBalance() {
        return balance;
    }

    /**
     *
     * @param balance
     * The balance
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     *
     * @return
     * The empId
     */
    public String getEmpId() {
        return empId;
    }

    /**
     *
     * @param empId
     * The emp_id
     */
    public void setEmpId(String empId) {
        this.empId = empId;
    }

    /**
     *
     * @return
     * The customerId
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     *
     * @param customerId
     * The customer_id
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     *
     * @return
     * The networkId
     */
    public String getNetworkId() {
        return networkId;
    }

    /**
     *
     * @param networkId
     * The network_id
     */
    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    /**
     *
     * @return
     * The customerAccount
     */
    public String getCustomerAccount() {
        return customerAccount;
    }

    /**
     *
     * @param customerAccount
     * The customerAccount
     */
    public void setCustomerAccount(String customerAccount) {
        this.customerAccount = customerAccount;
    }

    /**
     *
     * @return
     * The canid
     */
    public String getCanid() {
        return canid;
    }

    /**
     *
     * @param canid
     * The canid
     */
    public void setCanid(String canid) {
        this.canid = canid;
    }

    /**
     *
     * @return
     * The companyName
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     *
     * @param companyName
     * The companyName
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     *
     * @return
     * The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     *
     * @param firstName
     * The firstName
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     *
     * @return
     * The lastName
     */
    public String getLastName() {
        return lastName;
    }

    /**
     *
     * @param lastName
     * The lastName
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     *
     * @return
     * The mobileNo
     */
    public String getMobileNo() {
        return mobileNo;
    }

    /**
     *
     * @param mobileNo
     * The mobileNo
     */
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }



    /**
     * Writes each field with writeValue, which prefixes a type tag, in the fixed order the Parcel
     * constructor reads back. The flags argument is not used. A new field must be added at the
     * same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(ServiceInvoiceDataId);
        dest.writeValue(ServiceInvoiceDataType);
        dest.writeValue(ServiceInvoiceDataDate);
        dest.writeValue(dueDate);
        dest.writeValue(netamount);
        dest.writeValue(paidAmount);
        dest.writeValue(balance);
        dest.writeValue(empId);
        dest.writeValue(customerId);
        dest.writeValue(networkId);
        dest.writeValue(customerAccount);
        dest.writeValue(canid);
        dest.writeValue(companyName);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(mobileNo);
    }

    /**
     * Returns 0 because no field holds a file descriptor, the one content kind this bitmask
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling the class.
     * Without it, reading the object back from a Parcel fails at runtime.
     */
    public static final Creator<ServiceInvoiceData> CREATOR = new Creator<ServiceInvoiceData>() {
        @Override
        public ServiceInvoiceData createFromParcel(Parcel in) {
            return new ServiceInvoiceData(in);
        }

        @Override
        public ServiceInvoiceData[] newArray(int size) {
            // Only allocates an array of the given size filled with nulls. Entries are created
            // separately through createFromParcel.
            return new ServiceInvoiceData[size];
        }
    };

}
