/*
 * Gson model for the editions response that MainActivity reads; its "epaper" array becomes a list
 * of Epaper groups, which stays null if the key is absent.
 */
package com.prisazo.himalayadarpan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllEditionResponse {

    @SerializedName("epaper")
    @Expose
    private List<Epaper> epaper = null;

    public List<Epaper> getEpaper() {
        return epaper;
    }

    public void setEpaper(List<Epaper> epaper) {
        this.epaper = epaper;
    }

}
