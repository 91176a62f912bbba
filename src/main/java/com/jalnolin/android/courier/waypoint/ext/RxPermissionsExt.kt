package com.jalnolin.android.courier.waypoint.ext

import com.tbruyelle.rxpermissions.RxPermissions
import rx.Observable

/**
 * Like [request][RxPermissions.request] except it fails with [PermissionDeniedException] if the
 * user denies the request.
 */
fun RxPermissions.require(vararg permissions: String): Observable<Boolean>
    = request(*permissions).flatMap {
        // A denial becomes an error, so onNext only ever receives true.
        if (it) {
            Observable.just(true)
        } else {
            Observable.error(PermissionDeniedException())
        }
    }
