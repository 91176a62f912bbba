// Stand-in for the mParticle SDK's com.mparticle.identity.IdentityApiResult (the registry does not serve the mParticle SDK).
package com.mparticle.identity;

public class IdentityApiResult {
    private final MParticleUser user;
    private final MParticleUser previousUser;

    IdentityApiResult(MParticleUser user, MParticleUser previousUser) {
        this.user = user;
        this.previousUser = previousUser;
    }

    public MParticleUser getUser() {
        return user;
    }

    public MParticleUser getPreviousUser() {
        return previousUser;
    }
}
