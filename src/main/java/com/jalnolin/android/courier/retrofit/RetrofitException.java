package com.jalnolin.android.courier.retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The one error type the REST observables emit (see RxErrorHandlingCallAdapterFactory). Its cause is
 * the original error: an HttpException for HTTP, the IOException for NETWORK.
 */
public class RetrofitException extends RuntimeException {

    /** Identifies the event kind which triggered a {@link RetrofitException}. */
    public enum Kind {
        /** An IOException occurred while communicating to the server. */
        NETWORK,
        /** A non-2xx HTTP status code was received from the server. */
        HTTP,
        /** An internal error occurred while attempting to execute a request. */
        UNEXPECTED
    }

    public static RetrofitException httpError(String url, HttpException exception, Retrofit retrofit) {
        Response<?> response = exception.response();
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, Kind.HTTP, exception, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    private final String url;
    private final Response<?> response;
    private final Kind kind;
    private final Retrofit retrofit;

    RetrofitException(String message, String url, Response<?> response, Kind kind, Throwable exception,
            Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    /** The request URL which produced the error. */
    public String getUrl() {
        return url;
    }

    /** Response object containing status code, headers, body, etc. */
    public Response<?> getResponse() {
        return response;
    }

    /** The event kind which triggered this error. */
    public Kind getKind() {
        return kind;
    }

    /** True when the call was cancelled on purpose (OkHttp reports it as an IOException "Canceled"). */
    public boolean isCanceled() {
        return kind == Kind.NETWORK && "Canceled".equals(getCause().getMessage());
    }

    /** HTTP response body converted to the specified type. {@code null} if there is no response. */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        if (response == null || response.errorBody() == null) {
            return null;
        }
        Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        return converter.convert(response.errorBody());
    }
}
