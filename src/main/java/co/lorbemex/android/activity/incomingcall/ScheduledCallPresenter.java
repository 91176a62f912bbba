/*
 * Runs an incoming scheduled call screen. start() shows a cached copy of the call, fetches the
 * current one from the API and, on the first start only, arms a one-minute timeout that cancels
 * the call. handleCallUpdate either closes the screen for a finished call, or enables the buttons,
 * shows or hides the agent name and starts the ringer once. Declining or timing out sends a
 * Failed, EndUserRejected update, and the reply decides between closing and rescheduling with the
 * time picker. scheduleChosen, set by the view, disarms the timeout, and timeoutFired makes later
 * fetch results be ignored.
 */
package co.lorbemex.android.activity.incomingcall;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;
import co.lorbemex.android.api.request.CancelCallRequest;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.menu.presenter.RescheduleTask;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.common.utils.DelayedExecutor;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallEndReason;
import co.lorbemex.android.data.constant.CallStatus;
import co.lorbemex.android.data.constant.CallType;
import co.lorbemex.android.data.constant.SessionKey;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.libs.logging.Logger2;

public final class ScheduledCallPresenter implements IncomingCallContract.IncomingCallPresenter {

    final LocalRepository repository;
    final IncomingCallContract.IncomingCallView view;
    final UseCaseRunner useCaseRunner;
    final RescheduleTask rescheduleTask;
    /**
     * 0 means no id was passed; start() then closes the screen and does nothing else.
     */
    final int scheduledCallId;

    private final UjetApiService callApi;

    /**
     * Becomes true after the first handled update, so the ringer starts only once even though
     * start() and updates can repeat.
     */
    private boolean agentShown;
    /**
     * Keeps the timeout armed once per presenter even when start() runs on every resume.
     */
    private boolean timeoutScheduled;
    /**
     * Set once the timeout has cancelled the call; fetch results that arrive later are no longer
     * stored or shown.
     */
    boolean timeoutFired;

    /**
     * Once true, the pending timeout returns without cancelling anything.
     */
    boolean scheduleChosen;

    ScheduledCallPresenter(LocalRepository repository, UjetApiService api, IncomingCallContract.IncomingCallView view,
                           int scheduledCallId, UseCaseRunner useCaseRunner, RescheduleTask rescheduleTask) {
        this.repository = Preconditions2.checkNotNull(repository);
        this.callApi = Preconditions2.checkNotNull(api);
        this.view = Preconditions2.checkNotNull(view);
        this.scheduledCallId = scheduledCallId;
        this.useCaseRunner = Preconditions2.checkNotNull(useCaseRunner);
        this.rescheduleTask = Preconditions2.checkNotNull(rescheduleTask);
    }

    @Override
    public void start() {
        if (scheduledCallId == 0) {
            view.dismiss();
            Logger2.warn("Incoming call id is not set");
            return;
        }

        Call2 existing = repository.getCall();
        // A cached call with the same id is shown at once, before the network reply arrives.
        if (existing != null && existing.getId() == scheduledCallId) {
            handleCallUpdate(existing);
        }

        TaskCallback localCallback = new TaskCallback() {
            @Override
            public void onTaskFailure() {
                // A failed fetch drops the stored call, marks the incoming call as canceled and
                // closes the screen if it is still live.
                clearCall();

                if (view.subscribeToSdkEvents()) {
                    view.dismiss();
                }
            }

            @Override
            public void onTaskSuccess(Object data) {
                Call2 call = (Call2) data;
                // After the timeout has cancelled the call, the fetched copy is dropped rather
                // than stored.
                if (!timeoutFired) {
                    repository.setCall(call);
                    handleCallUpdate(call);
                }
            }
        };

        callApi.getCall(scheduledCallId, localCallback);

        // Cancel scheduled call after a minute
        if (!timeoutScheduled) {
            timeoutScheduled = true;
            final Runnable timeout = new Runnable() {
                @Override
                public void run() {
                    if (scheduleChosen) {
                        return; // timeout has no effect anymore
                    }

                    cancelScheduledCall();

                    if (view.subscribeToSdkEvents()) {
                        view.dismiss();
                    }

                    timeoutFired = true;
                    Logger2.info("Canceled the scheduled call %d by timeout", scheduledCallId);
                }
            };

            DelayedExecutor.runDelayed(timeout, 60_000);
        }
    }

