/*
 * Wraps a courier stream so that each emitted courier is applied to the WaypointDao through
 * CourierUpdateAction, while the items pass downstream unchanged.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.model.Courier

import rx.Observable

internal class CourierUpdateTransformer(val dao: WaypointDao) : Observable.Transformer<Courier, Courier> {
    override fun call(courierObservable: Observable<Courier>): Observable<Courier> {
        return courierObservable.doOnNext(CourierUpdateAction(this))
    }
}
