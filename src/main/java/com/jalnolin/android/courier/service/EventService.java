/*
 * Keeps a courier's event data current while the service runs. After Dagger injection, it waits
 * until a courier exists. It then either connects the event streamer or, when the experiment says
 * not to stream, pages through events over REST and hands each page to the event processor. Each
 * experiment change re-runs the same decision. The experiment subscription and the courier wait
 * are held in compositeSubscription, the REST paging chain in mNetworkRequest, and onDestroy
 * releases both.
 */
package com.jalnolin.android.courier.service;

import static com.jalnolin.android.courier.logging.AnyExtKt.logRemote;
import static com.jalnolin.android.courier.logging.AnyExtKt.logRemoteNonFatal;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.jalnolin.android.courier.IOScheduler;
import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.events.EventProcessor;
import com.jalnolin.android.courier.events.EventStreamer;
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.LogUtil;
import com.jalnolin.android.courier.utils.OnNetworkError;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import messages.fleet.Events.EventsResponse;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class EventService extends Service {

    /**
     * Page size sent with every REST page request.
     */
    public static final int EVENTS_PER_PAGE_LIMIT = 20;

    private static final String TAG = EventService.class.getSimpleName();

    @Inject
    @MainThreadScheduler
    Scheduler mMainScheduler;

    @Inject
    @IOScheduler
    Scheduler mBackgroundScheduler;

    @Inject
    NetworkErrorHandler mNetworkErrorHandler;

    @Inject
    WaypointDao mWaypointDao;

    @Inject
    EventProcessor eventProcessor;

    @Inject
    EventStreamer eventStreamer;

    @Inject
    ExperimentEventStreaming experimentEventStreaming;

    /**
     * The single REST paging chain in flight; each new fetch unsubscribes it before replacing it.
     */
    private Subscription mNetworkRequest;

    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works when started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection has to run before the experiment subscription below, which reads injected
        // fields.
        PMCApplication.getUserComponent(this).inject(this);

        // Each experiment change, observed on the main scheduler, repeats the courier check and
        // the stream-or-REST choice; an error on this stream is only logged.
        Subscription subscription = experimentEventStreaming.getExperimentChangedObservable()
                .observeOn(mMainScheduler)
                .subscribe(
                        (v) -> waitForCourierAndGetEvents(),
                        (e) -> logRemoteNonFatal(this, "Event Service Error", e)
                );
        compositeSubscription.add(subscription);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleManager.Companion.setLocale(base));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.logV(TAG, "onStartCommand");
        waitForCourierAndGetEvents();
        // START_REDELIVER_INTENT asks Android to restart the service and redeliver the last intent
        // if the process is killed, which runs this fetch again.
        return START_REDELIVER_INTENT;
    }

    private void waitForCourierAndGetEvents() {
        // Without a courier, only the first courier update triggers the fetch (take(1)); if that
        // update stream errors, the error is logged and no fetch happens.
        if (mWaypointDao.getCourier() == null) {
            Subscription subscription = mWaypointDao.getCourierUpdates().take(1).subscribe(
                    (v) -> getEvents(),
                    (e) -> logRemote(this, "courier update error")
            );
            compositeSubscription.add(subscription);
        } else {
            getEvents();
        }
    }

    @Override
    public void onDestroy() {
        // clear() unsubscribes the held subscriptions and leaves the composite usable;
        // mNetworkRequest is not in it, so it is stopped separately.
        compositeSubscription.clear();
        if (mNetworkRequest != null) {
            mNetworkRequest.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Fetches one page of events; an empty token is sent as no token.
     */
    private Observable<EventsResponse> fetchEventsByPage(String nextToken) {
        nextToken = "".equals(nextToken) ? null : nextToken;
        return mWaypointDao.getEvents(nextToken, EVENTS_PER_PAGE_LIMIT);
    }

    /**
     * Recursive method that loops through the next tokens for each event request.
     */
    Observable<EventsResponse> buildEventRequest(String nextToken) {

        // concatMap emits a response and, only if that response has more, then subscribes to the
        // request for its next token, so pages arrive in order. Example: start token null leads to
        // tokens a and b; b's response has no more, so three responses are emitted. Each page
        // request runs on the background scheduler and is delivered on the main one.
        return fetchEventsByPage(nextToken)
                .concatMap(response -> {

                    if (!response.getHasMore()) {
                        return Observable.just(response);
                    } else {
                        return Observable.just(response)
                                .concatWith(buildEventRequest(response.getNextToken()));
                    }
                })
                .subscribeOn(mBackgroundScheduler)
                .observeOn(mMainScheduler);
    }

    /**
     * Kicks off the logic to get events. Will either:
     *
     * 1. Connect the event streamer
     * 2. Get paged data through REST
     */
    private void getEvents() {
        if(experimentEventStreaming.shouldStreamEvents()) {
           eventStreamer.connectIfNotConnected();
        } else {
            // In the REST branch the streamer is disconnected before the one-off fetch, so the two
            // sources are not left running together.
            eventStreamer.disconnectIfConnected();
            fetchEventsOnce();
        }
    }

    @SuppressLint("DefaultLocale")
    private void fetchEventsOnce() {
        LogUtil.logV(TAG, "Get events");
        // The starting token is read once and captured by the retry and log lambdas, so a retry
        // restarts from it.
        String currentToken = eventProcessor.getCurrentPageToken();
        if (mNetworkRequest != null) {
            mNetworkRequest.unsubscribe();
        }

        // On a network or server-timeout error, the processor is told and paging restarts once
        // from the starting token, so pages delivered before the failure are fetched and passed on
        // again. The retry chain has no handler of its own, so a second failure, like any other
        // error, goes to onError().
        mNetworkRequest = buildEventRequest(currentToken)
                .onErrorResumeNext(throwable -> {

                    if (!mNetworkErrorHandler.isNetworkOrServerTimeoutError(throwable)) {
                        return Observable.error(throwable);
                    } else {
                        eventProcessor.onEventFetchNetworkError();
                        logRemote(this, "Retrying event fetch with token " + currentToken);
                        return buildEventRequest(currentToken);
                    }
                })
                .subscribe(
                        result -> {
                            // Both log lines show the starting token for every page, not the token
                            // of the page just received.
                            logRemote(this, String.format("Fetched events with current token %s", currentToken));
                            logRemote(this, String.format("Fetched %d events and next token %s", result.getEventsCount(), result.getNextToken()));
                            eventProcessor.onEventsResponse(result, Event.EventFetchMethod.REST);
                        },
                        onError()
                );
    }

    private OnNetworkError onError() {
        return new OnNetworkError(mNetworkErrorHandler) {
            @Override
            public void onHttpException(Throwable e) {
                // Only status codes of 400 and above clear the stored event data: a 404 clears it,
                // a 304 does not.
                if (mNetworkErrorHandler.getStatusCode(e) >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    eventProcessor.clearEventData();
                }
            }
        };
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, EventService.class);
        // Stops the service by class; a running instance then goes through onDestroy.
        context.stopService(intent);
    }
}
