package app.coroutines.internal

import java.util.concurrent.atomic.AtomicLong

/**
 * Debug mode of the coroutine helpers: on when the "kotlinx.coroutines.debug" system property is
 * "on" or empty.
 */
internal object DebugCoroutines {
    /**
     * Read once when the object loads, so later changes to the property have no effect. An unset
     * property reads as null, which means off.
     */
    private val enabled = System.getProperty("kotlinx.coroutines.debug").let { it == "" || it == "on" }
    private val counter = AtomicLong(0)

    fun isDebugEnabled(): Boolean = enabled

    /**
     * Source of the ids given to coroutine contexts in debug mode.
     */
    fun sequenceNumber(): AtomicLong = counter
}
