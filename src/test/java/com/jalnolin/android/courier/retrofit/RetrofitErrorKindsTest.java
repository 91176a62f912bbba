/*
 * Builds a Retrofit client with RxErrorHandlingCallAdapterFactory and Gson, pointed at a
 * MockWebServer. Each Observable call that fails must then come out as a RetrofitException of kind
 * HTTP, NETWORK or UNEXPECTED. A method returning a plain Call is also checked, to confirm it
 * still goes through Retrofit's own adapter. The server is started before each test and shut down
 * after it.
 */
package com.jalnolin.android.courier.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnolin.android.courier.webservice.WSErrorResponse;
import java.io.IOException;
import java.util.Map;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/** Every REST error reaches the app as a RetrofitException of one kind (BaseRestClient's adapter). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RetrofitErrorKindsTest {

    /**
     * marketStatus returns an Observable, so it goes through the app's adapter. logout returns a
     * plain Call.
     */
    interface Api {
        @GET("v1/courier_market_status")
        Observable<Map<String, Object>> marketStatus();

        @POST("v1/logout")
        Call<Void> logout();
    }

    private final MockWebServer server = new MockWebServer();
    private Api api;

    @Before
    public void setUp() throws IOException {
        server.start();
        api = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /**
     * Makes one call and returns the RetrofitException that toBlocking().first() rethrows. Any
     * other exception is not caught here.
     */
    private RetrofitException failure() {
        try {
            api.marketStatus().toBlocking().first();
        } catch (RetrofitException e) {
            return e;
        }
        // Reached only if the call succeeded.
        throw new AssertionError("no error");
    }

    @Test
    public void httpErrorKeepsStatusUrlAndDecodableBody() throws IOException {
        server.enqueue(new MockResponse().setResponseCode(500)
                .setBody("{\"error\":{\"title\":\"Down\",\"message\":\"Try later\"}}"));

        RetrofitException error = failure();

        assertEquals(RetrofitException.Kind.HTTP, error.getKind());
        // The HTTP error keeps Retrofit's HttpException as its cause, together with the status
        // code.
        assertEquals(500, ((HttpException) error.getCause()).code());
        assertTrue(error.getUrl().endsWith("/v1/courier_market_status"));
        // The error body can still be read and decoded, here into WSErrorResponse.
        assertEquals("Down", error.getErrorBodyAs(WSErrorResponse.class).getError().getTitle());
        assertFalse(error.isCanceled());
    }

    @Test
    public void connectionFailureIsNetworkAndBadBodyIsUnexpected() throws IOException {
        // The body "[1, 2]" is a JSON array, which Gson cannot turn into the Map the method
        // returns, so the error is UNEXPECTED.
        server.enqueue(new MockResponse().setBody("[1, 2]"));
        assertEquals(RetrofitException.Kind.UNEXPECTED, failure().getKind());

        // Shutting the server down before the next call makes the connection fail, which gives a
        // NETWORK error caused by an IOException.
        server.shutdown();
        RetrofitException error = failure();
        assertEquals(RetrofitException.Kind.NETWORK, error.getKind());
        assertTrue(error.getCause() instanceof IOException);
    }

    @Test
    public void plainCallsKeepRetrofitsOwnAdapter() throws IOException {
        server.enqueue(new MockResponse().setResponseCode(204));
        // enqueue is asynchronous, so takePath waits until the server has received the request.
        api.logout().enqueue(CallBacks.empty());
        assertEquals("/v1/logout", takePath());
    }

    private String takePath() {
        try {
            // takeRequest blocks until a request reaches the server.
            return server.takeRequest().getPath();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
