/*
 * Gathers the view bindings for the selfie screens, so the workflow UI can find a layout runner
 * for each rendering type.
 */
package com.jalrador.sdk.inquiry.selfie

import com.squareup.workflow.ui.ViewBinding

class SelfieModule {
    companion object {
        @JvmStatic
        fun provideViewBindings(): Set<ViewBinding<*>> {
            return setOf(
                SelfieInstructionsRunner,
                CameraScreenRunner,
                SelfieSubmittingRunner,
                SelfieFailedRunner
            )
        }
    }
}
