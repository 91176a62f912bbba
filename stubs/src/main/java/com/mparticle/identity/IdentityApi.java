// Stand-in for the mParticle SDK's com.mparticle.identity.IdentityApi (the registry does not serve the mParticle SDK): requests are answered locally and succeed at once.
package com.mparticle.identity;

import com.mparticle.MParticleTask;

public class IdentityApi {
    private MParticleUser currentUser;

    public MParticleUser getCurrentUser() {
        return currentUser;
    }

    /** Makes a user from the request's identities. */
    public MParticleTask<IdentityApiResult> identify(IdentityApiRequest request) {
        return switchTo(new MParticleUser(request.getUserIdentities()));
    }

    public MParticleTask<IdentityApiResult> login(IdentityApiRequest request) {
        return switchTo(new MParticleUser(request.getUserIdentities()));
    }

    public MParticleTask<IdentityApiResult> logout(IdentityApiRequest request) {
        return switchTo(new MParticleUser(request.getUserIdentities()));
    }

    /** Adds the request's identities to the current user. */
    public MParticleTask<IdentityApiResult> modify(IdentityApiRequest request) {
        if (currentUser == null) {
            return identify(request);
        }
        currentUser.putUserIdentities(request.getUserIdentities());
        return new DoneTask(new IdentityApiResult(currentUser, null));
    }

    private MParticleTask<IdentityApiResult> switchTo(MParticleUser user) {
        MParticleUser previous = currentUser;
        currentUser = user;
        return new DoneTask(new IdentityApiResult(user, previous));
    }

    /**
     * Complete and successful when made, with no request sent, unlike the SDK's identity tasks,
     * which finish later and may fail.
     */
    private static class DoneTask extends MParticleTask<IdentityApiResult> {
        private final IdentityApiResult result;

        DoneTask(IdentityApiResult result) {
            this.result = result;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public IdentityApiResult getResult() {
            return result;
        }

        @Override
        public MParticleTask<IdentityApiResult> addSuccessListener(TaskSuccessListener listener) {
            listener.onSuccess(result);
            return this;
        }

        @Override
        public MParticleTask<IdentityApiResult> addFailureListener(TaskFailureListener listener) {
            // Drops the listener uncalled; the SDK calls it when a request fails.
            return this;
        }
    }
}
