/*
 * Runs ScheduleConfirmPresenter against a mocked repository and an attached mocked view, first
 * with no stored call and then with one whose time is shown before confirming.
 */
package co.lorbemex.android.app.call.scheduled.confirm;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import co.lorbemex.android.common.utils.DateFormatter;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.Call2;

import org.junit.Test;

import java.util.Date;

/**
 * The confirmation after a callback time is chosen.
 */
public class ScheduleConfirmPresenterTest {

    @Test
    public void showsTheStoredCallTimeOrLeavesWithoutOne() {
        LocalRepository repository = mock(LocalRepository.class);
        ScheduleConfirmContract.View view = mock(ScheduleConfirmContract.View.class);
        when(view.isViewAttached()).thenReturn(true);
        ScheduleConfirmPresenter presenter = new ScheduleConfirmPresenter(repository, view);

        // The unstubbed repository mock returns null from getCall, so load finishes the activity
        // and shows no time.
        presenter.load();
        verify(view).finishActivity();
        verify(view, never()).showScheduledTime(any(Date.class));

        Call2 call = new Call2();
        call.scheduledAt = "2026-12-15T10:30:00Z";
        when(repository.getCall()).thenReturn(call);
        presenter.load();
        // The expected Date comes from DateFormatter.parse of the same string, so both sides go
        // through one parser.
        verify(view).showScheduledTime(DateFormatter.parse("2026-12-15T10:30:00Z"));

        presenter.confirm();
        verify(view).closeScreen();
    }
}
