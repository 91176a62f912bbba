/*
 * Drives an inquiry as a state machine over InquiryState. For the current state, render declares
 * either a worker, whose response becomes a state change or an output, or a step child workflow,
 * and it returns the screen to show. Leaving a state stops its worker because the next render no
 * longer declares it. Server-driven steps loop: CheckNextVerification picks a step, and a finished
 * step such as basic returns to CheckNextVerification with the same ID and token. Any Output ends
 * the inquiry for the hosting activity, and actions that emit an output leave the state unchanged.
 */
package com.jalrador.sdk.inquiry.internal

import com.jalrador.sdk.inquiry.basic.BasicWorkflow
import com.jalrador.sdk.inquiry.basic.network.BasicVerificationWorker
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow
import com.jalrador.sdk.inquiry.governmentid.network.GovernmentIdVerificationWorker
import com.jalrador.sdk.inquiry.internal.InquiryState.AcceptStartScreen
import com.jalrador.sdk.inquiry.internal.InquiryState.BasicVerificationsRunning
import com.jalrador.sdk.inquiry.internal.InquiryState.CheckNextVerification
import com.jalrador.sdk.inquiry.internal.InquiryState.Complete
import com.jalrador.sdk.inquiry.internal.InquiryState.CreateBasicVerification
import com.jalrador.sdk.inquiry.internal.InquiryState.CreateGovernmentIdVerification
import com.jalrador.sdk.inquiry.internal.InquiryState.CreateInquiry
import com.jalrador.sdk.inquiry.internal.InquiryState.CreateInquirySession
import com.jalrador.sdk.inquiry.internal.InquiryState.CreatePhoneVerification
import com.jalrador.sdk.inquiry.internal.InquiryState.CreateSelfieVerification
import com.jalrador.sdk.inquiry.internal.InquiryState.Fail
import com.jalrador.sdk.inquiry.internal.InquiryState.GovernmentIdVerificationsRunning
import com.jalrador.sdk.inquiry.internal.InquiryState.PhoneVerificationsRunning
import com.jalrador.sdk.inquiry.internal.InquiryState.SelfieVerificationsRunning
import com.jalrador.sdk.inquiry.internal.InquiryState.ShowSelectCountry
import com.jalrador.sdk.inquiry.internal.InquiryState.ShowStartScreen
import com.jalrador.sdk.inquiry.internal.InquiryState.UpdateCountry
import com.jalrador.sdk.inquiry.phone.PhoneVerificationWorker
import com.jalrador.sdk.inquiry.phone.PhoneWorkflow
import com.jalrador.sdk.inquiry.selfie.SelfieWorkflow
import com.jalrador.sdk.inquiry.selfie.network.SelfieVerificationWorker
import com.squareup.workflow.RenderContext
import com.squareup.workflow.Snapshot
import com.squareup.workflow.StatefulWorkflow
import com.squareup.workflow.WorkflowAction
import com.squareup.workflow.WorkflowAction.Updater
import com.squareup.workflow.action
import okio.ByteString

/**
 * The root of an inquiry: creates the inquiry and its session on the verify server, then runs
 * each step the server names (start screen, country, phone, basic details, government ID,
 * selfie) until the inquiry is complete or failed. Its renderings are its own screens and those of
 * the step workflows.
 */
