/*
 * One withdraw method: an id, the name that the spinner and the grid show, and a minimum amount
 * kept as the string the server sends.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawMethodData {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("min_dollar")
    @Expose
    private String minDollar;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMinDollar() {
        return minDollar;
    }
}
