/*
 * Lets a wrapper around a delegate of any type act as a Model, and keeps Model's staleness rule by
 * calling it explicitly through super.
 */
package com.jalnolin.android.courier.model.interfaces

import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.waypoint.ext.Duration

interface ModelWrapper<T> : Model {
    val delegate: T
    override fun isStale(currentServerTime: ServerTime?, staleDuration: Duration) : Boolean {
        return super<Model>.isStale(currentServerTime, staleDuration)
    }
}
