/*
 * Sets pmcSharedPreferences, the one injectable field of PMCMParticle, on an already built
 * instance. PMCMParticle_Factory calls the static setter right after construction, and
 * injectMembers does the same from its stored provider.
 */
package com.jalnolin.android.courier.analytics;

import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PMCMParticle_MembersInjector implements MembersInjector<PMCMParticle> {
  private final Provider<PMCSharedPreferences> pmcSharedPreferencesProvider;

  public PMCMParticle_MembersInjector(
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider) {
    this.pmcSharedPreferencesProvider = pmcSharedPreferencesProvider;
  }

  public static MembersInjector<PMCMParticle> create(
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider) {
    return new PMCMParticle_MembersInjector(pmcSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(PMCMParticle instance) {
    injectPmcSharedPreferences(instance, pmcSharedPreferencesProvider.get());
  }

  /**
   * A direct field write, so pmcSharedPreferences must be visible within the package. The value is
   * stored as given, null included.
   */
  public static void injectPmcSharedPreferences(PMCMParticle instance,
      PMCSharedPreferences pmcSharedPreferences) {
    instance.pmcSharedPreferences = pmcSharedPreferences;
  }
}
