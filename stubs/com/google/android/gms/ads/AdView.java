/* Stand-in for Google Mobile Ads (not served by any registry here): written from this app's callers; a banner that, once loaded, shows a "Test ad" label of its size. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.internal.StandInAds;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Stored but never read here; the real view loads ads from this unit.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Succeeds while a network is connected (fails with ERROR_CODE_NETWORK_ERROR otherwise); posted. */
    public void loadAd(AdRequest request) {
        final boolean connected = StandInAds.isConnected(getContext());
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    showTestBanner();
                    if (adListener != null) adListener.onAdLoaded();
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(StandInAds.networkError());
                }
            }
        });
    }

    private void showTestBanner() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        AdSize size = adSize != null ? adSize : AdSize.BANNER;
        TextView label = new TextView(getContext());
        label.setText("Test ad");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        addView(label, new LayoutParams(Math.round(size.widthDp * density),
                Math.round(size.heightDp * density), Gravity.CENTER));
    }
}
