/* Stand-in for Google Mobile Ads (not served by any registry here): written from this app's callers; base of the stand-in full-screen ads; show() reports shown, then (rewarded) the reward, then dismissed. */
package com.google.android.gms.ads.internal;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class StandInFullScreenAd {

    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Posts shown, then reward (when given), then dismissed; the callback is read as each event fires. */
    protected void showWithReward(Activity activity, final Runnable reward) {
        // Nothing is displayed; the real ad opens a full-screen activity around these events.
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback cb = fullScreenContentCallback;
                if (cb != null) cb.onAdShowedFullScreenContent();
            }
        });
        if (reward != null) StandInAds.post(reward);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                FullScreenContentCallback cb = fullScreenContentCallback;
                if (cb != null) cb.onAdDismissedFullScreenContent();
            }
        });
    }
}
