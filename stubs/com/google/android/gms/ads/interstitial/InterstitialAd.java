/* Stand-in for Google Mobile Ads (not served by any registry here): written from this app's callers; load succeeds while a network is connected; show() reports shown, then dismissed (all posted). */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.StandInAds;
import com.google.android.gms.ads.internal.StandInFullScreenAd;

public class InterstitialAd extends StandInFullScreenAd {

    private InterstitialAd() {
    }

    /**
     * Ad unit and request are ignored here; the real load uses them.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback callback) {
        final boolean connected = StandInAds.isConnected(context);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (connected) callback.onAdLoaded(new InterstitialAd());
                else callback.onAdFailedToLoad(StandInAds.networkError());
            }
        });
    }

    public void show(Activity activity) {
        showWithReward(activity, null);
    }
}
