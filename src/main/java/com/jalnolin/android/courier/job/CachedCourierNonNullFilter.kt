/*
 * Rx filter predicate that lets only non-null Courier models through the stream.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.model.Courier

import rx.functions.Func1

internal object CachedCourierNonNullFilter : Func1<Courier?, Boolean> {
    override fun call(courier: Courier?): Boolean {
        return courier != null
    }
}
