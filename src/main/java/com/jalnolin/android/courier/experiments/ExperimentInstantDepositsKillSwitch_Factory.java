/*
 * Dagger factory that gives out ExperimentInstantDepositsKillSwitch objects, each built around the
 * Application taken from its stored provider.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentInstantDepositsKillSwitch_Factory implements Factory<ExperimentInstantDepositsKillSwitch> {
  private final Provider<Application> applicationProvider;

  public ExperimentInstantDepositsKillSwitch_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * A new instance is made on each call; the factory keeps no reference to what it returns.
   */
  @Override public ExperimentInstantDepositsKillSwitch get() {
    return new ExperimentInstantDepositsKillSwitch(applicationProvider.get());
  }

  public static Factory<ExperimentInstantDepositsKillSwitch> create(Provider<Application> applicationProvider) {
    return new ExperimentInstantDepositsKillSwitch_Factory(applicationProvider);
  }
}
