/*
 * Runs the app's own network stack against a local FleetBackend server. The main OkHttp client and
 * RestClient log a courier in and fetch its self record. Then the gRPC stub from
 * GrpcNetworkModule, with FleetApiHeaderInterceptor supplying the headers, asks for the payout
 * balance. A second test checks that the long-timeout client waits out a reply that takes 16
 * seconds. start points the JVM's trust store properties at the backend's certificate store, and
 * stop sets them back once the class has finished.
 */
package com.jalnolin.android.courier.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import android.app.Application;

import com.google.gson.Gson;
import com.jalnolin.android.courier.FleetApiHeaderInterceptor;
import com.jalnolin.android.courier.FleetApiTraceIdProvider;
import com.jalnolin.android.courier.GrpcNetworkModule;
import com.jalnolin.android.courier.GrpcNetworkModule_ProvidesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseFactory;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.CourierApiKey;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.webservice.WebServiceUtil;

import fleet.backend.FleetBackend;

import io.grpc.stub.StreamObserver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import messages.fleet.Fleet;
import messages.fleet.PayoutBalanceOuterClass;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's own REST client (RestClient, the Jalnolin OkHttp client of NetworkModule,
 * PostmateApi, WaypointApi) and its gRPC stub (GrpcNetworkModule with FleetApiHeaderInterceptor)
 * log a courier in at the fleet backend stand-in and fetch v2/courier/self.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppClientAgainstBackendTest {
    /**
     * A class rule, so the folder holding the backend's files, including its trust store, lasts
     * until every test in the class has run.
     */
    @ClassRule public static TemporaryFolder folder = new TemporaryFolder();
    private static final String[] TRUST_PROPERTIES =
            {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};
    /**
     * Holds what each trust property held when start last set it. A null entry means the property
     * was unset.
     */
    private static final String[] previousTrust = new String[TRUST_PROPERTIES.length];
    private static FleetBackend backend;

    // Not in @BeforeClass: Robolectric puts its Conscrypt provider first only for the test. Without netty's OpenSSL
    // (Arm) the stand-in's gRPC server takes the first TLS provider, as from AppAgainstBackend; the JDK's, taken
    // before Conscrypt, failed netty's ALPN check, which probes the first provider at the first connection.
    @Before
    public void start() throws Exception {
        backend = FleetBackend.start(0, 0, folder.getRoot());
        // Before any TLS channel exists, so the default SSL context trusts the stand-in (the pom runs this class
        // in a JVM of its own, as that context is fixed once first used).
        String[] values = {backend.trustStore().getAbsolutePath(), FleetBackend.STORE_PASSWORD, "PKCS12"};
        for (int i = 0; i < TRUST_PROPERTIES.length; i++) {
            // System.setProperty returns the property's former value, and that value is kept here
            // for stop.
            previousTrust[i] = System.setProperty(TRUST_PROPERTIES[i], values[i]);
        }
    }

    @AfterClass
    public static void stop() {
        backend.stop();
        // The trust store file goes with the temporary folder: later TLS clients in this JVM read the old setting.
        for (int i = 0; i < TRUST_PROPERTIES.length; i++) {
            // System.setProperty rejects a null value, so a property that was unset before is
            // cleared instead.
            if (previousTrust[i] == null) {
                System.clearProperty(TRUST_PROPERTIES[i]);
            } else {
                System.setProperty(TRUST_PROPERTIES[i], previousTrust[i]);
            }
        }
    }

    @Test
    public void logsACourierInAndFetchesSelfOverRestAndGrpc() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PMCSharedPreferences prefs = new PMCSharedPreferences(app, new Gson());
        // The regex keeps the digits between the last colon and the trailing slash. For example, a
        // base URL ending in ":54321/" gives 54321.
        int port = Integer.parseInt(backend.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        prefs.setJalnolinBaseUrl("http://" + FleetBackend.HOST + ":" + port + "/");
        // The override makes getFleetApiTarget return the backend's gRPC target instead of one
        // derived from the base URL.
        prefs.setFleetApiTargetOverride(backend.grpcTarget());
        WebServiceUtil webServiceUtil = new WebServiceUtil();

        OkHttpClient appClient = NetworkModule_ProvidesJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory
                .create(new NetworkModule(), () -> app, () -> prefs, () -> webServiceUtil,
                        () -> mock(SystemDao.class), NetworkPayloadInterceptor::new)
                .get()
                .newBuilder()
                .dns(host -> Collections.singletonList(InetAddress.getByName("127.0.0.1")))
                .build();
        RestClient restClient = new RestClient(new Gson(), appClient, prefs);
        PostmateApi postmateApi = restClient.createRetrofit().create(PostmateApi.class);

        // The log-in call sends Basic authorization built from the email and password, plus an
        // empty device token. toBlocking().first() waits for the returned key.
        CourierApiKey key = postmateApi.login(webServiceUtil.getAuthorizationString("ada@example.com", "secret"),
                Collections.singletonMap("device_token", "")).toBlocking().first();
        // The self request below is made after the key is stored, and the app's client reads its
        // credentials from these preferences.
        prefs.setEmailAndApiKey("ada@example.com", key.getApiKey());

        WaypointApi waypointApi = restClient.createRetrofit().create(WaypointApi.class);
        Fleet.SelfResponse self = waypointApi.getCourier().toBlocking().first();
        assertEquals("ada@example.com", self.getCourier().getMetadata().getEmail());

        // The interceptor is given the same preferences, so the gRPC calls carry the credentials
        // stored above.
        FleetApiHeaderInterceptor headers = new FleetApiHeaderInterceptor(mock(WaypointDao.class), prefs,
                webServiceUtil, new FleetApiTraceIdProvider());
        GrpcNetworkModule.FleetServiceStubWrapper wrapper =
                GrpcNetworkModule_ProvidesFleetApiStubWrapper$Fleet_5_21_1_430_realMarketReleaseFactory
                        .create(new GrpcNetworkModule(), () -> app, () -> prefs, () -> headers, () -> webServiceUtil)
                        .get();
        try {
            CompletableFuture<PayoutBalanceOuterClass.GetPayoutBalanceResponse> balance = new CompletableFuture<>();
            // The stub call is asynchronous. The observer completes the future with the first
            // response, or fails it with the call's error.
            wrapper.getStub().getPayoutBalance(PayoutBalanceOuterClass.GetPayoutBalanceRequest.getDefaultInstance(),
                    new StreamObserver<PayoutBalanceOuterClass.GetPayoutBalanceResponse>() {
                        @Override public void onNext(PayoutBalanceOuterClass.GetPayoutBalanceResponse value) {
                            balance.complete(value);
                        }
                        @Override public void onError(Throwable t) { balance.completeExceptionally(t); }
                        // Nothing to do here, since onNext has already completed the future. If a
                        // call ended without a value, get would time out after 10 seconds.
                        @Override public void onCompleted() { }
                    });
            // the stand-in's answer: the courier's balance (nothing earned yet)
            assertTrue(balance.get(10, TimeUnit.SECONDS).hasPayoutBalance());
        } finally {
            // Shut down in finally, so the channel does not outlive a failed assertion.
            wrapper.getChannel().shutdownNow();
        }
    }

    @Test
    public void theLongTimeoutClientWaitsForAnAnswerSlowerThanTheDefaultReadTimeout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PMCSharedPreferences prefs = new PMCSharedPreferences(app, new Gson());
        // Built the same way as the main client, but with no base URL, trust or DNS setup, because
        // it only talks plain HTTP to a loopback socket.
        OkHttpClient longTimeoutClient =
                NetworkModule_ProvidesLongTimeoutJalnolinOkHttpClient$Fleet_5_21_1_430_realMarketReleaseFactory
                        .create(new NetworkModule(), () -> app, () -> prefs, WebServiceUtil::new,
                                () -> mock(SystemDao.class), NetworkPayloadInterceptor::new)
                        .get();
        // Port 0 lets the system pick a free port. The socket accepts on loopback only, with a
        // backlog of one.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // a server that reads the request and answers after 16 seconds, past the default 15 second read timeout
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(
                            new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                    // Reads header lines until the empty line that ends the request headers, so
                    // the reply comes after the whole request has arrived.
                    while (!request.readLine().isEmpty()) { }
                    Thread.sleep(16_000);
                    // Content-Length 2 matches the two bytes of "{}".
                    socket.getOutputStream().write(
                            "HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\n{}".getBytes(StandardCharsets.US_ASCII));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }).start();

            Request request = new Request.Builder().url("http://127.0.0.1:" + server.getLocalPort() + "/").build();
            // This passes only if the client's read timeout is longer than 16 seconds, and the
            // test takes at least that long.
            assertEquals("{}", longTimeoutClient.newCall(request).execute().body().string());
        }
    }
}
