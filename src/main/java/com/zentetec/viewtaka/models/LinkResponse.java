/*
 * Wraps the links endpoint's reply, with the LinkData under the key data.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkResponse {
    @SerializedName("data")
    @Expose
    private LinkData data;

    public LinkData getData() {
        return data;
    }
}
