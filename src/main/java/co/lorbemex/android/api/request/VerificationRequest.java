package co.lorbemex.android.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST {commType}/{commId}/verification: whether the end user passed the device check.
 */
public class VerificationRequest {

    @SerializedName("verified")
    public boolean verified;

    public VerificationRequest() {
        this(true);
    }

    public VerificationRequest(boolean verified) {
        this.verified = verified;
    }
}
