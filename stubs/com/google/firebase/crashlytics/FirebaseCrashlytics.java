/* Stand-in for Firebase Crashlytics (not served by any registry here): written from this app's callers;
 * logs each recorded exception under the tag "FirebaseCrashlytics". */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Logs only, unlike Crashlytics, which uploads.
     */
    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "recordException: " + throwable, throwable);
    }
}
