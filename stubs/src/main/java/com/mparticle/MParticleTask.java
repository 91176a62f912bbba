// Stand-in for the mParticle SDK's com.mparticle.MParticleTask (the registry does not serve the mParticle SDK): a task that is completed when made; listeners added later are called at once.
package com.mparticle;

import com.mparticle.identity.TaskFailureListener;
import com.mparticle.identity.TaskSuccessListener;

public abstract class MParticleTask<T> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract T getResult();

    public abstract MParticleTask<T> addSuccessListener(TaskSuccessListener listener);

    public abstract MParticleTask<T> addFailureListener(TaskFailureListener listener);
}
