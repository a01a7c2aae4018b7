/*
 * A coroutine context element that carries one mutable flag, found under its companion key and
 * starting false.
 */
package app.coroutines.internal

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 携带一个可变标志的协程上下文元素
 */
internal class ContextFlagElement : AbstractCoroutineContextElement(ContextFlagElement) {
    @JvmField
    var enabled = false

    companion object : CoroutineContext.Key<ContextFlagElement>
}
