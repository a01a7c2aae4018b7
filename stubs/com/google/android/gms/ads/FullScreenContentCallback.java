/* Stand-in for Google Mobile Ads (not served by any registry here): written from this app's callers; events of a shown full-screen ad, empty by default. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
