/*
 * Tests SelfieWorkflow one render at a time: render is called directly with a TestRenderContext,
 * and the next state comes from applying the captured action or from feeding a chosen result to a
 * worker's handler. Workers are only declared, never run; the service is a proxy whose every
 * method throws, so any real network call would fail the test. One test walks center, left and
 * right captures through uploads, submit and status checks; the other covers center-only capture,
 * the snapshot round trip, a denied camera and cancel.
 */
package com.jalrador.sdk.inquiry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.camera.core.ImageProxy;
import androidx.fragment.app.FragmentActivity;
import com.jalrador.sdk.camera.CameraPermissionFragment;
import com.jalrador.sdk.camera.CameraPermissionWorker;
import com.jalrador.sdk.camera.SelfieProcessor;
import com.jalrador.sdk.inquiry.selfie.Selfie;
import com.jalrador.sdk.inquiry.selfie.SelfieAnalyzeWorker;
import com.jalrador.sdk.inquiry.selfie.SelfieState;
import com.jalrador.sdk.inquiry.selfie.SelfieWorkflow;
import com.jalrador.sdk.inquiry.selfie.SelfieWorkflow.Output;
import com.jalrador.sdk.inquiry.selfie.SelfieWorkflow.Screen;
import com.jalrador.sdk.inquiry.selfie.network.CheckVerificationWorker;
import com.jalrador.sdk.inquiry.selfie.network.SelfieService;
import com.jalrador.sdk.inquiry.selfie.network.SubmitVerificationWorker;
import com.jalrador.sdk.inquiry.selfie.network.UpdateVerificationWorker;
import com.squareup.workflow.WorkflowAction.Updater;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The selfie step, one render at a time: each screen event and worker result gives the next state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SelfieWorkflowTest {
    /**
     * The set-up activity supplies the fragment manager for the permission worker and the context
     * for the analyzer.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Every call on this service throws UnsupportedOperationException.
     */
    private final SelfieService service = (SelfieService) Proxy.newProxyInstance(
            SelfieService.class.getClassLoader(), new Class<?>[] {SelfieService.class},
            (proxy, method, args) -> {
                throw new UnsupportedOperationException();
            });
    /**
     * The same capacity-0 channel goes to the analyzer factory and to the workflow.
     */
    private final Channel<ImageProxy> channel = ChannelKt.Channel(0);
    private final SelfieWorkflow workflow = new SelfieWorkflow(
            new CameraPermissionWorker(new CameraPermissionFragment.Manager(activity.getSupportFragmentManager())),
            new UpdateVerificationWorker.Factory(service),
            new SubmitVerificationWorker.Factory(service),
            new CheckVerificationWorker.Factory(service),
            new SelfieAnalyzeWorker.Factory(activity, channel, new SelfieProcessor()),
            channel);

    /**
     * Replaced on each render, so its handlers and sent action always come from the latest render.
     */
    private TestRenderContext<SelfieState, Output> context;

    private Screen render(SelfieWorkflow.Input props, SelfieState state) {
        context = new TestRenderContext<>();
        return workflow.render(props, state, context);
    }

    /**
     * Renders the state, takes the handler registered for the worker class, feeds it the value and
     * applies the resulting action to the same state.
     */
    private Updater<SelfieState, Output> worker(SelfieWorkflow.Input props, SelfieState state, Class<?> type, Object value) {
        render(props, state);
        return TestRenderContext.apply(state, context.handlerOf(type).invoke(value));
    }

    @Test
    public void centerLeftAndRightAreTakenUploadedAndChecked() {
        SelfieWorkflow.Input props = new SelfieWorkflow.Input("session", "verification", false);
        // With no snapshot the first state comes from the props alone.
        SelfieState state = workflow.initialState(props, null);
        ((Screen.InstructionsScreen) render(props, state)).getOnClick().invoke();
        state = TestRenderContext.apply(state, context.sentAction()).getNextState();
        assertSame(SelfieState.RequestPermissions.INSTANCE, state);
        // A granted permission with center-only off starts at the center capture.
        state = worker(props, state, CameraPermissionWorker.class, CameraPermissionWorker.Output.Success.INSTANCE).getNextState();
        assertTrue(state instanceof SelfieState.CaptureCenter);

        Selfie center = new Selfie("/center.jpg", Selfie.Direction.CENTER);
        // A center photo from the analyzer advances to the left capture.
        state = worker(props, state, SelfieAnalyzeWorker.class, center).getNextState();
        assertTrue(state instanceof SelfieState.CaptureLeft);
        // A photo taken by hand counts for the direction on screen.
        ((Screen.CameraScreen) render(props, state)).getProcessImage().invoke("/left.jpg");
        state = TestRenderContext.apply(state, context.sentAction()).getNextState();
        assertTrue(state instanceof SelfieState.CaptureRight);
        Selfie right = new Selfie("/right.jpg", Selfie.Direction.RIGHT);
        state = worker(props, state, SelfieAnalyzeWorker.class, right).getNextState();
        assertTrue(state instanceof SelfieState.Submit);
        // Photos are kept in capture order, and the hand-taken one is tagged LEFT because the left
        // capture was on screen.
        assertEquals(Arrays.asList(center, new Selfie("/left.jpg", Selfie.Direction.LEFT), right), state.getSelfies());

        // Submitted once the three uploads are done.
        render(props, state);
        assertFalse(context.runs(SubmitVerificationWorker.class));
        TestRenderContext<SelfieState, Output> uploads = context;
        // Each upload handler's success is applied in turn, each removing its photo; after three
        // the list is empty.
        for (int i = 0; i < uploads.handlers.size(); i++) {
            state = TestRenderContext.apply(state, uploads.handlers.get(i).invoke(UpdateVerificationWorker.Response.Success.INSTANCE)).getNextState();
        }
        assertEquals(Collections.emptyList(), state.getSelfies());
        // A successful submit moves on to waiting for the verdict.
        state = worker(props, state, SubmitVerificationWorker.class, SubmitVerificationWorker.Response.Success.INSTANCE).getNextState();
        assertSame(SelfieState.Wait.INSTANCE, state);

        // Every check below starts from the same Wait state: submitted keeps waiting with no
        // output, passed finishes, failed goes to Failed, and an error ends with NetworkError.
        Updater<SelfieState, Output> pending = worker(props, state, CheckVerificationWorker.class,
                new CheckVerificationWorker.Response.Success("submitted"));
        assertSame(SelfieState.Wait.INSTANCE, pending.getNextState());
        assertNull(pending.getOutput());
        assertEquals(Output.Finished.INSTANCE, worker(props, state, CheckVerificationWorker.class,
                new CheckVerificationWorker.Response.Success("passed")).getOutput());
        assertSame(SelfieState.Failed.INSTANCE, worker(props, state, CheckVerificationWorker.class,
                new CheckVerificationWorker.Response.Success("failed")).getNextState());
        assertEquals(Output.NetworkError.INSTANCE, worker(props, state, CheckVerificationWorker.class,
                CheckVerificationWorker.Response.Error.INSTANCE).getOutput());
    }

    @Test
    public void centerOnlyTakesOnePhotoAndADeniedCameraEnds() {
        // The last input is true, asking for the center photo only.
        SelfieWorkflow.Input props = new SelfieWorkflow.Input("session", "verification", true);
        SelfieState permissions = SelfieState.RequestPermissions.INSTANCE;
        SelfieState capturing = worker(props, permissions, CameraPermissionWorker.class,
                CameraPermissionWorker.Output.Success.INSTANCE).getNextState();
        assertTrue(capturing instanceof SelfieState.CenterOnly);
        // A denied permission ends the step with CameraPermissionError instead of moving to a
        // capture state.
        assertEquals(Output.CameraPermissionError.INSTANCE, worker(props, permissions, CameraPermissionWorker.class,
                CameraPermissionWorker.Output.Denied.INSTANCE).getOutput());

        Selfie center = new Selfie("/center.jpg", Selfie.Direction.CENTER);
        // In center-only mode one photo goes straight to Submit.
        SelfieState submit = worker(props, capturing, SelfieAnalyzeWorker.class, center).getNextState();
        assertTrue(submit instanceof SelfieState.Submit);
        assertEquals(Collections.singletonList(center), submit.getSelfies());
        // The snapshot keeps the step and its photos.
        SelfieState restored = SelfieState.Companion.fromSnapshot(workflow.snapshotState(submit).getBytes());
        assertTrue(restored instanceof SelfieState.Submit);
        assertEquals(Collections.singletonList(center), restored.getSelfies());

        ((Screen.CameraScreen) render(props, capturing)).getCancel().invoke();
        // Cancel on the camera screen ends the step with Canceled.
        assertEquals(Output.Canceled.INSTANCE, TestRenderContext.apply(capturing, context.sentAction()).getOutput());
    }
}
