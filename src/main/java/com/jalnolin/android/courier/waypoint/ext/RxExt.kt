package com.jalnolin.android.courier.waypoint.ext

import rx.Observable

/**
 * Like the RxJava [distinctUntilChanged][Observable.distinctUntilChanged] operator but allows for
 * an initial value: the first event is only emitted if its key differs from the key of
 * [initialValue], and later events are only emitted if their key differs from the key of the
 * event before them.
 */
fun <T, U> Observable<T>.distinctUntilChanged(
        initialValue: T, keySelector: (T) -> U): Observable<T> {
    // The first event is checked against the initial value; the rest go through the regular
    // `distinctUntilChanged`, skipping its first event since that one was already handled.

    val initialEvent = take(1)
            .filter {
                val keyOfInitialValue = keySelector(initialValue)
                val keyOfFirstEvent = keySelector(it)
                keyOfInitialValue != keyOfFirstEvent
            }
    // concat subscribes to the source again once take(1) completes; skip(1) assumes that
    // resubscription re-emits the first event.
    val subsequentDistinctEvents = distinctUntilChanged(keySelector).skip(1)

    // An empty source completes without emitting anything.
    return Observable.concat(initialEvent, subsequentDistinctEvents)
}
