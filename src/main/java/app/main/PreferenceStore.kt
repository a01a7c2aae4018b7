package app.main

import android.content.Context

/**
 * Names of the preference files and keys, and int reads and writes in a named file.
 */
object PreferenceStore {
    /**
     * File holding whether the user has rated (or declined to).
     */
    const val SETTING_USER_RATE = "setting_user_rate"

    private const val COOKIES_CONSENT = "cookies_consent"
    private const val RATE_KEY = "rate_key"

    /**
     * Name of the preferences file of the consent dialog.
     */
    fun getCookiesConsentKey(): String = COOKIES_CONSENT

    /**
     * Key in that file; Splash stores there whether the consent dialog should still be shown.
     */
    fun getRateKey(): String = RATE_KEY

    /**
     * Returns default when the file or key is missing. A value stored under another type throws
     * ClassCastException.
     */
    fun readInt(context: Context, file: String, default: Int, key: String): Int =
        context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, default)

    fun writeInt(context: Context, file: String, value: Int, key: String) {
        // apply writes to disk in the background, but a read right afterwards already sees the new
        // value.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }
}
