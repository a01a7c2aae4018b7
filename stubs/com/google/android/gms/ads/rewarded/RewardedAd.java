/* Stand-in for Google Mobile Ads (not served by any registry here): written from this app's callers; load succeeds while a network is connected; show() reports shown, the reward, then dismissed (all posted). */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.StandInAds;
import com.google.android.gms.ads.internal.StandInFullScreenAd;

public class RewardedAd extends StandInFullScreenAd {

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            final RewardedAdLoadCallback callback) {
        final boolean connected = StandInAds.isConnected(context);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (connected) callback.onAdLoaded(new RewardedAd());
                else callback.onAdFailedToLoad(StandInAds.networkError());
            }
        });
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        showWithReward(activity, new Runnable() {
            @Override
            public void run() {
                // This reward item is empty; the real one carries a type and amount.
                if (listener != null) listener.onUserEarnedReward(new RewardItem() {
                });
            }
        });
    }
}
