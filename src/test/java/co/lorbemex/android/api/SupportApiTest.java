/*
 * Runs the SDK's API client against a MockWebServer shared by the whole class. Its dispatcher
 * records every request, answers the auth token path with UjetActivityTest.authToken and hands
 * everything else to the static routes that each test sets. setUp points the SDK at that server
 * through the base_url preference, inits it and invalidates the auth token, so each test starts
 * with an auth request at index 0 and its own requests follow. createCall and the tests' own loops
 * idle the main looper until a callback fills an AtomicReference or ten seconds pass.
 */
package co.lorbemex.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import co.lorbemex.android.Ujet;
import co.lorbemex.android.UjetPayloadType;
import co.lorbemex.android.UjetRequestListener;
import co.lorbemex.android.UjetTokenCallback;
import co.lorbemex.android.activity.UjetActivityTest;
import co.lorbemex.android.api.request.CreateCallRequest;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.language.usecase.LanguageRepository;
import co.lorbemex.android.clean.domain.menu.MenuRepository;
import co.lorbemex.android.clean.domain.menu.usecase.MenuDetailUseCase;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallCreateType;
import co.lorbemex.android.data.constant.CallProvider;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.internal.SdkConfig;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;
import co.lorbemex.android.service.call.CallRequester;
import co.lorbemex.android.service.call.CallRequester.ScheduledCallVoipCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The SDK's API client against a local stand-in server: authentication with the host app's signed
 * payload, request bodies and the "call in progress" recovery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SupportApiTest.HostApp.class)
public class SupportApiTest {

    public static class HostApp extends Application implements UjetRequestListener {
        /**
         * Records each payload type the SDK asks the host to sign, so a test can check that
         * authentication went through the host.
         */
        final List<UjetPayloadType> signRequests = new ArrayList<>();

        @Override
        public void onSignPayloadRequest(Map<String, Object> payload, UjetPayloadType payloadType,
                                         UjetTokenCallback tokenCallback) {
            signRequests.add(payloadType);
            // Answers synchronously with a fixed token, which the auth request then carries as
            // end_user.token.
            tokenCallback.onToken("signed-by-host");
        }

        @Override
        public String onRequestPushToken() {
            // Sent as the device token in the auth request.
            return "push-token";
        }
    }

    static MockWebServer server;
    /**
     * Shared between the server's dispatcher thread and the test thread, so each access holds its
     * lock.
     */
    static final List<RecordedRequest> requests = new ArrayList<>();
    /**
     * Volatile because each test assigns it on the test thread while the server reads it on its
     * own thread. It has to be set before a test sends anything other than an auth request.
     */
    static volatile Dispatcher routes;

