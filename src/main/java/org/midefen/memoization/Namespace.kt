/*
 * Wraps functions of up to two arguments: each call turns its arguments into a key and looks it up
 * in a cache owned by the wrapper. Null results are never stored.
 */
package org.midefen.memoization

fun <R> (() -> R).memoize(): () -> R {
    val handler = MemoizedHandler<() -> R, MemoizeKey0<R>, R>(this)

    // Every call builds an equal key, so the function reruns only until it first returns non-null.
    return { handler(MemoizeKey0(0)) }
}

fun <P1, R> ((P1) -> R).memoize(): (P1) -> R {
    val handler = MemoizedHandler<(P1) -> R, MemoizeKey1<P1, R>, R>(this)

    return { p1 -> handler(MemoizeKey1(p1)) }
}

fun <P1, P2, R> ((P1, P2) -> R).memoize(): (P1, P2) -> R {
    val handler = MemoizedHandler<(P1, P2) -> R, MemoizeKey2<P1, P2, R>, R>(this)

    return { p1, p2 -> handler(MemoizeKey2(p1, p2)) }
}
