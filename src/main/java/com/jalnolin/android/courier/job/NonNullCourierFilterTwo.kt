/*
 * Rx filter predicate that lets only non-null Courier models through.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.model.Courier

import rx.functions.Func1

internal object NonNullCourierFilterTwo : Func1<Courier?, Boolean> {
    override fun call(it: Courier?): Boolean {
        return it != null
    }
}
