/*
 * Wraps the app-update reply, whose payload sits under the JSON key data.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppUpdateResponse {
    @SerializedName("data")
    @Expose
    private AppUpdateData data;

    public AppUpdateData getData() {
        return data;
    }
}
