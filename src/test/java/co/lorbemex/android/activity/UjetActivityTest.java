package co.lorbemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import co.lorbemex.android.R;
import co.lorbemex.android.Ujet;
import co.lorbemex.android.UjetPayloadType;
import co.lorbemex.android.UjetRequestListener;
import co.lorbemex.android.UjetTokenCallback;
import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.clean.presentation.entry.EntryFragment;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.SdkConfig;
import co.lorbemex.android.network.request.AuthManager;
import co.lorbemex.android.network.request.RequestQueue;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The support entry against a stand-in of the SDK's server: Ujet.startWithMenuKey opens
 * UjetActivity on the entry screen with the company's name, and its next button opens the menus
 * of the key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UjetActivityTest.HostApp.class)
public class UjetActivityTest {

    public static class HostApp extends Application implements UjetRequestListener {
        @Override
        public void onSignPayloadRequest(Map<String, Object> payload, UjetPayloadType payloadType,
                                         UjetTokenCallback tokenCallback) {
            tokenCallback.onToken("signed-by-host");
        }

        @Override
        public String onRequestPushToken() {
            return "push-token";
        }
    }

    static final String COMPANY = "{\"display_name\":\"Courier Support\","
            + "\"languages\":[{\"lang\":\"en\",\"enabled\":true}]}";
    static final String MENUS = "[{\"id\":1,\"name\":\"Orders\"},{\"id\":3,\"name\":\"Account\"}]";

    MockWebServer server;
    final List<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = startSdkServer(request -> {
            String path = request.getPath();
            synchronized (paths) {
                paths.add(path);
            }
            if (path.startsWith("/api/company")) {
                return new MockResponse().setBody(COMPANY);
            }
            if (path.startsWith("/api/menus")) {
                return new MockResponse().setBody(MENUS);
            }
            return new MockResponse().setResponseCode(404);
        });
    }

    @After
    public void tearDown() throws Exception {
        stopSdkServer(server);
    }

    /**
     * Starts a stand-in of the SDK's server and inits the SDK against it: the stand-in gives the end user's auth token
     * and answers the other requests as the routes do.
     */
    public static MockWebServer startSdkServer(Function<RecordedRequest, MockResponse> routes) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().equals("/api/auth/token") ? authToken() : routes.apply(request);
            }
        });
        server.start();
        initSdk(RuntimeEnvironment.getApplication(), server);
        return server;
    }

    /** The SDK server's answer to an auth token request: a token for device 7 of end user 42. */
    public static MockResponse authToken() {
        String payload = "{\"device_id\":7,\"end_user_id\":42,\"subdomain\":\"test\"}";
        String token = "eyJhbGciOiJIUzI1NiJ9."
                + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".sig";
        return new MockResponse().setBody("{\"auth_token\":\"" + token + "\"}");
    }

    /** Shuts the SDK server's stand-in down and drops the SDK's clients made for it. */
    public static void stopSdkServer(MockWebServer server) throws Exception {
        server.shutdown();
        forgetSdkClients();
    }

    /** Points the SDK at the given stand-in of its server and inits it with fresh clients. */
    public static void initSdk(Application app, MockWebServer server) throws Exception {
        initSdk(app, server.url("/api/").toString());
    }

    public static void initSdk(Application app, String baseUrl) throws Exception {
        app.getSharedPreferences(SdkConfig.PREFERENCES, 0).edit().putString("base_url", baseUrl).commit();
        forgetSdkClients();
        Ujet.init(app);
    }

    /**
     * The SDK's API client, request queue and auth manager are made once per process with the
     * server of the first init, and its local repository with the preferences of the first test's
     * application (a call or request another test left there would be this test's); other test
     * classes of this JVM make them too.
     */
    public static void forgetSdkClients() throws Exception {
        for (Class<?> type : new Class<?>[] {UjetApiService.class, RequestQueue.class, AuthManager.class,
                LocalRepository.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError(what);
    }

    @Test
    public void startWithMenuKeyShowsTheEntryAndItsNextButtonOpensTheMenus() throws Exception {
        Ujet.startWithMenuKey("courier_support");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UjetActivity.class.getName(), started.getComponent().getClassName());

        UjetActivity activity = Robolectric.buildActivity(UjetActivity.class, started).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("EntryFragment") instanceof EntryFragment);

        TextView companyName = activity.findViewById(R.id.company_name);
        View next = activity.findViewById(R.id.next_button);
        waitFor("the entry never showed the company and an enabled next button",
                () -> "Courier Support".contentEquals(companyName.getText()) && next.isEnabled());

        next.performClick();
        waitFor("the menus never showed", () -> {
            ListView list = activity.findViewById(R.id.menu_list_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 2;
        });
        ListView list = activity.findViewById(R.id.menu_list_view);
        assertEquals("Orders", list.getAdapter().getItem(0));
        assertEquals("Account", list.getAdapter().getItem(1));
        synchronized (paths) {
            boolean keyed = false;
            for (String path : paths) {
                keyed |= path.startsWith("/api/menus") && path.contains("direct_access_key=courier_support");
            }
            assertTrue(paths.toString(), keyed);
        }
    }

    @Test
    public void leavingTheLanguageScreenBeforeItsListIsInAndComingBackListsTheLanguages() throws Exception {
        // a company with two languages, so the entry's language menu is on; the server takes a moment to answer
        stopSdkServer(server);
        server = startSdkServer(request -> request.getPath().startsWith("/api/company")
                ? new MockResponse().setBody(COMPANY.replace("}]", "},{\"lang\":\"de\",\"enabled\":true}]"))
                        .setBodyDelay(500, TimeUnit.MILLISECONDS)
                : new MockResponse().setResponseCode(404));
        Ujet.startWithMenuKey("courier_support");
        UjetActivity activity = Robolectric.buildActivity(UjetActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView companyName = activity.findViewById(R.id.company_name);
        waitFor("the entry never showed the company", () -> "Courier Support".contentEquals(companyName.getText()));

        // the language screen is left, and has gone, before the company answers; then it is opened again
        shadowOf(activity).clickMenuItem(R.id.ujet_menu_item_entry_language);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(activity).clickMenuItem(R.id.ujet_menu_item_entry_language);
        waitFor("the language screen never listed both languages", () -> {
            ListView picker = activity.findViewById(R.id.picker);
            return picker != null && picker.getAdapter() != null && picker.getAdapter().getCount() == 2;
        });
    }
}
