/*
 * Gson model with the same fields and JSON keys as EditionValue, except that the name comes from
 * "subeditionname"; every value is a raw string.
 */
package com.prisazo.himalayadarpan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subedition {

    /**
     * A JSON object carrying "editionname" instead leaves this field null, because Gson skips keys
     * it has no field for.
     */
    @SerializedName("subeditionname")
    @Expose
    private String subeditionname;
    /**
     * As in EditionValue, the key is spelled "editon" and the field keeps that spelling.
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
    /**
     * "edition_id" and "issue_id" map onto camelCase fields through the annotations, so renaming
     * the fields leaves the mapping intact, but editing the quoted keys breaks it.
     */
    @SerializedName("edition_id")
    @Expose
    private String editionId;
    @SerializedName("issue_id")
    @Expose
    private String issueId;

    public String getSubeditionname() {
        return subeditionname;
    }

    public void setSubeditionname(String subeditionname) {
        this.subeditionname = subeditionname;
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
