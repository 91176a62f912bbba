/*
 * Turns the lifecycle callbacks of all activities into app-level foreground and background
 * changes, and runs the queue of server events through dialogs. It counts started and stopped
 * activities to find these changes. Each change is published on a shared state stream and passed
 * to the application's state-change callbacks. On resume it records the current activity,
 * subscribes to push messages and asks for the next event. Kind-specific handling returns flags
 * saying whether UI, sound and moving to the next event are done, and default handling covers
 * whatever is left. The queue usually advances when a dialog's dismiss callback calls
 * handleNextEvent again. init registers the handler and starts watching logins; destroy
 * unregisters it and cancels the subscriptions it holds.
 */
package com.jalnolin.android.courier;

import static com.jalnolin.android.courier.logging.AnyExtKt.logRemote;
import static com.jalnolin.android.courier.logging.AnyExtKt.logRemoteDevEvent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.events.EventProcessor;
import com.jalnolin.android.courier.experiments.ExperimentBubbleNotification;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.messaging.EventProcessedResult;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.model.push.Message;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.LaunchActivity;
import com.jalnolin.android.courier.onboarding.login.LoginActivity;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.MessageContainer;
import com.jalnolin.android.courier.service.BubbleService;
import com.jalnolin.android.courier.service.EventService;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.BlockerManager;
import com.jalnolin.android.courier.utils.BubbleManager;
import com.jalnolin.android.courier.utils.LogOverlayManager;
import com.jalnolin.android.courier.utils.OverlaySettingsUtils;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.ImageAlertDialog;
import com.jalnolin.android.courier.view.InstructionsDialog;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlosAlertDialog;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;
import com.jalnolin.android.courier.waypoint.ext.CourierExtKt;
import com.jalnolin.android.courier.waypoint.ext.EventExtKt;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import messages.fleet.Events;
import messages.fleet.Fleet;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * This class implements application wide logic for activity lifecycle changes that should be persisted
 * throughout the lifecycle of the application.
 * The logic is performed in a singleton class to make sure that it's executed exactly one time when
 * multiple activities are running at the same time.
 */

