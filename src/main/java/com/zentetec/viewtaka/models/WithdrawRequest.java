/*
 * The body of the withdraw POST: account details, amount, method name and method id, each as a
 * string. A caller must first turn the Integer id from WithdrawMethodData into text. Unset fields
 * are left out of the JSON.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawRequest {
    @SerializedName("account_info")
    @Expose
    private String account_info;

    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("method_name")
    @Expose
    private String method_name;

    @SerializedName("method_id")
    @Expose
    private String method_id;

    public void setAccount_info(String account_info) {
        this.account_info = account_info;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMethod_name(String method_name) {
        this.method_name = method_name;
    }

    public void setMethod_id(String method_id) {
        this.method_id = method_id;
    }
}
