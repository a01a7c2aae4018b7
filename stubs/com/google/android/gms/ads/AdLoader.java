/* Stand-in for Google Mobile Ads (not served by any registry here): written from this app's callers; loads one stand-in native ad while a network is connected, else reports a network error (posted). */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.StandInAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

    private final Context context;
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(Builder builder) {
        context = builder.context;
        nativeAdListener = builder.nativeAdListener;
        adListener = builder.adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Fails only for lack of a network here; the real SDK can also fail for no fill.
     */
    public void loadAd(AdRequest request) {
        final boolean connected = StandInAds.isConnected(context);
        loading = true;
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (connected) {
                    if (nativeAdListener != null) nativeAdListener.onNativeAdLoaded(NativeAd.standIn());
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(StandInAds.networkError());
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        /**
         * The ad unit is ignored here; the real builder loads from it.
         */
        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /** Accepted; the stand-in ad has no images or AdChoices overlay for the options to change. */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
