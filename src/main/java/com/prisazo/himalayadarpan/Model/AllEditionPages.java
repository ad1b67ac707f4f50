/*
 * Gson model for one edition's pages: a "domain" string beside a "viewpage" array read into
 * Viewpage entries, each with its own page fields and article list.
 */
package com.prisazo.himalayadarpan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllEditionPages {

    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("viewpage")
    @Expose
    private List<Viewpage> viewpage = null;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public List<Viewpage> getViewpage() {
        return viewpage;
    }

    public void setViewpage(List<Viewpage> viewpage) {
        this.viewpage = viewpage;
    }

}
