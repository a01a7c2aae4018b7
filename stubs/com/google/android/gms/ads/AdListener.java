/* Stand-in for Google Mobile Ads (not served by any registry here): written from this app's callers; load events of banners and native ads, empty by default. */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
