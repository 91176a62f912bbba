/*
 * Returns both basic screen bindings as one set; BasicEntryRunner here means its companion
 * binding.
 */
package com.jalrador.sdk.inquiry.basic

import com.squareup.workflow.ui.ViewBinding

class BasicModule {
    companion object {
        @JvmStatic
        fun provideViewBindings(): Set<ViewBinding<*>> = setOf(
            BasicLoadingRunner,
            BasicEntryRunner
        )
    }
}
