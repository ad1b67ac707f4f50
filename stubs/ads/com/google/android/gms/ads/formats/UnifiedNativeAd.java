/*
 * Stand-in for the ad service (com.google.android.gms.ads), compiled with the app: just the members the
 * app calls. It serves no ad: loaders report a failed load, views stay empty.
 */
package com.google.android.gms.ads.formats;

import android.net.Uri;

import java.util.List;

/** A native ad's assets; the stand-in never makes one. */
public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getAdvertiser();

    public abstract List<Image> getImages();

    public abstract Image getIcon();

    public abstract static class Image {
        public abstract Uri getUri();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
