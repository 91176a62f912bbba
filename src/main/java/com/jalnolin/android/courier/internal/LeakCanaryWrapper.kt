/*
 * Singleton object offering enable and disable methods whose bodies are empty.
 */
package com.jalnolin.android.courier.internal

object LeakCanaryWrapper {
    fun enable() {

    }

    fun disable() {

    }
}
