/*
 * Holds a Provider of the Application and, on request, wraps its result in a new
 * ExperimentEarningsDeliverySupportIssueButton for Dagger.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentEarningsDeliverySupportIssueButton_Factory implements Factory<ExperimentEarningsDeliverySupportIssueButton> {
  private final Provider<Application> applicationProvider;

  public ExperimentEarningsDeliverySupportIssueButton_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call returns a distinct object; the factory never stores the instances it makes.
   */
  @Override public ExperimentEarningsDeliverySupportIssueButton get() {
    return new ExperimentEarningsDeliverySupportIssueButton(applicationProvider.get());
  }

  /**
   * Equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<ExperimentEarningsDeliverySupportIssueButton> create(Provider<Application> applicationProvider) {
    return new ExperimentEarningsDeliverySupportIssueButton_Factory(applicationProvider);
  }
}
