/*
 * Holds the ten links that the links endpoint returns, each under its own numbered key, link11
 * through link20, rather than as a list. A screen picks a link by calling the matching getter.
 * Gson fills the fields by key, so any key the reply lacks stays null, and there are only getters.
 * A new link needs its own field with a SerializedName and a getter.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkData {
    @SerializedName("link11")
    @Expose
    private String link11;

    @SerializedName("link12")
    @Expose
    private String link12;

    @SerializedName("link13")
    @Expose
    private String link13;

    @SerializedName("link14")
    @Expose
    private String link14;

    @SerializedName("link15")
    @Expose
    private String link15;

    @SerializedName("link16")
    @Expose
    private String link16;

    @SerializedName("link17")
    @Expose
    private String link17;

    @SerializedName("link18")
    @Expose
    private String link18;

    @SerializedName("link19")
    @Expose
    private String link19;

    @SerializedName("link20")
    @Expose
    private String link20;

    public String getLink11() {
        return link11;
    }

    public String getLink12() {
        return link12;
    }

    public String getLink13() {
        return link13;
    }

    public String getLink14() {
        return link14;
    }

    public String getLink15() {
        return link15;
    }

    public String getLink16() {
        return link16;
    }

    public String getLink17() {
        return link17;
    }

    public String getLink18() {
        return link18;
    }

    public String getLink19() {
        return link19;
    }

    public String getLink20() {
        return link20;
    }
}
