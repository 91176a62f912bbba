/*
 * Cache key whose data-class equality makes both arguments together identify one cached result.
 */
package org.midefen.memoization

@Suppress("EqualsOrHashCode")
data class MemoizeKey2<P1, P2, R>(private val p1: P1, private val p2: P2) : MemoizedCall<(P1, P2) -> R, R> {

    override fun invoke(f: (P1, P2) -> R): R = f(p1, p2)

}
