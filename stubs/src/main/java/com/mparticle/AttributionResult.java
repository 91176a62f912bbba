// Stand-in for the mParticle SDK's com.mparticle.AttributionResult (the registry does not serve the mParticle SDK).
package com.mparticle;

import org.json.JSONObject;

public class AttributionResult {
    private int serviceProviderId;
    private String link;
    private JSONObject parameters;

    public AttributionResult setServiceProviderId(int serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
        return this;
    }

    public AttributionResult setLink(String link) {
        this.link = link;
        return this;
    }

    public AttributionResult setParameters(JSONObject parameters) {
        this.parameters = parameters;
        return this;
    }

    public int getServiceProviderId() {
        return serviceProviderId;
    }

    public String getLink() {
        return link;
    }

    public JSONObject getParameters() {
        return parameters;
    }
}
