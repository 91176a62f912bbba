/*
 * Activity-scoped class with one getJobForCourier method whose body is empty.
 */
package com.jalnolin.android.courier.internal

import com.jalnolin.android.courier.ActivityScope

@ActivityScope
class InternalToolsManager {
    fun getJobForCourier() {

    }
}
