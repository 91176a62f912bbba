/*
 * Metadata only: the body bytes travel in HttpResponse.rawBody, and headers maps each name to all
 * of its values.
 */
package co.lorbemex.android.network.request;

import java.util.List;
import java.util.Map;

/**
 * Content type and headers of a response.
 */
public final class ResponseBody2 {

    public final String contentType;
    public final Map<String, List<String>> headers;

    ResponseBody2(String contentType, Map<String, List<String>> headers) {
        this.contentType = contentType;
        this.headers = headers;
    }
}
