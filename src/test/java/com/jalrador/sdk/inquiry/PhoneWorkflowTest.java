/*
 * Runs PhoneWorkflow inside a WorkflowHost on its own single thread, with the same network chain
 * the app builds, pointed at a MockWebServer. Each rendering and output the host emits goes into a
 * blocking queue, and the test pulls renderings in order with next, which drops any that are
 * showing a running request. await polls those queues while idling the main looper, with a time
 * limit. One test enters a number, a code the server refuses, a code it accepts and a name, then
 * checks each recorded request in order.
 */
package com.jalrador.sdk.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrador.sdk.inquiry.internal.network.InquiryModule;
import com.jalrador.sdk.inquiry.network.NetworkModule;
import com.jalrador.sdk.inquiry.network.ProductionServerEndpointKt;
import com.jalrador.sdk.inquiry.phone.PhoneWorkflow;
import com.jalrador.sdk.inquiry.phone.PhoneWorkflow.Screen;
import com.squareup.workflow.WorkflowHost;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Runs the phone step in the workflow runtime against a stand-in of the verify server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneWorkflowTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * The host's coroutines run on this one thread, off the test thread that waits on the queues.
     */
    private final ExecutorService thread = Executors.newSingleThreadExecutor();
    /**
     * Filled by the host's rendering callback and drained only through next.
     */
    private final BlockingQueue<Screen> renderings = new LinkedBlockingQueue<>();
    private final BlockingQueue<PhoneWorkflow.Output> outputs = new LinkedBlockingQueue<>();

    @After
    public void stop() throws Exception {
        // shutdownNow interrupts the workflow thread before the server goes away.
        thread.shutdownNow();
        server.shutdown();
    }

    private static MockResponse ok(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** The next rendering of [type] that takes input (not one shown while a request runs). */
    private <T extends Screen> T next(Class<T> type) throws InterruptedException {
        while (true) {
            Screen screen = await(renderings);
            // A rendering shown while its request runs is marked submitting; it is skipped rather
            // than used for input.
            boolean submitting = screen instanceof Screen.PhoneNumberEntryScreen && ((Screen.PhoneNumberEntryScreen) screen).getSubmitting()
                    || screen instanceof Screen.ConfirmationCodeEntryScreen && ((Screen.ConfirmationCodeEntryScreen) screen).getSubmitting()
                    || screen instanceof Screen.NameEntryScreen && ((Screen.NameEntryScreen) screen).getSubmitting();
            // Renderings of another type, or still submitting, are thrown away, so a caller cannot
            // come back for them later.
            if (type.isInstance(screen) && !submitting) return type.cast(screen);
        }
    }

    /**
     * The next value of [queue]. Retrofit hands its answers to the main thread, so the main looper
     * runs meanwhile.
     */
    private static <T> T await(BlockingQueue<T> queue) throws InterruptedException {
        // Ten seconds before failing, polling in 10 ms slices.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            T value = queue.poll(10, TimeUnit.MILLISECONDS);
            if (value != null) return value;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            // The looper only idles after an empty poll, so a value already queued is returned at
            // once.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void numberCodeAndNameAreSentAndAWrongCodeIsAskedAgain() throws Exception {
        // The server starts and the endpoint is set before the Retrofit instance below is built.
        server.start();
        ProductionServerEndpointKt.setServerEndpoint(server.url("/").toString());
        // Answers in call order: the number is sent, the first code is refused with 422, the
        // second is confirmed, the name is submitted.
        server.enqueue(ok("{\"data\":{\"attributes\":{\"status\":\"sent\"}}}"));
        server.enqueue(new MockResponse().setResponseCode(422));
        server.enqueue(ok("{\"data\":{\"attributes\":{\"status\":\"confirmed\"}}}"));
        server.enqueue(ok("{\"data\":{\"attributes\":{\"status\":\"submitted\"}}}"));
        // A submitted name is checked until the server decides.
        server.enqueue(ok("{\"data\":{\"attributes\":{\"status\":\"passed\"}}}"));
        // Interceptor, OkHttp client, Retrofit and phone service are built in the same chain the
        // app uses.
        NetworkModule network = new NetworkModule();
        PhoneWorkflow workflow = new PhoneWorkflow(
                new InquiryModule().phoneService(network.retrofit(network.okhttpClient(network.interceptor()))));

        // The props give the session's Bearer token and verification id ver_1; the null snapshot
        // starts the step fresh, and the scope runs on the single thread.
        WorkflowHost<PhoneWorkflow.Input, PhoneWorkflow.Output, Screen> host = new WorkflowHost<>(
                workflow,
                new PhoneWorkflow.Input("Bearer session", "ver_1"),
                null,
                CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(thread)),
                screen -> {
                    renderings.add(screen);
                    return Unit.INSTANCE;
                },
                output -> {
                    outputs.add(output);
                    return Unit.INSTANCE;
                });

        // Each event is sent through a newly pulled rendering, since every input produces a new
        // rendering that the test consumes in order.
        next(Screen.PhoneNumberEntryScreen.class).getOnTextChange().invoke("4155550100");
        next(Screen.PhoneNumberEntryScreen.class).getOnClick().invoke();
        next(Screen.ConfirmationCodeEntryScreen.class).getOnTextChange().invoke("000000");
        next(Screen.ConfirmationCodeEntryScreen.class).getOnClick().invoke();
        // The server refuses the code: the field is empty again.
        Screen.ConfirmationCodeEntryScreen again = next(Screen.ConfirmationCodeEntryScreen.class);
        assertEquals("", again.getConfirmationCode());
        again.getOnTextChange().invoke("123456");
        // Waits for the second code's rendering to stop submitting before clicking.
        next(Screen.ConfirmationCodeEntryScreen.class).getOnClick().invoke();
        next(Screen.NameEntryScreen.class).getOnFirstNameChange().invoke("Ada");
        next(Screen.NameEntryScreen.class).getOnLastNameChange().invoke("Lovelace");
        // After the name is sent the workflow checks status; the queued passed answer ends it.
        next(Screen.NameEntryScreen.class).getOnClick().invoke();
        // Success is the only output expected from this run.
        assertEquals(PhoneWorkflow.Output.Success.INSTANCE, await(outputs));
        // Stops the host before the recorded requests are read.
        host.stop();

        RecordedRequest number = server.takeRequest();
        assertEquals("/api/internal/verify/v1/verification/phone-numbers/ver_1/sms-confirmation-code", number.getPath());
        assertEquals("Bearer session", number.getHeader("Authorization"));
        // The exact body: the number wrapped in data.attributes, with nothing else.
        assertEquals("{\"data\":{\"attributes\":{\"phoneNumber\":\"4155550100\"}}}", number.getBody().readUtf8());
        assertTrue(server.takeRequest().getBody().readUtf8().contains("000000"));
        assertTrue(server.takeRequest().getBody().readUtf8().contains("123456"));
        RecordedRequest name = server.takeRequest();
        assertEquals("/api/internal/verify/v1/verification/phone-numbers/ver_1/submit", name.getPath());
        assertTrue(name.getBody().readUtf8().contains("Lovelace"));
        // The last request is the status check, a GET.
        assertEquals("GET", server.takeRequest().getMethod());
    }
}
