package app.coroutines.internal

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * A frame where the search for a [ContextSavingFrame] stops.
 */
internal interface SkipStackFrame : CoroutineStackFrame
