/*
 * Drives the courier app's support flow end to end under Robolectric, against a local support
 * server and the app's test backend. Each test's setUp logs the courier in, starts the server and
 * points the support SDK at its URL. Helpers pick the help sheet's support item and then follow
 * the app's queue of started intents. They open each SDK screen in turn, start the SDK's services
 * with their binders wired so screens can bind, and walk the menu to a leaf with three channels.
 * The tests cover chat (messages, photo, agent requests, rating), an in-app call and a scheduled
 * call, and check both the views and what the server recorded. Every screen opened and service
 * started is kept in the shared lists so tearDown can destroy them before the servers stop.
 */
package com.jalnolin.android.courier.waypoint.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import co.lorbemex.android.R;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.activity.UjetActivityTest;
import co.lorbemex.android.app.call.incall.UjetCallActivity;
import co.lorbemex.android.app.chat.ChatMessageAdapter;
import co.lorbemex.android.app.chat.UjetChatActivity;
import co.lorbemex.android.app.csat.UjetCsatActivity;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.common.utils.DateFormatter;
import co.lorbemex.android.data.chat.message.ImageMessage;
import co.lorbemex.android.data.chat.message.EndUserMessage;
import co.lorbemex.android.data.constant.MessageStatus;
import co.lorbemex.android.libs.FancyButtons.FancyButton;
import co.lorbemex.android.service.UjetCallService;
import co.lorbemex.android.service.UjetChatService;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonObject;
import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.gcm.PMGcmListenerService;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.manager.FenceEventStorageManager;
import com.jalnolin.android.courier.persistence.UjetSharedPreferences;
import com.jalnolin.android.courier.utils.PhoneUtils;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.optionbottomsheet.DeliveryIssueManager;
import com.mparticle.MPEvent;
import com.mparticle.MParticle;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import rx.schedulers.Schedulers;

import support.server.SupportServer;

