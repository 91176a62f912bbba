/*
 * Splits the in-call screen into a passive view and a presenter. The presenter drives the view to
 * show call state: connecting or queued, voicemail, transfer, the timer, the agent, deflection
 * choices, smart actions and errors. The view hands user actions and service binding events back
 * to the presenter. The view also answers state questions such as isStateSafe, isAttached,
 * isKeyguardSecured and isAfterHourPending.
 */
package co.lorbemex.android.app.call.incall;

import co.lorbemex.android.data.constant.SmartAction;
import co.lorbemex.android.data.model.CallDeflection;
import co.lorbemex.android.data.model.CallDeflectionType;

/**
 * Contract between the in-call screen and its presenter.
 */
public final class InCallContract {

    public interface InCallView {

        void clearAppState();

        void setTitleVisible(boolean visible);

        void showConnecting(boolean isQueued);

        void showVoicemail();

        void startTimer(long base);

        void showInTransfer();

        void showAgentName(String agentName);

        void loadAgentAvatar(String avatarUrl);

        void showCallDeflection(int id, CallDeflection callDeflection);

        void startSmartAction(SmartAction smartAction);

        /**
         * The presenter hears back from this dialog through onScreenUnlocked and
         * onScreenUnlockCancelled, and can close it itself with dismissUnlockDialog.
         */
        void showUnlockDialog(SmartAction request);

        /**
         * The end user's confirmation of this message comes back through
         * onAfterHourMessageConfirmed.
         */
        void showAfterHourMessage(String msg);

        void stopTimer();

        void hideTimer();

        void showControls();

        void setMuteSelected(boolean isSelected);

        void setSpeakerSelected(boolean isSelected);

        void sendEmail(String email, String session);

        void showAlert(String error);

        void showNotice(String deflection);

        boolean isStateSafe();

        void dismissLastDialog();

        boolean isScreenUnlockConfirm();

        boolean isKeyguardSecured();

        void dismissUnlockDialog();

        void showMultipleCallers(String requestId);

        void showToast(String string);

        boolean isAttached();

        void showCancelButton();

        void endCallWithError(int callId, String error);

        void finishActivity();

        void dismissCall();

        void openCsat();

        void openUjetActivity();

        void dismissDeflection();

        void showConnectFailure();

        boolean isAfterHourPending();

        void showScheduleTimePicker();
    }

    public interface InCallPresenter {

        void handleError(String errorMessage, String errorReason);

        void handleErrorMessage(String errorMessage);

        void onAfterHourMessageConfirmed();

        /**
         * Its parameters match the three extras of CallDeflectionDialogFragment's result:
         * deflection_menu, deflection_type and deflection_data.
         */
        void onCallDeflectionSelected(int deflectionMenu, CallDeflectionType callDeflectionType, String deflectionData);

        void onCancelCallClicked();

        void onMuteClicked();

        void onScreenUnlockCancelled();

        void onScreenUnlocked();

        /**
         * onServiceBound and onServiceUnavailable carry the two outcomes of the screen's
         * connection to the call service.
         */
        void onServiceBound();

        void onServiceUnavailable();

        void onShowAppClicked();

        void onSpeakerClicked();
    }

    private InCallContract() {
    }
}
