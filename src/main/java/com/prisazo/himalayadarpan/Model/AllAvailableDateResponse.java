/*
 * Gson model for a response holding an "availabledates" array, read into a list of Availabledate
 * entries that stays null when the key is missing.
 */
package com.prisazo.himalayadarpan.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllAvailableDateResponse {

    @SerializedName("availabledates")
    @Expose
    private List<Availabledate> availabledates = null;

    public List<Availabledate> getAvailabledates() {
        return availabledates;
    }

    public void setAvailabledates(List<Availabledate> availabledates) {
        this.availabledates = availabledates;
    }

}
