/*
 * One task link from a links/... list: an id, the URL and the amount. The amount stays a string
 * and is shown as it is, for example by VideoTaskListAdapter.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoLinkData {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("dollar")
    @Expose
    private String dollar;

    public Integer getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getDollar() {
        return dollar;
    }
}
