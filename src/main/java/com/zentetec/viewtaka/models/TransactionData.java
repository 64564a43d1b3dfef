/*
 * One withdraw request as the transactions endpoint lists it. Every value, including the amount
 * and the creation time, is kept as the string the server sends, so any parsing or formatting is
 * left to the screen.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionData {
    @SerializedName("method_name")
    @Expose
    private String methodName;

    @SerializedName("account_info")
    @Expose
    private String accountInfo;

    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getMethodName() {
        return methodName;
    }

    public String getAccountInfo() {
        return accountInfo;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
