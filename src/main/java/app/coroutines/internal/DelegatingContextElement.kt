/*
 * Wraps a NamedDelegate as a DelegatingElement that never asks for tracing, and names itself
 * through the delegate while debugging.
 */
package app.coroutines.internal

/**
 * 持有一个 [NamedDelegate] 的元素，[shouldTrace] 始终为 false
 */
internal class DelegatingContextElement(private val delegate: NamedDelegate): DelegatingElement{
    override fun delegate(): NamedDelegate = delegate

    override fun shouldTrace(): Boolean = false

    override fun toString(): String =
        if (DebugCoroutines.isDebugEnabled()) delegate().withName("New") else super.toString()
}
