package app.coroutines.internal

/**
 * An element that hands its work to a [NamedDelegate].
 */
internal interface DelegatingElement {
    /**
     * The delegate that does this element's work.
     */
    fun delegate(): NamedDelegate

    /**
     * Asked apart from delegate().
     */
    fun shouldTrace(): Boolean
}
