/*
 * Drives the inquiry flow under Robolectric. Most tests point the flow's server endpoint at a
 * local MockWebServer, build an InquiryActivity, run the main looper until a view appears or the
 * activity finishes, and decode the result intent with Inquiry.Companion.onActivityResult. Queued
 * answers are served in the order the flow calls: create the inquiry, open a session, check the
 * inquiry. One test swaps in a VerifyServer to walk through several steps and rebuild the activity
 * from saved state. The rest skip the network: they render the country picker, drive the country
 * step's state changes and build a view for each step screen.
 */
package com.jalrador.sdk.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.jalrador.sdk.inquiry.internal.DaggerInquiryComponent;
import com.jalrador.sdk.inquiry.internal.Environment;
import com.jalrador.sdk.inquiry.internal.InquiryActivity;
import com.jalrador.sdk.inquiry.internal.InquiryActivityModule;
import com.jalrador.sdk.inquiry.internal.InquiryCountrySelectRunner;
import com.jalrador.sdk.inquiry.internal.InquiryState;
import com.jalrador.sdk.inquiry.internal.InquiryWorkflow;
import com.jalrador.sdk.inquiry.network.ProductionServerEndpointKt;
import com.squareup.workflow.ui.ContainerHints;
import com.squareup.workflow.ui.ViewBinding;
import com.squareup.workflow.ui.ViewRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import verify.server.VerifyServer;

