/*
 * Holds one user's account record decoded from JSON by Gson, with each field bound to a snake_case
 * key through @SerializedName and reached through plain getters and setters. Numbers use the boxed
 * types Integer and Double, so a key that is absent or null in the JSON leaves the field null
 * instead of zero. Dates stay as the raw strings the JSON carries, and nothing here parses,
 * validates or derives a value.
 */
package com.zentetec.viewtaka.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserData {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Boxed Integer: code that unboxes it, as in int p = data.getPoint(), throws
     * NullPointerException when the JSON lacked the key.
     */
    @SerializedName("point")
    @Expose
    private Integer point;

    /**
     * A Double holds decimal amounts as binary floating point, so a JSON value of 0.1 is stored as
     * the nearest double, not exactly one tenth.
     */
    @SerializedName("dollar")
    @Expose
    private Double dollar;

    /**
     * Bound to own_refer_id and distinct from referId below, which comes from the refer_id key;
     * this class never links the two.
     */
    @SerializedName("own_refer_id")
    @Expose
    private String ownReferId;

    @SerializedName("total_refer")
    @Expose
    private Integer totalRefer;

    @SerializedName("refer_id")
    @Expose
    private String referId;

    /**
     * Kept as the text sent under server_date. Comparing it with a device date requires parsing it
     * first, in a format this class does not fix.
     */
    @SerializedName("server_date")
    @Expose
    private String serverDate;

    /**
     * One of eight Integer position fields, in one/two pairs for the spin, mathquiz, watchvideo
     * and scratchcard keys. Each is set only from its own key and may be null.
     */
    @SerializedName("spin_one_pos")
    @Expose
    private Integer spinOnePos;

    @SerializedName("spin_two_pos")
    @Expose
    private Integer spinTwoPos;

    @SerializedName("mathquiz_one_pos")
    @Expose
    private Integer mathquizOnePos;

    @SerializedName("mathquiz_two_pos")
    @Expose
    private Integer mathquizTwoPos;

    @SerializedName("watchvideo_one_pos")
    @Expose
    private Integer watchvideoOnePos;

    @SerializedName("watchvideo_two_pos")
    @Expose
    private Integer watchvideoTwoPos;

    @SerializedName("scratchcard_one_pos")
    @Expose
    private Integer scratchcardOnePos;

    @SerializedName("scratchcard_two_pos")
    @Expose
    private Integer scratchcardTwoPos;

    /**
     * Arrives as an Integer, not a boolean, so callers test its numeric value and must allow for
     * null before doing so.
     */
    @SerializedName("is_admin")
    @Expose
    private Integer isAdmin;

    @SerializedName("android_id")
    @Expose
    private String androidId;

    /**
     * Also an Integer; this class places no limit on which values it holds.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * createdAt and updatedAt stay as the JSON strings, and nothing here keeps updatedAt in step
     * when setters change other fields.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * Gson uses this constructor when decoding, so every field starts null and stays null unless
     * its key is present.
     */
    public UserData() {
    }

    /**
     * Parameters come in field declaration order, and each argument is stored as given without
     * null checks.
     */
    public UserData(Integer id, String name, String email, Integer point, Double dollar, String ownReferId, Integer totalRefer, String referId, String serverDate, Integer spinOnePos, Integer spinTwoPos, Integer mathquizOnePos, Integer mathquizTwoPos, Integer watchvideoOnePos, Integer watchvideoTwoPos, Integer scratchcardOnePos, Integer scratchcardTwoPos, Integer isAdmin, String androidId, Integer status, String createdAt, String updatedAt) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.point = point;
        this.dollar = dollar;
        this.ownReferId = ownReferId;
        this.totalRefer = totalRefer;
        this.referId = referId;
        this.serverDate = serverDate;
        this.spinOnePos = spinOnePos;
        this.spinTwoPos = spinTwoPos;
        this.mathquizOnePos = mathquizOnePos;
        this.mathquizTwoPos = mathquizTwoPos;
        this.watchvideoOnePos = watchvideoOnePos;
        this.watchvideoTwoPos = watchvideoTwoPos;
        this.scratchcardOnePos = scratchcardOnePos;
        this.scratchcardTwoPos = scratchcardTwoPos;
        this.isAdmin = isAdmin;
        this.androidId = androidId;
        this.status = status;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }


    /**
     * Getters return the stored references directly and setters overwrite them with no checks, so
     * every caller sharing this object sees each change.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    public Double getDollar() {
        return dollar;
    }

    public void setDollar(Double dollar) {
        this.dollar = dollar;
    }

    public String getOwnReferId() {
        return ownReferId;
    }

    public void setOwnReferId(String ownReferId) {
        this.ownReferId = ownReferId;
    }

    public Integer getTotalRefer() {
        return totalRefer;
    }

    public void setTotalRefer(Integer totalRefer) {
        this.totalRefer = totalRefer;
    }

    public String getReferId() {
        return referId;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public String getServerDate() {
        return serverDate;
    }

    public void setServerDate(String serverDate) {
        this.serverDate = serverDate;
    }

    public Integer getSpinOnePos() {
        return spinOnePos;
    }

    public void setSpinOnePos(Integer spinOnePos) {
        this.spinOnePos = spinOnePos;
    }

    public Integer getSpinTwoPos() {
        return spinTwoPos;
    }

    public void setSpinTwoPos(Integer spinTwoPos) {
        this.spinTwoPos = spinTwoPos;
    }

    public Integer getMathquizOnePos() {
        return mathquizOnePos;
    }

    public void setMathquizOnePos(Integer mathquizOnePos) {
        this.mathquizOnePos = mathquizOnePos;
    }

    public Integer getMathquizTwoPos() {
        return mathquizTwoPos;
    }

    public void setMathquizTwoPos(Integer mathquizTwoPos) {
        this.mathquizTwoPos = mathquizTwoPos;
    }

    public Integer getWatchvideoOnePos() {
        return watchvideoOnePos;
    }

    public void setWatchvideoOnePos(Integer watchvideoOnePos) {
        this.watchvideoOnePos = watchvideoOnePos;
    }

    public Integer getWatchvideoTwoPos() {
        return watchvideoTwoPos;
    }

    public void setWatchvideoTwoPos(Integer watchvideoTwoPos) {
        this.watchvideoTwoPos = watchvideoTwoPos;
    }

    public Integer getScratchcardOnePos() {
        return scratchcardOnePos;
    }

    public void setScratchcardOnePos(Integer scratchcardOnePos) {
        this.scratchcardOnePos = scratchcardOnePos;
    }

    public Integer getScratchcardTwoPos() {
        return scratchcardTwoPos;
    }

    public void setScratchcardTwoPos(Integer scratchcardTwoPos) {
        this.scratchcardTwoPos = scratchcardTwoPos;
    }

    public Integer getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(Integer isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
