package org.midefen.memoization

/**
 * A memoization key: it holds the arguments of one call and applies a function to them. Equal keys
 * share one cached result in MemoizedHandler.
 */
interface MemoizedCall<out F, out R> {
    operator fun invoke(f: @UnsafeVariance F): R
}
