/*
 * Decides which call-flow screen the view shows, both when the presenter is built and each time
 * resume() runs. The constructor can start an in-app IVR call at once through the use-case runner,
 * and launchIvrCall records its id in callId, which later steers resume() to the IVR screen.
 * resume() walks an ordered list of scenarios and stops at the first that applies: a pending
 * screen, resume-on-start, an active screen, an IVR call, a requested IVR id, and finally the
 * stored call or a pending rating. When nothing can be restored, startNewSession clears data,
 * sends a start-session event to the state router and hands over to routeToScreen.
 */
package co.lorbemex.android.activity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.call.usecase.CallStateRouter;
import co.lorbemex.android.clean.domain.call.usecase.IvrCallTask;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.clean.entity.inappivrcall.InAppIvrCallArgs;
import co.lorbemex.android.common.utils.Preconditions2;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallCreateType;
import co.lorbemex.android.data.constant.CallStatus;
import co.lorbemex.android.data.constant.CallType;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.data.repository.RateRepository;
import co.lorbemex.android.libs.logging.Logger2;

public final class CallFlowPresenter implements CallFlowContract.Presenter {

    private final CallFlowContract.View view;
    private final CallSession session;
    private final LocalRepository repository;
    private final UseCaseRunner useCaseRunner;
    private final IvrCallTask ivrTask;
    private final CallStateRouter stateRouter;

    /**
     * Id of the in-app IVR call last launched; while non-null, resume() shows the IVR screen, and
     * it is reset to null when that call ends with no rating to resume.
     */
    private Integer callId;
    private Boolean inAppIvrCall;
    /**
     * When true, the next resume() goes straight to home, then sets this to false so the shortcut
     * applies once.
     */
    private Boolean resumeOnStart;

    CallFlowPresenter(@NonNull CallFlowContract.View view, @NonNull CallSession session,
                      @NonNull LocalRepository repository, @NonNull UseCaseRunner useCaseRunner,
                      @NonNull IvrCallTask ivrTask, @NonNull CallStateRouter stateRouter,
                      @Nullable Integer callId, @Nullable Boolean inAppIvrCallMicRequested,
                      @Nullable Boolean inAppIvrCall, @Nullable Boolean resumeOnStart) {
        this.view = Preconditions2.checkNotNull(view);
        this.session = session;
        this.repository = repository;
        this.useCaseRunner = useCaseRunner;
        this.ivrTask = ivrTask;
        this.stateRouter = stateRouter;

        // SCENARIO 1.
        // Request the in-app IVR call right away when its id is given.
        if (callId != null && inAppIvrCallMicRequested != null) {
            // Runs before inAppIvrCall and resumeOnStart are assigned; both the id and the mic
            // flag must be non-null, otherwise no IVR call starts here.
            launchIvrCall(callId, inAppIvrCallMicRequested);
        }

        this.inAppIvrCall = inAppIvrCall;
        this.resumeOnStart = resumeOnStart;
    }

    /**
     * The checks run in a fixed order and the first match wins: for example, with no active call,
     * inAppIvrCall false and callRequested true, showFaq true gives the FAQ and false gives home
     * with true.
     */
    private void routeToScreen(boolean showFaq) {
        // Nothing is routed while the view does not accept SDK events.
        if (!view.subscribeToSdkEvents()) {
            return;
        }

        // SCENARIO 2.
        // A call is already associated with the session.
        if (session.activeCallId != null) {
            view.showHome(false);
            return;
        }

        // SCENARIO 3.
        // In-app IVR call.
        if (inAppIvrCall != null && inAppIvrCall) {
            view.startCall(CallCreateType.InAppIvrCall);
            return;
        }

        // SCENARIO 4.
        // First call request.
        if (!session.callRequested) {
            view.showNewRequest();
            return;
        }

        // SCENARIO 5.
        // Coming back call/faq
        if (showFaq) {
            view.showFaq();
        } else {
            view.showHome(true);
        }
    }

    /**
     * True only when the company has FAQ settings that report available and the session's active
     * call id is null or empty.
     */
    private boolean isFaqAvailable(CompanySettings company) {
        return company != null &&
                company.faqSetting != null &&
                company.faqSetting.isAvailable() &&
                TextUtils.isEmpty(session.activeCallId);
    }

    private void launchIvrCall(Integer callId, Boolean inAppIvrCallMicRequested) {
        this.callId = callId;
        useCaseRunner.execute(ivrTask, new IvrCallTask.IvrCallTaskArgs(new InAppIvrCallArgs(callId, inAppIvrCallMicRequested)));
    }

    /**
     * Shows the rating screen and returns true when a rating is pending; otherwise clears the rate
     * repository and returns false, so callers fall back to ending the call or starting a new
     * session.
     */
    private boolean tryResumeRating() {
        RateRepository rateRepository = repository.getRateRepository();
        boolean resumed = false;
        if (rateRepository.hasPendingRating()) {
            view.showRating();
            Logger2.debug("Resume rating");
            resumed = true;
        } else {
            rateRepository.clear();
        }
        return resumed;
    }

