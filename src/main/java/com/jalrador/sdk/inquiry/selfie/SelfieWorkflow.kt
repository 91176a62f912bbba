/*
 * Maps each SelfieState to a screen and to the workers it runs, and each worker result or screen
 * callback to an action that sets the next state or emits an Output to the parent. Captured photos
 * go into the state's list, and render starts an upload worker for every photo still in that list,
 * whatever the state, so uploads keep going through the later capture steps. The state is restored
 * from a snapshot when one is given.
 */
package com.jalrador.sdk.inquiry.selfie

import androidx.camera.core.ImageProxy
import com.jalrador.sdk.camera.CameraPermissionWorker
import com.jalrador.sdk.camera.SelfiePhoto
import com.jalrador.sdk.inquiry.selfie.network.CheckVerificationWorker
import com.jalrador.sdk.inquiry.selfie.network.SubmitVerificationWorker
import com.jalrador.sdk.inquiry.selfie.network.UpdateVerificationWorker
import com.squareup.workflow.RenderContext
import com.squareup.workflow.Snapshot
import com.squareup.workflow.StatefulWorkflow
import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.action
import kotlinx.coroutines.channels.Channel

/**
 * The selfie step: instructions, the camera permission, then a photo facing the camera and (unless
 * the inquiry asks for the center one only) one turned left and one turned right, each found by
 * the analyzer or taken by hand. Each photo uploads at once; once all have, the verification is
 * submitted and polled until the verify server passes or fails it.
 */
