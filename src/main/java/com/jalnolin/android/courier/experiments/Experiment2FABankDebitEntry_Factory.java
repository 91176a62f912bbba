/*
 * Dagger factory for Experiment2FABankDebitEntry: it keeps a Provider of the Application and
 * builds the experiment from it on demand.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Experiment2FABankDebitEntry_Factory implements Factory<Experiment2FABankDebitEntry> {
  private final Provider<Application> applicationProvider;

  public Experiment2FABankDebitEntry_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Nothing is cached here; every call fetches the Application anew and returns a fresh instance.
   */
  @Override public Experiment2FABankDebitEntry get() {
    return new Experiment2FABankDebitEntry(applicationProvider.get());
  }

  public static Factory<Experiment2FABankDebitEntry> create(Provider<Application> applicationProvider) {
    return new Experiment2FABankDebitEntry_Factory(applicationProvider);
  }
}
