/*
 * Checks how NetworkErrorHandler sorts RetrofitException values into an ExceptionKind, and which
 * errors it treats as worth retrying. It also checks the title and message the handler takes from
 * a client error's JSON body. The handler's resource, application and text helpers are Mockito
 * mocks, and the Retrofit instance passed in is the one used to decode error bodies.
 */
package com.jalnolin.android.courier.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.utils.CourierTextUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * NetworkErrorHandler's error kinds for the errors the REST observables emit, and which of them are
 * retried. (RetrofitErrorKindsTest covers how those errors are made.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkErrorHandlerTest {

    /**
     * A Retrofit instance without converters is enough for sorting errors, but not for reading an
     * error body.
     */
    private final Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/").build();
    private final NetworkErrorHandler handler = new NetworkErrorHandler(mock(ResourceUtil.class),
            mock(PMCApplication.class), mock(CourierTextUtil.class), retrofit);

    /**
     * Builds an HTTP-kind RetrofitException from a response with the given status and a "{}" JSON
     * body.
     */
    private RetrofitException http(int code) {
        Response<Object> response = Response.error(code,
                ResponseBody.create(MediaType.parse("application/json"), "{}"));
        return RetrofitException.httpError("http://localhost/v1/x", new HttpException(response), retrofit);
    }

    @Test
    public void wrappedErrorsAreKindedByTheirCause() {
        // An HTTP error is sorted by its status, so 404 gives NOT_FOUND.
        assertEquals(NetworkErrorHandler.ExceptionKind.NOT_FOUND, handler.getExceptionKind(http(404)));
        // Network errors are sorted by the type of their cause: UnknownHostException gives
        // UNKNOWN_HOST, and SocketTimeoutException gives NETWORK_TIMEOUT.
        assertEquals(NetworkErrorHandler.ExceptionKind.UNKNOWN_HOST,
                handler.getExceptionKind(RetrofitException.networkError(new UnknownHostException("x"))));
        assertEquals(NetworkErrorHandler.ExceptionKind.NETWORK_TIMEOUT,
                handler.getExceptionKind(RetrofitException.networkError(new SocketTimeoutException())));
        // An unexpected error falls through to UNKNOWN_ERROR.
        assertEquals(NetworkErrorHandler.ExceptionKind.UNKNOWN_ERROR,
                handler.getExceptionKind(RetrofitException.unexpectedError(new IllegalStateException())));
    }

    @Test
    public void networkFailuresAndServerErrorsAreRetriedButClientErrorsAndCancelsAreNot() {
        assertTrue(handler.isNetworkOrServerTimeoutError(RetrofitException.networkError(new IOException("reset"))));
        // A 500 counts as retryable, but a 404 does not.
        assertTrue(handler.isNetworkOrServerTimeoutError(http(500)));
        assertFalse(handler.isNetworkOrServerTimeoutError(http(404)));
        // This differs from the retried case above only in its message, "Canceled", so a cancelled
        // call is told apart by that message.
        assertFalse(handler.isNetworkOrServerTimeoutError(RetrofitException.networkError(new IOException("Canceled"))));
        // The same IOException, when not wrapped in a RetrofitException, is not treated as
        // retryable.
        assertFalse(handler.isNetworkOrServerTimeoutError(new IOException("reset")));
    }

    @Test
    public void aClientErrorShowsTheMessageTheServerSent() {
        // The Gson converter lets the handler decode the error body into its title and message.
        Retrofit gson = new Retrofit.Builder().baseUrl("http://localhost/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        NetworkErrorHandler handler = new NetworkErrorHandler(mock(ResourceUtil.class),
                mock(PMCApplication.class), mock(CourierTextUtil.class), gson);
        Response<Object> response = Response.error(404, ResponseBody.create(MediaType.parse("application/json"),
                "{\"error\": {\"title\": \"Not found\", \"message\": \"This delivery is no longer available.\"}}"));

        MessageContainer message = handler.handleError(
                RetrofitException.httpError("http://localhost/v1/x", new HttpException(response), gson));

        // The title and message come straight from the body's error object.
        assertEquals("Not found", message.getTitle());
        assertEquals("This delivery is no longer available.", message.getMessage());
    }
}
