/*
 * The JSON body of task/click, carrying only the task type as a string; with default settings,
 * Gson leaves out a null type.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClickRequest {
    @SerializedName("task_type")
    @Expose
    private String task_type;

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }
}
