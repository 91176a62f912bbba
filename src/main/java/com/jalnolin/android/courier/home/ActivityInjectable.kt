package com.jalnolin.android.courier.home

import com.jalnolin.android.courier.ActivityComponent

/**
 * Exposes the implementer's [ActivityComponent].
 */
interface ActivityInjectable {
    /**
     * The [ActivityComponent].
     */
    val component: ActivityComponent?
}