@UserScope
public class ActivityLifecycleChangeHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Log lines are tagged with the simple name of PMCApplication, not of this class.
     */
    private static final String TAG = PMCApplication.class.getSimpleName();

    /**
     * Static, so every instance of this handler shares one push-message stream. As a
     * BehaviorSubject it replays the latest message to each new subscriber, which is why
     * already-shown messages are re-emitted marked as processed.
     */
    private static final BehaviorSubject<Message> pushMessageSubject = BehaviorSubject.create();
    /**
     * Under backpressure only the newest pending message is kept; older undelivered ones are
     * dropped.
     */
    private static final Observable<Message> pushMessageObservable =
        pushMessageSubject.onBackpressureLatest();

    /**
     * Static and shared like the push subject; new subscribers immediately receive the last
     * published ACTIVE or INACTIVE state.
     */
    private static final BehaviorSubject<ApplicationInfo> applicationStateSubject = BehaviorSubject.create();
    /**
     * Buffers all states instead of dropping them, and filters out nulls before they reach
     * subscribers.
     */
    private static final Observable<ApplicationInfo> applicationStateObservable = applicationStateSubject
        .onBackpressureBuffer()
        .filter(applicationInfo -> applicationInfo != null);

    private PMCApplication application;
    private JobDao mJobDao;
    private WaypointDao waypointDao;
    private CapabilitiesDao mCapabilitiesDao;
    private AccountDao mAccountDao;
    private Particule particule;
    private BlockerManager mBlockerManager;
    private PMMediaPlayer mPMMediaPlayer;
    private UserSubjectUtil userSubjectUtil;
    private LogOverlayManager mLogOverlayManager;
    private OverlaySettingsUtils mOverlaySettingsUtils;
    private GoogleApiClientWrapper googleApiClientWrapper;
    private SystemDao systemDao;
    private Navigator navigator;
    private EventProcessor eventProcessor;
    private PMCSharedPreferences sharedPreferences;
    private ExperimentBubbleNotification experimentBubbleNotification;
    private BubbleManager bubbleManager;

    private Scheduler mainThreadScheduler;
    private Scheduler backgroundScheduler;


    /**
     * Delay in milliseconds before a match-cancelled event is delivered when nobody is observing
     * it yet.
     */
    private static final int WAIT_FOR_OBSERVER_TIME = 500;

    /**
     * Holds the login subscription and any pending delayed cancel deliveries so that destroy can
     * cancel them all at once.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    /**
     * The push, event and PLOS dialogs are created once in the constructor and reused for every
     * message or event. The requirement dialog is built again for each REQUIREMENT event.
     */
    private MaterialAlertDialog pushMessageDialog;
    private MaterialAlertDialog eventDialog;
    private PlosAlertDialog plosDialog;
    private ImageAlertDialog mJobRequirementDialog;

    public ActivityLifecycleChangeHandler(
        PMCApplication application,
        JobDao mJobDao,
        WaypointDao waypointDao,
        CapabilitiesDao mCapabilitiesDao,
        AccountDao mAccountDao,
        Particule particule,
        BlockerManager mBlockerManager,
        PMMediaPlayer mPMMediaPlayer,
        UserSubjectUtil userSubjectUtil,
        LogOverlayManager mLogOverlayManager,
        OverlaySettingsUtils mOverlaySettingsUtils,
        GoogleApiClientWrapper googleApiClientWrapper,
        SystemDao systemDao,
        Navigator navigator,
        EventProcessor eventProcessor,
        PMCSharedPreferences sharedPreferences,
        ExperimentBubbleNotification experimentBubbleNotification,
        BubbleManager bubbleManager,
        @MainThreadScheduler Scheduler mainThreadScheduler,
        @IOScheduler Scheduler backgroundScheduler
    ) {
        this.application = application;
        this.mJobDao = mJobDao;
        this.waypointDao = waypointDao;
        this.mCapabilitiesDao = mCapabilitiesDao;
        this.mAccountDao = mAccountDao;
        this.particule = particule;
        this.mBlockerManager = mBlockerManager;
        this.mPMMediaPlayer = mPMMediaPlayer;
        this.userSubjectUtil = userSubjectUtil;
        this.mLogOverlayManager = mLogOverlayManager;
        this.mOverlaySettingsUtils = mOverlaySettingsUtils;
        this.googleApiClientWrapper = googleApiClientWrapper;
        this.systemDao = systemDao;
        this.navigator = navigator;
        this.eventProcessor = eventProcessor;
        this.sharedPreferences = sharedPreferences;
        this.experimentBubbleNotification = experimentBubbleNotification;
        this.bubbleManager = bubbleManager;

        this.mainThreadScheduler = mainThreadScheduler;
        this.backgroundScheduler = backgroundScheduler;

        // Built with the application context rather than an activity. Each show call is given the
        // activity (or current activity) to attach to.
        pushMessageDialog = new MaterialAlertDialog(new ResourceUtil(application), application);
        eventDialog = new MaterialAlertDialog(new ResourceUtil(application), application);
        plosDialog = new PlosAlertDialog(new ResourceUtil(application), application);

    }

    /**
     * Must be called to start receiving activity callbacks; the constructor alone does not
     * register anything.
     */
    void init() {
        application.registerActivityLifecycleCallbacks(this);

        logRemote(this, "Instantiated " + hashCode());

        // Only LOGIN events pass the filter, and they are handled on the main thread. After a
        // login the event service is started without waiting for an activity to start.
        final Subscription loginSubscription = userSubjectUtil
            .getLoginEventObservable()
            .observeOn(mainThreadScheduler)
            .filter(loginEvent -> loginEvent == UserSubjectUtil.LoginEvent.LOGIN)
            .subscribe(
                loginEvent -> {
                    startEventService();
                },
                e -> {
                }
            );
        subscription.add(loginSubscription);
    }

    void destroy() {
        application.unregisterActivityLifecycleCallbacks(this);

        // clear() unsubscribes everything held but leaves the composite usable, so a later init
        // can add a new login subscription.
        subscription.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        logRemote(activity, "onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logRemote(activity, "onActivityStarted");
        // The counter rises on every start and falls on every stop across all activities. A result
        // of exactly 1 means the first visible activity has appeared.
        final int activityCount = application.activityCounter.incrementAndGet();
        // The configuration flag is written in onActivityStopped from the activity being stopped.
        // Example: on rotation the old instance stops with the flag set to true and the count goes
        // 1 to 0. The new instance starts and the count goes 0 to 1, but the flag is still true,
        // so ACTIVE is not emitted again.
        if (activityCount == 1 && !application.isActivityChangingConfigurations()) {
            //we are foreground again

            applicationStateSubject.onNext(new ApplicationInfo(ApplicationInfo.State.ACTIVE));

            // The event service is started here only for a logged-in account. Before login it is
            // started by the login subscription set up in init.
            if (mAccountDao.isLoggedin()) {
                startEventService();
            }

            // save battery level for battery drain calculation
            systemDao.saveBatteryLevelAtAppForegrounded();

            // The state subject gets the new state before the registered callbacks run.
            callApplicationStateChangeCallbacks(ApplicationStateChangeCallback::onApplicationActive);
        }

        // While any activity is visible, the floating bubble service is stopped. Its hide is
        // logged only when overlay permission exists, matching the condition under which a bubble
        // could have been shown.
        if (isApplicationVisible()) {
            BubbleService.stopService(activity);
            if (mOverlaySettingsUtils.canAppDrawOverlay()) {
                particule.logBubbleNotificationHideBubble();
            }
        }
    }

    private void startEventService() {
        // The platform can refuse startService with IllegalStateException, for example when the
        // app is not allowed to start a background service at that moment. The failure is only
        // logged remotely and not retried.
        try {
            Intent eventIntent = new Intent(application, EventService.class);
            application.startService(eventIntent);
        } catch (IllegalStateException e) {
            logRemoteDevEvent(this, "Lifecycle_StartEventServiceFailed");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logRemote(activity, "onActivityResumed");

        // Held weakly so this long-lived handler does not keep a finished activity in memory.
        // getCurrentActivity reads this reference.
        application.currentActivityRef = new WeakReference<>(activity);

        googleApiClientWrapper.connectIfNotConnected();

        mBlockerManager.onResume(activity);
        // Subscribes to push messages on every resume. The matching unsubscribe happens in
        // onActivityPaused, so only the resumed activity shows push alerts.
        subscribeToPushMessages();

        // Each resume restarts the event chain, which picks up events that arrived while no dialog
        // chain was running.
        handleNextEvent();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logRemote(activity, "onActivityPaused");

        // The subscription is stored on the application object. A pause with no stored
        // subscription is reported as a dev event and not treated as an error.
        Subscription pushMessageSubscription = application.pushMessageSubscription;
        if (pushMessageSubscription != null) {
            pushMessageSubscription.unsubscribe();
        } else {
            logRemoteDevEvent(this, "Lifecycle_PushMessageSubscriptionMissing");
        }

        mBlockerManager.onPause();

        // After a pause getCurrentActivity returns null until the next resume. Anything that
        // checks the current activity, such as push filters and the URL button, sees no activity
        // in between.
        application.currentActivityRef.clear();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logRemote(activity, "onActivityStopped");
        // Always decremented, even during a configuration change. The background check below uses
        // the configuration flag to tell the two cases apart.
        application.activityCounter.decrementAndGet();
        application.setActivityChangingConfigurations(activity.isChangingConfigurations());

        // The last started activity has stopped. This does not run when the stop is a
        // configuration change.
        if (!isApplicationVisible() && !activity.isChangingConfigurations()) {
            // The app has moved to the background
            mLogOverlayManager.cleanUp();

            // log battery drain while app is in background
            systemDao.logBatteryDrainAtAppBackgrounded();

            applicationStateSubject.onNext(new ApplicationInfo(ApplicationInfo.State.INACTIVE));

            callApplicationStateChangeCallbacks(ApplicationStateChangeCallback::onApplicationInactive);

            // Runs last in the background sequence, after INACTIVE has been published and the
            // callbacks have run.
            startBubbleService(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        logRemote(activity, "onActivityDestroyed");

        // The requirement dialog is only dismissed when it is showing and belongs to the destroyed
        // activity. It is then cleared so it is not kept alive.
        if (mJobRequirementDialog != null &&
            mJobRequirementDialog.isShowing() &&
            activity == mJobRequirementDialog.getOwnerActivity()) {
            mJobRequirementDialog.dismiss();
            mJobRequirementDialog = null;
        }

        // The shared event and push dialogs are dismissed only when this activity owns them.
        // Dialogs owned by other activities are left open.
        if (activity == eventDialog.getOwnerActivity()) {
            eventDialog.dismiss();
        }
        if (activity == pushMessageDialog.getOwnerActivity()) {
            pushMessageDialog.dismiss();
        }
    }

    private Activity getCurrentActivity() {
        return application.currentActivityRef.get();
    }

    /**
     * Should the activity show dialogs and / handle next event
     */
    private boolean shouldActivityHandleDispatchEvent(Activity activity) {
        // Returns false for no activity or the login screen; any other activity may show dispatch
        // dialogs.
        if (activity == null) {
            return false;
        }

        return !(activity instanceof LoginActivity);
    }

    private void startBubbleService(Activity activity) {
        // Without a loaded courier there are no stops to count, so no bubble is started.
        if (waypointDao.getCourier() == null) {
            return;
        }

        // Example: a courier with 3 waypoint stops gets a bubble showing 3, as long as the
        // experiment allows it and overlay drawing is permitted. With 0 stops nothing is started.
        int waypointStops = waypointDao.getCourier().getWaypointStops();

        if (experimentBubbleNotification.shouldShowBubbleNotification() &&
            waypointStops != 0 &&
            mOverlaySettingsUtils.canAppDrawOverlay()) {
            showBubbleNotification(activity, waypointStops);
        }
    }

    private void showBubbleNotification(Activity activity, Integer bubbleCount) {
        Intent intent = new Intent(activity, BubbleService.class);
        // The service reads these two extras to decide whether to show the bubble and what count
        // it displays.
        intent.putExtra("showBubble", true);
        intent.putExtra("bubbleCount", bubbleCount);
        BubbleService.startService(activity, intent);
        particule.logBubbleNotificationShowBubble();
    }

    private void showEventAlert(Event event, Activity activity, Action0 dismissCallback) {
        String title = event.getTitle();
        String body = event.getAlert();

        // Calling the callback right away keeps the event chain moving even though no dialog
        // appears.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
            // Do nothing if no title or body and just schedule the next event
            dismissCallback.call();
            return;
        }

        Log.d(TAG, String.format("Show alert title=%s, message=%s", title, body));

        // When the event carries a URL, the dialog's button opens it with an ACTION_VIEW intent.
        // This dialog is attached to the current resumed activity, not to the activity passed in.
        if (event.getData().hasUrl()) {
            MessageContainer messageContainer = new MessageContainer(
                title,
                body,
                event.getData().getUrlTitle(),
                null,
                event.getData().getUrl()
            );

            // Either button or a cancel dismisses the dialog, and that advances the queue.
            eventDialog.setOnDismissListener((dialog) -> {
                // The dismiss listener is set on the shared dialog, so it is replaced on every URL
                // alert.
                dismissCallback.call();
                return Unit.INSTANCE;
            });
            eventDialog.showDialog(
                getCurrentActivity(),
                messageContainer,
                (url) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // The current activity is read again when the button is tapped, because the
                    // activity present at show time may already be paused.
                    if (getCurrentActivity() != null) {
                        getCurrentActivity().startActivity(intent);
                    }
                    return Unit.INSTANCE;
                }
            );
        } else {
            // Without a URL there is a single OK button, labelled using the passed activity's
            // resources.
            eventDialog
                .setTitleText(title)
                .setBodyText(body)
                .setButton1(activity.getResources().getString(R.string.OK), (clickId) -> {
                    dismissCallback.call();
                    return Unit.INSTANCE;
                })
                // A cancel (back, or a tap outside) advances the queue as OK does.
                .setOnCancelListener((dialog) -> dismissCallback.call())
                .show();
        }
    }

    private void showPushMessageAlert(String body) {
        // The message is re-published as processed right after showing. The BehaviorSubject then
        // replays that processed copy on the next resume, and the filter in
        // subscribeToPushMessages drops it, so the same alert is not shown twice.
        pushMessageDialog.setBodyText(body).show();
        notifyPushMessage(new Message(body, true));
    }

    private void showInstructionsDialog(
        Activity activity,
        Event event,
        Fleet.Waypoint waypoint,
        Action0 onDismiss) {
        final String title = event.getTitle();
        final String body = event.getAlert();

        // onDismiss may be null here, unlike in showEventAlert, so it is checked before being
        // called.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
            // Do nothing if no title or body and just schedule the next event
            if (onDismiss != null) {
                onDismiss.call();
            }
            return;
        }

        InstructionsDialog.showInstructionsDialog(activity, waypoint, event, onDismiss);
    }

    private boolean shouldHandleEvent(Events.Event.Kind kind) {
        // Events are never handled while no activity is started.
        if (!isApplicationVisible()) {
            return false;
        }

        // Only MATCH_CREATED depends on the foreground activity. Example: a MATCH_CREATED while
        // the login screen is in front returns false, while a PAYOUT on the same screen returns
        // true.
        return kind != Events.Event.Kind.MATCH_CREATED ||
            shouldActivityHandleDispatchEvent(application.getCurrentForegroundActivity());
    }

    /**
     * Handles {@link com.jalnolin.android.courier.model.Event} processing
     */
    private void handleEvent(final Event event, Activity activity) {
        Events.Event eventPB = event.getEventDelegate();

        logRemote(this, String.format("handleEvent: uuid=%s, kind=%s", eventPB.getUuid(), eventPB.getKind()));

        // Updates the last seen event and acks event if new
        eventProcessor.updateLastSeenEventAndAck(event);

        // An invalid event is skipped and the next one is requested at once, so it never stalls
        // the queue.
        if (!isValidAndRelevant(event)) {
            // Skip events without the necessary fields and move on to the next one
            handleNextEvent();
            return;
        }

        // Kind specific processing first, then default processing depending on whether
        // UI, sound or next event processing have already been handled
        final EventProcessedResult preprocessedEventResult = kindBasedEventProcessing(
            event,
            activity
        );

        // The flags returned by the kind step decide what the default step still does. Example:
        // MATCH_CANCELLED returns no flags, so the default step plays the sound and shows an alert
        // that advances the queue on dismiss.
        defaultEventProcessing(
            preprocessedEventResult,
            event,
            activity
        );
    }

    /**
     * Some events require some mandatory fields and we should skip the event handling for events
     * that do not have them
     */
    private boolean isValidAndRelevant(Event event) {
        // Only MATCH_CREATED has a required field. Every other kind is treated as valid.
        switch (event.getEventDelegate().getKind()) {
            // Require dispatch info
            case MATCH_CREATED:
                if (event.getData().getDispatch() == null) {
                    return false;
                }
                break;
        }

        return true;
    }

    private void defaultEventProcessing(
        EventProcessedResult eventHandledResult,
        Event event,
        Activity activity) {
        final Events.Event eventPB = event.getEventDelegate();

        // Example: PAYOUT flags UI and next-event handling but not sound, so its sound is still
        // played here.
        if (!eventHandledResult.isSoundHandled()) {
            playSound(eventPB, activity);
        }

        // Example: a terminal waypoint update with no matching waypoint flags UI and sound only.
        // No dialog will call back, so the next event is requested here right away.
        if (eventHandledResult.isUiHandled() && !eventHandledResult.isNextEventProcessingHandled()) {
            // Acts like there was no alert to prevent stalling of event processing
            handleNextEvent();
            return;
        }

        // The alert advances the queue on dismiss only when the kind step has not already arranged
        // that itself.
        if (!eventHandledResult.isUiHandled()) {
            // Show dialog and act differently according to whether or not the EventProcessedResult
            // was already handled with respect to NextEventProcessing
            showEventAlert(
                event,
                activity,
                eventHandledResult.isNextEventProcessingHandled() ? Actions.empty() : this::handleNextEvent
            );
        }
    }

    /**
     * {@link ActivityLifecycleChangeHandler#handleEvent(Event, Activity)}
     *
     * Event specific processing
     */
    private EventProcessedResult kindBasedEventProcessing(
        final Event event,
        Activity activity
    ) {
        // Each case either returns a result with the flags for what it has done, or breaks to the
        // empty result at the end, which leaves sound, alert and next event to
        // defaultEventProcessing.
        final Events.Event eventPB = event.getEventDelegate();

        switch (eventPB.getKind()) {
            case MATCH_CREATED:
                logEventAction("notify new match");
                userSubjectUtil.notifyNewDispatchEvent(event);

                // Opens the home screen unless it is already in front.
                if (!(application.getCurrentForegroundActivity() instanceof HomeActivity)) {
                    navigator.showHomeScreen();
                }

                //do not handle next event for new match
                return new EventProcessedResult()
                        .handledUi()
                        .handledSound()
                        .handledNextEventProcessing();

            case MATCH_CANCELLED:
                logEventAction("notify match cancelled");
                // Breaks to the empty result, so a sound and an alert follow in the default step.
                handleDispatchCanceledEvent(event);
                break;

            case ITINERARY_UPDATED:
                // The worklist is fetched for every itinerary update. Only AUTO_ASSIGNED stops the
                // chain; other kinds fall through to the default alert.
                fetchWorklistAndLog();

                if (event.getData().getItineraryUpdatedKind() ==
                    Events.ItineraryUpdatedData.Kind.AUTO_ASSIGNED) {
                    logEventAction("notify itinerary updated AA");
                    userSubjectUtil.notifyNewItineraryUpdatedEvent(event);

                    //do not handle next event for new itinerary
                    return new EventProcessedResult()
                            .handledUi()
                            .handledSound()
                            .handledNextEventProcessing();
                }
                break;

            case CURRENT_WAYPOINT_UPDATED:
                // The worklist is fetched only once the instruction dialog has been handled
                if(!event.getData().isTerminal()) {
                    logEventAction("Current waypoint update event: non-terminal");

                    // The sound is left to the default step. Dismissing the alert fetches the
                    // worklist and then advances the queue.
                    showEventAlert(
                        event,
                        activity,
                        fetchWorklistAndHandleNextEvent
                    );

                    return new EventProcessedResult()
                        .handledUi()
                        .handledNextEventProcessing();
                }

                logEventAction("Current waypoint update event: terminal");

                final Courier courier = waypointDao.getCourier();
                // The waypoint is looked up by the event's delivery UUIDs in the loaded courier.
                // With no courier the lookup is skipped and the result is null.
                final Fleet.Waypoint waypoint = courier == null ? null :
                    CourierExtKt.findWaypoint(
                        courier.getDelegate(),
                        event.getData().getDeliveryUuids()
                    );

                if (waypoint == null) {
                    // With no matching waypoint the worklist is fetched now. Sound is suppressed,
                    // and the missing next-event flag makes the default step advance the queue at
                    // once.
                    fetchWorklistAndLog();

                    return new EventProcessedResult()
                        .handledUi()
                        .handledSound();
                }

                // The instructions dialog receives the shared action, so the worklist fetch and
                // the next event both wait for it to be dismissed.
                showInstructionsDialog(
                    activity,
                    event,
                    waypoint,
                    fetchWorklistAndHandleNextEvent
                );

                return new EventProcessedResult()
                    .handledUi()
                    .handledNextEventProcessing();

            case ISSUE_UPDATED:
                final Courier currentCourier = waypointDao.getCourier();
                if (currentCourier != null) {
                    final Fleet.Waypoint ownerWaypoint =
                        CourierExtKt.findWaypoint(
                            currentCourier.getDelegate(),
                            event.getData().getDeliveryUuids()
                        );

                    if (ownerWaypoint != null) {
                        logEventAction("fetch delivery issues");

                        // Issues are fetched for the delivery of the waypoint's first work item.
                        // The event then still gets the default sound and alert.
                        mJobDao.fetchDeliveryIssues(ownerWaypoint.getWork(0).getDeliveryUuid());
                    }
                }
                break;

            case REQUIREMENT:
                // The requirement dialog's dismiss callback advances the queue. When it has no
                // title or alert it advances at once.
                showJobRequirementEventDialog(activity, event);

                return new EventProcessedResult()
                    .handledUi()
                    .handledNextEventProcessing();

            case ACCOUNT_SYNC:
                logEventAction("fetch capabilities");
                mCapabilitiesDao.fetchCapabilities();

                // With the account blocker showing, only account status and application are
                // fetched; otherwise the courier is fetched together with the account status.
                if (mBlockerManager.isAccountBlockerShown()) {
                    logEventAction("fetch account status");
                    mAccountDao.fetchAccountStatusAndApplication();
                } else {
                    logEventAction("fetch courier + account status");
                    mAccountDao.fetchCourierAndAccountStatus();
                }
                break;

            case COURIER_SYNC:
                logEventAction("fetch courier");

                waypointDao.subscribeToFetchCourier();
                break;

            case WAYPOINT_DEADLINE_SET:
                logEventAction("Waypoint deadline event received. Fetch courier.");

                // Unlike COURIER_SYNC, the courier fetch is enqueued on the DAO instead of being
                // subscribed directly.
                waypointDao.enqueue(waypointDao.fetchCourier());
                break;

            case PAYOUT:
                logEventAction("notify payout event");

                userSubjectUtil.notifyPayoutEvent(event);
                mAccountDao.fetchPayoutInfo();
                // Sound is not flagged, so the default step plays it. Nothing here calls
                // handleNextEvent.
                return new EventProcessedResult()
                        .handledUi()
                        .handledNextEventProcessing();

            case PLOS_ALERT_CREATED:
                logEventAction("PLOS alert created");

                // The PLOS dialog's callback calls handleNextEvent.
                showPlosDialog(activity, event);

                return new EventProcessedResult()
                        .handledUi()
                        .handledNextEventProcessing();

            case PLOS_ALERT_CANCELLED:
                logEventAction("PLOS alert cancelled");

                // Only an open PLOS dialog whose alert UUID matches the cancelled one is closed.
                // Because only UI is flagged, the default step plays the sound and advances the
                // queue.
                plosDialog.dismissDialogIfSameUuid(
                        event.getEventDelegate().getPlosAlertCancelled().getAlertUuid());

                return new EventProcessedResult()
                        .handledUi();

            case CUSTOMER_CONTACT_ATTEMPTED:
                logEventAction("customer contact attempted");
                userSubjectUtil.notifyCustomerContactAttempted(
                    event.getEventDelegate().getCustomerContactAttempted());
                // Refetches the courier as COURIER_SYNC does. The default step then adds the sound
                // and alert.
                waypointDao.subscribeToFetchCourier();
                break;

            // Only UI and next event processing are flagged, so defaultEventProcessing plays the sound.
            default:
                showEventAlert(event, activity, this::handleNextEvent);
                return new EventProcessedResult()
                        .handledUi()
                        .handledNextEventProcessing();
        }

        // No flags set: the default step plays the sound, shows the alert and advances the queue
        // when it is dismissed.
        return new EventProcessedResult();
    }

    /**
     * Used to avoid duplication of a show/next event combination found within {@link com.jalnolin.android.courier.ActivityLifecycleChangeHandler#kindBasedEventProcessing(Event, Activity)}
     */
    private final Action0 fetchWorklistAndHandleNextEvent = () -> {
        // The worklist is fetched before the next event is requested, so the fetch starts before
        // the next event's dialog can appear.
        fetchWorklistAndLog();
        handleNextEvent();
    };

    private void playSound(Events.Event eventPB, Activity activity) {
        // Nothing is played when the event has no sound name or an empty one.
        if (eventPB.getSound() != null && !TextUtils.isEmpty(eventPB.getSound())) {
            mPMMediaPlayer.playSound(
                eventPB.getSound(),
                activity,
                false,
                null
            );
        }
    }

    private void logEventAction(String msg) {
        logRemote(this, String.format("Action: %s", msg));
    }

    private void fetchWorklistAndLog() {
        logEventAction("Fetch worklist");
        mJobDao.fetchWorklist();
    }

    boolean isApplicationVisible() {
        // Counts started activities, not resumed ones, so a started but paused activity still
        // counts as visible.
        return application.activityCounter.get() >= 1;
    }

    void handleNextEvent() {
        // While the app is in the background only an unseen account status update is handled
        if (!application.isApplicationForegrounded()) {
            final Event latestUnseenBReverseRequestEvent = eventProcessor
                    .getUnseenAccountStatusUpdateEvent();

            if (latestUnseenBReverseRequestEvent != null) {
                eventProcessor.updateLastSeenEventAndAck(latestUnseenBReverseRequestEvent);

                mAccountDao.getAccountInfo();
            }

            return;
        }

        // Nothing is handled while the launch screen is current; the next resume restarts the
        // chain.
        if (getCurrentActivity() instanceof LaunchActivity) {
            return;
        }

        final Event nextEvent = eventProcessor.getNextEvent();

        // An event refused here is not handled, and the chain stops until the next call.
        if (nextEvent != null && shouldHandleEvent(nextEvent.getKind())) {
            handleEvent(nextEvent, application.getCurrentForegroundActivity());
        }
    }

    // Without an observer yet, the cancel event is delivered after a short delay
    @SuppressLint("RxSubscribeOnError")
    private void handleDispatchCanceledEvent(final Event event) {
        Log.v(TAG, "broadcasted cancel intent " + event.getData().getDispatchUuid());
        // If the cancel subject already has observers the event is delivered at once. If not, it
        // is delivered once after the delay whether or not an observer has appeared by then.
        if (userSubjectUtil.cancelDispatchEventHasObservers()) {
            userSubjectUtil.notifyCancelDispatchEvent(event);
        } else {
            // Without a scheduler argument, RxJava 1's delay runs on the computation scheduler, so
            // the delayed delivery happens off the main thread.
            final Subscription subscription = Observable.just(event)
                .delay(WAIT_FOR_OBSERVER_TIME, TimeUnit.MILLISECONDS)
                .subscribe(userSubjectUtil::notifyCancelDispatchEvent);

            // Kept in the composite so destroy cancels a delivery that is still pending.
            this.subscription.add(subscription);
        }
    }

    boolean updateBlockers() {
        return mBlockerManager.updateBlockers();
    }

    private void showPlosDialog(Activity activity, Event plosAlertEvent) {
        plosDialog.showPlosDialog(
                plosAlertEvent,
                activity,
                application.deepLinkController,
                () -> {
                    // Closing the PLOS dialog advances the queue.
                    handleNextEvent();
                    return Unit.INSTANCE;
                }
        );
    }

    /**
     * Shows Job Requirement Event Dialog
     */
    private void showJobRequirementEventDialog(Activity activity, Event event) {
        // An empty requirement event shows nothing and advances the queue at once.
        if (TextUtils.isEmpty(event.getTitle()) && TextUtils.isEmpty(event.getAlert())) {
            // Do nothing if no title or body and just schedule the next event
            handleNextEvent();
            return;
        }
        // properties of event requirements
        final Events.Event eventDelegate = event.getEventDelegate();
        // The four flags are captured once so the dialog callbacks log the same values for viewed
        // and acknowledged.
        final boolean isOver18Required = EventExtKt.requiresOver18(eventDelegate);
        final boolean isOver21Required = EventExtKt.requiresOver21(eventDelegate);
        final boolean isIdVerificationRequired = EventExtKt.requiresIdVerification(eventDelegate);
        final boolean isSignatureRequired = EventExtKt.requiresSignature(eventDelegate);

        // Stored in a field so onActivityDestroyed can dismiss it if its owner activity goes away.
        mJobRequirementDialog = new ImageAlertDialog(
                new ImageAlertDialog.Callback() {
                    @Override
                    public void onDialogShown() {
                        particule.logEventDialogRequirementViewViewed(
                                isIdVerificationRequired,
                                isOver18Required,
                                isOver21Required,
                                isSignatureRequired
                        );
                    }

                    @Override
                    public void onDialogDismissed() {
                        // Dismissal is the only callback here that advances the queue. Tapping
                        // done only logs.
                        handleNextEvent();
                    }

                    @Override
                    public void onDoneClicked() {
                        particule.logEventDialogRequirementAcknowledged(
                                isIdVerificationRequired,
                                isOver18Required,
                                isOver21Required,
                                isSignatureRequired
                        );
                    }
                }
        );

        int iconRes;
        // Example: ID plus signature gets the two-step badge, and ID alone gets the identity
        // badge. Everything else, including signature only or age only, gets the signature badge.
        if (isIdVerificationRequired && isSignatureRequired) {
            iconRes = R.drawable.ic_badge_two_step_36;
        } else if (isIdVerificationRequired) {
            iconRes = R.drawable.ic_badge_identity_36;
        } else {
            iconRes = R.drawable.ic_badge_sign_36;
        }


        mJobRequirementDialog.show(
                activity,
                iconRes,
                event.getAlert(),
                application.getString(R.string.okay)
        );
    }

    void notifyPushMessage(Message message) {
        // Publishes on the static subject, so a push alert shows in whichever resumed activity
        // holds the current push subscription.
        pushMessageSubject.onNext(message);
    }

    private void callApplicationStateChangeCallbacks(Action1<ApplicationStateChangeCallback> call) {
        // Calls each callback registered on the application, in the order of that collection.
        for (ApplicationStateChangeCallback applicationStateChangeCallback : application.applicationStateChangeCallbacks) {
            call.call(applicationStateChangeCallback);
        }
    }

    @SuppressLint("RxSubscribeOnError")
    private void subscribeToPushMessages() {
        // The local named activity holds this handler, not an Activity.
        ActivityLifecycleChangeHandler activity = this;
        // Replaces the application's stored subscription; the filters run on the main thread.
        // Messages are dropped while the launch screen is current or when already processed. The
        // BehaviorSubject replays the last message on each subscribe, so an unprocessed message
        // that arrived during a pause is shown on the next resume.
        application.pushMessageSubscription = pushMessageObservable
            .observeOn(mainThreadScheduler)
            .filter(message -> !(getCurrentActivity() instanceof LaunchActivity))
            .filter(message -> !message.getProcessed())
            .map(Message::getBody)
            .subscribe(body -> activity.showPushMessageAlert(body));
    }

    public Observable<ApplicationInfo> getApplicationStateObservable() {
        // Returns the shared static stream, so every subscriber sees the same states, starting
        // with the most recent one.
        return applicationStateObservable;
    }
}