    void handleCallUpdate(Call2 call) {
        // A finished status wins over everything else: the stored call is cleared and the screen
        // closed.
        if (CallStatus.fromValue(call.status).isFinished()) {
            clearCall();

            // Close the activity because the call was already finished
            if (view.subscribeToSdkEvents()) {
                view.dismiss();
            }

            Logger2.info("Call was already finished");
            return;
        }

        if (!view.subscribeToSdkEvents()) {
            return;
        }

        // Enable the accept and dismiss buttons
        view.setButtonsEnabled(true);

        // Show agent information if we have all necessary data
        if (call.agent != null) {
            view.showAgentName(call.agent.name);
        } else {
            view.hideAgentName();
        }

        // Start ringing or vibrating according to the ringer mode, once
        if (!agentShown) {
            // Only on the first handled update; later updates refresh just the buttons and the
            // agent name.
            view.updateRingerMode();
        }

        agentShown = true;
    }

    @Override
    public void onCallDismissed() {
        // The buttons are disabled before the cancel request goes out, so the user cannot tap
        // accept or decline again while it runs.
        if (view.subscribeToSdkEvents()) {
            view.setButtonsEnabled(false);
        }

        cancelScheduledCall();
    }

    @Override
    public void onCallAccepted() {
        view.acceptCall(scheduledCallId);
    }

    @Override
    public void onScheduleChosen() {
        scheduleChosen = true;
    }

    void cancelScheduledCall() {
        // The cancel is sent as an update that marks the call Failed with an end-user-rejected
        // reason.
        CancelCallRequest body = new CancelCallRequest(CallStatus.Failed,
                CallEndReason.EndUserRejected,
                "The incoming scheduled call is canceled by end user");
        ApiCallback<Call2> apiCallback = new ApiCallback<Call2>() {
            @Override
            public void onResponse(ApiCall call, ApiResponse<Call2> response) {
                // Cleared for every HTTP reply, success or not, before the body is examined.
                clearCall();
                if (response.code == 200) {
                    Logger2.info("Succeeded to cancel the scheduled call: %d", scheduledCallId);

                    Call2 call2 = response.body;
                    if (call2 == null) {
                        if (view.subscribeToSdkEvents()) {
                            view.dismiss();
                        }
                        return;
                    }

                    // If call is Scheduled -> reschedule it and show schedule picker
                    if (CallType.fromValue(call2.type) == CallType.Scheduled) {
                        // A Scheduled call with a positive callback time is rescheduled to that
                        // time, and the time picker opens whether the task succeeds or fails. A
                        // zero or negative time just closes the screen.
                        int callbackTime = call2.getCallbackTime();
                        if (callbackTime > 0) {
                            useCaseRunner.execute(rescheduleTask, new RescheduleTask.RescheduleArgs(callbackTime), new AsyncTaskRunner.Callback() {
                                @Override
                                public void onError() {
                                    if (view.subscribeToSdkEvents()) {
                                        view.openScheduleTimePicker();
                                    }
                                }

                                @Override
                                public void onSuccess(Object response) {
                                    if (view.subscribeToSdkEvents()) {
                                        view.openScheduleTimePicker();
                                    }
                                }
                            });
                        } else {
                            if (view.subscribeToSdkEvents()) {
                                view.dismiss();
                            }
                        }

                    } else {
                        if (view.subscribeToSdkEvents()) {
                            view.dismiss();
                        }
                    }

                } else {
                    if (view.subscribeToSdkEvents()) {
                        view.dismiss();
                    }
                    // Any code other than 200 closes the screen and only logs the code.
                    Logger2.info("Failed to cancel the scheduled call: %d with http code: %d",
                            scheduledCallId, response.code);
                }
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                clearCall();
                if (view.subscribeToSdkEvents()) {
                    // A transport failure shows a connection-error toast before closing.
                    view.showConnectError();
                    view.dismiss();
                }
                Logger2.info(t, "Failed to cancel the scheduled call: %d",
                        scheduledCallId);
            }
        };
        callApi.updateCall(scheduledCallId, body, apiCallback);
    }

    void clearCall() {
        // Drops the stored call and records in the key-value store that the incoming call was
        // canceled.
        repository.setCall(null);
        repository.setKVS(SessionKey.IncomingCallCanceled, "yes");
    }
}
