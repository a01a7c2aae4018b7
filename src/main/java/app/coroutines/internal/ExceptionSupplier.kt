/*
 * Lets a throwable type create a new instance of its own type.
 */
package app.coroutines.internal

/**
 * 能创建同类型异常的异常
 */
internal interface ExceptionSupplier<out T> where T : Throwable, T : ExceptionSupplier<T> {
    fun createThrowable(): T
}
