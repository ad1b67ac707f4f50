/*
 * Gson model of one edition group: a type string, its list of EditionValue entries and a count.
 * MainActivity keys its lists and tab titles by the type and skips any group whose count is null
 * or below 1.
 */
package com.prisazo.himalayadarpan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Epaper {

    @SerializedName("edition_type")
    @Expose
    private String editionType;
    @SerializedName("edition_value")
    @Expose
    private List<EditionValue> editionValue = null;
    /**
     * Integer rather than int, so a missing "edition_count" reads as null instead of 0.
     */
    @SerializedName("edition_count")
    @Expose
    private Integer editionCount;

    public String getEditionType() {
        return editionType;
    }

    public void setEditionType(String editionType) {
        this.editionType = editionType;
    }

    public List<EditionValue> getEditionValue() {
        return editionValue;
    }

    public void setEditionValue(List<EditionValue> editionValue) {
        this.editionValue = editionValue;
    }

    public Integer getEditionCount() {
        return editionCount;
    }

    public void setEditionCount(Integer editionCount) {
        this.editionCount = editionCount;
    }

}
