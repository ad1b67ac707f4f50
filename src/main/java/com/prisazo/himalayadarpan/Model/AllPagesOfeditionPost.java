/*
 * Carries one issue id, set in the constructor and read back through its getter.
 */
package com.prisazo.himalayadarpan.Model;

public class AllPagesOfeditionPost {

    String issueId;

    public AllPagesOfeditionPost(String issueId){
        this.issueId = issueId;
    }

    public String getIssueId() {
        return issueId;
    }

}
