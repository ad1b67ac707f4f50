/*
 * Gson model pairing a "domain" string with a "recentpaper" array of Recentpaper entries. Each
 * entry has a date, an issue id and an image name, all kept as raw strings.
 */
package com.prisazo.himalayadarpan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllRecentPaperResponse {

    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("recentpaper")
    @Expose
    private List<Recentpaper> recentpaper = null;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public List<Recentpaper> getRecentpaper() {
        return recentpaper;
    }

    public void setRecentpaper(List<Recentpaper> recentpaper) {
        this.recentpaper = recentpaper;
    }

}
