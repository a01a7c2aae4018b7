/* Stand-in for Google Mobile Ads (not served by any registry here): written from this app's callers; initialize answers (posted) with one adapter reported READY. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.StandInAds;

import java.util.Collections;
import java.util.Map;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        final AdapterStatus ready = new AdapterStatus() {
            @Override
            public State getInitializationState() {
                return State.READY;
            }
        };
        final InitializationStatus status = new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                // Always reports a single adapter as READY and ignores the context, unlike the
                // SDK, which lists each adapter it starts with that adapter's actual state.
                return Collections.singletonMap("com.google.android.gms.ads.MobileAds", ready);
            }
        };
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInitializationComplete(status);
            }
        });
    }
}
