package app.coroutines.internal

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Id of a coroutine in debug mode; the companion is the key.
 */
internal class CoroutineId(val id: Long) : AbstractCoroutineContextElement(CoroutineId) {
    /**
     * The companion is its own key, so the id is read as context[CoroutineId].
     */
    companion object Key : CoroutineContext.Key<CoroutineId>

    override fun toString(): String = "CoroutineId($id)"
}
