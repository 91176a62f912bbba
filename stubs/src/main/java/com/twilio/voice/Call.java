// Stand-in for Twilio Voice's com.twilio.voice.Call (the registry does not serve Twilio Voice): a local call with no audio that connects at once and reports to its listener on the main thread.
package com.twilio.voice;

import android.os.Handler;
import android.os.Looper;

public class Call {
    public enum State {
        CONNECTING, RINGING, CONNECTED, RECONNECTING, DISCONNECTED
    }

    public interface Listener {
        void onConnectFailure(Call call, CallException callException);

        void onRinging(Call call);

        void onConnected(Call call);

        void onReconnecting(Call call, CallException callException);

        void onReconnected(Call call);

        void onDisconnected(Call call, CallException callException);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private State state = State.CONNECTING;
    private boolean muted;

    Call(Listener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (state == State.CONNECTING) {
                state = State.CONNECTED;
                listener.onConnected(this);
            }
        });
    }

    public State getState() {
        return state;
    }

    public void mute(boolean mute) {
        muted = mute;
    }

    public boolean isMuted() {
        return muted;
    }

    public void disconnect() {
        if (state == State.DISCONNECTED) {
            return;
        }
        state = State.DISCONNECTED;
        handler.post(() -> listener.onDisconnected(this, null));
    }
}
