/*
 * The settings payload; click_dollar arrives as a string, so a caller that needs a number must
 * parse it.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingsData {
    @SerializedName("click_dollar")
    @Expose
    private String clickDollar;

    public String getClickDollar() {
        return clickDollar;
    }
}
