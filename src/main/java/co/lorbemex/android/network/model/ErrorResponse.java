package co.lorbemex.android.network.model;

import co.lorbemex.android.libs.c.c;

/**
 * Body of an error response.
 */
public class ErrorResponse {

    @c(a = "message")
    public String message;
}
