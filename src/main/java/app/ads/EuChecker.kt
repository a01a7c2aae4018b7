/*
 * Guesses from device signals whether the user is in one of the regions listed in CountryCode. On
 * API 23 and up only the default time zone is checked; on older versions the SIM country comes
 * first, then the network country, then the same time-zone test. Any exception is printed,
 * recorded to Crashlytics and turns into false.
 */
package app.ads

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale
import java.util.TimeZone

object EuChecker {
    private const val TAG = "EU checker"
    fun isEuUser(context: Context?): Boolean {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                var timezone = TimeZone.getDefault()?.id
                timezone = timezone?.lowercase(Locale.getDefault())
                val length = timezone?.length ?: 0
                // IDs shorter than 10 characters count as unknown: "utc" (3) is logged and
                // skipped, while "europe/paris" (12) contains "euro" and returns true. Lowercasing
                // lets "Europe/..." match.
                if (length < 10) {
                    Log.e(TAG, "Unknown zone: $timezone")
                } else {
                    if (timezone?.contains("euro") == true) {
                        Log.d(TAG, "Is EU user: $timezone")
                        return true
                    }
                }
            } else {
                val mTelephonyMgr = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                var countryCode = mTelephonyMgr?.simCountryIso ?: ""
                if (countryCode.length == 2 && isEuCountry(countryCode)) {
                    Log.d(TAG, "Is EU user SIM: $countryCode")
                    return true
                } else if (mTelephonyMgr?.phoneType != TelephonyManager.PHONE_TYPE_CDMA && mTelephonyMgr?.phoneType != TelephonyManager.PHONE_TYPE_NONE) {
                    countryCode = mTelephonyMgr?.networkCountryIso ?: ""
                    if (countryCode.length == 2 && isEuCountry(countryCode)) {
                        Log.d(TAG, "Is EU user network: $countryCode")
                        return true
                    }
                }
                var timezone = TimeZone.getDefault()?.id
                timezone = timezone?.lowercase(Locale.getDefault())
                val length = timezone?.length ?: 0
                if (length < 10) {
                    Log.e(TAG, "Unknown zone: $timezone")
                } else {
                    if (timezone?.contains("euro") == true) {
                        Log.d(TAG, "Is EU user: $timezone")
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return false
    }

    /**
     * Case-insensitive linear scan over the enum names, so "fr" matches FR; input is not trimmed.
     */
    fun isEuCountry(country: String): Boolean {
        for (code in CountryCode.values()) {
            if (country.equals(code.name, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    private enum class CountryCode {
        AT, BE, BG, HR, CY, CZ, DK, EE, FI, FR, DE, GR, HU, IE, IT, LV, LT, LU, MT, NL, PL, PT, RO, SK, SI, ES, SE, GB, GF, PF, TF, EL, UK, ME, IS, AL, RS, TR, MK
    }
}
