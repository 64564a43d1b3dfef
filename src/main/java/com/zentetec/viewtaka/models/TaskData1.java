/*
 * Holds one task record decoded from JSON by Gson. Each field is bound to a snake_case key through
 * @SerializedName, and callers read or change it through the plain getters and setters. Every
 * field except breakTime is a String, and the class neither validates nor derives any value.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaskData1 {
    @SerializedName("task_position_name")
    @Expose
    private String taskPositionName;
    /**
     * Like the other String fields, a JSON number under this key is read by Gson as its text, so 5
     * is stored as "5"; callers must parse it before comparing or counting with it.
     */
    @SerializedName("task_limit")
    @Expose
    private String taskLimit;
    @SerializedName("task_current_position")
    @Expose
    private String taskCurrentPosition;
    @SerializedName("task_impressiontime")
    @Expose
    private String taskImpressiontime;
    @SerializedName("task_clicktime")
    @Expose
    private String taskClicktime;
    @SerializedName("task_breaktime")
    @Expose
    private String taskBreaktime;
    @SerializedName("task_point")
    @Expose
    private String taskPoint;

    /**
     * Bound to the key break_time, which is separate from task_breaktime above. It is a primitive
     * boolean, so an absent key leaves it false rather than null.
     */
    @SerializedName("break_time")
    @Expose
    private boolean breakTime;

    @SerializedName("start_time")
    @Expose
    private String startTime;

    @SerializedName("end_time")
    @Expose
    private String endTime;

    /**
     * Gson uses this no-argument constructor when decoding, so any key missing from the JSON
     * leaves its String field null.
     */
    public TaskData1() {
    }

    /**
     * Arguments are taken in the order the fields are declared, with the boolean breakTime placed
     * between taskPoint and startTime.
     */
    public TaskData1(String taskPositionName, String taskLimit, String taskCurrentPosition, String taskImpressiontime, String taskClicktime, String taskBreaktime, String taskPoint, boolean breakTime, String startTime, String endTime) {
        this.taskPositionName = taskPositionName;
        this.taskLimit = taskLimit;
        this.taskCurrentPosition = taskCurrentPosition;
        this.taskImpressiontime = taskImpressiontime;
        this.taskClicktime = taskClicktime;
        this.taskBreaktime = taskBreaktime;
        this.taskPoint = taskPoint;
        this.breakTime = breakTime;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getTaskPositionName() {
        return taskPositionName;
    }

    public void setTaskPositionName(String taskPositionName) {
        this.taskPositionName = taskPositionName;
    }

    public String getTaskLimit() {
        return taskLimit;
    }

    public void setTaskLimit(String taskLimit) {
        this.taskLimit = taskLimit;
    }

    public String getTaskCurrentPosition() {
        return taskCurrentPosition;
    }

    public void setTaskCurrentPosition(String taskCurrentPosition) {
        this.taskCurrentPosition = taskCurrentPosition;
    }

    public String getTaskImpressiontime() {
        return taskImpressiontime;
    }

    public void setTaskImpressiontime(String taskImpressiontime) {
        this.taskImpressiontime = taskImpressiontime;
    }

    public String getTaskClicktime() {
        return taskClicktime;
    }

    public void setTaskClicktime(String taskClicktime) {
        this.taskClicktime = taskClicktime;
    }

    public String getTaskBreaktime() {
        return taskBreaktime;
    }

    public void setTaskBreaktime(String taskBreaktime) {
        this.taskBreaktime = taskBreaktime;
    }

    public String getTaskPoint() {
        return taskPoint;
    }

    public void setTaskPoint(String taskPoint) {
        this.taskPoint = taskPoint;
    }

    public boolean isBreakTime() {
        return breakTime;
    }

    public void setBreakTime(boolean breakTime) {
        this.breakTime = breakTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
