/*
 * The body of task/update: the task type, point and position. All three are sent as strings even
 * when they hold numbers, for example position "3". A field left unset is omitted from the JSON.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateTaskRequest {
    @SerializedName("task_type")
    @Expose
    private String task_type;

    @SerializedName("point")
    @Expose
    private String point;

    @SerializedName("position")
    @Expose
    private String position;

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
