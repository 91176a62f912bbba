package org.midefen.memoization

fun <R> (() -> R).memoize(): () -> R {
    val m = MemoizedHandler<() -> R, MemoizeKey0<R>, R>(this)

    // Constant key, so only the first call runs the function and later calls reuse it.
    return { m(MemoizeKey0(0)) }
}

fun <P1, R> ((P1) -> R).memoize(): (P1) -> R {
    val m = MemoizedHandler<(P1) -> R, MemoizeKey1<P1, R>, R>(this)

    return { p1 -> m(MemoizeKey1(p1)) }
}

fun <P1, P2, R> ((P1, P2) -> R).memoize(): (P1, P2) -> R {
    val m = MemoizedHandler<(P1, P2) -> R, MemoizeKey2<P1, P2, R>, R>(this)

    return { p1, p2 -> m(MemoizeKey2(p1, p2)) }
}
