package co.lorbemex.android.network.http;

/**
 * HTTP verbs of the SDK's requests; value is the request method name.
 */
public enum HttpMethod {
    Get("GET"),
    Post("POST"),
    Put("PUT"),
    Patch("PATCH"),
    Delete("DELETE");

    public final String value;

    HttpMethod(String value) {
        this.value = value;
    }
}
