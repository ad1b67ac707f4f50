/*
 * Gson model of one page of an edition: its id, number, image name, page name and Article list,
 * with all but the list held as raw strings.
 */
package com.prisazo.himalayadarpan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no equals override, so ThumbnailActivity's indexOf finds a page only by reference,
 * meaning the same object must sit in both lists.
 */
public class Viewpage {

    @SerializedName("pageid")
    @Expose
    private String pageid;
    @SerializedName("pageno")
    @Expose
    private String pageno;
    @SerializedName("imagename")
    @Expose
    private String imagename;
    @SerializedName("pagename")
    @Expose
    private String pagename;
    /**
     * The key has a capital "A"; the list is null when the key is absent.
     */
    @SerializedName("Articles")
    @Expose
    private List<Article> articles = null;

    public String getPageid() {
        return pageid;
    }

    public void setPageid(String pageid) {
        this.pageid = pageid;
    }

    public String getPageno() {
        return pageno;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getPagename() {
        return pagename;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

}
