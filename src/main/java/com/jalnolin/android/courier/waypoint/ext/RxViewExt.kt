/*
 * Turns a view's clicks into an Observable that uses throttleFirst to pass only the first event in
 * each Constants.BUTTON_DEBOUNCE_DURATION_MS window.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.view.View
import com.jalnolin.android.courier.Constants
import com.jalnolin.android.courier.view.ViewDebouncingClickOnSubscribe
import rx.Observable

fun View.debouncedClicks() : Observable<Unit> {
    return Observable.create<Unit>(ViewDebouncingClickOnSubscribe(this))
        .throttleFirst(Constants.BUTTON_DEBOUNCE_DURATION_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
}
