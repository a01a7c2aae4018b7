/*
 * A stateless context element that is its own key, so context[ContextMarker] finds it.
 */
package app.coroutines.internal

import kotlin.coroutines.CoroutineContext

/**
 * 协程上下文中的标记元素，同时作为自身的键
 */
internal object ContextMarker : CoroutineContext.Element,
    CoroutineContext.Key<ContextMarker> {
    override val key: CoroutineContext.Key<*> get() = this
}
