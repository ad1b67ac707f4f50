/*
 * Gson fills each field from the JSON key of the same name and leaves a field null when its key is
 * absent. The four coordinates arrive as strings, so callers must parse them before scaling a
 * region onto the page image.
 */
package com.prisazo.himalayadarpan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One article of a page: its image and its region, given on a 600 x 936 page.
 */
public class Article_ {

    @SerializedName("imagename")
    @Expose
    private String imagename;
    @SerializedName("articleImageId")
    @Expose
    private String articleImageId;
    /**
     * x1, y1 is one corner of the region and x2, y2 the opposite one, so the width is x2 − x1; for
     * example, 20, 440 to 290, 900 gives a region 270 wide and 460 high.
     */
    @SerializedName("x1")
    @Expose
    private String x1;
    @SerializedName("y1")
    @Expose
    private String y1;
    @SerializedName("x2")
    @Expose
    private String x2;
    @SerializedName("y2")
    @Expose
    private String y2;

    public String getImagename() {
        return imagename;
    }

    public String getArticleImageId() {
        return articleImageId;
    }

    public String getX1() {
        return x1;
    }

    public String getY1() {
        return y1;
    }

    public String getX2() {
        return x2;
    }

    public String getY2() {
        return y2;
    }

}