    /**
     * Clears the session data and routes to the first screen of a new session,
     * which is the FAQ when it is available.
     */
    private void startNewSession() {
        Logger2.debug("Start a new session");
        // The FAQ decision is taken before the screens and session data are cleared, so it
        // reflects the state at the moment the old session ends.
        boolean isFaqAvailable = isFaqAvailable(repository.getCompany());
        view.resetScreens();
        repository.clearSessionData();
        useCaseRunner.execute(stateRouter, new CallStateRouter.StartSessionEvent());
        // Routing happens after the start-session event is sent; with the FAQ available, the last
        // scenario opens the FAQ instead of home.
        routeToScreen(isFaqAvailable);
    }

    @Override
    public void resume() {
        if (!view.canResume()) {
            return;
        }

        // SCENARIO 1.
        if (view.hasPendingScreen()) {
            view.showPendingScreen();
            return;
        }

        // SCENARIO 2.
        if (resumeOnStart != null && resumeOnStart) {
            view.showHome(false);
            resumeOnStart = false;
            return;
        }

        // SCENARIO 3.
        if (view.hasActiveScreen()) {
            view.refreshActiveScreen();
            return;
        }

        // SCENARIO 4.
        // In app ivr call
        if (view.isInAppIvrCallShown()) {
            Call2 call = repository.getCall();
            // Resume the in-app IVR call while it is still in progress.
            if (call != null && CallType.fromValue(call.type).isInAppIvrCall() && call.isInProgress()) {
                Logger2.verbose("Resume in-app ivr call");
                view.showInAppIvrCall();
                return;
            }

            // The call is over. A pending rating takes priority; otherwise the IVR call is stopped
            // and its screen closed. The id is then dropped so scenario 5 will not reopen it, and
            // a new session begins.
            if (!tryResumeRating()) {
                view.stopInAppIvrCall();
                view.closeCurrentScreen();
                callId = null;
                startNewSession();
            }
            return;
        }

        // SCENARIO 5.
        // An in-app IVR call was requested.
        if (callId != null) {
            view.showInAppIvrCall();
            return;
        }

        // SCENARIO 6.
        // If scheduled call is in progress then we make sure we resume it.
        boolean isScheduledCall = false;
        // Scenario 6 applies only when the stored call's type is Scheduled; any other stored call,
        // or none, goes to the rating or new-session path below.
        Call2 call = repository.getCall();
        if (call != null && CallType.fromValue(call.type) == CallType.Scheduled) {
            isScheduledCall = true;
        }

        if (isScheduledCall) {
            Call2 scheduledCall = repository.getCall();
            if (scheduledCall != null && scheduledCall.isInProgress()) {

                boolean handled;

                // The call is read again and dispatched by type. A Scheduled call that is
                // connecting or connected is resumed by id; any other in-progress Scheduled status
                // shows the scheduled-call screen.
                CallType callType = CallType.fromValue(scheduledCall.type);
                if (callType == CallType.Scheduled) {
                    if (CallStatus.fromValue(scheduledCall.status) == (CallStatus.Connecting) ||
                            CallStatus.fromValue(scheduledCall.status) == (CallStatus.Connected)) {
                        // resume the connecting or connected call
                        view.resumeCall(scheduledCall.getId());
                    } else {
                        view.showScheduledCall();
                    }
                    handled = true;
                } else if (CallType.fromValue(scheduledCall.type) == CallType.Incoming) {
                    view.resumeCall(scheduledCall.getId());
                    handled = true;
                } else if (CallType.fromValue(scheduledCall.type) == CallType.ActionOnlyCall) {
                    view.showActionOnlyCall();
                    handled = true;
                } else if (CallType.fromValue(scheduledCall.type).isInAppIvrCall()) {
                    view.showInAppIvrCall();
                    handled = true;
                } else {
                    handled = false;
                }

                // A type with no matching screen falls back to a fresh session.
                if (!handled) {
                    Logger2.warn("Can't restore the communication so start new session");
                    startNewSession();
                }
                Logger2.verbose("Resume the call %d", scheduledCall.getId());

            } else {
                // A scheduled call that is no longer in progress ends in the rating screen if one
                // is pending, else in a new session.
                if (!tryResumeRating()) {
                    startNewSession();
                }
            }

        } else {
            if (!tryResumeRating()) {
                // Without a pending rating, a new session starts only if the view asks for one;
                // otherwise the current screens are left as they are.
                if (view.shouldStartNewSession()) {
                    startNewSession();
                    return;
                }
            }
        }
    }

    @Override
    public void setInAppIvrCall(Boolean inAppIvrCall) {
        this.inAppIvrCall = inAppIvrCall;
    }

    @Override
    public void onIvrCallRequested(Integer callId, Boolean inAppIvrCallMicRequested) {
        launchIvrCall(callId, inAppIvrCallMicRequested);
        if (!view.isInAppIvrCallShown()) {
            view.showInAppIvrCall();
        }
    }
}
