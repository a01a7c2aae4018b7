package app.coroutines.internal

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * Used instead of Dispatchers.Default when "kotlinx.coroutines.scheduler" is "off": a plain pool
 * of daemon threads, one per processor.
 */
internal object FallbackDispatcher : CoroutineDispatcher() {
    /**
     * Lazy, so no threads start until the first dispatch. Daemon threads do not keep the JVM
     * alive. There are at least two threads, even on one processor.
     */
    private val pool by lazy {
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(2)) { task ->
            Thread(task, "FallbackDispatcher").apply { isDaemon = true }
        }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        pool.execute(block)
    }

    override fun toString(): String = "FallbackDispatcher"
}
