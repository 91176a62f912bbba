/*
 * Turns clicks on a view into an Observable of Unit: each subscription sets a click listener whose
 * doClick emits, and unsubscribing clears the view's click listener on the main thread.
 */
package com.jalnolin.android.courier.view

import android.view.View

import rx.Observable
import rx.Subscriber
import rx.android.MainThreadSubscription

class ViewDebouncingClickOnSubscribe(val view: View) : Observable.OnSubscribe<Unit> {
    override fun call(subscriber: Subscriber<in Unit>) {
        MainThreadSubscription.verifyMainThread()

        val listener = object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                // Emits null as the Unit value, and nothing once the subscriber has unsubscribed.
                if (!subscriber.isUnsubscribed) {
                    subscriber.onNext(null)
                }
            }
        }

        val mainThreadSubscription = object : MainThreadSubscription() {
            override fun onUnsubscribe() {
                view.setOnClickListener(null)
            }
        }

        subscriber.add(mainThreadSubscription)

        view.setOnClickListener(listener)
    }
}
