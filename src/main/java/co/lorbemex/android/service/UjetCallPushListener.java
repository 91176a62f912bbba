/*
 * Routes call push events from the PushReceiver into the owning UjetCallService. Each handler
 * reads the call manager's current call and drops pushes whose id does not match it. The one
 * exception is onCallReceived, which loads the pushed call when none is current, or fetches it
 * when a different call is current. Matching pushes refresh the call manager, record a pending
 * transfer id, activate a joined user, or store and show a smart action. It works by reading and
 * writing the service's package-private fields directly.
 */
package co.lorbemex.android.service;

import androidx.annotation.NonNull;

import co.lorbemex.android.data.constant.SmartAction;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.service.call.PushReceiver;

final class UjetCallPushListener implements PushReceiver.PushListener {
    final UjetCallService service;
    UjetCallPushListener(UjetCallService ujetCallService) {
        service = ujetCallService;
    }

    @Override
    public void onCallUpdated(int callId) {
        Call2 call2 = service.callManager.currentCall;

        if (call2 == null || call2.getId() != callId) {
            return;
        }

        service.callManager.refresh();
    }

    @Override
    public void onCallReceived(int callId) {
        Call2 call2 = service.callManager.currentCall;

        if (call2 == null) {
            service.callManager.loadCall(callId);
            return;
        }

        if (call2.getId() == callId) {
            // Force refresh existing call
            service.callManager.refresh();
            return;
        }

        // A different call is already current, so the pushed call is fetched through the API
        // service and the result goes to UserCallback together with this listener and the pushed
        // id.
        InternalComponents.getApiService(service).getCall(callId, new UserCallback(this, callId));
    }

    @Override
    public void onCallTransferred(int callId) {
        Call2 call2 = service.callManager.currentCall;
        if (call2 == null || call2.getId() != callId) {
            return;
        }

        // handleCallUpdate compares each update's id with this field, so the refresh below marks
        // the call as transferred and then resets the id to 0.
        service.transferCallId = callId;

        service.callManager.refresh();
    }

    @Override
    public void onUserJoined(int callId, int userId) {
        Call2 call2 = service.callManager.currentCall;
        if (call2 == null) return;

        if (call2.getId() != callId) {
            return;
        }

        // The key format matches the one handleCallUpdate uses for a transferred agent. For
        // example, userId 42 becomes "user-42".
        service.joinedUserCache.activate("user-" + userId);

        if (service.callController != null) {
            service.callController.onParticipantsChanged();
        }
    }

    @Override
    public void onSmartActionReceived(int callId, @NonNull SmartAction action, String extra) {
        Call2 currentCall = service.callManager.currentCall;
        if (currentCall == null) {
            return;
        }

        if (currentCall.getId() != callId) {
            return;
        }

        Logger2.debug("Received the smart action %s", action);

        // Only one smart action is handled at a time: while one is stored as ongoing, new ones are
        // dropped, not queued.
        SmartAction smartAction = service.localRepository.getOngoingSmartAction();
        if (smartAction != null) {
            Logger2.debug("Skip %s because %s is in progress", action, smartAction);
            return;
        }

        // Save smart action
        service.localRepository.setOngoingSmartAction(action, true);

        // showSmartAction reports whether the controller displayed the action. With no controller,
        // or a false result, a notification carries the action's extra instead.
        if (service.callController != null && service.callController.showSmartAction()) {
            // The call controller shows the action
        } else {
            // Otherwise show a notification for the action
            service.notification.showSmartAction(100011, extra);
        }
    }
}
