package co.lorbemex.android.service;

import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.libs.logging.Logger2;

/**
 * A call pushed to the end user while another call is current: when it is still in progress, the
 * current call is ended and the pushed one is loaded after it, as a new call is created after the
 * current one ends.
 */
final class UserCallback implements TaskCallback<Call2> {

    private final UjetCallPushListener pushListener;
    private final int callId;

    UserCallback(UjetCallPushListener pushListener, int callId) {
        this.pushListener = pushListener;
        this.callId = callId;
    }

    @Override
    public void onTaskSuccess(Call2 call) {
        final UjetCallService service = pushListener.service;
        if (call == null || !call.isInProgress() || service.callManager == null) {
            Logger2.debug("Pushed call %d is not in progress", callId);
            return;
        }
        service.callManager.endCallThen(null, null, new Runnable() {
            @Override
            public void run() {
                service.callManager.loadCall(callId);
            }
        });
    }

    @Override
    public void onTaskFailure() {
        Logger2.warn("Failed to load the pushed call %d", callId);
    }
}
