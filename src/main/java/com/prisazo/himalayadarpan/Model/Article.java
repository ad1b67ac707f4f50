/*
 * Gson wrapper whose only field takes the value under the capitalised "Article" key; Viewpage
 * holds a list of these.
 */
package com.prisazo.himalayadarpan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Article {

    @SerializedName("Article")
    @Expose
    private Article_ article;

    public Article_ getArticle() {
        return article;
    }

    public void setArticle(Article_ article) {
        this.article = article;
    }

}
