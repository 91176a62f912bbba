/*
 * Moves from WaitForFrontOrBack straight to ReviewFrontOrBack with the GovernmentId the analyzer
 * produced, keeping the pending uploads, the Id and the remaining sides.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.squareup.workflow.WorkflowAction.Updater
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.ReviewFrontOrBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForFrontOrBack

internal class ReviewAnalyzedFrontOrBackUpdater(
    private val outer: FrontOrBackAnalyzeActionMapper,
    private val output: GovernmentIdAnalyzeWorker.Output
) : Function1<Updater<GovernmentIdState, GovernmentIdWorkflow.Output>, Unit> {
    override fun invoke(updater: Updater<GovernmentIdState, GovernmentIdWorkflow.Output>) {
        with(updater) {
            // Both casts throw unless the mapper held a WaitForFrontOrBack state and the output is
            // Back; FrontOrBackAnalyzeActionMapper builds this updater only for Back outputs.
            nextState = ReviewFrontOrBack(
                updater.nextState.uploadingIds,
                (outer.state as WaitForFrontOrBack).id,
                (this@ReviewAnalyzedFrontOrBackUpdater.output as GovernmentIdAnalyzeWorker.Output.Back).governmentId,
                outer.state.remainingSides
            )
        }
    }
}
