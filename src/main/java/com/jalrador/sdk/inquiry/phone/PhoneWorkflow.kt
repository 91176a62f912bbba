/*
 * Drives a phone verification flow as a state machine: the user enters a phone number, then a
 * confirmation code, then a first and last name, and each step ends in a network submission.
 * render maps each PhoneState to one of the Screen types and wires text-change and click callbacks
 * that send actions replacing the state. Each submitting state starts a worker from PhoneService
 * using the tokens from Input, shows the same screen with submitting set, and picks the next state
 * from the worker's response. State is saved to and restored from snapshots through PhoneState.
 */
package com.jalrador.sdk.inquiry.phone

import com.squareup.workflow.RenderContext
import com.squareup.workflow.Snapshot
import com.squareup.workflow.StatefulWorkflow
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.phone.PhoneWorkflow.Screen.ConfirmationCodeEntryScreen
import com.jalrador.sdk.inquiry.phone.PhoneWorkflow.Screen.NameEntryScreen
import com.jalrador.sdk.inquiry.phone.PhoneWorkflow.Screen.PhoneNumberEntryScreen
import com.jalrador.sdk.inquiry.phone.network.PhoneService

/**
 * The service is used only to build the three network workers; all flow data lives in PhoneState
 * and Input.
 */
internal class PhoneWorkflow(
    private val service: PhoneService
) : StatefulWorkflow<PhoneWorkflow.Input, PhoneState, PhoneWorkflow.Output, PhoneWorkflow.Screen>() {
    override fun initialState(
        props: Input,
        snapshot: Snapshot?
    ): PhoneState {
        // A non-null snapshot is decoded by PhoneState.fromSnapshot; with none, the flow starts at
        // phone number entry with an empty field, and props are not consulted.
        return snapshot?.let {
            PhoneState.fromSnapshot(it.bytes)
        } ?: PhoneState.EnteringPhoneNumber("")
    }

    override fun render(
        props: PhoneWorkflow.Input,
        state: PhoneState,
        context: RenderContext<PhoneState, in PhoneWorkflow.Output>
    ): Screen {
        // Callbacks capture the state of this render, so an action sent from them copies the
        // values that were current when the screen was built.
        return when (state) {
            is PhoneState.EnteringPhoneNumber -> PhoneNumberEntryScreen(
                phoneNumber = state.phoneNumber,
                onTextChange = { newPhone ->
                    context.actionSink.send(action {
                        // Replaces only the number and keeps the state type, so each keystroke
                        // re-renders the same entry screen with the new text.
                        nextState = state.copy(phoneNumber = newPhone)
                    })
                },
                onClick = {
                    context.actionSink.send(action {
                        // Submits the number as last stored in state; nothing here checks for an
                        // empty or malformed number.
                        nextState = PhoneState.SubmittingPhoneNumber(
                            phoneNumber = state.phoneNumber
                        )
                    })
                },
                submitting = false
            )
            is PhoneState.SubmittingPhoneNumber -> {
                // This runs on each render while in this state; when the worker emits a response,
                // the action returned from the lambda is applied.
                context.runningWorker(
                    service.createGenerateConfirmationCodeWorker(
                        sessionToken = props.sessionToken,
                        verificationToken = props.verificationToken,
                        phoneNumber = state.phoneNumber
                    )
                ) { response ->
                    when (response) {
                        is GenerateConfirmationCodeWorker.Response.Success -> {
                            action {
                                // On success the flow moves to code entry with an empty code, and
                                // the phone number is not carried forward.
                                nextState = PhoneState.EnteringConfirmationCode(
                                    confirmationCode = ""
                                )
                            }
                        }
                        GenerateConfirmationCodeWorker.Response.Error -> {
                            TODO()
                        }
                    }
                }
                // While the request is in flight, the same screen is shown with no-op callbacks,
                // so edits and repeated taps have no effect.
                PhoneNumberEntryScreen(
                    phoneNumber = state.phoneNumber,
                    onTextChange = {},
                    onClick = {},
                    submitting = true
                )
            }
            is PhoneState.EnteringConfirmationCode -> {
                ConfirmationCodeEntryScreen(
                    confirmationCode = state.confirmationCode,
                    onTextChange = { newConfirmationCode ->
                        context.actionSink.send(action {
                            nextState = state.copy(confirmationCode = newConfirmationCode)
                        })
                    },
                    onClick = {
                        context.actionSink.send(action {
                            // Takes the code from the captured state, so the submitted value is
                            // whatever the last text change stored.
                            nextState = PhoneState.SubmittingConfirmationCode(
                                confirmationCode = state.confirmationCode
                            )
                        })
                    },
                    submitting = false
                )
            }
            is PhoneState.SubmittingConfirmationCode -> {
                // Sends the code with the same two tokens used for generating it.
                context.runningWorker(
                    service.createSubmitConfirmationCodeWorker(
                        sessionToken = props.sessionToken,
                        verificationToken = props.verificationToken,
                        confirmationCode = state.confirmationCode
                    )
                ) { response ->
                    when (response) {
                        is SubmitConfirmationCodeWorker.Response.Success -> {
                            action {
                                // A confirmed code leads to name entry with both fields empty.
                                nextState = PhoneState.EnteringName(
                                    firstName = "",
                                    lastName = ""
                                )
                            }
                        }
                        SubmitConfirmationCodeWorker.Response.Error -> {
                            action {
                                // A failed code submission returns to code entry with the field
                                // cleared, so the user retries the code without repeating the
                                // phone step.
                                nextState = PhoneState.EnteringConfirmationCode(
                                    confirmationCode = ""
                                )
                            }
                        }
                    }
                }
                // Shows the code being submitted but ignores input until the worker responds.
                ConfirmationCodeEntryScreen(
                    confirmationCode = state.confirmationCode,
                    onTextChange = {},
                    onClick = {},
                    submitting = true
                )
            }
            is PhoneState.EnteringName -> NameEntryScreen(
                firstName = state.firstName,
                onFirstNameChange = { newFirst ->
                    context.actionSink.send(action {
                        nextState = state.copy(firstName = newFirst)
                    })
                },
                lastName = state.lastName,
                onLastNameChange = { newLast ->
                    context.actionSink.send(action {
                        nextState = state.copy(lastName = newLast)
                    })
                },
                onClick = {
                    context.actionSink.send(action {
                        // Both names are copied as they stand; empty names are not rejected here.
                        nextState = PhoneState.SubmittingName(
                            firstName = state.firstName,
                            lastName = state.lastName
                        )
                    })
                },
                submitting = false
            )
            is PhoneState.SubmittingName -> {
                // This is the last network step; it sends both names along with the tokens.
                context.runningWorker(
                    service.createSubmitNameWorker(
                        sessionToken = props.sessionToken,
                        verificationToken = props.verificationToken,
                        firstName = state.firstName,
                        lastName = state.lastName
                    )
                ) { response ->
                    when (response) {
                        is SubmitNameWorker.Response.Success -> {
                            action {
                                // Success ends the flow by emitting Output.Success to the parent;
                                // no nextState is set, so the state stays as it is.
                                setOutput(Output.Success)
                            }
                        }
                        SubmitNameWorker.Response.Error -> {
                            action {
                                // On error, both name fields are cleared and name entry starts
                                // again.
                                nextState = PhoneState.EnteringName(
                                    firstName = "",
                                    lastName = ""
                                )
                            }
                        }
                    }
                }
                NameEntryScreen(
                    firstName = state.firstName,
                    onFirstNameChange = {},
                    lastName = state.lastName,
                    onLastNameChange = {},
                    onClick = {},
                    submitting = true
                )
            }
        }
    }

    override fun snapshotState(state: PhoneState): Snapshot {
        // PhoneState.fromSnapshot in initialState must be able to read the bytes written here, or
        // restoring fails.
        return state.toSnapshot()
    }

    /**
     * Results the flow reports to its parent workflow through setOutput.
     */
    sealed class Output {
        class Error : Output()
        object Success : Output()
        object Canceled : Output()
    }

    /**
     * These are the renderings for the host UI; when submitting is true, a request is in flight
     * and the callbacks do nothing.
     */
    sealed class Screen {
        class PhoneNumberEntryScreen(
            val phoneNumber: String,
            val onTextChange: (String) -> Unit,
            val onClick: () -> Unit,
            val submitting: Boolean
        ) : Screen()
        class ConfirmationCodeEntryScreen(
            val confirmationCode: String,
            val onTextChange: (String) -> Unit,
            val onClick: () -> Unit,
            val submitting: Boolean
        ) : Screen()
        class NameEntryScreen(
            val firstName: String,
            val onFirstNameChange: (String) -> Unit,
            val lastName: String,
            val onLastNameChange: (String) -> Unit,
            val onClick: () -> Unit,
            val submitting: Boolean
        ) : Screen()
        object LoadingScreen : Screen()
    }

    /**
     * These tokens are supplied by the parent and passed to every PhoneService worker; they are
     * not stored in PhoneState or snapshots.
     */
    data class Input(
        val sessionToken: String,
        val verificationToken: String
    )
}
