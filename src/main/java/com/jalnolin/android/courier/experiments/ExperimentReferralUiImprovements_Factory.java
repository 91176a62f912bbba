/*
 * Dagger factory for ExperimentReferralUiImprovements. Each get() reads the Application provider
 * anew and constructs a separate instance, and the factory keeps none of the results. The static
 * create and the constructor both just store the provider.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentReferralUiImprovements_Factory implements Factory<ExperimentReferralUiImprovements> {
  private final Provider<Application> applicationProvider;

  public ExperimentReferralUiImprovements_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override public ExperimentReferralUiImprovements get() {
    return new ExperimentReferralUiImprovements(applicationProvider.get());
  }

  public static Factory<ExperimentReferralUiImprovements> create(Provider<Application> applicationProvider) {
    return new ExperimentReferralUiImprovements_Factory(applicationProvider);
  }
}
