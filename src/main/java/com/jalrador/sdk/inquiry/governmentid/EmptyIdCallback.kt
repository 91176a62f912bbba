package com.jalrador.sdk.inquiry.governmentid

import com.jalrador.sdk.inquiry.governmentid.network.Id

internal object EmptyIdCallback : (Id) -> Unit {
    /**
     * Ignores the Id it receives; calling it has no effect.
     */
    override fun invoke(it: Id) {}
}
