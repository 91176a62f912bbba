/*
 * Sets the single injected analytics field of a BatteryObserver from its provider, calling get()
 * each time injectMembers runs.
 */
package com.jalnolin.android.courier.service;

import com.jalnolin.android.courier.analytics.PMCMParticle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatteryObserver_MembersInjector implements MembersInjector<BatteryObserver> {
  private final Provider<PMCMParticle> mParticleProvider;

  public BatteryObserver_MembersInjector(Provider<PMCMParticle> mParticleProvider) {  
    assert mParticleProvider != null;
    this.mParticleProvider = mParticleProvider;
  }

  @Override
  public void injectMembers(BatteryObserver instance) {  
    // Rejects a null target before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mParticle = mParticleProvider.get();
  }

  public static MembersInjector<BatteryObserver> create(Provider<PMCMParticle> mParticleProvider) {  
      return new BatteryObserver_MembersInjector(mParticleProvider);
  }
}
