/*
 * Tests ScheduledCallPresenter with a mocked repository, view and API service. answerGetCall makes
 * the repository mock keep whatever setCall stores in the stored field and hand it back from
 * getCall, and makes the API's getCall answer at once with a given code and body. loadCall then
 * acts on the server's copy: a scheduled call is stored and described to the end user, while a
 * failed one leads, on cancel, to a status update, a cleared stored call and a reschedule.
 */
package co.lorbemex.android.app.call.scheduled.call;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Application;
import android.content.Context;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.clean.entity.enduser.EndUser;
import co.lorbemex.android.common.TaskCallback;
import co.lorbemex.android.common.utils.DateFormatter;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallEndReason;
import co.lorbemex.android.data.constant.CallStatus;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The stored scheduled call checked against the server: a pending one is shown to the end user, a
 * failed one is canceled and rescheduled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduledCallPresenterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LocalRepository repository = mock(LocalRepository.class);
    private final ScheduledCallContract.View view = mock(ScheduledCallContract.View.class);
    private final UjetApiService api = mock(UjetApiService.class);
    /**
     * Starts as an empty call, so the repository's getCall returns a call until setCall(null) is
     * made.
     */
    private Call2 stored = new Call2();

    @Test
    public void aPendingCallShowsTheEndUsersNameAndTheCallTime() {
        // Exactly 24 hours ahead, the time the expected description labels Tomorrow.
        Date tomorrow = new Date(System.currentTimeMillis() + 24L * 60 * 60 * 1000);
        // ISO 8601 in UTC with a literal Z, the form DateFormatter.parse reads back when the
        // expected text is built.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Call2 server = new Call2();
        server.status = CallStatus.Scheduled.value;
        server.scheduledAt = iso.format(tomorrow);
        // Only the name Sam enters the description; the third EndUser argument is null.
        server.endUser = new EndUser("u1", "Sam", null);
        // Code 200 delivers the call as a successful response body.
        answerGetCall(200, server);

        new ScheduledCallPresenter(context, view, repository, api).loadCall();

        verify(repository).setCall(server);
        ArgumentCaptor<String> description = ArgumentCaptor.forClass(String.class);
        verify(view).showDescription(description.capture());
        // The expected time is formatted by DateFormatter itself, so the check does not depend on
        // the machine's time zone.
        assertEquals("Sam, we'll call you at "
                + DateFormatter.format(DateFormatter.parse(server.scheduledAt)) + " Tomorrow.", description.getValue());
        verify(view).updateHeaderVisibility();
        verify(view, never()).onReschedule();
    }

    @Test
    public void aFailedCallIsCanceledOnceAndRescheduled() {
        Call2 server = new Call2();
        server.status = CallStatus.Failed.value;
        answerGetCall(200, server);
        // The fifth argument of updateCallStatus is its TaskCallback; reporting failure checks
        // that the presenter still clears the stored call and reschedules.
        doAnswer(invocation -> {
            ((TaskCallback<?>) invocation.getArgument(4)).onTaskFailure();
            return null;
        }).when(api).updateCallStatus(anyInt(), eq(CallStatus.Failed), eq(CallEndReason.EndUserCanceled),
                anyString(), any(TaskCallback.class));
        ScheduledCallPresenter presenter = new ScheduledCallPresenter(context, view, repository, api);

        presenter.loadCall();
        presenter.onCancelClicked();

        // Verify without times means exactly one status update, even though both loadCall and
        // onCancelClicked ran.
        verify(api).updateCallStatus(anyInt(), eq(CallStatus.Failed), eq(CallEndReason.EndUserCanceled),
                anyString(), any(TaskCallback.class));
        verify(repository).setCall(null);
        verify(view).onReschedule();
        // A failed call is never described to the end user.
        verify(view, never()).showDescription(anyString());
    }

    @SuppressWarnings("unchecked")
    private void answerGetCall(int code, Call2 body) {
        // Registered as answers rather than fixed values, so setCall inside loadCall overwrites
        // stored and any later getCall sees the new call.
        when(repository.getCall()).thenAnswer(invocation -> stored);
        doAnswer(invocation -> {
            stored = invocation.getArgument(0);
            return null;
        }).when(repository).setCall(any());
        doAnswer(invocation -> {
            ((ApiCallback<Call2>) invocation.getArgument(1)).onResponse(null, new ApiResponse<>(code, "", body, null));
            return null;
        }).when(api).getCall(anyInt(), any(ApiCallback.class));
    }
}
