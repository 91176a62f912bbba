/*
 * Wraps a single Twilio Voice call behind the CallSession contract. connect builds connect options
 * from the request token plus the call id and a fixed caller role, then starts the call. A
 * listener turns Twilio callbacks into the numeric state field and CallSessionListener
 * notifications. hangUp and shutdown tear the call down, and setMuted stores the flag so that a
 * call started later gets the same mute setting.
 */
package co.lorbemex.android.app.call.twilio;

import android.content.Context;

import co.lorbemex.android.api.response.ConnectRequest;
import co.lorbemex.android.data.constant.CallProvider;
import co.lorbemex.android.libs.logging.Logger2;

import com.twilio.voice.Call;
import com.twilio.voice.CallException;
import com.twilio.voice.ConnectOptions;
import com.twilio.voice.LogLevel;
import com.twilio.voice.Voice;

import java.util.HashMap;
import java.util.Map;

public final class TwilioCallHandler extends CallSession {

    /**
     * Sent to Twilio as the "call_id" parameter and returned unchanged by getCallId.
     */
    private final int callId;
    private final Context context;

    // 0 idle, 1 connecting, 2 connected, 3 reconnecting, 4 reconnected, 5 disconnecting
    int state = 0;

    private Call call;
    private boolean shutDown;
    private boolean muted;

    TwilioCallHandler(int callId, Context context) {
        // Keeps the application context, so the handler does not hold on to the caller's context.
        this.context = context.getApplicationContext();
        this.callId = callId;

        Voice.setLogLevel(LogLevel.WARNING);
    }

    @Override
    public synchronized void hangUp() {
        // With a live call the state goes to 5 (disconnecting) and the callbacks later set it to
        // 0; with no call there is nothing to wait for, so it goes straight to idle.
        if (call != null) {
            state = 5;
            call.disconnect();
            call = null;
        } else {
            state = 0;
        }
    }

    @Override
    public synchronized void connect(final ConnectRequest request, final CallSessionListener listener) {

        // Guards against starting a second call: it skips while the previous call has not yet
        // reached DISCONNECTED, or while state is 1 because a connect is still pending.
        if ((call != null) && (call.getState() != Call.State.DISCONNECTED)) {
            Logger2.debug("Skip to connect Twilio call because call status is %s", call.getState());
            return;
        } else if (state == 1) {
            Logger2.debug("Skip to connect Twilio call because it is already on connecting");
            return;
        }

        Logger2.debug("Start connecting Twilio call");
        state = 1;

        final String token = request.token;

        Map<String, String> callParams = new HashMap<>(2);
        callParams.put("call_id", String.valueOf(callId));
        callParams.put("from", "end_user");

        ConnectOptions connectOptions = new ConnectOptions.Builder(token)
                .params(callParams)
                .build();

        call = Voice.connect(context, connectOptions, new Call.Listener() {
            @Override
            public void onConnected(Call call) {
                Logger2.debug("Twilio call was connected");
                state = 2;
                listener.onSessionConnected(TwilioCallHandler.this);
            }

            @Override
            public void onConnectFailure(Call call, CallException error) {
                state = 0;
                listener.onSessionFailed(TwilioCallHandler.this);
                Logger2.error(error, "Twilio VoIP was failed with error code: %d", error.getErrorCode());
            }

            @Override
            public void onReconnecting(Call call, CallException callException) {
                Logger2.debug("Twilio call is reconnecting");
                state = 3;
            }

            @Override
            public void onReconnected(Call call) {
                Logger2.debug("Twilio call is reconnected");
                // A recovered connection is reported as connected again, so the listener resumes
                // the same way it did after the first connect.
                state = 4;
                listener.onSessionConnected(TwilioCallHandler.this);
            }

            @Override
            public void onRinging(Call call) {
                listener.onSessionRinging(TwilioCallHandler.this);
            }

            @Override
            public void onDisconnected(Call call, CallException error) {
                // A disconnect that carries an error is reported as a failure; a null error means
                // a normal end.
                state = 0;
                if (error != null) {
                    listener.onSessionFailed(TwilioCallHandler.this);
                    Logger2.error(error, "Twilio VoIP was disconnected with error code: %d", error.getErrorCode());
                } else {
                    listener.onSessionEnded(TwilioCallHandler.this);
                }
            }
        });
        // Applies the flag stored by setMuted, which may have been set before any call existed.
        call.mute(muted);
    }

    @Override
    public void setMuted(boolean muted) {
        if (call != null) {
            call.mute(muted);
        }
        // Stored even when there is no call, so that the next connect picks it up.
        this.muted = muted;
    }

    @Override
    public synchronized void shutdown() {
        Logger2.debug("Shutdown Twilio VoIP");
        shutDown = true;

        state = 0;

        // An already disconnected call is left in place; connect accepts it and replaces it.
        if ((call != null) && (call.getState() != Call.State.DISCONNECTED)) {
            call.disconnect();
            call = null;
        }
    }

    @Override
    public CallProvider getProvider() {
        return CallProvider.Twilio;
    }

    @Override
    public int getCallId() {
        return callId;
    }

    @Override
    public int getState() {
        return state;
    }
}
