/*
 * Reads the device SDK level through an instance property rather than a static field.
 */
package com.jalnolin.android.courier.utils

import android.os.Build
import com.jalnolin.android.courier.Testable

@Testable
class BuildWrapper {
    val version: Int
        get() = Build.VERSION.SDK_INT
}
