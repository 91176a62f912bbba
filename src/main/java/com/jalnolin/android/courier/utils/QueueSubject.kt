package com.jalnolin.android.courier.utils

import rx.Observable
import rx.subjects.PublishSubject

/**
 *
 * QueueSubject is a generic queue that can be observed batches that haven't been processed
 * yet. To be processed, the implementer must call markAsProcessed().
 */
class QueueSubject<T> {
    private val subject: PublishSubject<List<T>> = PublishSubject.create()
    private val queue: ArrayList<T> = arrayListOf()


    fun getObservable(): Observable<List<T>> {
        // Subscribers first get the current queue, then each later enqueue. Under backpressure
        // only the newest list is kept.
        return Observable.just(queue as List<T>).mergeWith(subject.onBackpressureLatest())
    }

    fun enqueue(value: T) {
        queue.add(queue.size, value)
        // Emits the live list itself, so subscribers see later adds and removals.
        subject.onNext(queue)
    }

    fun markAsProcessed(value: T) {
        // Removes only the first element equal to value.
        queue.remove(value)
    }

}
