/*
 * Rx filter predicate that lets only non-null WaypointImminent values through.
 */
package com.jalnolin.android.courier.job

import rx.functions.Func1

internal object NonNullWaypointImminentFilter : Func1<WaypointDao.WaypointImminent?, Boolean> {
    override fun call(it: WaypointDao.WaypointImminent?): Boolean {
        return it != null
    }
}
