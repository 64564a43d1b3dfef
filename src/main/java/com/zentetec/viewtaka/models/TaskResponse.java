/*
 * The reply to task/{type}: a server message next to the TaskData; either one is null when its key
 * is missing.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskResponse {
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private TaskData data;

    public String getMessage() {
        return message;
    }

    public TaskData getData() {
        return data;
    }
}
