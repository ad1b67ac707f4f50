/*
 * Gson model of one edition entry inside an Epaper group. MainActivity copies these into each
 * edition type's list, and every field stays a raw string.
 */
package com.prisazo.himalayadarpan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditionValue {

    /**
     * The quoted keys must match the JSON exactly, while the Java names can change freely, as with
     * "edition_id" mapped to editionId below.
     */
    @SerializedName("editionname")
    @Expose
    private String editionname;
    /**
     * The JSON key is spelled "editon", and the field and its accessors keep that spelling.
     */
    @SerializedName("editon")
    @Expose
    private String editon;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("edition_id")
    @Expose
    private String editionId;
    @SerializedName("issue_id")
    @Expose
    private String issueId;

    public String getEditionname() {
        return editionname;
    }

    public void setEditionname(String editionname) {
        this.editionname = editionname;
    }

    public String getEditon() {
        return editon;
    }

    public void setEditon(String editon) {
        this.editon = editon;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getEditionId() {
        return editionId;
    }

    public void setEditionId(String editionId) {
        this.editionId = editionId;
    }

    public String getIssueId() {
        return issueId;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

}
