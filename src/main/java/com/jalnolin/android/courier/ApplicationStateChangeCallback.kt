/*
 * Base listener with empty hooks, so subclasses override only the active or inactive transitions
 * they need.
 */
package com.jalnolin.android.courier

abstract class ApplicationStateChangeCallback {
    open fun onApplicationActive() {}
    open fun onApplicationInactive() {}
}
