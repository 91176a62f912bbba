/*
 * Cache key holding one argument; applying it passes that argument to the function.
 */
package org.midefen.memoization

@Suppress("EqualsOrHashCode")
data class MemoizeKey1<P1, R>(private val p1: P1) : MemoizedCall<(P1) -> R, R> {

    override fun invoke(f: (P1) -> R): R = f(p1)

}
