package co.lorbemex.android.app.call.incall;

import android.os.SystemClock;
import android.text.TextUtils;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.app.call.CallController;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.call.usecase.CallStateRouter;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallEndReason;
import co.lorbemex.android.data.constant.CallStatus;
import co.lorbemex.android.data.constant.SmartAction;
import co.lorbemex.android.data.model.Agent;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.data.model.CallDeflectionType;
import co.lorbemex.android.data.state.CallEvent;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.service.UjetCallService;

import java.util.List;

/**
 * Turns the call service's reports into what the in-call screen shows, and the screen's buttons
 * into requests to the bound service. It is the screen's presenter and the service's call
 * controller at once.
 */
final class InCallPresenterImpl implements InCallContract.InCallPresenter, CallController {

    private final CallSession callSession;
    private final LocalRepository localRepository;
    private final InCallContract.InCallView view;
    private final UjetApiService api;
    private final ServiceHolder serviceHolder;
    private final UseCaseRunner useCaseRunner;
    private final CallStateRouter callStateManager;
    private final LocalRepository smartActionManager;

    private CallEvent.Listener callEventListener;
    /**
     * The call last reported; 0 before any.
     */
    private int callId;
    private int deflectionShownFor;
    private boolean timerStarted;
    private boolean errorShown;
    private boolean ended;

    InCallPresenterImpl(CallSession callSession, LocalRepository localRepository,
                        InCallContract.InCallView view, UjetApiService api,
                        ServiceHolder serviceHolder, UseCaseRunner useCaseRunner,
                        CallStateRouter callStateManager, LocalRepository smartActionManager) {
        this.callSession = callSession;
        this.localRepository = localRepository;
        this.view = view;
        this.api = api;
        this.serviceHolder = serviceHolder;
        this.useCaseRunner = useCaseRunner;
        this.callStateManager = callStateManager;
        this.smartActionManager = smartActionManager;
    }

    // The screen.

    /**
     * A failure the screen was opened with (UjetCallActivity.startWithFailure) whose message is
     * not for the end user: a connect-failure notice, then the screen closes. After-hours
     * failures show their message until the end user confirms it.
     */
    @Override
    public void handleError(String errorMessage, String errorReason) {
        if (TextUtils.isEmpty(errorReason) || errorShown) {
            return;
        }
        errorShown = true;
        Logger2.warn("Call failed with reason: [%s]", errorReason);
        if ("after_hours".equals(errorReason)) {
            if (!view.isAfterHourPending()) {
                view.showAfterHourMessage(errorMessage);
            }
            return;
        }
        view.showConnectFailure();
        view.dismissCall();
    }

