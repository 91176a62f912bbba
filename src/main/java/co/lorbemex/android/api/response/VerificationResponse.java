/*
 * Gson target holding whether the server marked the end user verified.
 */
package co.lorbemex.android.api.response;

import com.google.gson.annotations.SerializedName;

public class VerificationResponse {

    @SerializedName("verified")
    public boolean verified;
}
