/*
 * Fills the mParticle field of an existing HomeStatePresenter by assigning it directly, which
 * requires that field to be reachable from this package. injectMembers() takes the value from the
 * stored provider. The static injectMParticle() assigns a value the caller already holds, without
 * any provider.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.analytics.PMCMParticle;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeStatePresenter_MembersInjector implements MembersInjector<HomeStatePresenter> {
  private final Provider<PMCMParticle> mParticleProvider;

  public HomeStatePresenter_MembersInjector(Provider<PMCMParticle> mParticleProvider) {  
    this.mParticleProvider = mParticleProvider;
  }

  public static MembersInjector<HomeStatePresenter> create(Provider<PMCMParticle> mParticleProvider) {  
      return new HomeStatePresenter_MembersInjector(mParticleProvider);
  }

  @Override
  public void injectMembers(HomeStatePresenter instance) {  
    // Overwrites whatever mParticle held before, so calling this twice leaves the value from the
    // second provider lookup.
    instance.mParticle = mParticleProvider.get();
  }

  /**
   * Lets callers set mParticle without building a MembersInjector; a null argument is assigned as
   * is.
   */
  public static void injectMParticle(HomeStatePresenter instance, PMCMParticle mParticle) {  
    instance.mParticle = mParticle;
  }
}
