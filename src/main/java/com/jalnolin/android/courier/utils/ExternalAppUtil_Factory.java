/*
 * Builds ExternalAppUtil through Dagger from a PMCMParticle provider. The constructor and create()
 * only store that provider, and each get() asks it for a value and returns a new ExternalAppUtil.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.analytics.PMCMParticle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalAppUtil_Factory implements Factory<ExternalAppUtil> {
  private final Provider<PMCMParticle> mParticleProvider;

  public ExternalAppUtil_Factory(Provider<PMCMParticle> mParticleProvider) {
    this.mParticleProvider = mParticleProvider;
  }

  @Override
  public ExternalAppUtil get() {
    return new ExternalAppUtil(mParticleProvider.get());
  }

  public static Factory<ExternalAppUtil> create(Provider<PMCMParticle> mParticleProvider) {
    return new ExternalAppUtil_Factory(mParticleProvider);
  }
}
