package co.lorbemex.android.app.call.twilio;

import co.lorbemex.android.api.response.ConnectRequest;
import co.lorbemex.android.data.constant.CallProvider;

/**
 * One VoIP connection of a call through a provider's SDK. CallConnector keeps one at a time.
 */
public abstract class CallSession {

    public abstract void connect(ConnectRequest request, CallSessionListener listener);

    public abstract void hangUp();

    public abstract void setMuted(boolean muted);

    public abstract void shutdown();

    public abstract CallProvider getProvider();

    public abstract int getCallId();

    public abstract int getState();
}
