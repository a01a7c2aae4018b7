/* Stand-in for Google Mobile Ads (not served by any registry here): written from this app's callers; load succeeds while a network is connected; show() reports shown, then dismissed (all posted). */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.StandInAds;
import com.google.android.gms.ads.internal.StandInFullScreenAd;

public class AppOpenAd extends StandInFullScreenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private AppOpenAd() {
    }

    /**
     * Ad unit, request and orientation are ignored here; the real load requests by them.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            final AppOpenAdLoadCallback callback) {
        final boolean connected = StandInAds.isConnected(context);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (connected) callback.onAdLoaded(new AppOpenAd());
                else callback.onAdFailedToLoad(StandInAds.networkError());
            }
        });
    }

    public void show(Activity activity) {
        showWithReward(activity, null);
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError error) {
        }
    }
}
