/*
 * Decides what the scheduled-call dialog shows by checking the call stored in LocalRepository
 * against the server. loadCall either fetches the call's status and picks one of three outcomes
 * (show details, report a connected call, or cancel), or, when no call is stored, restarts
 * scheduling. The failure paths share cancelCall and clearAndRestart, so every cancellation ends
 * by clearing the stored call and telling the view to reschedule. The canceling flag limits
 * cancellation to one run per presenter.
 */
package co.lorbemex.android.app.call.scheduled.call;

import android.content.Context;

import co.lorbemex.android.R;
import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.common.utils.DateFormatter;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallEndReason;
import co.lorbemex.android.data.constant.CallStatus;
import co.lorbemex.android.data.constant.SessionKey;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.data.model.ChatMenu;
import co.lorbemex.android.libs.logging.Logger2;

import java.net.HttpURLConnection;
import java.util.Date;

final class ScheduledCallPresenter implements ScheduledCallContract.Presenter {

    final LocalRepository repository;
    final ScheduledCallContract.View view;
    private final UjetApiService apiService;
    final Context context;
    /**
     * Set by the first cancelCall and reset nowhere in this class, so later cancel attempts on the
     * same presenter only log.
     */
    private boolean canceling = false;

    ScheduledCallPresenter(Context context, ScheduledCallContract.View view, LocalRepository localRepository, UjetApiService service) {
        this.context = context;
        repository = localRepository;
        // A null view or service fails at construction rather than inside a later callback.
        this.view = Preconditions2.checkNotNull(view);
        apiService = Preconditions2.checkNotNull(service);
    }

    @Override
    public void loadCall() {
        ChatMenu call = repository.getCall();

        // With no stored call, a saved IncomingCallCanceled value sends the user to the time
        // picker, but only while the view is attached. Otherwise the stored state is cleared and
        // the host is asked to reschedule.
        if (call == null) {

            if (repository.getKVS(SessionKey.IncomingCallCanceled) != null) {
                Logger2.debug("reschedule call");
                repository.setCall(null);
                if (view.updateTitle()) {
                    view.updateDescription();
                }
                return;
            } else {
                clearAndRestart();
                return;
            }
        }

        // On a 200 response the server's copy replaces the stored call, so the description and
        // later id checks use fresh data.
        apiService.getCall(call.getId(), new ApiCallback<Call2>() {
            @Override
            public void onResponse(ApiCall request, ApiResponse<Call2> response) {
                if (response.code == HttpURLConnection.HTTP_OK) {
                    Call2 call = response.body;
                    repository.setCall(call);

                    // Scheduled, Queued and Assigned count as still waiting: the dialog shows the
                    // details and reveals both buttons.
                    if (CallStatus.fromValue(call.status).equals(CallStatus.Scheduled) ||
                            CallStatus.fromValue(call.status).equals(CallStatus.Queued) ||
                            CallStatus.fromValue(call.status).equals(CallStatus.Assigned)) {

                        String description = getDescription();
                        view.showDescription(description);
                        view.updateHeaderVisibility();

                    } else if (CallStatus.fromValue(call.status).equals(CallStatus.Connected) ||
                            CallStatus.fromValue(call.status).equals(CallStatus.Connecting)) {

                        // A call that is already connecting or connected is handed to the host
                        // through the listener.
                        view.onCallConnected();

                    } else {
                        // Any other status, a non-200 response or a network failure all cancel the
                        // call on the server and restart scheduling.
                        cancelCall();
                    }
                } else {
                    cancelCall();
                }
            }

            @Override
            public void onFailure(ApiCall request, Throwable e) {
                cancelCall();
            }
        });
    }

    /**
     * Fills the ujet_scheduled_call_content format with two arguments: the call's name, then the
     * scheduled time followed by a space and a label for the number of days from now until that
     * time. It reads the call stored by loadCall, so it runs only after a successful fetch.
     */
    private String getDescription() {
        Call2 scheduledCall = repository.getCall();
        String content = context.getString(R.string.ujet_scheduled_call_content);
        Date callDate = DateFormatter.parse(scheduledCall.scheduledAt);
        String dateStr = DateFormatter.format(callDate) + " " + DateFormatter.format(context, DateFormatter.daysBetween(new Date(), callDate));
        return String.format(content, scheduledCall.getName(), dateStr);
    }

    @Override
    public void onCallEnded(int callId) {
        ChatMenu chatMenu = repository.getCall();
        // Only a broadcast for the stored call closes the dialog, and nothing happens when no call
        // is stored.
        if (chatMenu != null && chatMenu.getId() == callId) {
            view.closeDialog();
        }
    }

    @Override
    public void onClose() {
        view.closeDialog();
    }

    /**
     * A user-initiated cancel, which goes through the same once-only cancelCall path as the
     * failure cases.
     */
    @Override
    public void onCancelClicked() {
        view.updateHeaderVisibility();
        cancelCall();
    }

    void cancelCall() {
        if (canceling) {
            Logger2.debug("Already canceling");
            return;
        } else {
            canceling = true;
        }

        Logger2.debug("cancel call");
        ChatMenu call = repository.getCall();
        if (call == null) {
            clearAndRestart();
            return;
        }

        // Marks the call Failed with the end-user-cancelled reason. Success and failure both end
        // in clearAndRestart, so the user moves on to rescheduling whether or not the server
        // recorded the update.
        apiService.updateCallStatus(call.getId(), CallStatus.Failed, CallEndReason.EndUserCanceled,
                "The scheduled call is canceled by end user", new TaskCallback() {
            @Override
            public void onTaskSuccess(Object result) {
                clearAndRestart();
            }

            @Override
            public void onTaskFailure() {
                clearAndRestart();
            }
        });
    }

    /**
     * Drops the stored call and hands control back to the host through onReschedule. Every path
     * that gives up on the current call ends here.
     */
    void clearAndRestart() {
        Logger2.debug("clear and restart");
        repository.setCall(null);
        view.onReschedule();
    }
}