/**
 * From the courier app's help sheet (SupportOptionsController, as the help options presenter
 * calls it) into the support SDK, with PMCApplication as its host against the fleet backend
 * stand-in (which signs the SDK's payloads) and the support server stand-in: the entry shows the
 * company and the delivery's menus, and a leaf's chat, in-app call and scheduled call run on the
 * SDK's screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class SupportChatAndCallTest {

    /**
     * The Robolectric application cast to the host app; its shadow is the source of every started
     * intent the helpers consume and of permission grants.
     */
    PMCApplication app;
    /**
     * Started fresh for each test on port 0, so the system picks a free port; chat(id), call(n)
     * and file(path) read back what the SDK sent it.
     */
    SupportServer server;
    /**
     * Set by openChat, so tests can read the chat's id and controller after the chat connects; it
     * stays null in tests that never open a chat.
     */
    UjetChatService chatService;
    /**
     * Every service controller built here, including the push service that agentRequests starts,
     * so tearDown can destroy each one.
     */
    final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /**
     * Controllers of every screen open() built, walked in tearDown so no activity outlives its
     * test.
     */
    final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /**
     * The server must be running before initSdk, because its base URL is what the SDK is given;
     * the audio permission is held from the start, so the call path finds it already granted.
     */
    @Before
    public void setUp() throws Exception {
        app = (PMCApplication) RuntimeEnvironment.getApplication();
        AppAgainstBackend.logIn("courier@example.com", "secret");
        server = SupportServer.start(0);
        UjetActivityTest.initSdk(app, server.baseUrl());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Screens go through pause, stop and destroy in lifecycle order, then services are destroyed,
     * then the main looper is idled so work posted during destruction runs while the servers still
     * answer.
     */
    @After
    public void tearDown() throws Exception {
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        for (ServiceController<? extends Service> service : services) {
            service.destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        AppAgainstBackend.backend().stop();
        UjetActivityTest.forgetSdkClients();
    }

    /**
     * Shared wait helper whose first argument names what never happened; unlike poll, it does not
     * advance the main looper's clock.
     */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        UjetActivityTest.waitFor(what, condition);
    }

    <T extends Activity> T open(Class<T> type) {
        // Each call takes one intent off the queue, so screens must be opened in the order the app
        // started them. The class check fails at once if something else was started first. setup()
        // runs create through resume with that same intent, so its extras reach the screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Starts the service the SDK asked for; screens bind to it as to a running service. */
    <T extends Service> T start(Class<T> type) {
        Intent intent;
        // The queue may also hold the host app's own services started along the way; the loop
        // skips them until the requested type, and fails when the queue runs dry.
        do {
            // the app's own services (events, heartbeat) started on the way are not the SDK's
            intent = shadowOf(app).getNextStartedService();
            assertNotNull("no " + type.getSimpleName() + " started", intent);
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        // The running-service list is replaced, not appended to, so it only ever holds the service
        // started last, e.g. the call service in the call test.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, type);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
        // Created and started with the same intent the SDK sent, using flags 0 and start id 1.
        ServiceController<T> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        services.add(controller);
        // Registers this instance's binder, so a screen's bindService for that component connects
        // to the service the test holds.
        shadowOf(app).setComponentNameAndServiceForBindService(running.service, controller.get().onBind(intent));
        return controller.get();
    }

    /**
     * Waits for the exact count, because the same list view is refilled as the menu deepens: the
     * root shows 1 entry, "Delivery" shows 2 and the leaf's channel list 3.
     */
    static ListView list(Activity screen, int id, int count) throws InterruptedException {
        waitFor("no list of " + count, () -> {
            ListView list = screen.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
        });
        return screen.findViewById(id);
    }

    /** The help sheet's support item for a delivery, as the help options presenter calls it. */
    void chooseSupportOnTheHelpSheet() {
        // Only the waypoint DAO and the preferences are real; the rest is mocked, and the
        // immediate scheduler runs the controller's Rx chain on the calling thread. The delivery
        // id "delivery-1" later shows up in the chat's custom data.
        new SupportOptionsController(AppAgainstBackend.waypointDao(),
                mock(JobDao.class), mock(FenceEventStorageManager.class), mock(PhoneUtils.class),
                mock(UserSubjectUtil.class), mock(DeliveryIssueManager.class), mock(MaterialAlertDialog.class),
                mock(Activity.class), mock(RxPermissions.class), new UjetSharedPreferences(app), Schedulers.immediate())
                .initiateUjetSupport("delivery-1", "courier_delivery");
    }

    /** The SDK's entry, its company and the delivery menus. */
    UjetActivity openSupport() throws Exception {
        // The entry screen is ready once the company name from the server is shown and the next
        // button is enabled; clicking next before that would not reach the menus.
        chooseSupportOnTheHelpSheet();
        UjetActivity entry = open(UjetActivity.class);
        TextView company = entry.findViewById(R.id.company_name);
        // contentEquals is used because getText returns a CharSequence, not necessarily a String.
        waitFor("the entry showed no company and no next button", () -> "Courier Support".contentEquals(company.getText())
                && entry.findViewById(R.id.next_button).isEnabled());
        entry.findViewById(R.id.next_button).performClick();
        return entry;
    }

    /** The delivery menu's leaf "Running late" and its channels. */
    ListView channels(UjetActivity entry) throws Exception {
        // Walks the menu tree as the server serves it: root (1 entry) to "Delivery" (2 entries) to
        // the leaf "Running late". Tests pick channels by position: 0 chat, 1 scheduled call, 2
        // call.
        ListView root = list(entry, R.id.menu_list_view, 1);
        assertEquals("Delivery", root.getAdapter().getItem(0));
        root.performItemClick(root, 0, 0);
        ListView menus = list(entry, R.id.menu_list_view, 2);
        assertEquals("Running late", menus.getAdapter().getItem(0));
        menus.performItemClick(menus, 0, 0);
        ListView channels = list(entry, R.id.channel_list_view, 3);
        assertEquals(List.of("Chat", "Schedule a call", "Call"), List.of(channels.getAdapter().getItem(0),
                channels.getAdapter().getItem(1), channels.getAdapter().getItem(2)));
        return channels;
    }

    /** Lets the SDK's polls run (chat and call refresh every few seconds) until the condition holds. */
    static void poll(String what, BooleanSupplier condition) throws InterruptedException {
        // Each check first advances the main looper's clock by one second, so the SDK's timed
        // refreshes fire; ten failed checks mean ten simulated seconds.
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return condition.getAsBoolean();
        });
    }

    static void send(EditText input, String text) {
        // Only the key-down event is dispatched; it alone must trigger the send, and the field's
        // text is whatever setText left.
        input.setText(text);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The help sheet's chat channel, opened: its screen, once the agent is assigned and the chat connected. */
    UjetChatActivity openChat() throws Exception {
        // Picking channel 0 starts the chat service before the chat screen, so start() must run
        // before open() to find the service intent first in its queue.
        ListView channels = channels(openSupport());
        channels.performItemClick(channels, 0, 0);
        UjetChatService service = chatService = start(UjetChatService.class);
        UjetChatActivity chat = open(UjetChatActivity.class);
        // Polled rather than waited, since assignment and connection arrive through the SDK's
        // timed refreshes; the field is read through the local copy captured above.
        poll("the chat was never assigned and connected", () -> service.chatController.chat != null
                && service.chatController.chat.isInputEnabled() && service.chatClient != null
                && service.chatClient.isConnected());
        return chat;
    }

    @Test
    public void chatOpensSendsTwoMessagesAndEndsInTheRatingTheServerKeeps() throws Exception {
        // The menu id recorded by the server is the same one the call test asserts.
        UjetChatActivity chat = openChat();
        int chatId = chatService.chatController.chat.getId();
        assertEquals(11, server.chat(chatId).get("menu_id").getAsInt());
        // the delivery the help sheet named reaches the chat as the host's signed custom data
        waitFor("no custom data", () -> server.chat(chatId).has("custom_data"));
        assertEquals("delivery-1", server.chat(chatId).getAsJsonArray("custom_data").get(0).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("delivery_uuid").get("value").getAsString());

        EditText input = chat.findViewById(R.id.message_edit_text);
        // The message list has header views, so its adapter is a HeaderViewListAdapter that has to
        // be unwrapped to reach the chat's adapter.
        ChatMessageAdapter messages = (ChatMessageAdapter) ((HeaderViewListAdapter)
                ((ListView) chat.findViewById(R.id.message_list_view)).getAdapter()).getWrappedAdapter();
        send(input, "I'm at the door");
        // An empty send between two real ones; the count of exactly 2 below proves it produced no
        // message.
        send(input, "");
        send(input, "Nobody answers");
        // Waiting on the second message's Sent status also covers the first, since the count is
        // already 2.
        waitFor("the messages were never sent", () -> messages.getCount() == 2
                && messages.getMessage(1).status == MessageStatus.Sent);
        assertEquals("I'm at the door", ((EndUserMessage) messages.getMessage(0)).text);
        assertEquals("Nobody answers", ((EndUserMessage) messages.getMessage(1)).text);
        // with few messages the message field still sits at the bottom of the screen
        int[] field = new int[2];
        input.getLocationInWindow(field);
        assertEquals(chat.getWindow().getDecorView().getHeight(), field[1] + input.getHeight());

        // peekNextStartedActivity leaves the intent queued, so open() can still consume it as the
        // rating screen.
        shadowOf(chat).clickMenuItem(R.id.ujet_menu_item_end_chat);
        poll("the chat never ended", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("finished", server.chat(chatId).get("status").getAsString());
        UjetCsatActivity csat = open(UjetCsatActivity.class);
        ((RatingBar) csat.findViewById(R.id.rating_bar)).setRating(5);
        csat.findViewById(R.id.submit_button).performClick();
        waitFor("the server kept no rating", () -> server.chat(chatId).has("rating"));
        assertEquals(5, server.chat(chatId).getAsJsonArray("rating").get(0).getAsJsonObject().get("rating").getAsInt());
    }

    @Test
    public void theSessionsSignedTokensReachAnalyticsOnlyRedacted() throws Exception {
        openChat();
        // the SDK's authentication and the chat's custom data are both signed and logged, without the token
        Set<String> logged = new HashSet<>();
        waitFor("the signed payloads were never logged", () -> {
            // toArray takes a snapshot, so the loop does not trip over events the SDK logs
            // meanwhile.
            for (Object event : MParticle.getInstance().getLoggedEvents().toArray()) {
                if (event != null && ((MPEvent) event).getEventName().matches("Support - UJET (Authenticated|Custom Data Provided)")) {
                    logged.add(((MPEvent) event).getEventName() + ": " + ((MPEvent) event).getInfo().get("jwt"));
                }
            }
            // The set keys on name plus token value, so repeats of one event collapse; any event
            // carrying a real token would add a third entry and fail the exact comparison below.
            return logged.size() >= 2;
        });
        assertEquals(Set.of("Support - UJET Authenticated: [redacted]", "Support - UJET Custom Data Provided: [redacted]"), logged);
    }

    /** The chat's request dialog of this tag, once it shows. */
    static BaseDialogFragment dialog(UjetChatActivity chat, String tag) throws InterruptedException {
        // A fragment can be found before its dialog is created, so both are waited for; callers
        // then use getDialog() directly.
        waitFor("no " + tag, () -> chat.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((BaseDialogFragment) chat.getSupportFragmentManager().findFragmentByTag(tag)).getDialog() != null);
        return (BaseDialogFragment) chat.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void photoFromTheCameraIsSentToTheChat() throws Exception {
        UjetChatActivity chat = openChat();
        int chatId = chatService.chatController.chat.getId();

        // the chat's photo button: the camera app takes the photo where the SDK asked
        AppAgainstBackend.hasCameraApp();
        chat.findViewById(R.id.photo_button).performClick();
        dialog(chat, "PhotoSourceDialogFragment").getDialog().findViewById(R.id.camera_button).performClick();
        // The capture intent is read from the chat activity's own shadow, since the chat screen
        // started it.
        Intent capture = shadowOf(chat).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        AppAgainstBackend.takePhoto(capture);
        // Data is null: the photo is found where the capture intent asked, not in the result.
        shadowOf(chat).receiveResult(capture, Activity.RESULT_OK, null);
        BaseDialogFragment selected = dialog(chat, "PhotoSelectedDialogFragment");
        GridView photos = selected.getDialog().findViewById(R.id.grid_view);
        // Exactly one photo must be offered before sending.
        assertEquals(1, photos.getAdapter().getCount());
        selected.getDialog().findViewById(R.id.send).performClick();

        // the stand-in holds the camera's JPEG, and the chat shows the photo
        poll("the stand-in holds no photo", () -> server.chat(chatId).has("messages"));
        JsonObject photo = server.chat(chatId).getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("photo", photo.get("type").getAsString());
        ChatMessageAdapter messages = (ChatMessageAdapter) ((HeaderViewListAdapter)
                ((ListView) chat.findViewById(R.id.message_list_view)).getAdapter()).getWrappedAdapter();
        poll("the chat shows no photo", () -> messages.getCount() == 1 && messages.getMessage(0) instanceof ImageMessage
                && ((ImageView) chat.findViewById(R.id.photo_image_view)).getDrawable() != null);
        // The local attachment's bytes must match the file the server stores at the message's
        // path. The first two bytes are masked with 0xFF because Java bytes are signed: 0xFF, 0xD8
        // gives (0xFF << 8) | 0xD8 = 0xFFD8, the JPEG start-of-image marker.
        byte[] taken = Files.readAllBytes(Paths.get(((ImageMessage) messages.getMessage(0)).attachment.path));
        assertArrayEquals(taken, server.file(photo.get("path").getAsString()));
        assertEquals(0xFFD8, ((taken[0] & 0xFF) << 8) | (taken[1] & 0xFF));
    }

    /** The agent's console asks for something in the chat: its push reaches the app's messaging service. */
    private void agentRequests(int chatId, String type) {
        // The push carries the request type and the chat id as a string; the service is added to
        // services so tearDown destroys it.
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("from", "YOUR_FCM_SENDER_ID")
                .putExtra("noti_type", type).putExtra("comm_id", String.valueOf(chatId));
        services.add(Robolectric.buildService(PMGcmListenerService.class, push).create().startCommand(0, 1));
    }

    @Test
    public void agentsTextRequestIsAnsweredInItsDialogAndTheServerKeepsTheText() throws Exception {
        UjetChatActivity chat = openChat();
        int chatId = chatService.chatController.chat.getId();

        // the agent's console asks for a text
        agentRequests(chatId, "request_text");
        // Only the fragment is awaited here, so the dialog is read straight after it appears.
        waitFor("the text request never showed", () -> chat.getSupportFragmentManager()
                .findFragmentByTag("TextRequestDialogFragment") != null);
        Dialog dialog = ((DialogFragment) chat.getSupportFragmentManager()
                .findFragmentByTag("TextRequestDialogFragment")).getDialog();
        ((EditText) dialog.findViewById(R.id.text_input)).setText("Gate code 4417");
        dialog.findViewById(R.id.send).performClick();
        // The server's first message must be the typed text.
        waitFor("the server kept no text", () -> server.chat(chatId).has("messages"));
        assertEquals("Gate code 4417", server.chat(chatId).getAsJsonArray("messages").get(0).getAsJsonObject()
                .get("text").getAsString());
    }

    @Test
    public void agentsScreenshotRequestIsSentAndTheChatGoesOn() throws Exception {
        UjetChatActivity chat = openChat();
        int chatId = chatService.chatController.chat.getId();
        // what another thread throws (the upload touching the chat's views off the main thread) fails the test
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler uncaught = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            agentRequests(chatId, "request_screenshot");
            // The screenshot is taken and uploaded only after the confirmation dialog's send.
            dialog(chat, "ScreenshotConfirmDialogFragment").getDialog().findViewById(R.id.send).performClick();
            poll("the stand-in holds no screenshot", () -> server.chat(chatId).has("messages"));
            JsonObject shot = server.chat(chatId).getAsJsonArray("messages").get(0).getAsJsonObject();
            assertEquals("screenshot", shot.get("type").getAsString());
            byte[] jpeg = server.file(shot.get("path").getAsString());
            // The same two-byte JPEG check as for the camera photo.
            assertEquals(0xFFD8, ((jpeg[0] & 0xFF) << 8) | (jpeg[1] & 0xFF));

            // the chat goes on: once the screenshot shows, the courier's next message shows within the list's
            // bounds at once (waitFor lets no time pass, so the chat's refresh never scrolls it there)
            waitFor("the chat shows no screenshot", () -> ((ImageView) chat.findViewById(R.id.photo_image_view)).getDrawable() != null);
            send(chat.findViewById(R.id.message_edit_text), "Here is my screen");
            // findViewsWithText appends matches to shown, so the loop ends once the message's view
            // exists in the list.
            ArrayList<View> shown = new ArrayList<>();
            waitFor("the chat never showed the next message", () -> {
                ((ListView) chat.findViewById(R.id.message_list_view)).findViewsWithText(shown, "Here is my screen",
                        View.FIND_VIEWS_WITH_TEXT);
                return !shown.isEmpty();
            });
            ListView list = chat.findViewById(R.id.message_list_view);
            // getChildAt counts visible rows, so the adapter position is shifted by the first
            // visible position; e.g. position 5 with first visible 3 is child 2.
            View row = list.getChildAt(list.getPositionForView(shown.get(0)) - list.getFirstVisiblePosition());
            assertTrue("the next message is below the list", row.getTop() >= 0 && row.getBottom() <= list.getHeight());
            // the screenshot shows in a row that the list can hold
            assertTrue(((View) chat.findViewById(R.id.photo_image_view).getParent()).getHeight() <= list.getHeight());
            // Checked last, against an empty list, so a failure names each exception thrown on
            // another thread.
            assertEquals(List.of(), thrown);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(uncaught);
        }
    }

    @Test
    public void inAppCallIsQueuedConnectsAndFinishesOnTheCallScreen() throws Exception {
        // Channel 2 is "Call"; its service is started before the call screen opens, matching the
        // order of the queue. call(1) is the first call the server recorded.
        ListView channels = channels(openSupport());
        channels.performItemClick(channels, 2, 2);
        start(UjetCallService.class);
        UjetCallActivity screen = open(UjetCallActivity.class);
        TextView title = screen.findViewById(R.id.title);
        TextView description = screen.findViewById(R.id.description);
        TextView agent = screen.findViewById(R.id.agent_name);
        // The description turning visible marks the queued state on screen; the title then still
        // reads "Connecting...".
        waitFor("the call was never queued", () -> server.call(1) != null
                && description.getVisibility() == View.VISIBLE);
        assertEquals("queued", server.call(1).get("status").getAsString());
        assertEquals(11, server.call(1).get("menu_id").getAsInt());
        assertEquals("Connecting...", title.getText().toString());

        // The agent's name appears once the polled status reaches connected; the name comes from
        // the server.
        poll("the call never connected", () -> agent.getVisibility() == View.VISIBLE);
        assertEquals("connected", server.call(1).get("status").getAsString());
        assertEquals("Ann", agent.getText().toString());
        // mute, speaker and show-app carry their words, mute looks otherwise once on, and ending the call has an image
        assertEquals("Mute", ((TextView) screen.findViewById(R.id.ujet_mute_button_text)).getText().toString());
        assertEquals("Speaker", ((TextView) screen.findViewById(R.id.ujet_speaker_button_text)).getText().toString());
        assertEquals("Show app", ((TextView) screen.findViewById(R.id.ujet_showapp_button_text)).getText().toString());
        View mute = screen.findViewById(R.id.ujet_mute_button);
        // A snapshot of the mute button's look before the click; once the button is selected it
        // must differ.
        Object unmuted = AppAgainstBackend.drawn(mute);
        mute.performClick();
        poll("the call was never muted", mute::isSelected);
        assertNotEquals(unmuted, AppAgainstBackend.drawn(mute));
        assertNotNull(((ImageButton) screen.findViewById(R.id.ujet_cancel_call_button)).getDrawable());

        // Ending the call queues the rating screen, which open() then consumes.
        screen.findViewById(R.id.ujet_cancel_call_button).performClick();
        poll("the call never finished", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("finished", server.call(1).get("status").getAsString());
        open(UjetCsatActivity.class);
    }

    @Test
    public void scheduledCallIsBookedForATimeSlot() throws Exception {
        // Channel 1 is "Schedule a call"; it stays on the entry screen, showing the time-slot
        // picker, then the phone number screen.
        UjetActivity entry = openSupport();
        ListView channels = channels(entry);
        channels.performItemClick(channels, 1, 1);
        waitFor("no time slots", () -> entry.findViewById(R.id.picker) != null
                && entry.findViewById(R.id.picker).getVisibility() == View.VISIBLE);
        entry.findViewById(R.id.next_button).performClick();
        // A non-empty country code marks the phone screen as loaded; the next button then reads
        // "Next".
        waitFor("no phone number screen", () -> entry.findViewById(R.id.country_code) != null
                && ((TextView) entry.findViewById(R.id.country_code)).length() > 0);
        assertEquals("Next", ((FancyButton) entry.findViewById(R.id.next_button)).getTextView().getText().toString());
        EditText number = entry.findViewById(R.id.phone_number);
        number.setText("2015550123");
        entry.findViewById(R.id.next_button).performClick();
        // The confirmation dialog appears once the server has booked the call as call 1.
        waitFor("the booking was never confirmed", () -> entry.getSupportFragmentManager()
                .findFragmentByTag("ScheduleConfirmDialogFragment") != null);
        JsonObject call = server.call(1);
        assertEquals("scheduled", call.get("status").getAsString());
        assertEquals(11, call.get("menu_id").getAsInt());
        // The ten digits typed become "+1 201-555-0123": the country code prefix, then groups of
        // 3, 3 and 4.
        assertEquals("+1 201-555-0123", call.getAsJsonObject("end_user").get("phone_number").getAsString());
        // the first slot the picker offered: the next full hour
        Instant slot = Instant.parse(call.get("scheduled_at").getAsString());
        assertEquals(slot.truncatedTo(ChronoUnit.HOURS), slot);
        assertTrue(slot.isAfter(Instant.now()) && slot.isBefore(Instant.now().plus(1, ChronoUnit.HOURS).plusSeconds(5)));
        // the confirmation names that slot's hour as the picker showed it
        String confirmation = ((DialogFragment) entry.getSupportFragmentManager().findFragmentByTag("ScheduleConfirmDialogFragment"))
                .getDialog().<TextView>findViewById(R.id.description).getText().toString();
        // The dialog text must contain the slot formatted by the same DateFormatter, the way the
        // picker showed it.
        assertTrue(confirmation, confirmation.contains(DateFormatter.format(DateFormatter.parse(call.get("scheduled_at").getAsString()))));
    }
}
