package app.coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * A frame that keeps the thread context to restore when its coroutine resumes.
 */
internal interface ContextSavingFrame<T> : CoroutineStackFrame {
    /**
     * oldState is kept with the context, so it can be put back when the coroutine resumes.
     */
    fun setThreadContext(context: CoroutineContext, oldState: Any?)
}
