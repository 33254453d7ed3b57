/*
 * Holds three values that Gson fills from JSON keys matching each @SerializedName, exposed through
 * plain getters and setters.
 */
package com.obdatra.aa;

import com.google.gson.annotations.SerializedName;

public class JsonBean {
    /**
     * Stays 0 when the key is absent from the JSON, since Gson leaves an unset int field at its
     * default.
     */
    @SerializedName("iswap")
    private int iswap;

    @SerializedName("wapurl")
    private String wapurl;

    @SerializedName("aaburl")
    private String aaburl;

    public int getIswap() {
        return iswap;
    }

    public void setIswap(int iswap) {
        this.iswap = iswap;
    }

    public String getWapurl() {
        return wapurl;
    }

    public void setWapurl(String wapurl) {
        this.wapurl = wapurl;
    }

    public String getAaburl() {
        return aaburl;
    }

    public void setAaburl(String aaburl) {
        this.aaburl = aaburl;
    }
}
