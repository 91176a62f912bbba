// Stand-in for the mParticle SDK's com.mparticle.identity.TaskSuccessListener (the registry does not serve the mParticle SDK).
package com.mparticle.identity;

public interface TaskSuccessListener {
    void onSuccess(IdentityApiResult result);
}