/** The inquiry as the app runs it: its host activity against a stand-in of the verify server, and its country step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InquiryTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own server, response
     * queue and request log.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start();
        // server.url("/") is the root URL on the port the server picked when started; the endpoint
        // is set here so that every activity built afterwards sends its requests to this server.
        ProductionServerEndpointKt.setServerEndpoint(server.url("/").toString());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static MockResponse ok(String body) {
        // Only the JSON content type and the body are set; the status stays at MockResponse's
        // default of 200.
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Runs the main looper until [done], while the server stand-in answers on its own thread. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Ten seconds of wall-clock time, checked about every 10 ms, before the wait fails the
        // test.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            // Runs each task already posted to the main looper, so work handed back from other
            // threads can run before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            // Gives the server and HTTP client threads time to answer between idles instead of
            // spinning.
            Thread.sleep(10);
        }
    }

    @Test
    public void aFinishedInquiryReturnsWhatItCollected() throws Exception {
        // MockWebServer hands out queued responses first in, first out whatever the path, so this
        // order must match the flow's calls: the create call gets id inq_1, then the session call
        // gets access token tok, then the check.
        server.enqueue(ok("{\"data\":{\"id\":\"inq_1\"}}"));
        server.enqueue(ok("{\"data\":{\"id\":\"ses_1\"},\"meta\":{\"accessToken\":\"tok\"}}"));
        // A completed status with a null next step, plus the collected fields that the assertions
        // below read back.
        server.enqueue(ok("{\"data\":{\"id\":\"inq_1\",\"attributes\":{\"status\":\"completed\",\"nextStep\":null,"
                + "\"fields\":{\"nameFirst\":\"Ada\",\"nameLast\":\"Lovelace\",\"birthdate\":\"1990-12-10\","
                + "\"addressSubdivision\":\"CA\"}}}}"));

        // A plain activity plays the calling app; start launches for a result with request code 7,
        // and Robolectric records the intent instead of opening anything.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        new Inquiry("tmpl_dropoff", Environment.SANDBOX, "delivery-1").start(app, 7);
        Intent started = shadowOf(app).getNextStartedActivityForResult().intent;
        // Building the inquiry activity from the recorded intent carries over the template id,
        // environment and reference id passed to the Inquiry constructor.
        InquiryActivity activity = Robolectric.buildActivity(InquiryActivity.class, started).setup().get();
        // The done button is only looked for once all three answers are used, so waiting for it
        // also waits for the whole request chain.
        idleUntil(() -> activity.findViewById(R.id.button_inquiry_done) != null);
        ((Button) activity.findViewById(R.id.button_inquiry_done)).performClick();
        // Clicking done sets the result and finishes; isFinishing turns true once finish has been
        // called.
        idleUntil(activity::isFinishing);

        // getResultIntent returns the intent the activity passed to setResult, which
        // onActivityResult turns back into a Response.
        Inquiry.Response response = Inquiry.Companion.onActivityResult(shadowOf(activity).getResultIntent());
        assertTrue(response instanceof Inquiry.Response.Success);
        Inquiry.Response.Success success = (Inquiry.Response.Success) response;
        assertEquals("inq_1", success.getInquiryId());
        assertEquals("Ada", success.getAttributes().getName().getFirst());
        assertEquals("Lovelace", success.getAttributes().getName().getLast());
        assertEquals("CA", success.getAttributes().getAddress().getSubdivision());
        // The birthdate string 1990-12-10 comes back as a Date; reading it through a Calendar in
        // the default time zone gives year 1990, month DECEMBER and day 10.
        Calendar birthdate = Calendar.getInstance();
        birthdate.setTime(success.getAttributes().getBirthdate());
        assertEquals(1990, birthdate.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, birthdate.get(Calendar.MONTH));
        assertEquals(10, birthdate.get(Calendar.DAY_OF_MONTH));

        // takeRequest returns recorded requests in arrival order, so this is the create call.
        RecordedRequest create = server.takeRequest();
        assertEquals("/api/internal/verify/v1/inquiries", create.getPath());
        String body = create.getBody().readUtf8();
        // The body must carry the template id, the environment written in lower case as sandbox,
        // and the reference id; the body is the assertion message so a failure shows what was
        // sent.
        assertTrue(body, body.contains("\"templateId\":\"tmpl_dropoff\"") && body.contains("\"environment\":\"sandbox\"")
                && body.contains("\"referenceId\":\"delivery-1\""));
        // The second request, opening the session, must name the inquiry id returned by the create
        // call.
        assertTrue(server.takeRequest().getBody().readUtf8().contains("\"inquiryId\":\"inq_1\""));
        RecordedRequest check = server.takeRequest();
        assertEquals("/api/internal/verify/v1/inquiries/inq_1", check.getPath());
        // The check uses the token from the session answer, prefixed with Bearer.
        assertEquals("Bearer tok", check.getHeader("Authorization"));
    }

    @Test
    public void aServerErrorOrBackEndsTheInquiryWithoutADocument() throws Exception {
        // This single 500 answers the create call, the first request the activity makes.
        server.enqueue(new MockResponse().setResponseCode(500));
        // An empty intent carries no template extras; the activity still starts and sends its
        // first request.
        InquiryActivity failing = Robolectric.buildActivity(InquiryActivity.class, new Intent()).setup().get();
        idleUntil(failing::isFinishing);
        // The activity finished on its own after the 500, and its result decodes as an Error.
        assertTrue(Inquiry.Companion.onActivityResult(shadowOf(failing).getResultIntent()) instanceof Inquiry.Response.Error);

        // No answer is queued: the inquiry is still being created when the courier goes back.
        InquiryActivity leaving = Robolectric.buildActivity(InquiryActivity.class, new Intent()).setup().get();
        // The result is read right after onBackPressed with no looper idling, so the Cancel result
        // has to be set during that call.
        leaving.onBackPressed();
        assertTrue(Inquiry.Companion.onActivityResult(shadowOf(leaving).getResultIntent()) instanceof Inquiry.Response.Cancel);
    }

    @Test
    public void aConnectionThatDropsEndsTheInquiryWithAnError() throws Exception {
        // Opening the session, checking the next step, then sending the start screen: the connection
        // of that call drops, each time the inquiry gets that far.
        for (String dropped : new String[] {"POST /api/internal/verify/v1/inquiry-sessions",
                "GET /api/internal/verify/v1/inquiries/inq_1", "PATCH /api/internal/verify/v1/inquiries/inq_1"}) {
            // A dispatcher replaces the queue and answers by method and path, so the flow can make
            // any number of calls and only the one named by dropped fails.
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // For example GET /api/internal/verify/v1/inquiries/inq_1.
                    String call = request.getMethod() + " " + request.getPath();
                    // DISCONNECT_AT_START closes the socket before the request is read, so the
                    // client gets a connection failure rather than an HTTP status.
                    if (call.equals(dropped)) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                    // Only the create call ends in /inquiries; the per-inquiry path ends in
                    // /inquiries/inq_1 and falls through.
                    if (call.endsWith("/inquiries")) return ok("{\"data\":{\"id\":\"inq_1\"}}");
                    if (call.endsWith("/inquiry-sessions")) return ok("{\"data\":{\"id\":\"ses_1\"},\"meta\":{\"accessToken\":\"tok\"}}");
                    // Every other call, the check and the start screen's PATCH, gets a pending
                    // status whose next step is start, so the flow shows the start screen.
                    return ok("{\"data\":{\"id\":\"inq_1\",\"attributes\":{\"status\":\"pending\",\"nextStep\":{\"type\":\"start\"}}}}");
                }
            });
            InquiryActivity activity = Robolectric.buildActivity(InquiryActivity.class, new Intent()).setup().get();
            // The PATCH is only sent after the courier taps start, so that case needs the button;
            // the other two calls fail before any input.
            if (dropped.startsWith("PATCH")) {
                // Waits for the start button to exist and be enabled before tapping it.
                idleUntil(() -> activity.findViewById(R.id.button_inquiry_start) != null
                        && activity.findViewById(R.id.button_inquiry_start).isEnabled());
                activity.findViewById(R.id.button_inquiry_start).performClick();
            }
            idleUntil(activity::isFinishing);
            // The dropped call is the assertion message, so a failure names which drop was not
            // reported as an Error.
            assertTrue(dropped, Inquiry.Companion.onActivityResult(shadowOf(activity).getResultIntent()) instanceof Inquiry.Response.Error);
        }
    }

    @Test
    public void anInquiryAskingForTheCameraComesBackAfterItsProcessEnds() throws Exception {
        // For this test the endpoint points at this server instead of the MockWebServer; the
        // finally block stops it even when an assertion fails.
        VerifyServer verify = VerifyServer.start(0);
        try {
            ProductionServerEndpointKt.setServerEndpoint(verify.baseUrl());
            // Only the template id is passed; the same intent is reused to rebuild the activity.
            Intent intent = new Intent().putExtra(InquiryActivity.EXTRA_TEMPLATE_ID, VerifyServer.DROPOFF_TEMPLATE);
            ActivityController<InquiryActivity> controller = Robolectric.buildActivity(InquiryActivity.class, intent).setup();
            InquiryActivity activity = controller.get();
            idleUntil(() -> activity.findViewById(R.id.button_countryselect_select) != null);
            activity.findViewById(R.id.button_countryselect_select).performClick();
            // Waits until the list has at least one laid-out row, so getChildAt(0) below is not
            // null.
            idleUntil(() -> activity.findViewById(R.id.recyclerview_governmentid_idlist) != null
                    && ((RecyclerView) activity.findViewById(R.id.recyclerview_governmentid_idlist)).getChildCount() > 0);
            ((RecyclerView) activity.findViewById(R.id.recyclerview_governmentid_idlist)).getChildAt(0).performClick();
            // The permission fragment, found by its tag, shows that the camera permission request
            // is under way.
            idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CameraPermissionFragment") != null);

            // The process ends while the camera permission is asked; the system brings the inquiry back.
            Bundle saved = new Bundle();
            // The state is saved into the bundle before the activity is torn down, as the system
            // does before ending the process.
            controller.saveInstanceState(saved).pause().stop().destroy();
            // A new activity from the same intent, with the saved bundle passed into its creation.
            InquiryActivity restored = Robolectric.buildActivity(InquiryActivity.class, intent).setup(saved).get();
            // The restored activity must reach the country select screen again.
            idleUntil(() -> restored.findViewById(R.id.button_countryselect_select) != null);
        } finally {
            verify.stop();
        }
    }

    @Test
    public void theCountryListShowsEachCountryAndReportsItsCode() {
        // The app theme is set on the context before the views are inflated from it.
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(com.jalnolin.android.courier.R.style.AppTheme);
        List<String> picked = new ArrayList<>();
        // The rendering starts on code CA, records each code passed to setCountryCode in picked,
        // and has a no-op click.
        InquiryWorkflow.Screen.InquiryCountrySelectScreen rendering = new InquiryWorkflow.Screen.InquiryCountrySelectScreen(
                "CA", code -> {
                    picked.add(code);
                    return Unit.INSTANCE;
                }, () -> Unit.INSTANCE);
        // The registry holds only the country select runner, which buildView finds from the
        // rendering's type.
        View view = new ViewRegistry(new ViewBinding<?>[] {InquiryCountrySelectRunner.Companion})
                .buildView(rendering, new ContainerHints(new ViewRegistry()), context, null);
        // The current code CA is shown by its name, Canada.
        assertEquals("Canada", ((TextView) view.findViewById(R.id.textview_countryselect_selectorlabel)).getText().toString());

        String[] names = context.getResources().getStringArray(R.array.inquiry_countryselect_countries);
        List<String> codes = Arrays.asList(context.getResources().getStringArray(R.array.inquiry_countryselect_countrycodes));
        // The two arrays are parallel: the code at index i belongs to the name at index i.
        assertEquals(names.length, codes.size());
        RecyclerView list = view.findViewById(R.id.recyclerview_inquiry_countrylist);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(names.length, adapter.getItemCount());
        // A single row holder of view type 0 is created and bound by hand, without a layout pass.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        // Binding at the position of MX must show the matching name, Mexico.
        adapter.bindViewHolder(row, codes.indexOf("MX"));
        assertEquals("Mexico", ((TextView) row.itemView.findViewById(R.id.textview_inquiry_countrylistlabel)).getText().toString());
        row.itemView.performClick();
        view.findViewById(R.id.textview_inquiry_countrydefault).performClick();
        // Tapping the MX row reports MX, and tapping the default entry reports US, in that order.
        assertEquals(Arrays.asList("MX", "US"), picked);
    }

    @Test
    public void thePickedCountryIsSentWithTheInquiry() {
        // The activity is handed to the module that DaggerInquiryComponent uses to build the
        // workflow.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InquiryWorkflow workflow = DaggerInquiryComponent.builder()
                .inquiryActivityModule(new InquiryActivityModule(activity)).build().workflow();
        // Only the template id and environment are given; the other three inputs are null.
        InquiryWorkflow.Input props = new InquiryWorkflow.Input("tmpl", Environment.PRODUCTION, null, null, null);
        // A state holding the inquiry id, the session's Bearer token and the currently selected
        // code US.
        InquiryState select = new InquiryState.ShowSelectCountry("inq_1", "Bearer tok", "US");

        // TestRenderContext keeps the action a rendering callback sends, so the step runs without
        // the workflow runtime.
        TestRenderContext<InquiryState, InquiryWorkflow.Output> context = new TestRenderContext<>();
        ((InquiryWorkflow.Screen.InquiryCountrySelectScreen) workflow.render(props, select, context)).getSetCountryCode().invoke("MX");
        // apply runs the kept action on the state; the updater it returns holds the next state.
        InquiryState picked = TestRenderContext.apply(select, context.sentAction()).getNextState();
        // Picking only changes the country code; the inquiry id and token are kept.
        assertEquals(new InquiryState.ShowSelectCountry("inq_1", "Bearer tok", "MX"), picked);

        // A fresh context, so sentAction returns the click's action and not the earlier pick.
        context = new TestRenderContext<>();
        ((InquiryWorkflow.Screen.InquiryCountrySelectScreen) workflow.render(props, picked, context)).getOnClick().invoke();
        // Confirming moves to UpdateCountry carrying the picked code.
        assertEquals(new InquiryState.UpdateCountry("inq_1", "Bearer tok", "MX"),
                TestRenderContext.apply(picked, context.sentAction()).getNextState());
    }

    @Test
    public void everyStepScreenHasAView() {
        // The activity is only constructed, not taken through its lifecycle; it serves as the
        // context for building views and as the module's argument.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).get();
        activity.setTheme(com.jalnolin.android.courier.R.style.AppTheme);
        ViewRegistry registry = DaggerInquiryComponent.builder()
                .inquiryActivityModule(new InquiryActivityModule(activity)).build().viewRegistry();
        // A channel of capacity 0 for the camera screens; nothing is ever sent on it.
        kotlinx.coroutines.channels.Channel<androidx.camera.core.ImageProxy> channel =
                kotlinx.coroutines.channels.ChannelKt.Channel(0);
        // No-op callbacks shared by every rendering that needs one.
        kotlin.jvm.functions.Function0<Unit> none = () -> Unit.INSTANCE;
        kotlin.jvm.functions.Function1<Object, Unit> ignore = value -> Unit.INSTANCE;
        // A driver's license with only its front side, listed by the government id instructions
        // screen.
        com.jalrador.sdk.inquiry.governmentid.network.Id license = new com.jalrador.sdk.inquiry.governmentid.network.Id(
                com.jalrador.sdk.inquiry.governmentid.network.Id.IdClass.DriversLicense,
                Arrays.asList(com.jalrador.sdk.inquiry.governmentid.network.Id.Side.Front));
        // One rendering of each step screen; index 2, the government id camera screen, is checked
        // again below.
        Object[] renderings = {
                new InquiryWorkflow.Screen.InquiryFailScreen(none),
                new com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.InstructionsScreen(
                        Arrays.asList(license), id -> Unit.INSTANCE),
                new com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.CameraScreen(
                        R.string.governmentid_camera_front_title, R.string.governmentid_camera_message,
                        R.string.governmentid_idclass_dl,
                        com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.CameraScreen.ManualCapture.Enabled,
                        new com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.CameraScreen.Overlay.Rectangle(
                                R.string.governmentid_camera_overlay_hint), channel, none, path -> Unit.INSTANCE),
                new com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.ReviewScreen("/front.jpg",
                        R.string.governmentid_review_front_title, R.string.governmentid_review_message, none, none, none),
                com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.SubmittingScreen.INSTANCE,
                new com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.FailedScreen(
                        R.string.governmentid_failed_glare, none, none),
                new com.jalrador.sdk.inquiry.selfie.SelfieWorkflow.Screen.InstructionsScreen(none),
                new com.jalrador.sdk.inquiry.selfie.SelfieWorkflow.Screen.CameraScreen("Look ahead", channel,
                        path -> Unit.INSTANCE, none),
                com.jalrador.sdk.inquiry.selfie.SelfieWorkflow.Screen.SubmittingScreen.INSTANCE,
                new com.jalrador.sdk.inquiry.selfie.SelfieWorkflow.Screen.FailedScreen(none),
                new com.jalrador.sdk.inquiry.phone.PhoneWorkflow.Screen.PhoneNumberEntryScreen("", text -> Unit.INSTANCE, none, false),
                new com.jalrador.sdk.inquiry.phone.PhoneWorkflow.Screen.ConfirmationCodeEntryScreen("", text -> Unit.INSTANCE, none, false),
                new com.jalrador.sdk.inquiry.phone.PhoneWorkflow.Screen.NameEntryScreen("", text -> Unit.INSTANCE, "",
                        text -> Unit.INSTANCE, none, false),
                com.jalrador.sdk.inquiry.phone.PhoneWorkflow.Screen.LoadingScreen.INSTANCE,
                new com.jalrador.sdk.inquiry.basic.BasicWorkflow.Screen.EntryScreen("", "", "", "", "", "", "US", "", "",
                        field -> Unit.INSTANCE, none, false),
                com.jalrador.sdk.inquiry.basic.BasicWorkflow.Screen.LoadingScreen.INSTANCE,
        };
        for (Object rendering : renderings) {
            // buildView looks up the binding by rendering type.
            View view = registry.buildView(rendering, new ContainerHints(registry), activity, null);
            // The rendering's class name is the assertion message, so a failure shows which screen
            // has no view.
            assertTrue(rendering.getClass().getName(), view != null);
        }
        // Builds the government id camera screen again to read its hint title.
        TextView title = registry.buildView(renderings[2], new ContainerHints(registry), activity, null)
                .findViewById(R.id.textview_governmentid_camera_hint_title);
        // The camera screen was given the front title and the driver's license id class, and its
        // hint title must read as this text.
        assertEquals("Front of your Driver's license", title.getText().toString());
    }
}
