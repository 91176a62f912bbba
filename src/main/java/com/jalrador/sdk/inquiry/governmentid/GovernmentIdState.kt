/*
 * Holds one variant for each step; the workflow renders a screen and starts workers from whichever
 * variant is current. Most capture and review steps carry the chosen Id, the sides still to
 * capture and the uploads still running. Actions build the next variant by copying these across,
 * taking uploadingIds from the newest state so that uploads added in the meantime are kept. remove
 * drops a finished upload and returns steps without an upload list unchanged.
 */
package com.jalrador.sdk.inquiry.governmentid

import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.CameraScreen.ManualCapture
import com.jalrador.sdk.inquiry.governmentid.network.EntityConfidenceReason
import com.jalrador.sdk.inquiry.governmentid.network.Id

/**
 * The steps of the government ID flow. [uploadingIds] are the captured sides whose upload is still
 * running; [remainingSides] the sides of the chosen ID still to capture.
 */
sealed class GovernmentIdState {
    /**
     * These defaults are empty for steps that don't carry the value. Render starts one upload
     * worker per entry, so such steps run no uploads.
     */
    open val uploadingIds: List<GovernmentId> get() = emptyList()
    open val remainingSides: List<Id.Side> get() = emptyList()
    open val additionalValues: Map<String, String> get() = emptyMap()

    /**
     * A plain class rather than a data class, so two instances are never equal; it carries no
     * data.
     */
    class ShowInstructions : GovernmentIdState()

    /**
     * The camera permission is requested in this step; it has no upload list, so no uploads run
     * here.
     */
    data class RequestPermissions(
        val id: Id,
        override val remainingSides: List<Id.Side>
    ) : GovernmentIdState()

    /**
     * manualCapture becomes Enabled through the manual capture timer's action, which makes the
     * camera screen offer manual capture.
     */
    data class WaitForFront(
        override val uploadingIds: List<GovernmentId>,
        val id: Id,
        val manualCapture: ManualCapture,
        override val remainingSides: List<Id.Side>
    ) : GovernmentIdState()

    /**
     * The countdown camera runs here. The step has no manualCapture field, so render passes
     * Disabled.
     */
    data class CaptureFront(
        override val uploadingIds: List<GovernmentId>,
        val id: Id,
        override val remainingSides: List<Id.Side>
    ) : GovernmentIdState()

    /**
     * governmentId is the photo under review; accepting it passes it to CheckNextSideUpdater
     * together with this state.
     */
    data class ReviewFront(
        override val uploadingIds: List<GovernmentId>,
        val id: Id,
        val governmentId: GovernmentId,
        override val remainingSides: List<Id.Side>
    ) : GovernmentIdState()

    /**
     * The back-side counterpart of WaitForFront; its analyzer parses the barcode instead of
     * checking for a front.
     */
    data class WaitForBack(
        override val uploadingIds: List<GovernmentId>,
        val id: Id,
        val manualCapture: ManualCapture,
        override val remainingSides: List<Id.Side>
    ) : GovernmentIdState()

    /**
     * The governmentId may carry the BarcodeExtraction that the analyzer read from the back.
     */
    data class ReviewBack(
        override val uploadingIds: List<GovernmentId>,
        val id: Id,
        val governmentId: GovernmentId,
        override val remainingSides: List<Id.Side>
    ) : GovernmentIdState()

    /**
     * Used when either side is acceptable; the analyzer classifies each frame as front, back or
     * neither.
     */
    data class WaitForFrontOrBack(
        override val uploadingIds: List<GovernmentId>,
        val id: Id,
        val manualCapture: ManualCapture,
        override val remainingSides: List<Id.Side>
    ) : GovernmentIdState()

    /**
     * The countdown step for the front-or-back path; its photo is always tagged FRONT.
     */
    data class CaptureFrontOrBack(
        override val uploadingIds: List<GovernmentId>,
        val id: Id,
        override val remainingSides: List<Id.Side>
    ) : GovernmentIdState()

    /**
     * Review of a front-or-back image. It may come from the countdown camera, from manual capture
     * or from the analyzer's back result.
     */
    data class ReviewFrontOrBack(
        override val uploadingIds: List<GovernmentId>,
        val id: Id,
        val governmentId: GovernmentId,
        override val remainingSides: List<Id.Side>
    ) : GovernmentIdState()

    /**
     * The only step that overrides additionalValues; render treats it the same as Submit.
     */
    data class EnterMetadata(
        override val uploadingIds: List<GovernmentId>,
        override val additionalValues: Map<String, String>
    ) : GovernmentIdState()

    /**
     * Render starts the submission only once uploadingIds is empty.
     */
    data class Submit(
        override val uploadingIds: List<GovernmentId>
    ) : GovernmentIdState()

    /**
     * Follows submission; render checks the verification status here and holds no data.
     */
    class Wait : GovernmentIdState()

    /**
     * Carries neither uploads nor an Id, so trying again starts over from the instructions.
     */
    data class Failed(
        val failureReason: EntityConfidenceReason
    ) : GovernmentIdState()

    /** The same step with [governmentId] no longer among the running uploads. */
    fun remove(governmentId: GovernmentId): GovernmentIdState = when (this) {
        is WaitForFront -> copy(uploadingIds = uploadingIds - governmentId)
        is CaptureFront -> copy(uploadingIds = uploadingIds - governmentId)
        is ReviewFront -> copy(uploadingIds = uploadingIds - governmentId)
        is WaitForBack -> copy(uploadingIds = uploadingIds - governmentId)
        is ReviewBack -> copy(uploadingIds = uploadingIds - governmentId)
        is WaitForFrontOrBack -> copy(uploadingIds = uploadingIds - governmentId)
        is CaptureFrontOrBack -> copy(uploadingIds = uploadingIds - governmentId)
        is ReviewFrontOrBack -> copy(uploadingIds = uploadingIds - governmentId)
        is EnterMetadata -> copy(uploadingIds = uploadingIds - governmentId)
        is Submit -> copy(uploadingIds = uploadingIds - governmentId)
        is ShowInstructions, is RequestPermissions, is Wait, is Failed -> this
    }
}
