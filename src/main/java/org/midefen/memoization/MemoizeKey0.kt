/*
 * Constant-valued cache key for a zero-argument function; applying it calls the function.
 */
package org.midefen.memoization

@Suppress("EqualsOrHashCode")
data class MemoizeKey0<R>(private val p1: Byte) : MemoizedCall<() -> R, R> {

    override fun invoke(f: () -> R): R = f()

}
