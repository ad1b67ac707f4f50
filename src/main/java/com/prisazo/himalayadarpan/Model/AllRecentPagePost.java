package com.prisazo.himalayadarpan.Model;

public class AllRecentPagePost {

    String editionId;

    /**
     * The argument is stored as editionId, whatever its parameter name says.
     */
    public AllRecentPagePost(String issueId){
        this.editionId = issueId;
    }

    public String getEditionId() {
        return editionId;
    }

}
