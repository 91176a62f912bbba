/*
 * Ties one active call session to its status listener: it creates the session, fetches connection
 * tokens, and connects only if that same call is still current and not cancelled. Session events
 * arrive through the CallSessionListener methods and are passed on as call-ID events. A pending
 * action, if set, runs when a session ends and before the listener hears of it.
 */
package co.lorbemex.android.service.call;

import android.content.Context;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.api.response.ConnectRequest;
import co.lorbemex.android.app.call.twilio.CallSession;
import co.lorbemex.android.app.call.twilio.CallSessionFactory;
import co.lorbemex.android.app.call.twilio.CallSessionListener;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.libs.logging.Logger2;

public final class CallConnector implements CallSessionListener {
    /**
     * Used only to request the connection tokens for a call ID.
     */
    private final UjetApiService tokenService;

    public interface CallStatusListener {
        void onRinging(int callId);

        void onConnected(int callId);

        void onReconnected(int callId);

        void onDisconnected(int callId);

        void onFailed(int callId);
    }

    /**
     * Replaced on each connect(), so after an older connect() has been superseded its token
     * callback finds a different call here.
     */
    public CallSession activeCall;
    /**
     * Cleared at the start of every connect() and run, if still set, by onSessionEnded().
     */
    public Runnable pendingAction;
    public CallStatusListener listener;
    /**
     * Checked both by ConnectAction before connecting and by the token callback before connecting
     * the session.
     */
    public boolean cancelled;

    public CallConnector(UjetApiService tokenService) {
        this.tokenService = tokenService;
    }

    @Override
    public void onSessionRinging(CallSession call) {
        if (listener != null) {
            listener.onRinging(call.getCallId());
        }
    }

    @Override
    public void onSessionConnected(CallSession call) {
        // A session reconnected after a drop is in state 4 (see TwilioCallHandler).
        if (listener != null && call.getState() == 4) {
            listener.onReconnected(call.getCallId());
        } else if (listener != null) {
            listener.onConnected(call.getCallId());
        }
    }

    @Override
    public void onSessionEnded(CallSession call) {
        // pendingAction runs before listener.onDisconnected, so whatever it starts is already under way
        // when the end is reported.
        if (pendingAction != null) {
            pendingAction.run();
        }
        if (listener != null) {
            listener.onDisconnected(call.getCallId());
        }
    }

    @Override
    public void onSessionFailed(CallSession call) {
        if (listener != null) {
            listener.onFailed(call.getCallId());
        }
    }

    /**
     * Only hangs up when the given call matches the active session by ID and provider, so a stale
     * call object cannot end a newer call.
     */
    public void hangUp(Call2 call) {
        if (activeCall != null && isSameCall(call)) {
            activeCall.hangUp();
        }
    }

    /**
     * The session exists and is muted according to delay before any token arrives; the actual
     * connect happens later in the token callback.
     */
    public void connect(final Call2 call, Context context, boolean delay) {
        this.pendingAction = null;

        Logger2.debug("Begin to create call token call: %d, provider: %s", call.getId(),
                call.getProvider().name());

        activeCall = CallSessionFactory.create(context, call);
        activeCall.setMuted(delay);

        tokenService.createCallTokens(call.getId(), new TaskCallback() {
            @Override
            public void onTaskSuccess(Object output) {
                ConnectRequest input = (ConnectRequest) output;
                // The provider in the token response must equal the session's provider, as well as
                // the call matching and not being cancelled, or the tokens are dropped with only a
                // log line.
                if (isSameCall(call)
                        && !cancelled && activeCall.getProvider() == input.getProvider()) {
                    activeCall.connect(input, CallConnector.this);
                } else {
                    Logger2.verbose("Another call is being connected");
                }
            }

            @Override
            public void onTaskFailure() {
                // Token failure is reported as onFailed with the Call2 ID, without touching
                // activeCall.
                if (listener != null) {
                    listener.onFailed(call.getId());
                }
            }
        });
    }

    public void setMuted(boolean muted) {
        if (activeCall != null) {
            activeCall.setMuted(muted);
        }
    }

    /**
     * Like isSameCall() but also requires the session to be in the given connection state.
     */
    public boolean isCurrentCall(Call2 call, int connectionState) {
        return activeCall != null
                && activeCall.getCallId() == call.getId()
                && activeCall.getProvider() == call.getProvider()
                && activeCall.getState() == connectionState;
    }

    boolean isSameCall(Call2 call) {
        return activeCall != null
                && activeCall.getCallId() == call.getId()
                && activeCall.getProvider() == call.getProvider();
    }

    /**
     * Defers a connect() so it can be stored and run later, for example as pendingAction; the
     * muted value is passed through as connect()'s delay argument.
     */
    public static final class ConnectAction implements Runnable {
        final CallConnector connector;

        final Call2 call;

        final Context context;

        final boolean muted;

        final boolean flag;

        public ConnectAction(CallConnector callConnector, Call2 call, Context context, boolean muted, boolean flag) {
            this.connector = callConnector;
            this.call = call;
            this.context = context;
            this.muted = muted;
            this.flag = flag;
        }

        @Override
        public final void run() {
            // cancelled is read when the action runs, not when it is built.
            if (!connector.cancelled) {
                connector.connect(call, context, muted);
            }
        }
    }
}
