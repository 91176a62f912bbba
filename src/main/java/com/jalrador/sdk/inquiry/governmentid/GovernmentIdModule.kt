/*
 * Collects the ViewBindings of five government ID screen runners into one set. JvmStatic and
 * JvmSuppressWildcards give Java callers a static method whose set type has no wildcard.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.ui.ViewBinding

class GovernmentIdModule {
    companion object {
        @JvmStatic
        fun provideViewBindings(): Set<@JvmSuppressWildcards ViewBinding<*>> {
            return setOf(
                GovernmentIdInstructionsRunner,
                CameraScreenRunner,
                GovernmentIdReviewRunner,
                GovernmentIdSubmittingRunner,
                GovernmentIdFailedRunner
            )
        }
    }
}
