// Stand-in for the mParticle SDK's com.mparticle.AttributionError (the registry does not serve the mParticle SDK).
package com.mparticle;

public class AttributionError {
    private int serviceProviderId;
    private String message;

    public AttributionError setServiceProviderId(int serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
        return this;
    }

    public AttributionError setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getServiceProviderId() {
        return serviceProviderId;
    }

    public String getMessage() {
        return message;
    }
}