class SelfieWorkflow internal constructor(
    private val cameraPermissionWorker: CameraPermissionWorker,
    private val updateVerificationWorkerFactory: UpdateVerificationWorker.Factory,
    private val submitVerificationWorkerFactory: SubmitVerificationWorker.Factory,
    private val checkVerificationWorkerFactory: CheckVerificationWorker.Factory,
    private val selfieAnalyzeWorkerFactory: SelfieAnalyzeWorker.Factory,
    private val imageProxyChannel: Channel<ImageProxy>
) : StatefulWorkflow<SelfieWorkflow.Input, SelfieState, SelfieWorkflow.Output, SelfieWorkflow.Screen>() {

    /**
     * A snapshot restores the saved state; without one the flow starts at the instructions.
     */
    override fun initialState(props: Input, snapshot: Snapshot?): SelfieState =
        snapshot?.let { SelfieState.fromSnapshot(it.bytes) } ?: SelfieState.ShowInstructions

    override fun render(
        props: Input,
        state: SelfieState,
        context: RenderContext<SelfieState, Output>
    ): Screen {
        // The photos in state are the ones still uploading; each leaves the list once uploaded.
        state.selfies.forEach { selfie ->
            context.runningWorker(
                updateVerificationWorkerFactory.create(props.sessionToken, props.verificationToken, selfie),
                selfie.absoluteFilePath
            ) { response ->
                when (response) {
                    // The file path keys each upload worker, so several photos upload at once; on
                    // success the photo leaves the state and its worker stops on the next render.
                    UpdateVerificationWorker.Response.Success -> action { nextState = nextState.remove(selfie) }
                    // A failed upload emits NetworkError and does not change the state.
                    UpdateVerificationWorker.Response.Error -> action { setOutput(Output.NetworkError) }
                }
            }
        }

        // Each branch also starts the workers that its state needs; a worker no longer asked for
        // in a later render is stopped by the runtime.
        return when (state) {
            SelfieState.ShowInstructions -> Screen.InstructionsScreen {
                // The click happens after render has returned, so the action goes through the
                // action sink.
                context.actionSink.send(action { nextState = SelfieState.RequestPermissions })
            }
            SelfieState.RequestPermissions -> {
                // The result of the permission worker chooses between the one-photo and
                // three-photo paths.
                context.runningWorker(cameraPermissionWorker) { output ->
                    when (output) {
                        CameraPermissionWorker.Output.Success -> action {
                            // With centerOnly the flow goes to CenterOnly, which submits after one
                            // photo; otherwise CaptureCenter starts the center, left and right
                            // sequence.
                            nextState = if (props.centerOnly) SelfieState.CenterOnly() else SelfieState.CaptureCenter()
                        }
                        // A denial and an error are reported alike, as CameraPermissionError.
                        CameraPermissionWorker.Output.Denied,
                        CameraPermissionWorker.Output.Error -> action { setOutput(Output.CameraPermissionError) }
                    }
                }
                // The instructions stay on screen while permission is asked, with a click that
                // does nothing.
                Screen.InstructionsScreen {}
            }
            is SelfieState.CaptureCenter -> capture(state, context, Selfie.Direction.CENTER, LOOK_AHEAD) {
                // Center is followed by left, then right, then Submit, and each new state carries
                // the photos collected so far.
                SelfieState.CaptureLeft(it)
            }
            is SelfieState.CaptureLeft -> capture(state, context, Selfie.Direction.LEFT, TURN_LEFT) {
                SelfieState.CaptureRight(it)
            }
            is SelfieState.CaptureRight -> capture(state, context, Selfie.Direction.RIGHT, TURN_RIGHT) {
                SelfieState.Submit(it)
            }
            is SelfieState.CenterOnly -> capture(state, context, Selfie.Direction.CENTER, LOOK_AHEAD) {
                // In the center-only path the single photo goes straight to Submit.
                SelfieState.Submit(it)
            }
            is SelfieState.Submit -> {
                // Submitted only once every photo has finished uploading.
                if (state.selfies.isEmpty()) {
                    // While uploads remain no submit worker runs; the first render after the last
                    // upload leaves starts it.
                    context.runningWorker(
                        submitVerificationWorkerFactory.create(props.sessionToken, props.verificationToken)
                    ) { response ->
                        when (response) {
                            // After submission the flow moves to Wait, which polls for the result.
                            SubmitVerificationWorker.Response.Success -> action { nextState = SelfieState.Wait }
                            SubmitVerificationWorker.Response.Error -> action { setOutput(Output.NetworkError) }
                        }
                    }
                }
                Screen.SubmittingScreen
            }
            SelfieState.Wait -> {
                // Passed and completed both finish the step, and failed leads to the failure
                // screen.
                context.runningWorker(
                    checkVerificationWorkerFactory.create(props.sessionToken, props.verificationToken)
                ) { response ->
                    when (response) {
                        is CheckVerificationWorker.Response.Success -> when (response.status) {
                            "passed", "completed" -> action { setOutput(Output.Finished) }
                            "failed" -> action { nextState = SelfieState.Failed }
                            // Still being checked: the worker polls again.
                            else -> WorkflowAction.noAction()
                        }
                        // A failed check emits NetworkError and leaves the state at Wait.
                        CheckVerificationWorker.Response.Error -> action { setOutput(Output.NetworkError) }
                    }
                }
                Screen.SubmittingScreen
            }
            // Dismissing the failure screen still reports Finished, so the parent gets the same
            // output for a failed check as for a passed one.
            SelfieState.Failed -> Screen.FailedScreen {
                context.actionSink.send(action { setOutput(Output.Finished) })
            }
        }
    }

    /**
     * The camera screen of one direction: a photo found by the analyzer or taken by hand is added
     * to the uploads and the flow moves on to [next].
     */
    private fun capture(
        state: SelfieState,
        context: RenderContext<SelfieState, Output>,
        direction: Selfie.Direction,
        message: String,
        next: (List<Selfie>) -> SelfieState
    ): Screen {
        // The analyzer's photo and a photo taken by hand take the same route: appended to the
        // current list and handed to next.
        context.runningWorker(selfieAnalyzeWorkerFactory.create(direction.toPhotoDirection())) { selfie ->
            action { nextState = next(nextState.selfies + selfie) }
        }
        // Every direction shares the one image channel given to the workflow.
        return Screen.CameraScreen(
            message = message,
            channel = imageProxyChannel,
            processImage = { path ->
                context.actionSink.send(action { nextState = next(nextState.selfies + Selfie(path, direction)) })
            },
            cancel = { context.actionSink.send(action { setOutput(Output.Canceled) }) }
        )
    }

    /**
     * Maps the workflow's direction to the camera's direction type, one to one.
     */
    private fun Selfie.Direction.toPhotoDirection(): SelfiePhoto.Direction = when (this) {
        Selfie.Direction.CENTER -> SelfiePhoto.Direction.CENTER
        Selfie.Direction.LEFT -> SelfiePhoto.Direction.LEFT
        Selfie.Direction.RIGHT -> SelfiePhoto.Direction.RIGHT
    }

    /**
     * The state writes itself to bytes, which initialState reads back through fromSnapshot.
     */
    override fun snapshotState(state: SelfieState): Snapshot = state.toSnapshot()

    /**
     * The two tokens pick the verification that uploads, submission and checks address; centerOnly
     * picks the one-photo path.
     */
    data class Input(
        val sessionToken: String,
        val verificationToken: String,
        val centerOnly: Boolean
    )

    /**
     * Finished follows a passed or completed check or a dismissed failure, Canceled comes from a
     * camera screen, NetworkError from an upload, submit or check failure, and
     * CameraPermissionError from a refused or failed permission request.
     */
    sealed class Output {
        object Finished : Output()
        object Canceled : Output()
        object NetworkError : Output()
        object CameraPermissionError : Output()
    }

    /**
     * The instructions screen also covers the permission request, and the submitting screen covers
     * both submission and polling.
     */
    sealed class Screen {
        class InstructionsScreen(val onClick: () -> Unit) : Screen()
        /**
         * processImage takes the path of a photo taken by hand, and cancel ends the whole selfie
         * step.
         */
        class CameraScreen(
            val message: String,
            val channel: Channel<ImageProxy>,
            val processImage: (String) -> Unit,
            val cancel: () -> Unit
        ) : Screen()
        object SubmittingScreen : Screen()
        class FailedScreen(val onClick: () -> Unit) : Screen()
    }

    companion object {
        /**
         * Prompts shown on the camera screen, one for each direction.
         */
        const val LOOK_AHEAD = "Look straight into the camera"
        const val TURN_LEFT = "Slowly turn your head to the left"
        const val TURN_RIGHT = "Slowly turn your head to the right"
    }
}
