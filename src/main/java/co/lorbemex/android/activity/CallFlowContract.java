package co.lorbemex.android.activity;

import co.lorbemex.android.data.constant.CallCreateType;

/**
 * Contract between the support screens' host and CallFlowPresenter, which decides which screen
 * the host shows on start and resume (home, FAQ, new request, rating, or a call in progress).
 */
public final class CallFlowContract {

    public interface View {

        boolean subscribeToSdkEvents();

        void showHome(boolean animated);

        void startCall(CallCreateType createType);

        void showNewRequest();

        void showFaq();

        void showRating();

        void resetScreens();

        boolean canResume();

        boolean hasPendingScreen();

        void showPendingScreen();

        boolean hasActiveScreen();

        void refreshActiveScreen();

        boolean isInAppIvrCallShown();

        void showInAppIvrCall();

        void stopInAppIvrCall();

        void closeCurrentScreen();

        void resumeCall(int callId);

        void showScheduledCall();

        void showActionOnlyCall();

        boolean shouldStartNewSession();
    }

    public interface Presenter {

        void resume();

        void setInAppIvrCall(Boolean inAppIvrCall);

        void onIvrCallRequested(Integer callId, Boolean inAppIvrCallMicRequested);
    }

    private CallFlowContract() {
    }
}
