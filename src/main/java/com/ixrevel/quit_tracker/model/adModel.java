/*
 * Holds ad settings that Gson maps from JSON: seven strings keyed as app_open, interstitial,
 * banner, native_ad, rewarded, app_id and publisher_id, plus ad_type. It also has a local
 * updateDateTime that is not mapped to any JSON key. A key missing from the JSON leaves its field
 * null.
 */
package com.ixrevel.quit_tracker.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class adModel {

    /**
     * SerializedName ties the field to its JSON key. Expose includes the field when Gson is built
     * to exclude fields without that annotation.
     */
    @SerializedName("app_open")
    @Expose
    private String appOpen;
    @SerializedName("interstitial")
    @Expose
    private String interstitial;
    @SerializedName("banner")
    @Expose
    private String banner;
    @SerializedName("native_ad")
    @Expose
    private String nativeAd;
    @SerializedName("rewarded")
    @Expose
    private String rewarded;
    @SerializedName("app_id")
    @Expose
    private String appId;
    @SerializedName("publisher_id")
    @Expose
    private String publisherId;
    @SerializedName("ad_type")
    @Expose
    private String adType;
    /**
     * It has no annotations, so a Gson that needs Expose skips it both ways and it stays 0 until
     * setUpdateDateTime is called. A default Gson would read and write it under the key
     * updateDateTime.
     */
    private long updateDateTime=0;

    public String getAppOpen() {
        return appOpen;
    }

    public void setAppOpen(String appOpen) {
        this.appOpen = appOpen;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(String nativeAd) {
        this.nativeAd = nativeAd;
    }

    public String getRewarded() {
        return rewarded;
    }

    public void setRewarded(String rewarded) {
        this.rewarded = rewarded;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public long getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(long updateDateTime) {
        this.updateDateTime = updateDateTime;
    }
}
