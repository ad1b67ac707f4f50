/*
 * Gson model of one recent paper: its date, issue id and image name, each kept as the raw string
 * from the JSON.
 */
package com.prisazo.himalayadarpan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Recentpaper {

    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Lowercase "issueid" here, unlike the "issue_id" key in EditionValue and Subedition; changing
     * the quoted key breaks the mapping.
     */
    @SerializedName("issueid")
    @Expose
    private String issueid;
    @SerializedName("imagename")
    @Expose
    private String imagename;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIssueid() {
        return issueid;
    }

    public void setIssueid(String issueid) {
        this.issueid = issueid;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

}
