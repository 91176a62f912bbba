/*
 * Drives the government ID step as a state machine over GovernmentIdState. Each render starts the
 * workers the current state needs, which are uploads, the permission request, the frame analyzer,
 * the timer, the countdown camera, submit and check, and returns one screen. Every worker result
 * and UI callback becomes an action that builds the next state. Upload workers run in every state
 * that lists uploadingIds, so captured sides upload while the user goes on capturing. Submission
 * waits until that list is empty.
 */
package com.jalrador.sdk.inquiry.governmentid

import androidx.camera.core.ImageProxy
import com.jalrador.sdk.camera.CameraPermissionWorker
import com.jalrador.sdk.inquiry.R
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.CaptureFront
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.CaptureFrontOrBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.EnterMetadata
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.Failed
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.RequestPermissions
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.ReviewBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.ReviewFront
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.ReviewFrontOrBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.ShowInstructions
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.Submit
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.Wait
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForFront
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState.WaitForFrontOrBack
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.CameraScreen.ManualCapture
import com.jalrador.sdk.inquiry.governmentid.network.CheckVerificationWorker
import com.jalrador.sdk.inquiry.governmentid.network.EntityConfidenceReason
import com.jalrador.sdk.inquiry.governmentid.network.Id
import com.jalrador.sdk.inquiry.governmentid.network.SubmitVerificationWorker
import com.jalrador.sdk.inquiry.governmentid.network.UpdateVerificationWorker
import com.squareup.workflow.RenderContext
import com.squareup.workflow.Snapshot
import com.squareup.workflow.StatefulWorkflow
import com.squareup.workflow.Worker
import com.squareup.workflow.action
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okio.ByteString

/**
 * The government ID step: pick an ID class, get the camera permission, capture each side the ID
 * class needs (found by the analyzer, or taken by hand once manual capture shows), review it,
 * upload it, then submit and wait for the verify server's verdict.
 */
