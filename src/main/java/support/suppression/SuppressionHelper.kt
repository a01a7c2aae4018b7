/*
 * Attaches suppressed exceptions to a Throwable through reflection. Throwable's methods are looked
 * up once, when the nested object is first touched. Where no matching addSuppressed exists, the
 * safe-call makes addSuppressed do nothing instead of throwing. Both functions are open so
 * subclasses can replace the behaviour or the default strategy.
 */
package support.suppression

import java.lang.reflect.Method
import strategy.DefaultSuppressionStrategy
import strategy.SuppressionStrategy

internal open class SuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): SuppressionStrategy {
        return DefaultSuppressionStrategy()
    }

    private object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            val throwableMethods: Array<Method> = Throwable::class.java.methods

            // Requires exactly one Throwable parameter, so overloads with other signatures are
            // ignored.
            addSuppressedMethod =
                throwableMethods.firstOrNull { method ->
                    method.name == "addSuppressed" &&
                        method.parameterTypes.singleOrNull() == Throwable::class.java
                }

            getSuppressedMethod =
                throwableMethods.firstOrNull { method ->
                    method.name == "getSuppressed"
                }
        }
    }
}
