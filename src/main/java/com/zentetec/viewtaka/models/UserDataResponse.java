/*
 * Wraps the user endpoint's reply, with UserData under the key data.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDataResponse {
    @SerializedName("data")
    @Expose
    private UserData data;

    public UserData getData() {
        return data;
    }
}
