/*
 * Stand-in for the ad service (com.google.android.gms.ads), compiled with the app: just the members the
 * app calls. It serves no ad: loaders report a failed load, views stay empty.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }
}
