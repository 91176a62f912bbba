/*
 * Gathers the view bindings for the four phone screens into one set, so a container can find the
 * runner for each rendering type.
 */
package com.jalrador.sdk.inquiry.phone

import com.squareup.workflow.ui.ViewBinding

internal class PhoneModule {
    companion object {
        @JvmStatic
        fun provideViewBindings(): Set<ViewBinding<*>> {
            return setOf(
                VerificationLoadingRunner,
                PhoneNumberEntryRunner,
                ConfirmationCodeEntryRunner,
                NameEntryRunner
            )
        }
    }
}
