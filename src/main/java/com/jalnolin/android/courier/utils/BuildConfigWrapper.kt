/*
 * Exposes an internal-build flag as an instance property that is fixed at false.
 */
package com.jalnolin.android.courier.utils

import com.jalnolin.android.courier.Testable

@Testable
class BuildConfigWrapper {
    val internalBuild: Boolean
        get() = false
}
