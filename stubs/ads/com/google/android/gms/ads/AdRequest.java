/*
 * Stand-in for the ad service (com.google.android.gms.ads), compiled with the app: just the members the
 * app calls. It serves no ad: loaders report a failed load, views stay empty.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
