/*
 * Tests how offer and message events get from a push or a fetch to the courier. Two tests start
 * PMGcmListenerService with a MATCH_CREATED push and check the offer notification; one lets the
 * service start the event sync, and the other makes startService throw. Two build an
 * EventProcessor from mocks and real shared preferences, feed it one offer through
 * onEventsResponse, and read the acks it saves. One registers an application state callback, then
 * turns and leaves a screen. Two run the app against AppAgainstBackend, queue message events
 * there, push, and click or back out of the dialogs one by one.
 */
package com.jalnolin.android.courier.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.protobuf.util.Timestamps;
import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.ApplicationStateChangeCallback;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.events.EventProcessor;
import com.jalnolin.android.courier.manager.EventAckStorageManager;
import com.jalnolin.android.courier.manager.EventAckSyncManager;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.onboarding.LaunchActivity;
import com.jalnolin.android.courier.onboarding.signup.SignUpActivity;
import com.jalnolin.android.courier.model.ServerTime;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.service.EventService;
import com.jalnolin.android.courier.utils.AppSubjectUtil;
import com.jalnolin.android.courier.utils.NotificationsUtil;
import com.jalnolin.android.courier.utils.SystemDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import messages.fleet.Events;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * An offer push (kind MATCH_CREATED) arrives while the app is in the background: the events
 * are synced, the offer notification is posted, and tapping it opens the launcher. The fetched
 * offer event is acked as received, queued for the app, and acked as processed once shown. Turning
 * the phone makes the screen anew while the app stays in the foreground; leaving it puts the app in
 * the background.
 */
@RunWith(RobolectricTestRunner.class)
public class PushEventsTest {

