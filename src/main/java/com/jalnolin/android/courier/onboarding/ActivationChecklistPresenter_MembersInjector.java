/*
 * Sets ResourceUtil on an already-built ActivationChecklistPresenter by delegating to
 * BaseActivityPresenter_MembersInjector. This is the same write
 * ActivationChecklistPresenter_Factory.get performs after construction.
 */
package com.jalnolin.android.courier.onboarding;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivationChecklistPresenter_MembersInjector implements MembersInjector<ActivationChecklistPresenter> {
    private final Provider<ResourceUtil> resourceUtilProvider;

    public ActivationChecklistPresenter_MembersInjector(Provider<ResourceUtil> resourceUtilProvider) {
        this.resourceUtilProvider = resourceUtilProvider;
    }

    /**
     * Fetches one ResourceUtil per call and overwrites any value already set.
     */
    public void injectMembers(ActivationChecklistPresenter instance) {
        BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, this.resourceUtilProvider.get());
    }

    public static MembersInjector<ActivationChecklistPresenter> create(Provider<ResourceUtil> resourceUtilProvider) {
        return new ActivationChecklistPresenter_MembersInjector(resourceUtilProvider);
    }
}
