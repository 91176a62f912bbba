package co.lorbemex.android.app.call;

import co.lorbemex.android.data.state.CallEvent;
import co.lorbemex.android.data.model.Agent;
import co.lorbemex.android.data.model.Call2;

/**
 * Operations on a call screen: show* methods reflect connection stages, update* replace the shown
 * agent or call, and startCall takes a token. The on* methods are what UjetCallService reports
 * of the call as its status changes.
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

    void onQueued(Call2 call);

    void onAssigned(Call2 call);

    void onConnecting(Call2 call);

    void onSwitching(Call2 call);

    void onConnected(Agent agent);

    void onFailed();

    void onFinished();

    void onRecovered();

    void onVoicemailConnecting();

    void onVoicemailRecording();

    void onVoicemailRecorded();

    void onTransferred(Agent agent);

    void onNoNextCall();

    void onCallFailed(String failCode, int failCategory, String errorMessage);

    void onNetworkLost(String description);

    void onMuteChanged(boolean muted);

    void onSpeakerChanged(boolean speakerEnabled);

    void onParticipantsChanged();

    void setCallEventListener(CallEvent.Listener listener);

    /**
     * @return true if the screen shows the ongoing smart action, false if a notification should
     */
    boolean showSmartAction();
}
