/* Stand-in for the Google consent SDK (not served by any registry here): written from this app's callers; the user's consent to ads. */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
