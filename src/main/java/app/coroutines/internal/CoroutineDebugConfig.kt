package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Read from the "kotlinx.coroutines.scheduler" system property:
 * unset, empty or "on" enables it, "off" disables it, anything else fails.
 */
private val useCoroutinesScheduler = when (val value = System.getProperty("kotlinx.coroutines.scheduler")) {
    null, "", "on" -> true
    "off" -> false
    else -> error("System property 'kotlinx.coroutines.scheduler' has unrecognized value '$value'")
}

/**
 * With the property set to "off", every default dispatch goes through FallbackDispatcher instead
 * of Dispatchers.Default.
 */
@PublishedApi
internal fun defaultDispatcher(): CoroutineDispatcher =
    if (useCoroutinesScheduler) Dispatchers.Default else FallbackDispatcher

internal fun coroutineName(
    context: CoroutineContext
): String? {
    // Without debug mode no name is produced, even if the context has an id.
    if (!DebugCoroutines.isDebugEnabled()) return null

    // Example: CoroutineName("io") with id 7 gives "io#7", and an unnamed coroutine gives
    // "coroutine#7".
    val coroutineId = context[CoroutineId] ?: return null
    val coroutineName = context[CoroutineName]?.name ?: "coroutine"
    return "$coroutineName#${coroutineId.id}"
}

/**
 * Combines the scope's context with [context].
 *
 * Associate a [CoroutineId] with the context when debugging,
 * and add [Dispatchers.Default] when the context has no interceptor.
 */
internal fun newCoroutineContext(
    scope: CoroutineScope,
    context: CoroutineContext
): CoroutineContext {
    val combined = scope.coroutineContext + context
    val debug = if (DebugCoroutines.isDebugEnabled())
        // incrementAndGet gives each new context a distinct, increasing id.
        combined + CoroutineId(DebugCoroutines.sequenceNumber().incrementAndGet())
    else
        combined
    // Default is not added when the context already is Dispatchers.Default or has any interceptor.
    return if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null)
        debug + Dispatchers.Default else debug
}

/**
 * Walks the caller frames until a [ContextSavingFrame] is found;
 * stops at a [SkipStackFrame] or at the end of the chain.
 */
internal fun CoroutineStackFrame.findStackFrameOwner(): ContextSavingFrame<*>? {
    var frame: CoroutineStackFrame = this

    while (true) {
        // The starting frame is checked for SkipStackFrame but is never returned as the owner
        // itself.
        if (frame is SkipStackFrame) return null
        frame = frame.callerFrame ?: return null
        if (frame is ContextSavingFrame<*>) return frame
    }
}

/**
 * When [context] carries [ContextMarker], hands [context] and [oldState]
 * to the owning frame and returns it.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun Continuation<*>.updateThreadContext(context: CoroutineContext, oldState: Any?): ContextSavingFrame<*>? {
    // Without the marker the frame walk is skipped entirely.
    if (this !is CoroutineStackFrame || context[ContextMarker] == null) return null
    val owner = findStackFrameOwner()
    owner?.setThreadContext(context, oldState)
    return owner
}
