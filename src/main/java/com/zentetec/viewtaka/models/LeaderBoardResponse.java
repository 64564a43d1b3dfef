/*
 * Wraps the leaderboard reply's list of UserData; the list is null when the data key is absent.
 */
package com.zentetec.viewtaka.models;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The users ranked by balance, highest first.
 */
public class LeaderBoardResponse {
    @SerializedName("data")
    @Expose
    private List<UserData> data;

    public List<UserData> getData() {
        return data;
    }
}
