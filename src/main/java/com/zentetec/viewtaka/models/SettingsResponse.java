/*
 * Wraps the settings reply, with the SettingsData under the key data.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingsResponse {
    @SerializedName("data")
    @Expose
    private SettingsData data;

    public SettingsData getData() {
        return data;
    }
}
