/* Stand-in for Google Mobile Ads (not served by any registry here): written from this app's callers; load result of a rewarded ad, empty by default. */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
