/*
 * Wraps the list of VideoLinkData that each links/... endpoint returns under data.
 */
package com.zentetec.viewtaka.models;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoLinkResponse {
    @SerializedName("data")
    @Expose
    private List<VideoLinkData> data;

    public List<VideoLinkData> getData() {
        return data;
    }
}
