/*
 * Checks EuChecker in two ways. isEuUser is tried under several default time zones, where the
 * European ones count and UTC does not. isEuCountry is tried with two-letter codes in any letter
 * case, while a three-letter code and an empty code fail.
 */
package com.meltalio.wallpaperapps

import app.ads.EuChecker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class EuCheckerTest {

    @Test
    fun europeanTimeZonesOnlyCount() {
        // The default zone is shared by the whole JVM, so finally restores it even when an
        // assertion fails.
        val zone = TimeZone.getDefault()
        try {
            mapOf("Europe/Paris" to true, "Europe/London" to true, "America/New_York" to false,
                    "Asia/Tokyo" to false, "UTC" to false).forEach { (id, eu) ->
                TimeZone.setDefault(TimeZone.getTimeZone(id))
                assertEquals(id, eu, EuChecker.isEuUser(RuntimeEnvironment.getApplication()))
            }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun countryCodesMatchIgnoringCase() {
        for (code in listOf("de", "FR", "Gb", "uk", "el")) assertTrue(code, EuChecker.isEuCountry(code))
        for (code in listOf("us", "ch", "deu", "")) assertFalse(code, EuChecker.isEuCountry(code))
    }
}
