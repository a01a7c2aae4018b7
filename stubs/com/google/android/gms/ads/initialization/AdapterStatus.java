/* Stand-in for Google Mobile Ads (not served by any registry here): written from this app's callers; the state of one mediation adapter. */
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {

    enum State { NOT_READY, READY }

    State getInitializationState();
}