    @Test
    public void offerPushSyncsEventsAndItsNotificationOpensTheLauncher() {
        Context app = RuntimeEnvironment.getApplication();
        // The intent the Firebase messaging service handles; the kind and alert extras carry
        // MATCH_CREATED and the notification text.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("from", "YOUR_FCM_SENDER_ID")
                .putExtra(PMGcmListenerService.KEY_KIND, Events.Event.Kind.MATCH_CREATED.name())
                .putExtra(PMGcmListenerService.KEY_ALERT, "New offer: 2 stops");
        Robolectric.buildService(PMGcmListenerService.class, push).create().startCommand(0, 1);
        // Runs whatever the service posted to the main looper before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Takes the first service the application started, which must be EventService.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no event sync started", sync);
        assertEquals(EventService.class.getName(), sync.getComponent().getClassName());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification offer = posted.get(0);
        assertEquals(NotificationsUtil.OFFER_CHANNEL_ID, offer.getChannelId());
        // The notification is on the offer channel and shows the push's alert text.
        assertEquals("New offer: 2 stops", offer.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The tap's intent, read out of the content PendingIntent, goes to
        // PushNotificationOpenedReceiver; calling onReceive directly plays the tap.
        Intent tapped = shadowOf(offer.contentIntent).getSavedIntent();
        assertEquals(PushNotificationOpenedReceiver.class.getName(), tapped.getComponent().getClassName());
        new PushNotificationOpenedReceiver().onReceive(app, tapped);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fetchedOfferIsAckedQueuedAndAckedProcessed() {
        // Real preferences, so the last seen event uuid can be read back after processing.
        PMCSharedPreferences prefs = PMCApplication.getAppComponent().getSharedPreferences();
        AppSubjectUtil subjects = mock(AppSubjectUtil.class);
        when(subjects.getServerTimeObservable()).thenReturn(Observable.never());
        // Mocked so the call to handleNextEvent can be verified.
        PMCApplication app = mock(PMCApplication.class);
        EventAckStorageManager acks = mock(EventAckStorageManager.class);
        EventAckSyncManager ackSync = mock(EventAckSyncManager.class);
        // The immediate scheduler makes the processor handle the response on this thread before
        // onEventsResponse returns.
        EventProcessor processor = new EventProcessor(mock(SystemDao.class), prefs, mock(PMCMParticle.class),
                subjects, Schedulers.immediate(), app, acks, ackSync);

        Events.Event offer = Events.Event.newBuilder().setKind(Events.Event.Kind.MATCH_CREATED)
                .setUuid("ev-1").setNeedsAck(true).setTimestamp(Timestamps.fromMillis(System.currentTimeMillis()))
                .setMatchCreated(Events.MatchCreatedData.newBuilder().setMatch(Events.Match.newBuilder()
                        .setUuid("match-1").setExpiry(Timestamps.fromMillis(30_000)))).build();
        // The REST fetch method and the trace id given here reappear in the received ack.
        processor.onEventsResponse(Events.EventsResponse.newBuilder().addEvents(offer).setNextToken("t2").build(),
                Event.EventFetchMethod.REST, "trace-1");

        ArgumentCaptor<List<Events.EventAck>> saved = ArgumentCaptor.forClass(List.class);
        // The first saved list starts with a RECEIVED ack for ev-1 that carries that fetch method
        // and trace id; an ack sync and handleNextEvent follow.
        verify(acks).adjustAndSaveData(saved.capture());
        Events.EventAck received = saved.getValue().get(0);
        assertEquals("ev-1", received.getEventUuid());
        assertEquals(Events.EventAck.AckOneofCase.RECEIVED, received.getAckOneofCase());
        assertEquals(Events.EventAck.FetchMethod.REST, received.getEventFetchMethod());
        assertEquals("trace-1", received.getGetEventsTraceId());
        verify(ackSync).sync(true, null, null);
        verify(app).handleNextEvent();

        // The offer is now queued; updateLastSeenEventAndAck reports it as shown.
        Event next = processor.getNextEvent();
        assertEquals("ev-1", next.getUuid());
        processor.updateLastSeenEventAndAck(next);
        // The count covers both saves, and getValue returns the latest capture, which is the
        // PROCESSED ack for match-1.
        verify(acks, times(2)).adjustAndSaveData(saved.capture());
        Events.EventAck processed = saved.getValue().get(0);
        assertEquals(Events.EventAck.AckOneofCase.PROCESSED, processed.getAckOneofCase());
        assertEquals("match-1", processed.getProcessed().getMatchCreatedData().getMatchUuid());
        // The offer does not become the last seen event, and the queue is empty afterwards.
        assertNotEquals("an offer is never the last seen event", "ev-1", prefs.getLastEventUuid());
        assertNull(processor.getNextEvent());
    }

    @Test
    public void turningThePhoneKeepsTheAppInTheForeground() {
        PMCApplication app = (PMCApplication) RuntimeEnvironment.getApplication();
        ActivityController<SignUpActivity> screen = Robolectric.buildActivity(SignUpActivity.class).setup();
        // the foreground and background changes the app's parts hear
        List<String> changes = new ArrayList<>();
        // Records each foreground and background change in order.
        ApplicationStateChangeCallback heard = new ApplicationStateChangeCallback() {
            @Override
            public void onApplicationActive() {
                changes.add("active");
            }

            @Override
            public void onApplicationInactive() {
                changes.add("inactive");
            }
        };
        app.registerApplicationStateChangeCallback(heard);

        // Recreating the activity, as turning the phone does, must report nothing; pausing and
        // stopping it then reports one inactive and no active.
        screen.recreate();
        assertEquals(List.of(), changes);
        screen.pause().stop();
        assertEquals(List.of("inactive"), changes);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void offerAcksCarryTheTimeOfDayAndTheTimeLeftToAccept() {
        PMCSharedPreferences prefs = PMCApplication.getAppComponent().getSharedPreferences();
        AppSubjectUtil subjects = mock(AppSubjectUtil.class);
        when(subjects.getServerTimeObservable()).thenReturn(Observable.never());
        EventAckStorageManager acks = mock(EventAckStorageManager.class);
        EventProcessor processor = new EventProcessor(mock(SystemDao.class), prefs, mock(PMCMParticle.class),
                subjects, Schedulers.immediate(), mock(PMCApplication.class), acks, mock(EventAckSyncManager.class));

        // an offer that the courier may take for the next 30 seconds, the server's clock the phone's
        long before = System.currentTimeMillis();
        ServerTime serverTime = new ServerTime(before);
        Events.Event offer = Events.Event.newBuilder().setKind(Events.Event.Kind.MATCH_CREATED)
                .setUuid("ev-1").setNeedsAck(true).setTimestamp(Timestamps.fromMillis(before))
                .setMatchCreated(Events.MatchCreatedData.newBuilder().setMatch(Events.Match.newBuilder()
                        .setUuid("match-1").setExpiry(Timestamps.fromMillis(before + 30_000)))).build();
        processor.onEventsResponse(Events.EventsResponse.newBuilder().addEvents(offer).setNextToken("t2").build(),
                Event.EventFetchMethod.REST, "trace-1");
        processor.updateLastSeenEventAndAck(processor.getNextEvent());
        // Marks the end of the window in which both acks were made.
        long after = System.currentTimeMillis();

        // the acks as the storage manager sends them, in server time
        ArgumentCaptor<List<Events.EventAck>> saved = ArgumentCaptor.forClass(List.class);
        verify(acks, times(2)).adjustAndSaveData(saved.capture());
        // The storage manager is a mock; this makes its adjustDataWithServerTime run for real
        // while adjustAndSaveData stays stubbed.
        when(acks.adjustDataWithServerTime(any(), any())).thenCallRealMethod();
        // getAllValues keeps both captures: index 0 is the received ack list and index 1 the
        // processed one.
        Events.EventAck received = acks.adjustDataWithServerTime(saved.getAllValues().get(0).get(0), serverTime);
        long receivedAt = Timestamps.toMillis(received.getReceived().getTimestamp());
        assertTrue("received at " + receivedAt, before <= receivedAt && receivedAt <= after);
        Events.EventAck.ProcessedAck processed =
                acks.adjustDataWithServerTime(saved.getAllValues().get(1).get(0), serverTime).getProcessed();
        long processedAt = Timestamps.toMillis(processed.getTimestamp());
        assertTrue("processed at " + processedAt, before <= processedAt && processedAt <= after);
        long left = processed.getMatchCreatedData().getTimeRemainingToAcceptMs();
        // Time left is the 30 seconds to expiry less the time spent before the ack; for example,
        // if 5 ms pass between before and after, left must be from 29995 to 30000.
        assertTrue(left + " ms left", 30_000 - (after - before) <= left && left <= 30_000);
    }

    @Test
    @Config(application = AppAgainstBackend.class)
    public void messagesWithALinkShowOneAfterAnother() throws Exception {
        // Filled by openHome and shut down by closeHome in the finally block, even when a wait
        // fails.
        List<ServiceController<?>> services = new ArrayList<>();
        try {
            AppAgainstBackend.openHome("gus@example.com", services);
            for (String message : List.of("First", "Second", "Third")) {
                // Three MESSAGE events, each with a link, are handed to the backend for this
                // courier before any push.
                AppAgainstBackend.backend().send("gus@example.com", Events.Event.newBuilder().setKind(Events.Event.Kind.MESSAGE)
                        .setTitle(message).setMessageData(Events.MessageData.newBuilder().setUrl("https://couriers.example/news")));
            }
            AppAgainstBackend.push(Events.Event.Kind.MESSAGE, "News", services, EventService.class);
            // the OK on each message's alert brings the next one
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                // Waits for a showing dialog whose title has not been seen yet, so each round
                // reads a new message.
                AppAgainstBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && !shown.contains(title()));
                shown.add(title());
                // Clicking the dialog's button2 closes it so that the next message can show.
                AppAgainstBackend.click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button2));
            }
            // Compared as a set, so the order in which the messages show does not matter, only
            // that each shows once.
            assertEquals(Set.of("First", "Second", "Third"), new HashSet<>(shown));
        } finally {
            AppAgainstBackend.closeHome(services);
        }
    }

    @Test
    @Config(application = AppAgainstBackend.class)
    public void messageClosedWithBackBringsTheNextOne() throws Exception {
        List<ServiceController<?>> services = new ArrayList<>();
        try {
            AppAgainstBackend.openHome("gus@example.com", services);
            for (String message : List.of("First", "Second")) {
                AppAgainstBackend.backend().send("gus@example.com", Events.Event.newBuilder().setKind(Events.Event.Kind.MESSAGE).setTitle(message));
            }
            AppAgainstBackend.push(Events.Event.Kind.MESSAGE, "News", services, EventService.class);
            AppAgainstBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            String first = title();
            // Back closes the first message; the next dialog must show and carry a different
            // title.
            ShadowDialog.getLatestDialog().onBackPressed();
            AppAgainstBackend.await(() -> ShadowDialog.getLatestDialog().isShowing() && !title().equals(first));
        } finally {
            AppAgainstBackend.closeHome(services);
        }
    }

    /**
     * Title text of the newest dialog, read from its alert_title_text view.
     */
    private static String title() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_title_text)).getText().toString();
    }

    @Test
    public void offerPushIsShownWhenAndroidRefusesTheBackgroundEventSync() {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("from", "YOUR_FCM_SENDER_ID")
                .putExtra(PMGcmListenerService.KEY_KIND, Events.Event.Kind.MATCH_CREATED.name())
                .putExtra(PMGcmListenerService.KEY_ALERT, "New offer: 2 stops");
        // a normal-priority push reaches an app in the background, where Android refuses to start a service
        PMGcmListenerService service = spy(new PMGcmListenerService());
        // A spy keeps the real service code but makes each startService call throw
        // IllegalStateException.
        doThrow(new IllegalStateException("Not allowed to start service: app is in background"))
                .when(service).startService(any(Intent.class));
        // ServiceController.of runs the spy itself rather than a new instance.
        ServiceController.of(service, push).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Even with the sync refused, exactly one notification with the alert text is posted.
        assertEquals(1, posted.size());
        assertEquals("New offer: 2 stops", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
