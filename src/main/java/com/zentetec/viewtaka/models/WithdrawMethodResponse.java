/*
 * Wraps the withdraw-methods list under data, in the order the spinner and the grid show it.
 */
package com.zentetec.viewtaka.models;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawMethodResponse {
    @SerializedName("data")
    @Expose
    private List<WithdrawMethodData> data;

    public List<WithdrawMethodData> getData() {
        return data;
    }
}
