/*
 * Drives GovernmentIdWorkflow one render at a time through TestRenderContext. Each helper renders
 * a state and takes either the handler registered for a worker type or the action a screen
 * callback sent. It applies that to the same state to get the next state and any output. The
 * workers sit on a service proxy that throws on every call and are never started, so their results
 * are fed to the handlers by hand. The first test walks a two-sided license from instructions
 * through permission, automatic front capture, review, manual back capture, uploads, submission
 * and the verification check. The second covers retake, close, permission denial and error, a
 * failed upload, and a one-sided passport.
 */
package com.jalrador.sdk.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.camera.core.ImageProxy;
import androidx.fragment.app.FragmentActivity;
import com.jalrador.sdk.camera.CameraPermissionFragment;
import com.jalrador.sdk.camera.CameraPermissionWorker;
import com.jalrador.sdk.camera.GovernmentIdProcessor;
import com.jalrador.sdk.inquiry.governmentid.CountdownCameraWorker;
import com.jalrador.sdk.inquiry.governmentid.GovernmentId;
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdAnalyzeWorker;
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdState;
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow;
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Output;
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen;
import com.jalrador.sdk.inquiry.governmentid.GovernmentIdWorkflow.Screen.CameraScreen.ManualCapture;
import com.jalrador.sdk.inquiry.governmentid.network.CheckVerificationWorker;
import com.jalrador.sdk.inquiry.governmentid.network.EntityConfidenceReason;
import com.jalrador.sdk.inquiry.governmentid.network.GovernmentIdService;
import com.jalrador.sdk.inquiry.governmentid.network.Id;
import com.jalrador.sdk.inquiry.governmentid.network.SubmitVerificationWorker;
import com.jalrador.sdk.inquiry.governmentid.network.UpdateVerificationWorker;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import kotlin.Unit;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The government ID step, one render at a time: each screen event and worker result gives the next state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GovernmentIdWorkflowTest {
    /**
     * A real activity gives the permission fragment manager and the analyzer and camera workers a
     * live context.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // The workers never run here: the tests feed their handlers by hand.
    private final GovernmentIdService service = (GovernmentIdService) Proxy.newProxyInstance(
            GovernmentIdService.class.getClassLoader(), new Class<?>[] {GovernmentIdService.class},
            (proxy, method, args) -> {
                // Any call that reaches the service throws, so a worker that did run would fail
                // the test.
                throw new UnsupportedOperationException();
            });
    /**
     * Rendezvous channel with capacity 0, one instance shared by the analyzer factory, the
     * countdown camera worker and the workflow.
     */
    private final Channel<ImageProxy> channel = ChannelKt.Channel(0);
    private final GovernmentIdWorkflow workflow = new GovernmentIdWorkflow(
            new CameraPermissionWorker(new CameraPermissionFragment.Manager(activity.getSupportFragmentManager())),
            new UpdateVerificationWorker.Factory(service),
            new SubmitVerificationWorker.Factory(service),
            new CheckVerificationWorker.Factory(service),
            new GovernmentIdAnalyzeWorker.Factory(activity, new GovernmentIdProcessor(), channel),
            new CountdownCameraWorker(activity, new GovernmentIdProcessor(), channel),
            channel);
    /**
     * Driver's license needing the front first and then the back.
     */
    private final Id license = new Id(Id.IdClass.DriversLicense, Arrays.asList(Id.Side.Front, Id.Side.Back));
    private final GovernmentIdWorkflow.Input props =
            new GovernmentIdWorkflow.Input("session", "verification", Collections.singletonList(license));
    /**
     * The sides still to capture once the front is taken, in the form the states carry them.
     */
    private final List<Id.Side> back = Collections.singletonList(Id.Side.Back);

    /**
     * Context of the latest render only; render() replaces it on every call, so helpers read it
     * right after their own render.
     */
    private TestRenderContext<GovernmentIdState, Output> context;

    private Screen render(GovernmentIdState state) {
        // A fresh context per render keeps the recorded workers, handlers and sent action to that
        // render alone.
        context = new TestRenderContext<>();
        return workflow.render(props, state, context);
    }

    /** The state after feeding [value] to the handler of the render's worker of [type]. */
    private com.squareup.workflow.WorkflowAction.Updater<GovernmentIdState, Output> worker(
            GovernmentIdState state, Class<?> type, Object value) {
        render(state);
        // The handler's action is applied to the same state that was rendered, giving an updater
        // with the next state and any output.
        return TestRenderContext.apply(state, context.handlerOf(type).invoke(value));
    }

    /** The state after the one action the screen event sends. */
    private <T extends Screen> com.squareup.workflow.WorkflowAction.Updater<GovernmentIdState, Output> event(
            GovernmentIdState state, Class<T> type, Consumer<T> event) {
        // The callback runs on the rendered screen cast to the expected type; a different screen
        // fails the cast.
        event.accept(type.cast(render(state)));
        return TestRenderContext.apply(state, context.sentAction());
    }

    @Test
    public void frontAndBackAreCapturedUploadedSubmittedAndChecked() {
        // The starting state comes from the props with a null snapshot.
        GovernmentIdState state = workflow.initialState(props, null);
        // Picking the license moves to permissions with all of its sides still to capture.
        state = event(state, Screen.InstructionsScreen.class, s -> s.getSelectIdClass().invoke(license)).getNextState();
        assertEquals(new GovernmentIdState.RequestPermissions(license, license.getSides()), state);

        // Permission granted: wait for the front with no uploads yet, the manual capture button
        // hidden and only the back left.
        state = worker(state, CameraPermissionWorker.class, CameraPermissionWorker.Output.Success.INSTANCE).getNextState();
        assertEquals(new GovernmentIdState.WaitForFront(Collections.emptyList(), license, ManualCapture.Hidden, back), state);
        assertEquals(ManualCapture.Hidden, ((Screen.CameraScreen) render(state)).getManualCapture());
        // The timer that shows the manual capture button is the worker that is not the analyzer.
        int timer = context.workers.get(0) instanceof GovernmentIdAnalyzeWorker ? 1 : 0;
        // The timer fires with Unit and only enables manual capture; the result goes to manual,
        // not state, so the next steps still start from the hidden button.
        GovernmentIdState manual = TestRenderContext.apply(state, context.handlers.get(timer).invoke(Unit.INSTANCE)).getNextState();
        assertEquals(ManualCapture.Enabled, ((GovernmentIdState.WaitForFront) manual).getManualCapture());

        // The analyzer finding the front moves to CaptureFront, whose countdown camera output path
        // becomes the front photo shown for review.
        state = worker(state, GovernmentIdAnalyzeWorker.class, GovernmentIdAnalyzeWorker.Output.Front.INSTANCE).getNextState();
        assertEquals(new GovernmentIdState.CaptureFront(Collections.emptyList(), license, back), state);
        state = worker(state, CountdownCameraWorker.class, new CountdownCameraWorker.Output("/front.jpg")).getNextState();
        GovernmentId front = new GovernmentId("/front.jpg", GovernmentId.Side.FRONT, Id.IdClass.DriversLicense, null);
        assertEquals(new GovernmentIdState.ReviewFront(Collections.emptyList(), license, front, back), state);

        // Accepting the front puts it in the uploads list and waits for the back, with no sides
        // left after it.
        state = event(state, Screen.ReviewScreen.class, s -> s.getAcceptImage().invoke()).getNextState();
        assertEquals(new GovernmentIdState.WaitForBack(Collections.singletonList(front), license, ManualCapture.Hidden,
                Collections.emptyList()), state);
        render(state);
        // Rendering WaitForBack starts an upload worker for the accepted front, recorded as the
        // first worker.
        assertEquals(front, ((UpdateVerificationWorker) context.workers.get(0)).getGovernmentId());

        // A manual capture of the back goes straight to review without an analyzer result, and
        // accepting it ends capture with both photos to submit.
        state = event(state, Screen.CameraScreen.class, s -> s.getProcessImage().invoke("/back.jpg")).getNextState();
        GovernmentId backPhoto = new GovernmentId("/back.jpg", GovernmentId.Side.BACK, Id.IdClass.DriversLicense, null);
        state = event(state, Screen.ReviewScreen.class, s -> s.getAcceptImage().invoke()).getNextState();
        assertEquals(new GovernmentIdState.Submit(Arrays.asList(front, backPhoto)), state);

        // The submit waits for both uploads; each finished upload leaves the list.
        render(state);
        // Submission waits while uploads remain, so no submit worker runs yet.
        assertFalse(context.runs(SubmitVerificationWorker.class));
        TestRenderContext<GovernmentIdState, Output> uploads = context;
        // Each upload handler from that one render is applied in turn to the state the previous
        // one produced, until the list is empty.
        for (int i = 0; i < uploads.handlers.size(); i++) {
            state = TestRenderContext.apply(state, uploads.handlers.get(i).invoke(UpdateVerificationWorker.Response.Success.INSTANCE)).getNextState();
        }
        assertEquals(new GovernmentIdState.Submit(Collections.emptyList()), state);
        // With no uploads left, the submit worker's success moves to Wait.
        state = worker(state, SubmitVerificationWorker.class, SubmitVerificationWorker.Response.Success.INSTANCE).getNextState();
        assertTrue(state instanceof GovernmentIdState.Wait);

        // A successful check ends the step with the Finished output.
        assertEquals(Output.Finished.INSTANCE,
                worker(state, CheckVerificationWorker.class, CheckVerificationWorker.Response.Success.INSTANCE).getOutput());
        // EntityConfidenceReason.fromString maps "glare" to GLARE; the failed state keeps that
        // reason and its screen shows the glare message.
        state = worker(state, CheckVerificationWorker.class,
                new CheckVerificationWorker.Response.Failure(EntityConfidenceReason.Companion.fromString("glare"))).getNextState();
        assertEquals(new GovernmentIdState.Failed(EntityConfidenceReason.GLARE), state);
        assertEquals(R.string.governmentid_failed_glare, ((Screen.FailedScreen) render(state)).getMessage());
        // Trying again from the failure starts over at the instructions.
        assertTrue(event(state, Screen.FailedScreen.class, s -> s.getTryAgain().invoke()).getNextState()
                instanceof GovernmentIdState.ShowInstructions);
    }

    @Test
    public void retakesCancelsAndErrors() {
        GovernmentId front = new GovernmentId("/front.jpg", GovernmentId.Side.FRONT, Id.IdClass.DriversLicense, null);
        GovernmentIdState review = new GovernmentIdState.ReviewFront(Collections.emptyList(), license, front, back);
        // Retry drops the photo and returns to waiting for the front, with the manual button
        // hidden again.
        assertEquals(new GovernmentIdState.WaitForFront(Collections.emptyList(), license, ManualCapture.Hidden, back),
                event(review, Screen.ReviewScreen.class, s -> s.getRetryImage().invoke()).getNextState());
        // Closing the review ends the step with the Canceled output.
        assertEquals(Output.Canceled.INSTANCE, event(review, Screen.ReviewScreen.class, s -> s.getClose().invoke()).getOutput());

        GovernmentIdState permissions = new GovernmentIdState.RequestPermissions(license, license.getSides());
        // Denied returns to the instructions, while a permission error ends the step with
        // CameraPermissionError.
        assertTrue(worker(permissions, CameraPermissionWorker.class, CameraPermissionWorker.Output.Denied.INSTANCE).getNextState()
                instanceof GovernmentIdState.ShowInstructions);
        assertEquals(Output.CameraPermissionError.INSTANCE,
                worker(permissions, CameraPermissionWorker.class, CameraPermissionWorker.Output.Error.INSTANCE).getOutput());

        // A failed upload ends the step with an error and keeps the upload in the list.
        GovernmentIdState waiting = new GovernmentIdState.WaitForBack(Collections.singletonList(front), license,
                ManualCapture.Hidden, Collections.emptyList());
        com.squareup.workflow.WorkflowAction.Updater<GovernmentIdState, Output> failed =
                worker(waiting, UpdateVerificationWorker.class, UpdateVerificationWorker.Response.Error.INSTANCE);
        // The state stays as it was, so the front remains in the uploads list.
        assertEquals(waiting, failed.getNextState());
        assertTrue(failed.getOutput() instanceof Output.Error);

        // A passport needs one side of either kind; the analyzer may find its back.
        Id passport = new Id(Id.IdClass.Passport, Collections.singletonList(Id.Side.FrontOrBack));
        // Permission for a passport leads to WaitForFrontOrBack with nothing left after it, and
        // its camera screen uses the passport overlay.
        GovernmentIdState next = worker(new GovernmentIdState.RequestPermissions(passport, passport.getSides()),
                CameraPermissionWorker.class, CameraPermissionWorker.Output.Success.INSTANCE).getNextState();
        assertEquals(new GovernmentIdState.WaitForFrontOrBack(Collections.emptyList(), passport, ManualCapture.Hidden,
                Collections.emptyList()), next);
        assertEquals(Screen.CameraScreen.Overlay.Passport.INSTANCE, ((Screen.CameraScreen) render(next)).getOverlay());
        GovernmentId photo = new GovernmentId("/p.jpg", GovernmentId.Side.BACK, Id.IdClass.Passport, null);
        // An analyzer Back result carries its own photo, which goes straight to review; accepting
        // it submits that one photo.
        GovernmentIdState reviewed = worker(next, GovernmentIdAnalyzeWorker.class, new GovernmentIdAnalyzeWorker.Output.Back(photo)).getNextState();
        assertEquals(new GovernmentIdState.ReviewFrontOrBack(Collections.emptyList(), passport, photo, Collections.emptyList()), reviewed);
        assertEquals(new GovernmentIdState.Submit(Collections.singletonList(photo)),
                event(reviewed, Screen.ReviewScreen.class, s -> s.getAcceptImage().invoke()).getNextState());
    }
}