    HostApp app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                synchronized (requests) {
                    requests.add(request);
                }
                // The auth token path is answered here for every test, so routes only sees the
                // requests under test.
                if (request.getPath().equals("/api/auth/token")) {
                    return UjetActivityTest.authToken();
                }
                return routes.dispatch(request);
            }
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void setUp() {
        app = (HostApp) RuntimeEnvironment.getApplication();
        // The base URL goes into the SDK preferences before init; this is how the SDK is pointed
        // at this server.
        app.getSharedPreferences(SdkConfig.PREFERENCES, 0).edit()
                .putString("base_url", server.url("/api/").toString()).commit();
        Ujet.init(app);
        // Without this, a token cached by an earlier test could be reused, and the auth request
        // that the tests' request indices count on would not be at index 0.
        InternalComponents.getAuthManager(app).invalidateToken();
        synchronized (requests) {
            // Cleared after init and invalidation, so recorded indices count from this test's
            // first request.
            requests.clear();
        }
    }

    /**
     * An instant call for menu 5 in English over Twilio, with a phone number and verifiable set.
     * The first test checks each of these fields as it appears in the posted JSON.
     */
    static CreateCallRequest instantCall() {
        CreateCallRequest request = new CreateCallRequest();
        request.call.menuId = 5;
        request.call.language = "en";
        request.call.voipProvider = CallProvider.Twilio.value;
        request.call.callType = CallCreateType.Instant.value;
        request.phoneNumber = "+1 5551234";
        request.verifiable = true;
        return request;
    }

    ApiResponse<Call2> createCall(CreateCallRequest request) throws InterruptedException {
        final AtomicReference<ApiResponse<Call2>> result = new AtomicReference<>();
        // onResponse stores the response whatever its status code. onFailure turns a transport
        // failure into an AssertionError thrown from the callback.
        InternalComponents.getApiService(app).createCall(request, new ApiCallback<Call2>() {
            @Override
            public void onResponse(ApiCall call, ApiResponse<Call2> response) {
                result.set(response);
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // Each pass runs the main looper's queued tasks, so callbacks posted there are delivered,
        // then sleeps 10 ms. After 10000 ms without a response, the assertion below fails with "no
        // response".
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no response", result.get());
        return result.get();
    }

    /**
     * Index 0 is the auth request made after setUp invalidated the token; the test's own requests
     * follow from index 1.
     */
    static RecordedRequest request(int index) {
        synchronized (requests) {
            return requests.get(index);
        }
    }

    @Test
    public void createCallAuthenticatesWithSignedPayloadThenPostsCallBody() throws Exception {
        routes = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every routed request gets the same queued instant call with id 9.
                return new MockResponse().setBody("{\"id\":9,\"status\":\"queued\",\"call_type\":\"instant\"}");
            }
        };

        ApiResponse<Call2> response = createCall(instantCall());

        assertEquals(200, response.code);
        assertEquals(9, response.body.getId());
        // A call with status queued counts as in progress.
        assertTrue(response.body.isInProgress());
        assertTrue(app.signRequests.contains(UjetPayloadType.AuthToken));

        RecordedRequest auth = request(0);
        assertEquals("POST", auth.getMethod());
        JSONObject endUser = new JSONObject(auth.getBody().readUtf8()).getJSONObject("end_user");
        // The auth body's company id is the SDK's default.
        assertEquals(SdkConfig.DEFAULT_COMPANY_ID, endUser.getString("company_id"));
        assertEquals("signed-by-host", endUser.getString("token"));
        JSONObject device = endUser.getJSONObject("device");
        assertEquals("android", device.getString("device_type"));
        assertEquals("push-token", device.getString("device_token"));
        assertEquals(app.getPackageName(), device.getString("app_identifier"));
        // The device uuid is only checked to be present and non-empty, not for a particular value.
        assertFalse(device.getString("device_uuid").isEmpty());

        RecordedRequest create = request(1);
        assertEquals("POST /api/calls HTTP/1.1", create.getRequestLine());
        // The bearer token is the one from the auth response, recognised by its fixed first
        // segment.
        assertTrue(create.getHeader("Authorization").startsWith("Bearer eyJhbGciOiJIUzI1NiJ9."));
        assertEquals("0.31.4", create.getHeader("Ujet-Sdk-Version"));
        JSONObject body = new JSONObject(create.getBody().readUtf8());
        JSONObject call = body.getJSONObject("call");
        assertEquals(5, call.getInt("menu_id"));
        assertEquals("en", call.getString("lang"));
        assertEquals("twilio", call.getString("voip_provider"));
        assertEquals("instant", call.getString("call_type"));
        // An instant call sends no scheduled_at key at all, not even a JSON null.
        assertFalse(call.has("scheduled_at"));
        assertEquals("+1 5551234", body.getString("phone_number"));
        assertTrue(body.getBoolean("verifiable"));
    }

    @Test
    public void callInProgressClosesPreviousCallsThenCreatesAgain() throws Exception {
        routes = new Dispatcher() {
            // Counts POSTs so that only the first create is refused with the in-progress message.
            // A later POST falls through to the last branch and succeeds with id 10.
            int posts;

            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getMethod().equals("POST") && posts++ == 0) {
                    return new MockResponse().setResponseCode(400)
                            .setBody("{\"message\":\"End user has a call in progress\"}");
                }
                if (request.getMethod().equals("GET")) {
                    // The in-progress list holds a queued call 3 and a scheduled call 4.
                    return new MockResponse().setBody("[{\"id\":3,\"status\":\"queued\"},{\"id\":4,\"status\":\"scheduled\"}]");
                }
                if (request.getMethod().equals("PATCH")) {
                    // Every PATCH gets the same answer; the test checks the PATCH requests the SDK
                    // sent, not these answers.
                    return new MockResponse().setBody("{\"id\":3,\"status\":\"failed\"}");
                }
                return new MockResponse().setBody("{\"id\":10,\"status\":\"queued\"}");
            }
        };

        ApiResponse<Call2> response = createCall(instantCall());

        assertEquals(10, response.body.getId());
        List<String> lines = new ArrayList<>();
        List<JSONObject> patches = new ArrayList<>();
        synchronized (requests) {
            for (RecordedRequest request : requests) {
                lines.add(request.getMethod() + " " + request.getPath());
                if (request.getMethod().equals("PATCH")) {
                    patches.add(new JSONObject(request.getBody().readUtf8()));
                }
            }
        }
        assertEquals("POST /api/calls", lines.get(1));
        // The recovery lists the in-progress calls of device 7, the device id from the auth
        // token's payload.
        assertEquals("GET /api/calls?in_progress=true&device_id=7", lines.get(2));
        assertTrue(lines.contains("PATCH /api/calls/3"));
        assertTrue(lines.contains("PATCH /api/calls/4"));
        // Trace: auth, refused POST, GET, PATCH 3, PATCH 4 and the final POST make six lines. The
        // order of the two PATCHes is not asserted, so they are checked with contains.
        assertEquals("POST /api/calls", lines.get(lines.size() - 1));
        assertEquals(6, lines.size());
        for (JSONObject patch : patches) {
            assertEquals("failed", patch.getString("status"));
            assertEquals("Previous call doesn't exist in Android SDK", patch.getString("fail_details"));
        }
        // A queued call was abandoned, a scheduled one (not yet queued) cancelled.
        List<String> reasons = new ArrayList<>();
        for (JSONObject patch : patches) {
            reasons.add(patch.getString("fail_reason"));
        }
        assertTrue(reasons.contains("end_user_abandoned"));
        assertTrue(reasons.contains("end_user_canceled"));
    }

    @Test
    public void startWithMenuKeyOpensSupportScreensAndMenusAreAskedForThatKey() throws Exception {
        routes = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every routed request gets a menu tree in which late_order is the child with id 2
                // under a root menu with id 1.
                return new MockResponse().setBody("[{\"id\":1,\"name\":\"Delivery\",\"key\":\"root\",\"children\":["
                        + "{\"id\":2,\"name\":\"Late order\",\"key\":\"late_order\"}]}]");
            }
        };

        // Starting with a key only launches UjetActivity here. The menus are fetched below by
        // running MenuDetailUseCase directly for the same key.
        Ujet.startWithMenuKey("late_order");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("co.lorbemex.android.activity.UjetActivity", started.getComponent().getClassName());

        final AtomicReference<MenuDetailUseCase.Result> result = new AtomicReference<>();
        MenuDetailUseCase useCase = new MenuDetailUseCase(
                new MenuRepository(InternalComponents.getApiService(app), CallSession.getInstance()),
                new LanguageRepository(LocalRepository.getInstance(app, InternalComponents.getSerializer()),
                        InternalComponents.getConfiguration()));
        // The use case finds the key in the fetched tree, so its result is the child menu 2, not
        // the root.
        InternalComponents.getUseCaseRunner().execute(useCase, new MenuDetailUseCase.Request("late_order"),
                new AsyncTaskRunner.Callback<MenuDetailUseCase.Result>() {
                    @Override
                    public void onSuccess(MenuDetailUseCase.Result response) {
                        result.set(response);
                    }

                    @Override
                    public void onError() {
                        throw new AssertionError("menu not found");
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(2, result.get().menu.id);
        // request(1) is the first request after auth, so the menu query is the first routed one,
        // and it carries both the language and the key.
        assertEquals("GET /api/menus?lang=en&direct_access_key=late_order HTTP/1.1", request(1).getRequestLine());
    }

    @Test
    public void scheduledCallPicksServerVoipProviderAndSendsTimeAndNumber() throws Exception {
        routes = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/api/calls/voip_providers")) {
                    // Only twilio among the listed providers is taken; the unknown name before it
                    // is passed over.
                    return new MockResponse().setBody("[\"unknown\",\"twilio\"]");
                }
                return new MockResponse().setBody("{\"id\":21,\"status\":\"scheduled\",\"call_type\":\"scheduled\"}");
            }
        };
        // The same repository instance is given to the requester and read below, so the stored
        // call can be checked through it.
        LocalRepository repository = LocalRepository.getInstance(app, InternalComponents.getSerializer());
        CallRequester requester = new CallRequester(app, InternalComponents.getApiService(app),
                new LanguageRepository(repository, InternalComponents.getConfiguration()),
                InternalComponents.getUseCaseRunner(), repository);
        final AtomicReference<Call2> created = new AtomicReference<>();

        // Menu 5, a fixed time given in milliseconds and a phone number. The requester loads the
        // VoIP providers first and then creates the scheduled call through this callback.
        requester.loadVoipProviders(new ScheduledCallVoipCallback(requester, 5, new Date(1893553445000L), "+1 5551234",
                new CallRequester.CallCreateCallback() {
                    @Override
                    public void onCancelled() {
                        throw new AssertionError("cancelled");
                    }

                    @Override
                    public void onCallCreated(Call2 call) {
                        created.set(call);
                    }

                    @Override
                    public void onError(int code, String message) {
                        throw new AssertionError(code + " " + message);
                    }
                }));
        long end = System.currentTimeMillis() + 10000;
        while (created.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(21, created.get().getId());
        assertEquals(21, repository.getCall().getId());
        // Index 1 is the provider list and index 2 is the create request, so the providers are
        // fetched before the call is posted.
        assertEquals("GET /api/calls/voip_providers HTTP/1.1", request(1).getRequestLine());
        JSONObject body = new JSONObject(request(2).getBody().readUtf8());
        JSONObject call = body.getJSONObject("call");
        assertEquals("twilio", call.getString("voip_provider"));
        assertEquals("scheduled", call.getString("call_type"));
        // The time is sent in UTC, in ISO 8601 form with milliseconds.
        assertEquals("2030-01-02T03:04:05.000Z", call.getString("scheduled_at"));
        assertEquals("en", call.getString("lang"));
        assertEquals("+1 5551234", body.getString("phone_number"));
        // Unlike instantCall, a scheduled call from the requester is posted with verifiable false.
        assertFalse(body.getBoolean("verifiable"));
    }
}
