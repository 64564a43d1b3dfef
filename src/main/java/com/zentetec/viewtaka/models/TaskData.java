package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The task settings and the user's place in them, for one task type. Shares TaskData1's keys for
 * the settings and adds the notices and the on/off flags; the counters and the impression and
 * break times are numbers here, and the click time, point and end time stay strings.
 */
public class TaskData {
    /**
     * The counters are boxed, so a missing key reads as null, not 0. Unboxing that null throws
     * NullPointerException.
     */
    @SerializedName("task_limit")
    @Expose
    private Integer taskLimit;

    @SerializedName("task_current_position")
    @Expose
    private Integer taskCurrentPosition;

    @SerializedName("task_impressiontime")
    @Expose
    private Integer taskImpressiontime;

    @SerializedName("task_clicktime")
    @Expose
    private String taskClicktime;

    @SerializedName("task_breaktime")
    @Expose
    private Integer taskBreaktime;

    @SerializedName("task_point")
    @Expose
    private String taskPoint;

    @SerializedName("task_notice")
    @Expose
    private String taskNotice;

    @SerializedName("task_vpn_notice")
    @Expose
    private String taskVpnNotice;

    /**
     * The on/off flags arrive as numbers, not booleans, and stay null when their keys are missing.
     */
    @SerializedName("task_vpn_on")
    @Expose
    private Integer taskVpnOn;

    @SerializedName("task_on")
    @Expose
    private Integer taskOn;

    /**
     * This is the only primitive field, so a missing key reads as false rather than null.
     */
    @SerializedName("break_time")
    @Expose
    private boolean breakTime;

    /**
     * Kept as the string sent; nothing here parses it as a time.
     */
    @SerializedName("end_time")
    @Expose
    private String endTime;

    public Integer getTaskLimit() {
        return taskLimit;
    }

    public Integer getTaskCurrentPosition() {
        return taskCurrentPosition;
    }

    public Integer getTaskImpressiontime() {
        return taskImpressiontime;
    }

    public String getTaskClicktime() {
        return taskClicktime;
    }

    public Integer getTaskBreaktime() {
        return taskBreaktime;
    }

    public String getTaskPoint() {
        return taskPoint;
    }

    public String getTaskNotice() {
        return taskNotice;
    }

    public String getTaskVpnNotice() {
        return taskVpnNotice;
    }

    public Integer getTaskVpnOn() {
        return taskVpnOn;
    }

    public Integer getTaskOn() {
        return taskOn;
    }

    public boolean isBreakTime() {
        return breakTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
