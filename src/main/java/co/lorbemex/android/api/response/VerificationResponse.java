package co.lorbemex.android.api.response;

import co.lorbemex.android.libs.c.c;

public class VerificationResponse {

    @c(a = "verified")
    public boolean verified;
}
