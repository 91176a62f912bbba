/*
 * Drives a basic-information step as a state machine over BasicState. The user edits name,
 * birthdate and address fields, and a click moves to UpdatingBasic, which sends them to the
 * service as a BasicForm. On success the state moves to SubmittingBasic, which submits the
 * verification, and then to CheckingStatus, which checks its status and emits Output.Success when
 * that status is not "submitted". render maps each state to a Screen and starts the worker for
 * that state, so each network call runs only while its state is current. The state is written to
 * and read back from a Snapshot so the step can resume where it left off.
 */
package com.jalrador.sdk.inquiry.basic

import com.squareup.workflow.RenderContext
import com.squareup.workflow.Snapshot
import com.squareup.workflow.StatefulWorkflow
import com.squareup.workflow.action
import com.jalrador.sdk.inquiry.basic.network.BasicForm
import com.jalrador.sdk.inquiry.basic.network.BasicService
import com.jalrador.sdk.inquiry.basic.network.CheckVerificationWorker
import com.jalrador.sdk.inquiry.basic.network.SubmitVerificationWorker
import com.jalrador.sdk.inquiry.basic.network.UpdateVerificationWorker
import com.jalrador.sdk.inquiry.basic.network.createSubmitVerificationWorker
import com.jalrador.sdk.inquiry.basic.network.createUpdateVerificationWorker

/**
 * The service builds the update and submit workers, and the factory builds the status-check
 * worker. All three are created inside render from the current props and state.
 */