class GovernmentIdWorkflow internal constructor(
    private val cameraPermissionWorker: CameraPermissionWorker,
    private val updateVerificationWorkerFactory: UpdateVerificationWorker.Factory,
    private val submitVerificationWorkerFactory: SubmitVerificationWorker.Factory,
    private val checkVerificationWorkerFactory: CheckVerificationWorker.Factory,
    private val governmentIdAnalyzeWorkerFactory: GovernmentIdAnalyzeWorker.Factory,
    private val countdownCameraWorker: CountdownCameraWorker,
    private val imageProxyChannel: Channel<ImageProxy>
) : StatefulWorkflow<GovernmentIdWorkflow.Input, GovernmentIdState, GovernmentIdWorkflow.Output, GovernmentIdWorkflow.Screen>() {

    /**
     * Props and snapshot are ignored, so every start and every restore begins at the instructions.
     */
    override fun initialState(props: Input, snapshot: Snapshot?): GovernmentIdState = ShowInstructions()

    override fun render(
        props: Input,
        state: GovernmentIdState,
        context: RenderContext<GovernmentIdState, Output>
    ): Screen {
        // Output values sent here, as the cancel senders do, are turned into actions by
        // SetOutputUpdater.
        val sink = context.makeEventSink<Output>(SetOutputUpdater)

        // Each captured side uploads while the flow goes on; a finished upload leaves the list.
        state.uploadingIds.forEach { governmentId ->
            context.runningWorker(
                updateVerificationWorkerFactory.create(props.sessionToken, props.verificationToken, governmentId),
                governmentId.path,
                UploadVerificationResponseAction(governmentId, this, context, props)
            )
        }

        // Workers started in one render and not requested again in the next are stopped by the
        // runtime. Leaving WaitForFront, for example, stops its analyzer and timer.
        return when (state) {
            is ShowInstructions -> Screen.InstructionsScreen(props.enabledIdClasses) { id ->
                context.actionSink.send(action(update = SelectIdClassUpdater(id)))
            }
            is RequestPermissions -> {
                // The worker reports exactly one of three outcomes, and each maps to its own
                // action.
                context.runningWorker(cameraPermissionWorker) { output ->
                    when (output) {
                        // null because no image has been accepted yet; the permission state and
                        // its Id decide which side is captured first.
                        CameraPermissionWorker.Output.Success -> action(update = CheckNextSideUpdater(null, state, state.id))
                        // A denied permission returns the user to choosing an ID class.
                        CameraPermissionWorker.Output.Denied -> action(update = ShowInstructionsUpdater)
                        CameraPermissionWorker.Output.Error -> action(update = CameraPermissionErrorUpdater)
                    }
                }
                // Stays on the instructions screen while the system prompt is up; EmptyIdCallback
                // ignores any selection made meanwhile.
                Screen.InstructionsScreen(props.enabledIdClasses, EmptyIdCallback)
            }
            is WaitForFront -> {
                // The analyzer looks only for a front of this ID class; its result moves the flow
                // to CaptureFront.
                context.runningWorker(
                    governmentIdAnalyzeWorkerFactory.create(Id.Side.Front, state.id.type),
                    handler = FrontAnalyzeActionMapper(this, state)
                )
                // After MANUAL_CAPTURE_DELAY_MILLIS the timer's action sets manualCapture to
                // Enabled on this state.
                context.runningWorker(ManualCaptureTimer(), handler = EnableFrontManualCapture(this, state))
                // A photo taken by hand arrives as a file path and goes to
                // FrontPhotoCapturedHandler, which sends its own action.
                cameraScreen(
                    R.string.governmentid_camera_front_title, state.id, state.manualCapture,
                    WaitForFrontCancelSender(sink), FrontPhotoCapturedHandler(this, context, state)
                )
            }
            is CaptureFront -> {
                // The countdown camera's output path becomes the front image under review.
                context.runningWorker(countdownCameraWorker, handler = FrontCountdownPhotoHandler(this, state))
                // Manual capture is shown as Disabled while the countdown runs.
                cameraScreen(
                    R.string.governmentid_camera_front_title, state.id, ManualCapture.Disabled,
                    CaptureFrontCancelSender(sink), EmptyCameraStringCallback
                )
            }
            is ReviewFront -> Screen.ReviewScreen(
                state.governmentId.path,
                R.string.governmentid_review_front_title,
                R.string.governmentid_review_message,
                ReviewFrontCancelSender(sink),
                { context.actionSink.send(action(update = CheckNextSideUpdater(state.governmentId, state, state.id))) },
                RetakeFrontAction(this, context, state)
            )
            is WaitForBack -> {
                // Looks only for the back of this ID class, which the analyzer detects by its
                // barcode.
                context.runningWorker(
                    governmentIdAnalyzeWorkerFactory.create(Id.Side.Back, state.id.type),
                    handler = BackAnalyzeActionMapper(this, state)
                )
                // Same timer as the front; its action enables manual capture on the WaitForBack
                // state.
                context.runningWorker(ManualCaptureTimer(), handler = EnableBackManualCapture(this, state))
                // A manual photo goes to BackPhotoCapturedHandler instead of through the analyzer.
                cameraScreen(
                    R.string.governmentid_camera_back_title, state.id, state.manualCapture,
                    WaitForBackCancelSender(sink), BackPhotoCapturedHandler(this, context, state)
                )
            }
            is ReviewBack -> Screen.ReviewScreen(
                state.governmentId.path,
                R.string.governmentid_review_back_title,
                R.string.governmentid_review_message,
                ReviewBackCancelSender(sink),
                { context.actionSink.send(action(update = CheckNextSideUpdater(state.governmentId, state, state.id))) },
                { context.actionSink.send(action(update = ReviewBackToWaitForBack(state))) }
            )
            is WaitForFrontOrBack -> {
                // The FrontOrBack analyzer may report a front, which resumes capture, or a back
                // image, which goes straight to review.
                context.runningWorker(
                    governmentIdAnalyzeWorkerFactory.create(Id.Side.FrontOrBack, state.id.type),
                    handler = FrontOrBackAnalyzeActionMapper(this, state)
                )
                // Manual capture is enabled after the same delay as on the single-side paths.
                context.runningWorker(ManualCaptureTimer(), handler = EnableFrontOrBackManualCapture(this, state))
                // Manual photos on this path are always tagged FRONT by
                // FrontOrBackPhotoCapturedUpdater.
                cameraScreen(
                    R.string.governmentid_camera_frontorback_title, state.id, state.manualCapture,
                    WaitForFrontOrBackCancelSender(sink), FrontOrBackPhotoCapturedHandler(this, context, state)
                )
            }
            is CaptureFrontOrBack -> {
                // Countdown capture for the front-or-back path; the photo goes to
                // ReviewFrontOrBack.
                context.runningWorker(countdownCameraWorker, handler = FrontOrBackCountdownPhotoHandler(this, state))
                // Manual capture is Disabled during the countdown, as on the front path.
                cameraScreen(
                    R.string.governmentid_camera_frontorback_title, state.id, ManualCapture.Disabled,
                    CaptureFrontOrBackCancelSender(sink), EmptyCameraStringCallback
                )
            }
            is ReviewFrontOrBack -> Screen.ReviewScreen(
                state.governmentId.path,
                R.string.governmentid_review_frontorback_title,
                R.string.governmentid_review_message,
                ReviewFrontOrBackCancelSender(sink),
                { context.actionSink.send(action(update = CheckNextSideUpdater(state.governmentId, state, state.id))) },
                RetakeFrontOrBackAction(this, context, state)
            )
            is EnterMetadata, is Submit -> {
                // The verification is submitted only once every side has finished uploading.
                if (state.uploadingIds.isEmpty()) {
                    // Started on the render after the last upload leaves the list. While uploads
                    // remain, only the upload workers run and the user sees SubmittingScreen.
                    context.runningWorker(
                        submitVerificationWorkerFactory.create(props.sessionToken, props.verificationToken)
                    ) { response ->
                        when (response) {
                            // Submission succeeded; the next action moves on to checking the
                            // result.
                            SubmitVerificationWorker.Response.Success -> action(update = SubmitSuccessUpdater)
                            // A failed submission is handed to SubmitErrorUpdater.
                            SubmitVerificationWorker.Response.Error -> action(update = SubmitErrorUpdater)
                        }
                    }
                }
                // Both steps show the same screen, with or without a submission running.
                Screen.SubmittingScreen
            }
            is Wait -> {
                // Asks the server for the verdict on this session and verification.
                context.runningWorker(
                    checkVerificationWorkerFactory.create(props.sessionToken, props.verificationToken)
                ) { response ->
                    when (response) {
                        // An accepted ID ends the step with Finished.
                        CheckVerificationWorker.Response.Success -> action(update = CheckSuccessUpdater)
                        is CheckVerificationWorker.Response.Failure -> action(update = CheckFailureUpdater(response))
                        // A final failure also ends the step with Finished, without showing
                        // FailedScreen.
                        CheckVerificationWorker.Response.FinalFailure -> action(update = CheckFinalFailureUpdater)
                        // A failed status check is reported as an Error output carrying a fixed
                        // message.
                        CheckVerificationWorker.Response.Error -> action(update = CheckErrorUpdater)
                    }
                }
                // The waiting screen stays up until the check produces an action.
                Screen.SubmittingScreen
            }
            is Failed -> Screen.FailedScreen(
                state.failureReason.toMessage(),
                { context.actionSink.send(action(update = ShowInstructionsUpdater)) },
                { context.actionSink.send(action(update = FailedCloseUpdater)) }
            )
        }
    }

    /**
     * Builds every camera screen, so all three capture paths share the message, overlay choice and
     * frame channel.
     */
    private fun cameraScreen(
        title: Int,
        id: Id,
        manualCapture: ManualCapture,
        close: () -> Unit,
        processImage: (String) -> Unit
    ) = Screen.CameraScreen(
        title = title,
        message = R.string.governmentid_camera_message,
        idClass = id.type.toLabel(),
        manualCapture = manualCapture,
        overlay = if (id.type == Id.IdClass.Passport) {
            // A passport gets its own overlay with no hint text.
            Screen.CameraScreen.Overlay.Passport
        } else {
            // Every other ID class gets a rectangle overlay with a hint string.
            Screen.CameraScreen.Overlay.Rectangle(R.string.governmentid_camera_overlay_hint)
        },
        channel = imageProxyChannel,
        close = close,
        processImage = processImage
    )

    /**
     * The when is exhaustive over the reasons, so adding a reason fails to compile until it has a
     * message; GLARE, for example, shows governmentid_failed_glare.
     */
    private fun EntityConfidenceReason.toMessage(): Int = when (this) {
        EntityConfidenceReason.BLURRY -> R.string.governmentid_failed_blurry
        EntityConfidenceReason.GLARE -> R.string.governmentid_failed_glare
        EntityConfidenceReason.EXPIRED -> R.string.governmentid_failed_expired
        EntityConfidenceReason.UNSUPPORTED -> R.string.governmentid_failed_unsupported
        EntityConfidenceReason.UNKNOWN -> R.string.governmentid_failed_unknown
    }

    // The flow starts over after a restore: captured photos and uploads don't outlive the process.
    override fun snapshotState(state: GovernmentIdState): Snapshot = Snapshot.of(ByteString.EMPTY)

    /** Shows the manual capture button once the analyzer has had a while to find the side. */
    private class ManualCaptureTimer : Worker<Unit> {
        // Emits once after the delay and then ends, so each timer run enables manual capture at
        // most once.
        override fun run(): Flow<Unit> = flow {
            delay(MANUAL_CAPTURE_DELAY_MILLIS)
            emit(Unit)
        }
    }

    /**
     * The session and verification tokens go to every upload, submit and check worker;
     * enabledIdClasses lists the IDs offered on the instructions screen.
     */
    data class Input(
        val sessionToken: String,
        val verificationToken: String,
        val enabledIdClasses: List<Id>
    )

    /**
     * Finished, Canceled and CameraPermissionError carry no data; only Error has a message.
     */
    sealed class Output {
        object Finished : Output()
        object Canceled : Output()
        object CameraPermissionError : Output()
        class Error(val message: String) : Output()
    }

    /**
     * One rendering for each kind of view; callbacks inside them send actions back to this
     * workflow.
     */
    sealed class Screen {
        class InstructionsScreen(
            val enabledIdClasses: List<Id>,
            val selectIdClass: (Id) -> Unit
        ) : Screen()

        /**
         * title, message and idClass are string resource ids. processImage receives the absolute
         * path of a photo taken by hand.
         */
        class CameraScreen(
            val title: Int,
            val message: Int,
            val idClass: Int,
            val manualCapture: ManualCapture,
            val overlay: Overlay,
            val channel: Channel<ImageProxy>,
            val close: () -> Unit,
            val processImage: (String) -> Unit
        ) : Screen() {
            /**
             * Render passes Disabled in the countdown steps, and the timer sets Enabled in the
             * waiting steps.
             */
            enum class ManualCapture { Hidden, Enabled, Disabled }

            sealed class Overlay {
                class Rectangle(val overlayHint: Int) : Overlay()
                object Passport : Overlay()
            }
        }

        /**
         * acceptImage moves on to the next side and retryImage goes back to capture.
         */
        class ReviewScreen(
            val imagePath: String,
            val title: Int,
            val message: Int,
            val close: () -> Unit,
            val acceptImage: () -> Unit,
            val retryImage: () -> Unit
        ) : Screen()

        /**
         * Shared by submission and status checking; it has no callbacks.
         */
        object SubmittingScreen : Screen()

        /**
         * tryAgain returns to the instructions, and close ends the step with Finished.
         */
        class FailedScreen(
            val message: Int,
            val tryAgain: () -> Unit,
            val close: () -> Unit
        ) : Screen()
    }

    companion object {
        /**
         * 8 000 ms, that is eight seconds of automatic detection before manual capture is offered.
         */
        const val MANUAL_CAPTURE_DELAY_MILLIS = 8_000L
    }
}
