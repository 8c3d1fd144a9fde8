/*
 * Mutable holder for one ad's display data: title, description, icon, link and landing URLs,
 * brand, on-screen position and width, plus visibility, status and priority. Each getter returns
 * exactly what its own setter stored, with no validation or cross-field rules, so callers must do
 * any range or consistency checks.
 */
package com.hihonor.adsdk.base.ad.model;

public class AdInfo {
    private String adTitle;
    private String adIconUrl;
    private String adDesc;
    private String adLink;
    /**
     * These are primitive ints, so an unset position or width reads back as 0, which cannot be
     * told apart from a real 0.
     */
    private int adPosX;
    private int adPosY;
    private String adLandingUrl;
    private int adWidth;
    private String adBrand;
    /**
     * These three are boxed, so their getters return null until the matching setter runs, and
     * unboxing an unset value, as in if (info.getAdVisible()), throws NullPointerException. The
     * setters take primitives, so once set they never return to null.
     */
    private Boolean adVisible;
    private Integer adStatus;
    private Integer adPriority;

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public void setAdLandingUrl(String adLandingUrl) {
        this.adLandingUrl = adLandingUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdBrand(String adBrand) {
        this.adBrand = adBrand;
    }

    public String getAdLink() {
        return adLink;
    }

    public String getAdLandingUrl() {
        return adLandingUrl;
    }

    public String getAdBrand() {
        return adBrand;
    }

    public int getAdPosX() {
        return adPosX;
    }

    public int getAdPosY() {
        return adPosY;
    }

    public Boolean getAdVisible() {
        return adVisible;
    }

    public void setAdVisible(boolean adVisible) {
        this.adVisible = adVisible;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public Integer getAdStatus() {
        return adStatus;
    }

    public Integer getAdPriority() {
        return adPriority;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public void setAdPosX(int adPosX) {
        this.adPosX = adPosX;
    }

    public void setAdPosY(int adPosY) {
        this.adPosY = adPosY;
    }

    public void setAdPriority(int adPriority) {
        this.adPriority = adPriority;
    }
}
