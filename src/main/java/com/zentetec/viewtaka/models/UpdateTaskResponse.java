/*
 * Wraps the task update reply, with UpdateTaskData under the key data.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateTaskResponse {
    @SerializedName("data")
    @Expose
    private UpdateTaskData data;

    public UpdateTaskData getData() {
        return data;
    }
}
