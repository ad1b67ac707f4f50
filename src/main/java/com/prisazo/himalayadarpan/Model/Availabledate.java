/*
 * Gson model of one available issue: an "issueid" and a "pubdate", both kept as the raw strings
 * the JSON holds, with no date parsing here.
 */
package com.prisazo.himalayadarpan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Availabledate {

    @SerializedName("issueid")
    @Expose
    private String issueid;
    @SerializedName("pubdate")
    @Expose
    private String pubdate;

    public String getIssueid() {
        return issueid;
    }

    public void setIssueid(String issueid) {
        this.issueid = issueid;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

}
