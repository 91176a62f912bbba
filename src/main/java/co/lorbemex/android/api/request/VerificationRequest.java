package co.lorbemex.android.api.request;

import co.lorbemex.android.libs.c.c;

/**
 * Body of POST {commType}/{commId}/verification: whether the end user passed the device check.
 */
public class VerificationRequest {

    @c(a = "verified")
    public boolean verified;

    public VerificationRequest() {
        this(true);
    }

    public VerificationRequest(boolean verified) {
        this.verified = verified;
    }
}
