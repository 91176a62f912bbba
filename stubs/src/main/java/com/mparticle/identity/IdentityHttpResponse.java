// Stand-in for the mParticle SDK's com.mparticle.identity.IdentityHttpResponse (the registry does not serve the mParticle SDK).
package com.mparticle.identity;

public class IdentityHttpResponse {
    private final int httpCode;
    private final long mpId;

    public IdentityHttpResponse(int httpCode, long mpId) {
        this.httpCode = httpCode;
        this.mpId = mpId;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public long getMpId() {
        return mpId;
    }

    @Override
    public String toString() {
        return "IdentityHttpResponse{httpCode=" + httpCode + ", mpId=" + mpId + '}';
    }
}
