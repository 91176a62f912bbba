package co.lorbemex.android.clean.data.auth;

import co.lorbemex.android.libs.c.c;

/**
 * Body of POST auth/token.
 */
public class AuthResponse {

    @c(a = "auth_token")
    public String authToken;
}
