/*
 * Sets the manager's running flag, then asks the manager's requester for VoIP providers through an
 * InstantCallVoipCallback that ends in the local callback. Each of the three outcomes clears
 * running before the manager hears the result.
 */
package co.lorbemex.android.service.call;

import co.lorbemex.android.data.model.Call2;

/**
 * Creates an instant call (a voicemail when a reason is given) for a menu and hands it to the call
 * manager as its current call.
 */
public final class CreateCallTask implements Runnable {
    private final CallManager manager;
    private final int menuId;
    private final String voicemailReason;

    public CreateCallTask(CallManager manager, int menuId, String voicemailReason) {
        this.manager = manager;
        this.menuId = menuId;
        this.voicemailReason = voicemailReason;
    }

    @Override
    public void run() {
        // Set before the request goes out, so the manager sees a task in flight until a callback
        // below resets it.
        manager.running = true;
        final CallRequester.CallCreateCallback callback = new CallRequester.CallCreateCallback() {
            @Override
            public void onCancelled() {
                manager.running = false;
                // Cancellation is reported as a failure with code 0 and no server message.
                manager.reportFailure("No VoIP provider available", 0, null);
            }

            @Override
            public void onCallCreated(Call2 call) {
                manager.running = false;
                // running is already false when onCallReceived runs, so code reached from there
                // sees no task in flight.
                manager.onCallReceived(call);
            }

            @Override
            public void onError(int code, String message) {
                manager.running = false;
                manager.reportFailure("Failed to create a call", code, message);
            }
        };
        manager.requester.loadVoipProviders(
                new CallRequester.InstantCallVoipCallback(manager.requester, voicemailReason, menuId, callback));
    }
}
