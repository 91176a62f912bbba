/*
 * Gson fills authToken from the auth_token member of the JSON response.
 */
package co.lorbemex.android.clean.data.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST auth/token.
 */
public class AuthResponse {

    @SerializedName("auth_token")
    public String authToken;
}