internal class BasicWorkflow(
    private val service: BasicService,
    private val checkVerificationWorker: CheckVerificationWorker.Factory
) : StatefulWorkflow<BasicWorkflow.Input, BasicState, BasicWorkflow.Output, BasicWorkflow.Screen>() {

    /**
     * Both tokens are read from props on each render rather than kept in state, so every worker
     * uses whatever Input the parent currently passes.
     */
    class Input(val sessionToken: String, val verificationToken: String)
    /**
     * These are the results sent to the parent. In render only Success is set, from the
     * CheckingStatus handler.
     */
    sealed class Output {
        object Canceled : Output()
        class Error : Output()
        object Success : Output()
    }

    sealed class Screen {

        object LoadingScreen : Screen()
        /**
         * Carries the values to show plus the callbacks that feed edits and the click back into
         * the workflow. When submitting is true, the screen was rendered from UpdatingBasic and
         * both callbacks do nothing.
         */
        class EntryScreen(
            val city: String,
            val postal: String,
            val street1: String,
            val street2: String,
            val subdivision: String,
            val birthdate: String,
            countryCode: String,
            val firstName: String,
            val lastName: String,

            val onTextChange: (Field) -> Unit,
            val onClick: () -> Unit,
            val submitting: Boolean
        ) : Screen() {
            /**
             * Each subclass names one field and carries its new text. onTextChange in render
             * chooses which state property to replace by the subclass alone.
             */
            sealed class Field(val text: String?) {
                class City(text: String) : Field(text)
                class Postal(text: String) : Field(text)
                class Street1(text: String) : Field(text)
                class Street2(text: String) : Field(text)
                class Subdivision(text: String) : Field(text)
                class Birthdate(text: String) : Field(text)
                class CountryCode : Field(null)
                class FirstName(text: String) : Field(text)
                class LastName(text: String) : Field(text)
            }
        }
    }

    /**
     * Restores the state from [snapshot] if it's non-null and can be read, otherwise starts
     * entering the basic info with "US" as the country code.
     */
    override fun initialState(
        props: Input,
        snapshot: Snapshot?
    ): BasicState {
        // props are not used here; the tokens are taken from Input at render time instead.
        return snapshot?.let {
            BasicState.fromSnapshot(it.bytes())
        } ?: BasicState.EnteringBasic(countryCode = "US")

    }

    /**
     * Responsible for converting [state] to a snapshot. These snapshots are responsible for
     * transitioning a workflow from active to sleeping. In order to recreate a running workflow
     * from the snapshot, the snapshot should contain everything that is needed to restart the
     * workflow from its current state.
     */
    override fun snapshotState(state: BasicState): Snapshot = state.toSnapshot()

    /**
     * In the [render] method, the current state is used to provide information to the caller via the
     * [com.squareup.workflow.RenderContext], e.g. render a user interface. The workers for the
     * network calls of the current state are run from here as well.
     */
    override fun render(
        props: Input,
        state: BasicState, context: RenderContext<BasicState, in Output>
    ): Screen {

        // Each branch returns the Screen for its state. The three network states also register a
        // worker with runningWorker; the runtime keeps a worker running while later renders
        // request it again and stops it once the state changes.
        return when (state) {

            is BasicState.EnteringBasic -> {

                // submitting is false here, so the screen's callbacks are live.
                Screen.EntryScreen(
                    city = state.city,
                    postal = state.postal,
                    street1 = state.street1,
                    street2 = state.street2,
                    subdivision = state.subdivision,
                    birthdate = state.birthdate,
                    countryCode = state.countryCode,
                    firstName = state.firstName,
                    lastName = state.lastName,

                    onTextChange = { field ->
                        context.actionSink.send(action {
                            // The lambda captures the state from this render and copies it with
                            // one field replaced. For example, a City field with text "Austin"
                            // gives an EnteringBasic with city "Austin" and every other field as
                            // rendered. The next render then builds a new lambda around that new
                            // state.
                            setNextState(
                                when (field) {
                                    is Screen.EntryScreen.Field.City -> {
                                        state.copy(city = field.text!!)
                                    }
                                    is Screen.EntryScreen.Field.Postal -> {
                                        state.copy(postal = field.text!!)
                                    }
                                    is Screen.EntryScreen.Field.Street1 -> {
                                        state.copy(street1 = field.text!!)
                                    }
                                    is Screen.EntryScreen.Field.Street2 -> {
                                        state.copy(street2 = field.text!!)
                                    }
                                    is Screen.EntryScreen.Field.Subdivision -> {
                                        state.copy(subdivision = field.text!!)
                                    }
                                    is Screen.EntryScreen.Field.Birthdate -> {
                                        state.copy(birthdate = field.text!!)
                                    }
                                    is Screen.EntryScreen.Field.CountryCode -> {
                                        state.copy(countryCode = field.text!!)
                                    }
                                    is Screen.EntryScreen.Field.FirstName -> {
                                        state.copy(firstName = field.text!!)
                                    }
                                    is Screen.EntryScreen.Field.LastName -> {
                                        state.copy(lastName = field.text!!)
                                    }
                                }
                            )
                        })
                    },
                    onClick = {
                        context.actionSink.send(action {
                            // All nine entered values are copied into UpdatingBasic unchanged, so
                            // the worker started on the next render sends exactly what was on
                            // screen at the click.
                            setNextState(
                                BasicState.UpdatingBasic(
                                    city = state.city,
                                    postal = state.postal,
                                    street1 = state.street1,
                                    street2 = state.street2,
                                    subdivision = state.subdivision,
                                    birthdate = state.birthdate,
                                    countryCode = state.countryCode,
                                    firstName = state.firstName,
                                    lastName = state.lastName
                                )
                            )
                        })
                    },
                    submitting = false
                )
            }

            is BasicState.UpdatingBasic -> {
                // The form is built from the UpdatingBasic fields, so it holds the same nine
                // values that the user confirmed. The handler turns the worker's response into an
                // action.
                context.runningWorker(
                    service.createUpdateVerificationWorker(
                        sessionToken = props.sessionToken,
                        verificationToken = props.verificationToken,
                        basicForm = BasicForm(
                            countryCode = state.countryCode,
                            birthdate = state.birthdate,
                            firstName = state.firstName,
                            lastName = state.lastName,
                            street1 = state.street1,
                            street2 = state.street2,
                            city = state.city,
                            subdivision = state.subdivision,
                            postal = state.postal
                        )
                    ),
                    handler = { response ->
                        when (response) {
                            is UpdateVerificationWorker.Response.Success -> {
                                // SubmittingBasic is used as a single instance, so the entered
                                // values are not carried past this point. The next render starts
                                // the submit worker.
                                action {
                                    setNextState(BasicState.SubmittingBasic)
                                }
                            }
                            is UpdateVerificationWorker.Response.Error -> {
                                TODO()
                            }
                        }
                    }
                )

                // The same values are shown again with submitting set to true and empty callbacks.
                // Edits and clicks made while the update is in flight are dropped, so the form
                // cannot change under the request.
                Screen.EntryScreen(
                    city = state.city,
                    postal = state.postal,
                    street1 = state.street1,
                    street2 = state.street2,
                    subdivision = state.subdivision,
                    birthdate = state.birthdate,
                    countryCode = state.countryCode,
                    firstName = state.firstName,
                    lastName = state.lastName,
                    onTextChange = {

                    },
                    onClick = {

                    },
                    submitting = true
                )
            }

            is BasicState.SubmittingBasic -> {

                // Submitting needs only the two tokens, because the form data was already sent by
                // the update step.
                context.runningWorker(
                    service.createSubmitVerificationWorker(
                        sessionToken = props.sessionToken,
                        verificationToken = props.verificationToken

                    ),
                    handler = { response ->
                        when (response) {
                            is SubmitVerificationWorker.Response.Success -> {
                                action {
                                    // Moving to CheckingStatus stops the submit worker and starts
                                    // the status check on the next render.
                                    setNextState(BasicState.CheckingStatus)
                                }
                            }
                            is SubmitVerificationWorker.Response.Error -> {
                                TODO()
                            }
                        }
                    }
                )
                // A loading screen is shown while the submit request runs.
                Screen.LoadingScreen
            }

            is BasicState.CheckingStatus -> {
                // The check worker is created from the factory with the current tokens on each
                // render. The runtime decides whether it matches the one already running.
                context.runningWorker(
                    checkVerificationWorker.create(props.sessionToken, props.verificationToken),
                    handler = { response ->
                        when (response) {
                            is CheckVerificationWorker.Response.Success -> {
                                // No setNextState is called, so the state stays CheckingStatus
                                // whatever status arrives. Only a status other than "submitted"
                                // reaches the parent, as Output.Success.
                                action {
                                    // A status still at "submitted" emits nothing.
                                    if (response.status != "submitted") {
                                        setOutput(Output.Success)
                                    }
                                }
                            }
                            is CheckVerificationWorker.Response.Error -> {
                                TODO()
                            }

                        }
                    }
                )
                // A loading screen is shown for the whole time the status is being checked.
                Screen.LoadingScreen

            }
        }
    }

}
