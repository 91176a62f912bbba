/*
 * For each item from the receiver, waits for the second observable and emits both values together
 * as a Pair. The second observable can fall back to a default value when it fails.
 */
package com.jalnolin.android.courier.utils

import kotlin.Pair

import rx.Observable

fun <T, R> Observable<T>.andThenCombineWith(
    second: Observable<R>,
    ignoreSecondObservableErrors: Boolean,
    defaultSecondValue: R? = null
): Observable<Pair<T, R>> {
    val secondWithDefault =
        if (ignoreSecondObservableErrors)
            second.onErrorReturn { defaultSecondValue }
        else
            second

    // concatMap handles items one at a time, in order. Each item re-subscribes to
    // secondWithDefault and is paired only with the first value it emits.
    return concatMap { Observable.just(it).zipWith(secondWithDefault, { firstElement, second -> Pair(firstElement, second) }) }
}
