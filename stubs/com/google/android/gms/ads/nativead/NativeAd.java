/* Stand-in for Google Mobile Ads (not served by any registry here): written from this app's callers; a loaded ad carries plain text ("Test ad", call to action "Open"); the optional assets are null. */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {

    private NativeAd() {
    }

    /** The ad the stand-in AdLoader delivers. */
    public static NativeAd standIn() {
        return new NativeAd();
    }

    /**
     * Fixed text here; the real ad returns the served asset.
     */
    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "Stand-in native ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
