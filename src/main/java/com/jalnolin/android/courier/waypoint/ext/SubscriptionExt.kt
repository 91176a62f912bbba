/*
 * Adds this subscription to the CompositeSubscription the block returns, then returns the
 * subscription for chaining.
 */
package com.jalnolin.android.courier.waypoint.ext

import rx.Subscription
import rx.subscriptions.CompositeSubscription

fun Subscription.addTo(block: () -> CompositeSubscription): Subscription {
    block.invoke().add(this)
    return this
}
