package co.lorbemex.android.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an error response.
 */
public class ErrorResponse {

    @SerializedName("message")
    public String message;
}
