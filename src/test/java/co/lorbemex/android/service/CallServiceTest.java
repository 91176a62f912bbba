package co.lorbemex.android.service;

import static co.lorbemex.android.activity.UjetActivityTest.startSdkServer;
import static co.lorbemex.android.activity.UjetActivityTest.stopSdkServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import co.lorbemex.android.UjetPushHandler;
import co.lorbemex.android.activity.UjetActivityTest.HostApp;
import co.lorbemex.android.app.call.CallController;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.InternalComponents;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The call service against a stand-in of the SDK's server and the Twilio stand-in: a call's
 * statuses reach the screen in order, a voicemail steps from connecting to recorded, and mute and
 * speaker follow the screen's toggles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class CallServiceTest {

    MockWebServer server;
    ServiceController<UjetCallService> serviceController;
    volatile String status;
    final List<String> events = new ArrayList<>();
    /** A plain screen: records what the service reports (a boolean argument with its value). */
    final CallController controller = (CallController) Proxy.newProxyInstance(
            CallController.class.getClassLoader(), new Class<?>[] {CallController.class},
            (proxy, method, args) -> {
                if (!method.getName().equals("setCallEventListener")) {
                    events.add(method.getName() + (args != null && args[0] instanceof Boolean ? " " + args[0] : ""));
                }
                return method.getReturnType() == boolean.class ? false : null;
            });

    @Before
    public void setUp() throws Exception {
        server = startSdkServer(request -> {
            String path = request.getPath();
            if (path.equals("/api/calls/7/tokens")) {
                // The agent side joins once the end user's VoIP asks for its token.
                if (status.equals("connecting")) {
                    status = "connected";
                }
                return new MockResponse().setBody("{\"voip_provider\":\"twilio\",\"token\":\"t\"}");
            }
            if (path.equals("/api/calls/7")) {
                if (request.getMethod().equals("PATCH")) {
                    status = "finished";
                }
                return new MockResponse().setBody("{\"id\":7,\"status\":\"" + status + "\",\"call_type\":\""
                        + (status.startsWith("voicemail") ? "instant" : "scheduled") + "\",\"voip_provider\":\"twilio\",\"agent\":{\"id\":3,\"name\":\"Ann\"}}");
            }
            return new MockResponse().setResponseCode(404);
        });
        Application app = RuntimeEnvironment.getApplication();
        // No smart action left over from another test's chat.
        LocalRepository.getInstance(app, InternalComponents.getSerializer()).clearOngoingSmartAction();
    }

    @After
    public void tearDown() throws Exception {
        serviceController.destroy();
        stopSdkServer(server);
    }

    /** The call is started as an accepted incoming call is (a voicemail as an instant call). */
    UjetCallService startService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UjetCallService.class);
        intent.putExtra("call_id", 7);
        serviceController = Robolectric.buildService(UjetCallService.class, intent).create();
        UjetCallService service = serviceController.get();
        service.setCallController(controller);
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    void waitFor(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!events.contains(event) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(event + " never came: " + events, events.contains(event));
    }

    @Test
    public void callStatusesReachTheScreenInOrderUntilTheServiceStops() throws Exception {
        status = "queued";
        UjetCallService service = startService();
        waitFor("onQueued");

        // Pushed as connecting: the service connects VoIP, the agent joins, the refresh says connected.
        status = "connecting";
        new UjetPushHandler(service).handle(Map.of("noti_type", "call_updated", "call_id", "7"));
        waitFor("onConnected");

        service.endCall(null, null);
        waitFor("onNoNextCall");
        assertEquals(List.of("onQueued", "onConnecting", "onConnected", "onFinished", "onNoNextCall"),
                events);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void voicemailStepsFromConnectingToRecordedAndTogglesReachTheAudio() throws Exception {
        status = "voicemail";
        UjetCallService service = startService();
        waitFor("onVoicemailRecording");

        service.onMuteToggled();
        service.onSpeakerToggled();
        AudioManager audio = (AudioManager) service.getSystemService(Application.AUDIO_SERVICE);
        assertTrue(audio.isMicrophoneMute());
        assertTrue(audio.isSpeakerphoneOn());

        // A voicemail ends by hanging up its VoIP, not through the server.
        service.endCall(null, null);
        waitFor("onVoicemailRecorded");
        assertEquals(List.of("onVoicemailConnecting", "onVoicemailRecording", "onMuteChanged true",
                "onSpeakerChanged true", "onNoNextCall", "onVoicemailRecorded"), events);
    }
}
