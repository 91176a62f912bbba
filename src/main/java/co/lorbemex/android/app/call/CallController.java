package co.lorbemex.android.app.call;

import co.lorbemex.android.data.event.CallEvent;
import co.lorbemex.android.data.model.Agent;
import co.lorbemex.android.data.model.Call2;

/**
 * Operations on a call screen: show* methods reflect connection stages, update* replace the shown
 * agent or call, and startCall takes a token.
 */
public interface CallController {
    void onCallEvent(CallEvent event);

    void showError(String errorMessage, int errorCode, String errorAction);

    void updateAgent(Agent agent);

    void updateCall(Call2 call);

    void showEndButton(boolean end);

    void onCallConnected(Call2 call);

    void onCallEnded(Call2 call);

    void showAgent(Agent agent);

    void showReconnecting();

    void showCall(Call2 call);

    void enableEndButton(boolean end);

    void showConnecting();

    void showConnected();

    void showDisconnected();

    void showReconnected();

    boolean isActive();

    void startCall(String token);

    void finish();

    void showCallEnded();

    void close();
}
