package app.coroutines.internal

/**
 * Something that can describe itself under a given name.
 */
internal interface NamedDelegate {
    /**
     * The name is passed on each call rather than kept by the delegate.
     */
    fun withName(name: String): String
}
