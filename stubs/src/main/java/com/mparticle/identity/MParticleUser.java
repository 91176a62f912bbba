// Stand-in for the mParticle SDK's com.mparticle.identity.MParticleUser (the registry does not serve the mParticle SDK): a user held in memory.
package com.mparticle.identity;

import com.mparticle.MParticle;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MParticleUser {
    private static final Random random = new Random();

    private final long id;
    private final Map<MParticle.IdentityType, String> userIdentities;
    private final Map<String, Object> userAttributes = new HashMap<>();

    MParticleUser(Map<MParticle.IdentityType, String> userIdentities) {
        // A random id, unlike the SDK, where mParticle's identity server assigns the user's MPID.
        this.id = random.nextLong();
        this.userIdentities = new EnumMap<>(MParticle.IdentityType.class);
        this.userIdentities.putAll(userIdentities);
    }

    public long getId() {
        return id;
    }

    public Map<MParticle.IdentityType, String> getUserIdentities() {
        return Collections.unmodifiableMap(userIdentities);
    }

    void putUserIdentities(Map<MParticle.IdentityType, String> identities) {
        userIdentities.putAll(identities);
    }

    /** Logged in once the user carries a known identity other than the device's own. */
    public boolean isLoggedIn() {
        for (MParticle.IdentityType type : userIdentities.keySet()) {
            if (type != MParticle.IdentityType.Other) {
                return true;
            }
        }
        return false;
    }

    public boolean setUserAttribute(String key, Object value) {
        userAttributes.put(key, value);
        return true;
    }

    public boolean removeUserAttribute(String key) {
        return userAttributes.remove(key) != null;
    }

    public Map<String, Object> getUserAttributes() {
        return Collections.unmodifiableMap(userAttributes);
    }
}
