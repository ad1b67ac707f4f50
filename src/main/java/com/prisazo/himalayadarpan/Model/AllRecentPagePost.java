/*
 * Carries one edition id, set in the constructor and read back through its getter.
 */
package com.prisazo.himalayadarpan.Model;

public class AllRecentPagePost {

    String editionId;

    public AllRecentPagePost(String editionId){
        this.editionId = editionId;
    }

    public String getEditionId() {
        return editionId;
    }

}
