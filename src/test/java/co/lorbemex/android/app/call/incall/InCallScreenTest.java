package co.lorbemex.android.app.call.incall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import android.app.Application;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.call.usecase.CallStateRouter;
import co.lorbemex.android.clean.util.AppExecutors;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallEndReason;
import co.lorbemex.android.data.model.Agent;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.data.model.CallDeflectionType;
import co.lorbemex.android.service.UjetCallService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The in-call screen's presenter as the call service drives it: connecting, connected with the
 * agent and a timer, finished into the rating or out; the buttons reach the bound service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InCallScreenTest {

    InCallContract.InCallView view;
    UjetCallService service;
    LocalRepository repository;
    CallSession session = new CallSession();
    InCallPresenterImpl presenter;

    @Before
    public void setUp() {
        repository = LocalRepository.getInstance(RuntimeEnvironment.getApplication(), new DataSource2());
        repository.getRateRepository().clear();
        view = mock(InCallContract.InCallView.class);
        service = mock(UjetCallService.class);
        ServiceHolder holder = new ServiceHolder();
        holder.service = service;
        UseCaseRunner runner = new UseCaseRunner(new AppExecutors(Runnable::run, Runnable::run, Runnable::run));
        presenter = new InCallPresenterImpl(session, repository, view, mock(UjetApiService.class), holder,
                runner, new CallStateRouter(session), repository);
    }

    static Call2 call(String json) {
        return new DataSource2().get(json, Call2.class);
    }

    @Test
    public void callGoesFromConnectingToTheAgentAndEndsInTheRating() {
        presenter.onServiceBound();
        presenter.onQueued(call("{\"id\":7,\"status\":\"queued\",\"menu_id\":3}"));
        assertEquals("7", session.activeCallId);

        Agent agent = new Agent();
        agent.name = "Bob";
        agent.avatarUrl = "https://example.com/bob.png";
        presenter.onConnected(agent);
        presenter.onConnected(agent);
        // The service makes a connected call the rating's target.
        repository.getRateRepository().update(call("{\"id\":7,\"status\":\"connected\"}"));
        presenter.onFinished();

        InOrder order = inOrder(view);
        order.verify(view).showConnecting(false);
        order.verify(view).showConnecting(true);
        order.verify(view).showAgentName("Bob");
        order.verify(view).loadAgentAvatar("https://example.com/bob.png");
        order.verify(view).showControls();
        order.verify(view).startTimer(anyLong());
        order.verify(view).stopTimer();
        order.verify(view).openCsat();
        // One timer for the call, and the session forgets the call at its end.
        verify(view, times(1)).startTimer(anyLong());
        verify(view, never()).dismissCall();
        assertNull(session.activeCallId);
    }

    @Test
    public void callThatNeverConnectedClosesTheScreenOnceWithoutRating() {
        presenter.onConnecting(call("{\"id\":8,\"status\":\"connecting\"}"));
        presenter.onFailed();
        presenter.onServiceUnavailable();

        verify(view).showConnectFailure();
        verify(view, times(1)).dismissCall();
        verify(view, never()).openCsat();
    }

    @Test
    public void buttonsReachTheServiceAndItsStateComesBack() {
        presenter.onMuteClicked();
        presenter.onSpeakerClicked();
        presenter.onCancelCallClicked();
        verify(service).onMuteToggled();
        verify(service).onSpeakerToggled();
        verify(service).endCall(eq(CallEndReason.EndUserCanceled), anyString());

        presenter.onMuteChanged(true);
        presenter.onSpeakerChanged(false);
        verify(view).setMuteSelected(true);
        verify(view).setSpeakerSelected(false);
    }

    @Test
    public void deflectionIsOfferedOncePerCallAndAScheduledCallEndsTheQueuedOne() {
        Call2 queued = call("{\"id\":9,\"status\":\"queued\",\"menu_id\":4,"
                + "\"deflection\":{\"types\":[\"voicemail\",\"scheduled_call\"]}}");
        presenter.onQueued(queued);
        presenter.onQueued(queued);
        verify(view, times(1)).showCallDeflection(4, queued.deflection);

        presenter.onCallDeflectionSelected(4, CallDeflectionType.ScheduledCall, null);
        verify(service).endCall(eq(CallEndReason.EndUserCanceled), anyString());
        verify(view).showScheduleTimePicker();
    }

    @Test
    public void afterHoursFailureWaitsForTheEndUserThenLeadsToTheMenu() {
        presenter.onCallFailed("after_hours", 0, "We are closed");
        presenter.handleError("We are closed", "after_hours");
        presenter.onAfterHourMessageConfirmed();

        verify(view, times(1)).showAfterHourMessage("We are closed");
        verify(view, never()).dismissCall();
        verify(view).openUjetActivity();
        verify(view).finishActivity();
    }
}
