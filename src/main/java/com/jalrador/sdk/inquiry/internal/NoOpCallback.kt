/*
 * A shared callback whose invoke body is empty, so calling it has no effect.
 */
package com.jalrador.sdk.inquiry.internal

internal object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
