/*
 * Drives CallFlowPresenter.resume against a real LocalRepository and CallSession with a mocked
 * view, and checks which view methods each stored call state leads to. setUp clears the
 * repository's session and rate data so that a call stored by an earlier test does not leak in. It
 * builds the use-case runner on executors that run each task at once on the calling thread, so
 * each verify can follow resume directly. storeCall saves a scheduled call with id 7 and the given
 * status.
 */
package co.lorbemex.android.activity;

import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.clean.domain.UseCaseRunner;
import co.lorbemex.android.clean.domain.call.usecase.CallStateRouter;
import co.lorbemex.android.clean.domain.call.usecase.IvrCallTask;
import co.lorbemex.android.clean.util.AppExecutors;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.Call2;

/**
 * The support host's resume routing: a stored scheduled call is resumed by its status, and an
 * ended one starts a new session that shows the first request screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallFlowPresenterTest {

    CallFlowContract.View view;
    CallSession session;
    LocalRepository repository;
    CallFlowPresenter presenter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        repository = LocalRepository.getInstance(app, new DataSource2());
        repository.clearSessionData();
        repository.getRateRepository().clear();
        session = new CallSession();
        view = mock(CallFlowContract.View.class);
        when(view.canResume()).thenReturn(true);
        when(view.subscribeToSdkEvents()).thenReturn(true);
        UseCaseRunner runner = new UseCaseRunner(new AppExecutors(Runnable::run, Runnable::run, Runnable::run));
        presenter = new CallFlowPresenter(view, session, repository, runner,
                new IvrCallTask(mock(UjetApiService.class), repository), new CallStateRouter(session),
                null, null, null, null);
    }

    void storeCall(String status) {
        // The call is parsed from JSON with DataSource2, the same kind of serializer the
        // repository was built with.
        repository.setCall(new DataSource2().get(
                "{\"id\":7,\"status\":\"" + status + "\",\"call_type\":\"scheduled\"}", Call2.class));
    }

    @Test
    public void connectingScheduledCallIsResumed() {
        storeCall("connecting");
        presenter.resume();
        verify(view).resumeCall(7);
        // A connecting call goes straight back to the call by its id, without the scheduled
        // screen.
        verify(view, never()).showScheduledCall();
    }

    @Test
    public void queuedScheduledCallShowsTheScheduledScreen() {
        storeCall("queued");
        presenter.resume();
        verify(view).showScheduledCall();
    }

    @Test
    public void endedScheduledCallStartsANewSession() {
        storeCall("finished");
        // The session is set up as if the call were still active and requested. Even so, resume
        // resets the screens, drops the stored call and shows a new request rather than home.
        session.activeCallId = "7";
        session.callRequested = true;
        presenter.resume();
        verify(view).resetScreens();
        // The ended call is removed from the repository, not only hidden.
        assertNull(repository.getCall());
        verify(view).showNewRequest();
        verify(view, never()).showHome(false);
    }

    @Test
    public void endedInAppIvrCallIsNotReopenedOnTheNextResume() {
        presenter.onIvrCallRequested(9, false);
        verify(view).showInAppIvrCall();

        // The IVR call has ended (no stored call): its screen closes and a new session starts.
        when(view.isInAppIvrCallShown()).thenReturn(true);
        presenter.resume();
        verify(view).closeCurrentScreen();
        verify(view).showNewRequest();

        // Once the screen reports closed, a second resume must not open it again: showInAppIvrCall
        // stays at the one call made by the request.
        when(view.isInAppIvrCallShown()).thenReturn(false);
        presenter.resume();
        verify(view, times(1)).showInAppIvrCall();
    }
}
