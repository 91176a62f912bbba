/*
 * Builds MenuFragmentTest.Host with Robolectric against a local MockWebServer that answers menu
 * and company requests with the JSON below and any other path with 404. Each test swaps a fragment
 * into the host's container, then polls with UjetActivityTest.waitFor until a list or text holds
 * what it expects, because the views fill only after the server's replies arrive. Picking a
 * channel is checked through the service intents the shadow application records. tearDown stops
 * whichever server is current, including one a test swaps in.
 */
package co.lorbemex.android.app.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.lorbemex.android.R;
import co.lorbemex.android.activity.UjetActivityTest;
import co.lorbemex.android.clean.presentation.menu.MenuFragment;
import co.lorbemex.android.clean.presentation.menu.MenuFragmentTest;
import co.lorbemex.android.service.UjetCallService;
import co.lorbemex.android.service.UjetChatService;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A leaf menu lists its channels (SDK server stand-in); picking one starts the chat or call service.
 * After hours, the menu's customised message shows, else the SDK's default texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UjetActivityTest.HostApp.class)
public class ChannelJobTest {

    /**
     * Channels shared by the after-hours menus: chat is deflected for the after_hours reason and
     * email is enabled.
     */
    static final String AFTER_HOURS = "\"chat\":{\"enabled\":true,\"deflected\":true,\"deflected_reason\":\"after_hours\"},"
            + "\"email\":{\"enabled\":true,\"email\":\"help@example.com\"}";
    /**
     * Three menus: late has chat and an in-app voice call, closed uses the after-hours channels
     * with a plain enabled message, and custom adds a customised header and text.
     */
    static final String MENUS = "[{\"id\":1,\"key\":\"late\",\"name\":\"Late delivery\",\"settings\":[],"
            + "\"channels\":{\"chat\":{\"enabled\":true},\"voice_call\":{\"enabled\":true,\"in_app\":true}}},"
            + "{\"id\":2,\"key\":\"closed\",\"name\":\"Closed\",\"channels\":{" + AFTER_HOURS + "},"
            + "\"settings\":[{\"after_hours\":{\"message\":{\"enabled\":true}}}]},"
            + "{\"id\":3,\"key\":\"custom\",\"name\":\"Custom\",\"channels\":{" + AFTER_HOURS + "},"
            + "\"settings\":[{\"after_hours\":{\"message\":{\"enabled\":true,\"customized\":true,"
            + "\"header\":\"Back at 9\",\"text\":\"Write to us\"}}}]}]";
    /**
     * Company settings with after hours enabled in app and English as the only language.
     */
    static final String COMPANY = "{\"display_name\":\"Courier Support\",\"after_hours\":{\"enable_in_app\":true},"
            + "\"languages\":[{\"lang\":\"en\",\"enabled\":true}]}";

    MockWebServer server;
    FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // Routes by path prefix: menus and company get their JSON, every other path gets 404.
        server = UjetActivityTest.startSdkServer(request -> {
            String path = request.getPath();
            String body = path.startsWith("/api/menus") ? MENUS : path.startsWith("/api/company") ? COMPANY : null;
            return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
        });
        // The host is built before any fragment is shown, so show can commit into its
        // fragment_container.
        activity = Robolectric.buildActivity(MenuFragmentTest.Host.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        UjetActivityTest.stopSdkServer(server);
    }

    /**
     * Polls until the list with this id shows exactly count items, then looks it up once more to
     * return it.
     */
    ListView list(int id, int count) throws InterruptedException {
        UjetActivityTest.waitFor("list never showed " + count + " items", () -> {
            ListView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
        });
        return activity.findViewById(id);
    }

    void show(Fragment fragment) {
        // commitNow attaches the fragment synchronously, so its views can be looked up right
        // after.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNow();
    }

    @Test
    public void aLeafMenuListsItsChannelsAndPickingOneStartsTheChatOrTheCall() throws Exception {
        // Menu 0 lists the three top-level menus; clicking position 0 opens Late delivery, whose
        // two enabled channels show as Chat then Call.
        show(MenuFragment.newInstance(0));
        ListView menus = list(R.id.menu_list_view, 3);
        menus.performItemClick(menus, 0, 0);
        ListView channels = list(R.id.channel_list_view, 2);
        assertEquals("Chat", channels.getAdapter().getItem(0));
        assertEquals("Call", channels.getAdapter().getItem(1));

        // Chat starts UjetChatService with menu_id 1, the id of the clicked menu.
        channels.performItemClick(channels, 0, 0);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UjetChatService.class.getName(), chat.getComponent().getClassName());
        assertEquals(1, chat.getIntExtra("menu_id", 0));
        // The record-audio permission is granted before the Call click, which then starts
        // UjetCallService with the same menu_id.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        channels.performItemClick(channels, 1, 1);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UjetCallService.class.getName(), call.getComponent().getClassName());
        assertEquals(1, call.getIntExtra("menu_id", 0));
    }

    @Test
    public void afterHoursShowsTheMenusCustomisedMessageElseTheDefaultTexts() throws Exception {
        // The closed menu's message is enabled but not customised, so the SDK's default header and
        // body show, joined by a newline.
        show(ChannelFragment.newInstance("closed"));
        TextView message = activity.findViewById(R.id.after_hours_message);
        UjetActivityTest.waitFor("no default after-hours texts", () -> "We're closed\nOur agents are away right now. Please contact us during business hours."
                .contentEquals(message.getText()));

        // The custom menu's header and text replace the defaults, again one per line.
        show(ChannelFragment.newInstance("custom"));
        TextView custom = activity.findViewById(R.id.after_hours_message);
        UjetActivityTest.waitFor("no customised message", () -> "Back at 9\nWrite to us".contentEquals(custom.getText()));
    }

    @Test
    public void afterHoursMenuWithoutSettingsShowsTheDefaultTexts() throws Exception {
        // This test needs a menu with no settings at all, so it replaces the server with one whose
        // menu list holds only bare; tearDown stops this one.
        UjetActivityTest.stopSdkServer(server);
        server = UjetActivityTest.startSdkServer(request -> request.getPath().startsWith("/api/menus")
                ? new MockResponse().setBody("[{\"id\":4,\"key\":\"bare\",\"name\":\"Bare\",\"channels\":{" + AFTER_HOURS + "}}]")
                : request.getPath().startsWith("/api/company") ? new MockResponse().setBody(COMPANY)
                : new MockResponse().setResponseCode(404));

        // Even with no settings entry, the default after-hours texts still show.
        show(ChannelFragment.newInstance("bare"));
        TextView message = activity.findViewById(R.id.after_hours_message);
        UjetActivityTest.waitFor("no default after-hours texts", () -> "We're closed\nOur agents are away right now. Please contact us during business hours."
                .contentEquals(message.getText()));
    }
}
