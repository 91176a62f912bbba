/*
 * Supplies ExperimentBubbleNotification instances to Dagger, each constructed around the
 * Application its provider yields.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentBubbleNotification_Factory implements Factory<ExperimentBubbleNotification> {
  private final Provider<Application> applicationProvider;

  public ExperimentBubbleNotification_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call builds a fresh object; this class holds only the provider.
   */
  @Override public ExperimentBubbleNotification get() {
    return new ExperimentBubbleNotification(applicationProvider.get());
  }

  /**
   * Static shorthand for the constructor, typed as the Factory interface.
   */
  public static Factory<ExperimentBubbleNotification> create(Provider<Application> applicationProvider) {
    return new ExperimentBubbleNotification_Factory(applicationProvider);
  }
}
