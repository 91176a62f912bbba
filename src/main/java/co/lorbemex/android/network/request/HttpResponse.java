package co.lorbemex.android.network.request;

import java.io.InputStream;

/**
 * Status code and body of an HTTP exchange; rawBody is read once by ResponseReader.
 */
public final class HttpResponse {

    public final int statusCode;
    public final InputStream rawBody;
    public final ResponseBody2 responseBody;

    HttpResponse(int statusCode, InputStream rawBody, ResponseBody2 responseBody) {
        this.statusCode = statusCode;
        this.rawBody = rawBody;
        this.responseBody = responseBody;
    }
}
