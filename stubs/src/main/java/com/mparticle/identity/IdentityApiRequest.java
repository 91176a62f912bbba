// Stand-in for the mParticle SDK's com.mparticle.identity.IdentityApiRequest (the registry does not serve the mParticle SDK).
package com.mparticle.identity;

import com.mparticle.MParticle;

import java.util.EnumMap;
import java.util.Map;

public class IdentityApiRequest {
    private final Map<MParticle.IdentityType, String> userIdentities;

    private IdentityApiRequest(Map<MParticle.IdentityType, String> userIdentities) {
        this.userIdentities = userIdentities;
    }

    public static Builder withEmptyUser() {
        return new Builder();
    }

    public static Builder withUser(MParticleUser user) {
        Builder builder = new Builder();
        builder.userIdentities.putAll(user.getUserIdentities());
        return builder;
    }

    public Map<MParticle.IdentityType, String> getUserIdentities() {
        return userIdentities;
    }

    public static class Builder {
        private final Map<MParticle.IdentityType, String> userIdentities = new EnumMap<>(MParticle.IdentityType.class);

        public Builder userIdentity(MParticle.IdentityType type, String value) {
            userIdentities.put(type, value);
            return this;
        }

        public Builder email(String email) {
            return userIdentity(MParticle.IdentityType.Email, email);
        }

        public Builder customerId(String customerId) {
            return userIdentity(MParticle.IdentityType.CustomerId, customerId);
        }

        public IdentityApiRequest build() {
            return new IdentityApiRequest(new EnumMap<>(userIdentities));
        }
    }
}
