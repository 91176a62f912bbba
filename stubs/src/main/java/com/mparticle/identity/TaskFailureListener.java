// Stand-in for the mParticle SDK's com.mparticle.identity.TaskFailureListener (the registry does not serve the mParticle SDK).
package com.mparticle.identity;

public interface TaskFailureListener {
    void onFailure(IdentityHttpResponse result);
}