class InquiryWorkflow internal constructor(
    private val createInquiryWorkerFactory: CreateInquiryWorker.Factory,
    private val createInquirySessionWorkerFactory: CreateInquirySessionWorker.Factory,
    private val checkInquiryWorkerFactory: CheckInquiryWorker.Factory,
    private val updateInquiryWorkerFactory: UpdateInquiryWorker.Factory,
    private val phoneVerificationWorkerFactory: PhoneVerificationWorker.Factory,
    private val phoneWorkflow: PhoneWorkflow,
    private val basicVerificationWorkerFactory: BasicVerificationWorker.Factory,
    private val basicWorkflow: BasicWorkflow,
    private val governmentIdVerificationWorkerFactory: GovernmentIdVerificationWorker.Factory,
    private val governmentIdWorkflow: GovernmentIdWorkflow,
    private val selfieVerificationWorkerFactory: SelfieVerificationWorker.Factory,
    private val selfieWorkflow: SelfieWorkflow
) : StatefulWorkflow<InquiryWorkflow.Input, InquiryState, InquiryWorkflow.Output, Any>() {

    /**
     * The snapshot argument is ignored, so a restored workflow also starts by creating a new
     * inquiry.
     */
    override fun initialState(props: Input, snapshot: Snapshot?): InquiryState = CreateInquiry

    /**
     * Called on every state change. Worker declarations here repeat each time and start new work
     * only when the worker differs by doesSameWorkAs.
     */
    override fun render(
        props: Input,
        state: InquiryState,
        context: RenderContext<InquiryState, Output>
    ): Any {
        // What the steps that only wait on the server show: the start screen, its button off.
        val loading = Screen.InquiryStartScreen(NoOpCallback, buttonEnabled = false)
        // The when covers the sealed InquiryState exhaustively, so a new state does not compile
        // until it is handled here.
        return when (state) {
            CreateInquiry -> {
                // Reads its inputs from props, not state. A new Input with another template ID,
                // environment or reference ID counts as different work and restarts the request.
                context.runningWorker(
                    createInquiryWorkerFactory.create(
                        props.templateId, props.environment.lowercase, props.referenceId, props.accountId, props.note
                    )
                ) { response ->
                    when (response) {
                        is CreateInquiryWorker.Response.Success -> action(update = CreateInquiryUpdater(response))
                        // A create failure ends the inquiry with NetworkError, and the state stays
                        // CreateInquiry.
                        CreateInquiryWorker.Response.Error -> NetworkErrorAction
                    }
                }
                loading
            }
            is CreateInquirySession -> {
                // The handler captures this CreateInquirySession state. Its success updater pairs
                // that ID with the new token to enter CheckNextVerification.
                context.runningWorker(
                    createInquirySessionWorkerFactory.create(state.inquiryId),
                    handler = CreateInquirySessionResponseAction(this, state)
                )
                loading
            }
            is CheckNextVerification -> {
                // Each return to CheckNextVerification asks the server again, even with the same
                // ID and token, because the previous worker stopped when the state changed.
                context.runningWorker(checkInquiryWorkerFactory.create(state.inquiryId, state.sessionToken)) { response ->
                    when (response) {
                        is CheckInquiryWorker.Response.Success -> action(update = CheckInquirySuccessUpdater(response))
                        CheckInquiryWorker.Response.Error -> NetworkErrorAction
                    }
                }
                loading
            }
            is ShowStartScreen -> Screen.InquiryStartScreen(AcceptStartScreenSender(this, context, state), buttonEnabled = true)
            is AcceptStartScreen -> {
                // Sends the update with a null country. Unlike the create and check steps, its
                // Error goes to its own updater and does not end the inquiry with NetworkError.
                context.runningWorker(
                    updateInquiryWorkerFactory.create(state.inquiryId, state.sessionToken, null)
                ) { response ->
                    when (response) {
                        is UpdateInquiryWorker.Response.Success -> action(update = AcceptStartScreenSuccessUpdater(response))
                        UpdateInquiryWorker.Response.Error -> action(update = AcceptStartScreenErrorUpdater)
                    }
                }
                loading
            }
            is ShowSelectCountry -> Screen.InquiryCountrySelectScreen(
                countryCode = state.countryCode,
                setCountryCode = SelectCountrySender(this, context, state),
                onClick = UpdateCountrySender(this, context, state)
            )
            is UpdateCountry -> {
                // The same update call as AcceptStartScreen, but it carries the chosen country
                // code.
                context.runningWorker(
                    updateInquiryWorkerFactory.create(state.inquiryId, state.sessionToken, state.countryCode)
                ) { response ->
                    when (response) {
                        is UpdateInquiryWorker.Response.Success -> action(update = UpdateCountrySuccessUpdater(response))
                        UpdateInquiryWorker.Response.Error -> action(update = UpdateCountryErrorUpdater)
                    }
                }
                loading
            }
            is CreatePhoneVerification -> {
                // Every Create verification step passes only the session token to its worker; the
                // inquiry ID stays in the captured state.
                context.runningWorker(
                    phoneVerificationWorkerFactory.create(state.sessionToken),
                    handler = PhoneResponseAction(this, state)
                )
                loading
            }
            is PhoneVerificationsRunning -> context.renderChild(
                phoneWorkflow,
                PhoneWorkflow.Input(state.sessionToken, state.verificationToken),
                handler = PhoneOutputAction(this, state)
            )
            is CreateBasicVerification -> {
                // BasicResponseAction needs this CreateBasicVerification state. Its success
                // updater casts the state to read the ID and token and enters
                // BasicVerificationsRunning.
                context.runningWorker(
                    basicVerificationWorkerFactory.create(state.sessionToken),
                    handler = BasicResponseAction(this, state)
                )
                loading
            }
            is BasicVerificationsRunning -> context.renderChild(
                basicWorkflow,
                BasicWorkflow.Input(state.sessionToken, state.verificationToken)
            ) { output ->
                when (output) {
                    // A finished basic step goes back to the server for the next step, reusing the
                    // ID and token from this state.
                    BasicWorkflow.Output.Success -> action {
                        nextState = CheckNextVerification(state.inquiryId, state.sessionToken)
                    }
                    // Cancel and child errors end the whole inquiry, and the contents of an Error
                    // are not passed on.
                    BasicWorkflow.Output.Canceled -> CancelAction
                    is BasicWorkflow.Output.Error -> NetworkErrorAction
                }
            }
            is CreateGovernmentIdVerification -> {
                context.runningWorker(
                    governmentIdVerificationWorkerFactory.create(state.sessionToken),
                    handler = GovernmentIdResponseAction(this, state)
                )
                loading
            }
            is GovernmentIdVerificationsRunning -> context.renderChild(
                governmentIdWorkflow,
                GovernmentIdWorkflow.Input(
                    state.sessionToken,
                    state.verificationToken,
                    state.enabledIdClasses[state.countryCode].orEmpty()
                ),
                handler = GovernmentIdOutputAction(this, state)
            )
            is CreateSelfieVerification -> {
                context.runningWorker(
                    selfieVerificationWorkerFactory.create(state.sessionToken),
                    handler = SelfieResponseAction(this, state)
                )
                loading
            }
            is SelfieVerificationsRunning -> context.renderChild(
                selfieWorkflow,
                SelfieWorkflow.Input(state.sessionToken, state.verificationToken, state.centerOnly),
                handler = SelfieOutputAction(this, state)
            )
            is Complete -> Screen.InquiryCompleteScreen(InquiryCompleteSender(this, context, state))
            is Fail -> Screen.InquiryFailScreen(InquiryFailSender(this, context, state))
        }
    }

    // An inquiry starts over after a restore: its session lives only as long as the process.
    override fun snapshotState(state: InquiryState): Snapshot = Snapshot.of(ByteString.EMPTY)

    /** What the app passes to start an inquiry from a template. */
    data class Input(
        val templateId: String,
        val environment: Environment,
        val referenceId: String? = null,
        val accountId: String? = null,
        val note: String? = null
    )

    /**
     * What the hosting activity receives. InquiryActivity maps each case to a status extra and
     * adds the inquiry ID for Success and Fail, plus the attributes for Success.
     */
    sealed class Output {
        class Success(val inquiryId: String, val attributes: InquirySuccessAttributes) : Output()
        class Fail(val inquiryId: String) : Output()
        object Cancel : Output()
        object NetworkError : Output()
        object UnknownError : Output()
    }

    /**
     * Renderings of this workflow's own screens. The renderings of step children are returned as
     * they are.
     */
    sealed class Screen {
        /**
         * buttonEnabled is false for every waiting state, which shows this screen with
         * NoOpCallback.
         */
        class InquiryStartScreen(val onClick: () -> Unit, val buttonEnabled: Boolean) : Screen()
        /**
         * setCountryCode reports a new selection and onClick confirms it. Both are senders built
         * around the current ShowSelectCountry state.
         */
        class InquiryCountrySelectScreen(
            val countryCode: String,
            val setCountryCode: (String) -> Unit,
            val onClick: () -> Unit
        ) : Screen()
        /**
         * onClick sends Success, built from the Complete state captured at render.
         */
        class InquiryCompleteScreen(val onClick: () -> Unit) : Screen()
        /**
         * onClick sends Fail with the ID from the captured Fail state.
         */
        class InquiryFailScreen(val onClick: () -> Unit) : Screen()
    }

    /** Ends the inquiry with NetworkError; the state stays. */
    object NetworkErrorAction : WorkflowAction<InquiryState, Output> {
        /**
         * Emitting an output without setting nextState leaves the state unchanged, and the host
         * finishes on the output.
         */
        override fun Updater<InquiryState, Output>.apply() {
            setOutput(Output.NetworkError)
        }
    }

    /** Ends the inquiry with Cancel; the state stays. */
    object CancelAction : WorkflowAction<InquiryState, Output> {
        /**
         * Used when the basic step reports Canceled. The back button in InquiryActivity cancels
         * without going through this action.
         */
        override fun Updater<InquiryState, Output>.apply() {
            setOutput(Output.Cancel)
        }
    }
}
