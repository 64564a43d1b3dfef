/*
 * The payload of a task update reply: one position, which is null if the server leaves it out.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateTaskData {
    @SerializedName("position")
    @Expose
    private Integer position;

    public Integer getPosition() {
        return position;
    }
}
