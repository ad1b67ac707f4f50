/*
 * Fixed URL pieces for the server, a storage bucket and share links.
 */
package com.prisazo.himalayadarpan.utils;

public class Constant {
    public final static String DOMAINNAME = "http://news.example/";

    public final static String S3BUCKETDOMAIN = "http://s3.ap-south-1.amazonaws.com/samplebucket01/";

    public final static String EDITIONNAME = "ArticlePage/APpage.php?edn=";

    /**
     * Ends in "edn=&articleid=", so text appended to it fills articleid.
     */
    public final static String SHARELINKURL = DOMAINNAME + EDITIONNAME + "&articleid=";
}
