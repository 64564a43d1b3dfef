/*
 * Holds the app-update endpoint's data object: text notices and links that the screens read. Gson
 * maps each one from its JSON key and leaves it null when the key is absent. There are only
 * getters, so deserialisation is the only way these values get set.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppUpdateData {
    @SerializedName("notice")
    @Expose
    private String notice;

    @SerializedName("telegram")
    @Expose
    private String telegram;

    @SerializedName("fb_link")
    @Expose
    private String fbLink;

    @SerializedName("howwork")
    @Expose
    private String howwork;

    @SerializedName("unity")
    @Expose
    private String unity;

    @SerializedName("link1")
    @Expose
    private String link1;

    @SerializedName("link2")
    @Expose
    private String link2;

    /**
     * The Java field must keep the JSON key payment_notich exactly, or it will not be filled.
     */
    @SerializedName("payment_notich")
    @Expose
    private String paymentNotich;

    public String getNotice() {
        return notice;
    }

    public String getTelegram() {
        return telegram;
    }

    public String getFbLink() {
        return fbLink;
    }

    public String getHowwork() {
        return howwork;
    }

    public String getUnity() {
        return unity;
    }

    public String getLink1() {
        return link1;
    }

    public String getLink2() {
        return link2;
    }

    public String getPaymentNotich() {
        return paymentNotich;
    }
}
