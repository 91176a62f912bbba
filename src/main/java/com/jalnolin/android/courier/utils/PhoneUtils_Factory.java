/*
 * Gives Dagger a way to build PhoneUtils: each get() asks the stored PMCMParticle provider for an
 * analytics object and constructs a new PhoneUtils around it.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.analytics.PMCMParticle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneUtils_Factory implements Factory<PhoneUtils> {
    private final Provider<PMCMParticle> mParticleProvider;

    public PhoneUtils_Factory(Provider<PMCMParticle> mParticleProvider) {
        this.mParticleProvider = mParticleProvider;
    }

    public PhoneUtils get() {
        return new PhoneUtils(this.mParticleProvider.get());
    }

    public static Factory<PhoneUtils> create(Provider<PMCMParticle> mParticleProvider) {
        return new PhoneUtils_Factory(mParticleProvider);
    }
}
