/*
 * The constructor splits data by status. Below 400 it becomes the body, and from 400 up it must be
 * the server's error message String.
 */
package co.lorbemex.android.network.request;

/**
 * A response: below 400 the parsed body, otherwise the server's error message (body null).
 */
public final class ApiResponse<T> {

    public final int code;
    public final String rawText;
    public final T body;
    public final String errorMessage;
    public final ResponseBody2 responseBody;

    @SuppressWarnings("unchecked")
    public ApiResponse(int code, String rawText, Object data, ResponseBody2 responseBody) {
        this.code = code;
        this.rawText = rawText;
        this.responseBody = responseBody;
        // The cast to T is unchecked, so a wrong type only fails where body is read.
        if (code < 400) {
            this.body = (T) data;
            this.errorMessage = null;
        } else {
            this.body = null;
            this.errorMessage = (String) data;
        }
    }
}
