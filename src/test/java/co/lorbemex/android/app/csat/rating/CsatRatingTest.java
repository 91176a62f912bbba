/*
 * Drives RatingPresenter with a mocked view and API over the RateRepository of the shared
 * LocalRepository. rateChat stores a finished chat with id 5 as the target and loads it. submit
 * stubs the selected rating, taps send, and captures the request and callback passed to the API,
 * so each test can finish the call by hand with a success or a failure. The tests cover single
 * sending, the out-of-range and no-feedback cases, keeping state on failure, retrying, and a
 * missing target.
 */
package co.lorbemex.android.app.csat.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.api.request.RatingRequest;
import co.lorbemex.android.api.response.RatingResponse;
import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.data.repository.RateRepository;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The CSAT screen: the rated chat's settings decide whether feedback is asked, a rating of 1 to 5
 * is sent once, a sent rating clears the rate state, and a failed send keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CsatRatingTest {

    Contract.View view;
    UjetApiService api;
    RateRepository rates;
    RatingPresenter presenter;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        LocalRepository repository = LocalRepository.getInstance(app, new DataSource2());
        rates = repository.getRateRepository();
        // The rate state lives in the shared repository, so it is cleared before each test.
        rates.clear();
        view = mock(Contract.View.class);
        api = mock(UjetApiService.class);
        presenter = new RatingPresenter(repository, api, view);
    }

    /**
     * feedback_enabled is spliced into the JSON as a literal boolean. loadTarget must run after
     * saveChat, or the presenter finds no target.
     */
    void rateChat(boolean feedbackEnabled) {
        rates.saveChat(new DataSource2().get("{\"id\":5,\"status\":\"finished\","
                + "\"agent\":{\"id\":1,\"name\":\"Bob\"},"
                + "\"rating_settings\":{\"feedback_enabled\":" + feedbackEnabled + "}}", Chat.class));
        presenter.loadTarget();
    }

    /**
     * ArgumentCaptor.forClass takes the raw ApiCallback class, so the generic captor needs an
     * unchecked cast.
     */
    @SuppressWarnings("unchecked")
    ApiCallback<RatingResponse> submit(int selected) {
        when(view.getSelectedRating()).thenReturn(selected);
        presenter.submitRating();
        ArgumentCaptor<ApiCallback<RatingResponse>> callback = ArgumentCaptor.forClass(ApiCallback.class);
        ArgumentCaptor<RatingRequest> request = ArgumentCaptor.forClass(RatingRequest.class);
        // A plain verify means exactly one send so far. "chats" and 5 follow from the chat target
        // with id 5, so this helper can run only once per test.
        verify(api).submitRating(eq("chats"), eq(5), request.capture(), callback.capture());
        // The selected rating is expected in the request body unchanged, for example 4 stays 4.
        assertEquals(selected, request.getValue().rating);
        return callback.getValue();
    }

    @Test
    public void sentRatingClearsTheRateStateAndIsSentOnce() {
        rateChat(true);
        presenter.setRating(4);
        // After choosing 4 with feedback enabled, the form is expected to show 4 with no feedback
        // text yet.
        verify(view).showRatingWithFeedback(any(), eq(4), eq(null), eq(false));

        presenter.setFeedback("Quick");
        ApiCallback<RatingResponse> callback = submit(4);
        presenter.submitRating();
        // The response carries code 200 and an empty JSON body. Completing it is expected to
        // finish the screen and drop the target.
        callback.onResponse(null, new ApiResponse<>(200, "{}", new RatingResponse(), null));

        verify(api, times(1)).submitRating(anyString(), anyInt(), any(), any());
        verify(view).finishRating();
        assertFalse(rates.hasTarget());
    }

    @Test
    public void ratingOutOfRangeIsNotSentAndNoFeedbackIsAskedWhenDisabled() {
        rateChat(false);
        // A selected value of 0 lies outside the 1 to 5 range, so no request is expected.
        when(view.getSelectedRating()).thenReturn(0);
        presenter.submitRating();
        presenter.setRating(3);

        verify(api, never()).submitRating(anyString(), anyInt(), any(), any());
        verify(view).showRatingWithoutFeedback(any(), eq(3), eq(false));
    }

    @Test
    public void failedSendKeepsTheTargetAndTheRating() {
        rateChat(true);
        // The failure keeps both the target and the chosen rating, so a later tap can resend.
        submit(2).onFailure(null, new java.io.IOException("offline"));

        verify(view).showRateError();
        assertTrue(rates.hasTarget());
        // getInt falls back to 0 when nothing is stored, so reading 2 proves the rating was saved.
        assertEquals(2, rates.preferences.getInt("co.lorbemex.android.rate.rating", 0));
    }

    @Test
    public void ratingThatFailedToSendIsSentAgainOnTheNextTap() {
        rateChat(true);
        submit(2).onFailure(null, new java.io.IOException("offline"));

        // The next tap after a failure is expected to send again, for two sends in all.
        presenter.submitRating();

        verify(api, times(2)).submitRating(eq("chats"), eq(5), any(), any());
    }

    @Test
    public void noTargetClosesTheScreen() {
        // setUp cleared the rate state and nothing was saved, so loading finds no target.
        presenter.loadTarget();

        verify(view).finishWithoutTarget();
    }
}
