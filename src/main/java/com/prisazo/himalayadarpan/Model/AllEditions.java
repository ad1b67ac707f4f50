/*
 * Gson model with the same single "epaper" field as AllEditionResponse, reading that array into a
 * list of Epaper groups.
 */
package com.prisazo.himalayadarpan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllEditions {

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
