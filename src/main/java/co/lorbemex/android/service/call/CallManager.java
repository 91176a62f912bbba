package co.lorbemex.android.service.call;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.data.constant.CallEndReason;
import co.lorbemex.android.data.constant.CallStatus;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.libs.logging.Logger2;

/**
 * Keeps the call service's current call up to date from the server: loads or creates it, refreshes
 * it (on pushes, and every 10 seconds while enabled) and ends it. A call with a new id is reported
 * as started, the same call as updated; once it has finished it is cleared and the task queued by
 * endCallThen runs, or the listener hears there is no next call.
 */
public final class CallManager {

    static final long POLL_INTERVAL_MILLIS = 10 * 1000;
    /** Failed refreshes in a row after which the call is given up */
    static final int MAX_FAILURES = 3;

    public interface Listener {
        void onCallStarted(Call2 call);

        void onCallUpdated(Call2 call);

        void onNoNextCall();

        void onTimeout();

        void onCallFailed(String failCode, int failCategory, String errorMessage);
    }

    final UjetApiService api;
    final CallRequester requester;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Listener listener;
    public Call2 currentCall;
    /** The menu and voicemail reason of the last call asked to be created */
    public int menuId;
    public String voicemailReason;
    /** Set once the service is destroyed: later answers are dropped */
    public boolean finished;
    /** A call is being created */
    public boolean running;

    private boolean enabled;
    private int failures;
    private Runnable nextTask;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            refresh();
            handler.postDelayed(this, POLL_INTERVAL_MILLIS);
        }
    };

    public CallManager(UjetApiService api, CallRequester requester) {
        this.api = api;
        this.requester = requester;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        handler.removeCallbacks(poll);
        if (enabled) {
            handler.postDelayed(poll, POLL_INTERVAL_MILLIS);
        }
    }

    public boolean isCreating(int menuId, String voicemailReason) {
        return running && this.menuId == menuId
                && TextUtils.equals(this.voicemailReason, voicemailReason);
    }

    public void loadCall(int callId) {
        api.getCall(callId, new TaskCallback<Call2>() {
            @Override
            public void onTaskSuccess(Call2 call) {
                onCallReceived(call);
            }

            @Override
            public void onTaskFailure() {
                reportFailure("Failed to load the call", 0, null);
            }
        });
    }

    public void refresh() {
        Call2 call = currentCall;
        if (call == null || !enabled) {
            return;
        }
        api.getCall(call.getId(), new TaskCallback<Call2>() {
            @Override
            public void onTaskSuccess(Call2 updated) {
                onCallReceived(updated);
            }

            @Override
            public void onTaskFailure() {
                failures++;
                Logger2.warn("Failed to refresh the call (%d in a row)", failures);
                if (failures >= MAX_FAILURES && !finished && listener != null) {
                    listener.onTimeout();
                }
            }
        });
    }

    public void endCall(CallEndReason reason, String message) {
        endCallThen(reason, message, null);
    }

    /**
     * Ends the current call on the server (finished without a reason, else failed with it), then
     * runs next; without a current call next runs at once.
     */
    public void endCallThen(CallEndReason reason, String message, Runnable next) {
        Call2 call = currentCall;
        if (call == null) {
            if (next != null) {
                next.run();
            }
            return;
        }
        nextTask = next;
        final int callId = call.getId();
        TaskCallback<Call2> callback = new TaskCallback<Call2>() {
            @Override
            public void onTaskSuccess(Call2 ended) {
                onCallReceived(ended);
            }

            @Override
            public void onTaskFailure() {
                Logger2.warn("Failed to end the call %d", callId);
                Call2 current = currentCall;
                if (current != null && current.getId() == callId) {
                    clearCall(current);
                }
            }
        };
        if (reason == null) {
            api.finishCall(callId, callback);
        } else {
            api.updateCallStatus(callId, CallStatus.Failed, reason, message, callback);
        }
    }

    /**
     * Drops call as the current call; the queued task runs, or the listener hears there is no next
     * call.
     */
    public void clearCall(Call2 call) {
        if (currentCall != null && currentCall.getId() == call.getId()) {
            currentCall = null;
        }
        Runnable next = nextTask;
        nextTask = null;
        if (finished) {
            return;
        }
        if (next != null) {
            next.run();
        } else if (listener != null) {
            listener.onNoNextCall();
        }
    }

    void onCallReceived(Call2 call) {
        if (finished) {
            return;
        }
        failures = 0;
        Call2 previous = currentCall;
        currentCall = call;
        if (listener != null) {
            if (previous == null || previous.getId() != call.getId()) {
                listener.onCallStarted(call);
            } else {
                listener.onCallUpdated(call);
            }
        }
        if (CallStatus.fromValue(call.status).isFinished() && currentCall == call) {
            clearCall(call);
        }
    }

    void reportFailure(String failCode, int failCategory, String errorMessage) {
        if (!finished && listener != null) {
            listener.onCallFailed(failCode, failCategory, errorMessage);
        }
    }
}
