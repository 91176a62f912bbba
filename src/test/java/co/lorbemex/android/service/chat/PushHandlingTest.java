/*
 * Checks how UjetPushHandler sorts push data maps: it returns false for a map it does not claim,
 * and true for its own pushes, including malformed ones. Chat pushes go out as local broadcasts
 * under the chat push action. There, PushReceiver's inner receiver turns them into PushListener
 * callbacks, which append to the shared events list. An incoming call push instead starts
 * UjetIncomingCallActivity with the call id.
 */
package co.lorbemex.android.service.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.lorbemex.android.UjetPushHandler;
import co.lorbemex.android.activity.incomingcall.UjetIncomingCallActivity;
import co.lorbemex.android.data.constant.SmartAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The host app's push messages: the SDK claims its own, its chat receiver acts on them, and an
 * incoming call opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushHandlingTest {

    /**
     * JUnit builds a new instance for each test method, so this list starts empty in each test.
     */
    final List<String> events = new ArrayList<>();

    @Test
    public void sdkPushesReachTheChatReceiverAndOthersAreLeftToTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        PushReceiver receiver = new PushReceiver();
        // Each callback records only what the assertion compares, such as chat id, message or
        // agent id, so the order of delivered pushes shows in one list.
        receiver.listener = new PushReceiver.PushListener() {
            public void onChatAssigned(int chatId, String message) {
                events.add("assigned " + chatId + " " + message);
            }

            public void onChannelCreated(int chatId) {
                events.add("created " + chatId);
            }

            public void onMessageSent(int chatId, String message) {
                events.add("sent " + chatId);
            }

            public void onChatTransferred(int chatId, int agentId) {
                events.add("transferred " + chatId + " " + agentId);
            }

            public void onChatDismissed(int chatId, String message) {
                events.add("dismissed " + chatId);
            }

            public void onChatEnded(int chatId, String message) {
                events.add("ended " + chatId);
            }

            public void onSmartAction(int chatId, SmartAction smartAction, String title) {
                events.add("action " + chatId + " " + smartAction);
            }
        };
        // Without this registration, the handler's chat broadcasts reach no receiver and the list
        // stays empty.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver.receiver,
                new IntentFilter("co.lorbemex.broadcast.chat.push"));
        UjetPushHandler handler = new UjetPushHandler(app);

        Map<String, String> appPush = new HashMap<>();
        appPush.put("kind", "match_created");
        // A map with no noti_type key is not the SDK's, so handle returns false and leaves it to
        // the host app.
        assertFalse(handler.handle(appPush));

        assertTrue(handler.handle(push("noti_type", "chat_assigned", "chat_id", "12", "message", "hi")));
        assertTrue(handler.handle(push("noti_type", "transferred", "chat_id", "12", "agent_id", "4")));
        // Photo requests carry comm_id rather than chat_id, yet the listener still gets 12 as its
        // chat id.
        assertTrue(handler.handle(push("noti_type", "request_photo", "comm_id", "12")));
        // Invalid pushes are claimed (they are the SDK's) but dropped.
        assertTrue(handler.handle(push("noti_type", "chat_ended", "chat_id", "x")));
        assertTrue(handler.handle(push("noti_type", "request_unknown", "comm_id", "12")));

        // LocalBroadcastManager delivers on the main looper, so nothing reaches the listener until
        // it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Five pushes were claimed but only three arrive: the ended chat with id "x" and the
        // unknown request yield no callback.
        assertEquals(List.of("assigned 12 hi", "transferred 12 4", "action 12 PHOTO"), events);
    }

    @Test
    public void anIncomingCallRingsOnItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The string "7" arrives as an int extra, read back below with a default of 0.
        assertTrue(new UjetPushHandler(app).handle(push("noti_type", "incoming_call", "call_id", "7")));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UjetIncomingCallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7, started.getIntExtra("call_id", 0));
    }

    /**
     * Pairs are read as key then value, so push("a", "1", "b", "2") gives {a=1, b=2}. An odd count
     * throws on the last key, and a repeated key keeps its later value.
     */
    static Map<String, String> push(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        return data;
    }
}
