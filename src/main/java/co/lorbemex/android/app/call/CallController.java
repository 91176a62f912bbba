package co.lorbemex.android.app.call;

import co.lorbemex.android.data.event.CallEvent;
import co.lorbemex.android.data.model.Agent;
import co.lorbemex.android.data.model.Call;

/**
 * Operations on a call screen: show* methods reflect connection stages, update* replace the shown
 * agent or call, and startCall takes a token.
 */
public interface CallController {
    void onCallEvent(CallEvent event);

    void showError(String errorMessage, int errorCode, String errorAction);

    void updateAgent(Agent agent);

    void updateCall(Call call);

    void showEndButton(boolean end);

    void onCallConnected(Call call);

    void onCallEnded(Call call);

    void showAgent(Agent agent);

    void showReconnecting();

    void showCall(Call call);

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