    /**
     * A failure whose message is shown as it is; shown once, however often the screen resumes.
     */
    @Override
    public void handleErrorMessage(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage) || errorShown) {
            return;
        }
        errorShown = true;
        view.showAlert(errorMessage);
    }

    /**
     * After hours the end user is led back to the support menu to pick another channel.
     */
    @Override
    public void onAfterHourMessageConfirmed() {
        view.openUjetActivity();
        view.finishActivity();
    }

    @Override
    public void onCallDeflectionSelected(int deflectionMenu, CallDeflectionType callDeflectionType,
                                         String deflectionData) {
        UjetCallService service = serviceHolder.service;
        if (callDeflectionType == null || service == null) {
            return;
        }
        Logger2.info("Call deflected to %s", callDeflectionType.value);
        switch (callDeflectionType) {
            case Voicemail:
                // The service ends the queued call, then makes the voicemail in the same menu.
                UjetCallService.startWithMenu(service, deflectionMenu, "deflected");
                break;
            case ScheduledCall:
                service.endCall(CallEndReason.EndUserCanceled, "Deflected to a scheduled call");
                view.showScheduleTimePicker();
                break;
            case Email:
                service.endCall(CallEndReason.EndUserCanceled, "Deflected to email");
                view.sendEmail(deflectionData, callSession.activeCallId);
                break;
            default:
                break;
        }
    }

    /**
     * The bound service ends the call and reports it finished. Without a service, a call still
     * stored is cancelled on the server and the screen closes.
     */
    @Override
    public void onCancelCallClicked() {
        UjetCallService service = serviceHolder.service;
        if (service != null) {
            service.endCall(CallEndReason.EndUserCanceled, "End user canceled the call");
            return;
        }
        Call2 call = localRepository.getCall();
        if (call != null) {
            api.updateCallStatus(call.getId(), CallStatus.Failed, CallEndReason.EndUserCanceled,
                    "End user canceled the call", new TaskCallback<Call2>() {
                        @Override
                        public void onTaskSuccess(Call2 result) {
                            Logger2.info("Call %d canceled", result.getId());
                        }

                        @Override
                        public void onTaskFailure() {
                            Logger2.warn("Failed to cancel the call");
                        }
                    });
            localRepository.setCall(null);
        }
        view.dismissCall();
    }

    @Override
    public void onMuteClicked() {
        UjetCallService service = serviceHolder.service;
        if (service != null) {
            service.onMuteToggled();
        }
    }

    @Override
    public void onSpeakerClicked() {
        UjetCallService service = serviceHolder.service;
        if (service != null) {
            service.onSpeakerToggled();
        }
    }

    /**
     * The end user declined to unlock: the agent's request is dropped so the next one can come.
     */
    @Override
    public void onScreenUnlockCancelled() {
        smartActionManager.clearOngoingSmartAction();
    }

    @Override
    public void onScreenUnlocked() {
        SmartAction smartAction = smartActionManager.getOngoingSmartAction();
        view.dismissUnlockDialog();
        if (smartAction != null) {
            view.startSmartAction(smartAction);
        }
    }

    /**
     * The service reports the call's state once it takes this presenter as its controller; until
     * then the call is shown as connecting.
     */
    @Override
    public void onServiceBound() {
        if (callId == 0) {
            view.showConnecting(false);
        }
        view.showCancelButton();
    }

    /**
     * No call service runs: the call is over. A failure or after-hours message on screen stays;
     * otherwise the rating opens when one is due, or the screen closes.
     */
    @Override
    public void onServiceUnavailable() {
        if (errorShown || view.isAfterHourPending()) {
            return;
        }
        endCall();
    }

    @Override
    public void onShowAppClicked() {
        view.clearAppState();
    }

    // The call service's reports.

    /**
     * A screen attached mid-call shows the call's mute and speaker state at once.
     */
    @Override
    public void setCallEventListener(CallEvent.Listener listener) {
        callEventListener = listener;
        view.setMuteSelected(listener.isMuted());
        view.setSpeakerSelected(listener.isSpeakerOn());
    }

    @Override
    public void onQueued(Call2 call) {
        updateCall(call);
        view.showConnecting(true);
        view.showCancelButton();
        // The deflection choices are offered once per call.
        if (call.deflection != null && deflectionShownFor != call.getId()) {
            deflectionShownFor = call.getId();
            view.showCallDeflection(call.menuId, call.deflection);
        }
    }

    @Override
    public void onAssigned(Call2 call) {
        updateCall(call);
        view.dismissDeflection();
        view.showConnecting(false);
        view.showCancelButton();
    }

    @Override
    public void onConnecting(Call2 call) {
        updateCall(call);
        view.showConnecting(false);
        view.showCancelButton();
    }

    @Override
    public void onSwitching(Call2 call) {
        updateCall(call);
        view.showInTransfer();
    }

    @Override
    public void onConnected(Agent agent) {
        view.setTitleVisible(false);
        if (agent != null) {
            showAgent(agent);
        }
        view.showControls();
        view.showCancelButton();
        showConnected();
    }

    @Override
    public void onFailed() {
        view.stopTimer();
        view.showConnectFailure();
        endCall();
    }

    @Override
    public void onFinished() {
        view.stopTimer();
        endCall();
    }

    @Override
    public void onRecovered() {
        view.stopTimer();
        endCall();
    }

    @Override
    public void onVoicemailConnecting() {
        view.showVoicemail();
        view.hideTimer();
        view.showCancelButton();
    }

    /**
     * The recording is timed from its start; cancel ends (saves) it.
     */
    @Override
    public void onVoicemailRecording() {
        view.showVoicemail();
        if (!timerStarted) {
            timerStarted = true;
            view.startTimer(SystemClock.elapsedRealtime());
        }
    }

    @Override
    public void onVoicemailRecorded() {
        view.stopTimer();
        endCall();
    }

    @Override
    public void onTransferred(Agent agent) {
        if (agent != null) {
            showAgent(agent);
        }
    }

    @Override
    public void onNoNextCall() {
        endCall();
    }

    @Override
    public void onCallFailed(String failCode, int failCategory, String errorMessage) {
        view.stopTimer();
        if (failCategory != 0) {
            handleErrorMessage(errorMessage);
        } else {
            handleError(errorMessage, failCode);
        }
    }

    /**
     * Without a network the call can't go on: the end user is told why and the call is ended
     * with the error.
     */
    @Override
    public void onNetworkLost(String description) {
        view.showNotice(description);
        view.endCallWithError(callId, description);
    }

    @Override
    public void onMuteChanged(boolean muted) {
        view.setMuteSelected(muted);
    }

    @Override
    public void onSpeakerChanged(boolean speakerOn) {
        view.setSpeakerSelected(speakerOn);
    }

    /**
     * With one user joined, that user is shown; with more, how many are on the call.
     */
    @Override
    public void onParticipantsChanged() {
        if (callEventListener == null) {
            return;
        }
        List<Agent> users = callEventListener.getJoinedUsers();
        if (users.size() == 1) {
            showAgent(users.get(0));
        } else if (users.size() > 1) {
            view.showMultipleCallers(String.valueOf(users.size()));
        }
    }

    /**
     * An agent's request (smart action) is shown over the call, behind an unlock prompt while the
     * keyguard is secure. Returns false when the screen can't show it now.
     */
    @Override
    public boolean showSmartAction() {
        SmartAction smartAction = smartActionManager.getOngoingSmartAction();
        if (smartAction == null || !view.isAttached()) {
            return false;
        }
        // A request dialog already up gives way to the new request.
        if (view.isStateSafe()) {
            view.dismissLastDialog();
        }
        if (view.isKeyguardSecured()) {
            view.showUnlockDialog(smartAction);
        } else {
            view.startSmartAction(smartAction);
        }
        return true;
    }

    // The earlier controller's reports, led to the same views.

    @Override
    public void onCallEvent(CallEvent event) {
        view.setMuteSelected(event.isMuted());
        view.setSpeakerSelected(event.isSpeakerOn());
    }

    @Override
    public void showError(String errorMessage, int errorCode, String errorAction) {
        onCallFailed(errorAction, errorCode, errorMessage);
    }

    @Override
    public void updateAgent(Agent agent) {
        showAgent(agent);
    }

    /**
     * The session is tied to the reported call.
     */
    @Override
    public void updateCall(Call2 call) {
        callId = call.getId();
        callSession.activeCallId = String.valueOf(callId);
    }

    @Override
    public void showEndButton(boolean end) {
        if (end) {
            view.showCancelButton();
        }
    }

    @Override
    public void onCallConnected(Call2 call) {
        updateCall(call);
        onConnected(call.agent);
    }

    @Override
    public void onCallEnded(Call2 call) {
        updateCall(call);
        onFinished();
    }

    @Override
    public void showAgent(Agent agent) {
        view.showAgentName(agent.name);
        view.loadAgentAvatar(agent.avatarUrl);
    }

    @Override
    public void showReconnecting() {
        view.showConnecting(false);
    }

    @Override
    public void showCall(Call2 call) {
        updateCall(call);
        if (call.agent != null) {
            showAgent(call.agent);
        }
    }

    @Override
    public void enableEndButton(boolean end) {
        showEndButton(end);
    }

    @Override
    public void showConnecting() {
        view.showConnecting(false);
    }

    /**
     * The timer counts from the call's start as the service recorded it, so a screen opened
     * mid-call shows the whole call's length.
     */
    @Override
    public void showConnected() {
        if (timerStarted) {
            return;
        }
        timerStarted = true;
        long startTime = callEventListener != null ? callEventListener.getStartTime() : 0L;
        view.startTimer(startTime != 0L ? startTime : SystemClock.elapsedRealtime());
    }

    @Override
    public void showDisconnected() {
        view.stopTimer();
    }

    @Override
    public void showReconnected() {
        view.setTitleVisible(false);
    }

    @Override
    public boolean isActive() {
        return view.isAttached();
    }

    /**
     * The call service connects the voice call with its token; the screen has nothing to start.
     */
    @Override
    public void startCall(String token) {
        Logger2.debug("The call service connects the call");
    }

    @Override
    public void finish() {
        view.finishActivity();
    }

    @Override
    public void showCallEnded() {
        onFinished();
    }

    @Override
    public void close() {
        view.dismissCall();
    }

    /**
     * The session forgets the call, then the rating opens when one is due (once), else the
     * screen closes.
     */
    private void endCall() {
        if (ended) {
            return;
        }
        ended = true;
        useCaseRunner.execute(callStateManager, new CallStateRouter.StartSessionEvent());
        if (localRepository.getRateRepository().isRatingRequired()) {
            view.openCsat();
        } else {
            view.dismissCall();
        }
    }
}
