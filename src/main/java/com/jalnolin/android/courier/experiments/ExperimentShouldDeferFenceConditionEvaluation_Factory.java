/*
 * Dagger factory for ExperimentShouldDeferFenceConditionEvaluation. get() fetches the Application
 * from the stored provider on every call and passes it to a new instance, so nothing is reused
 * across calls. The static create and the public constructor differ only in call style.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentShouldDeferFenceConditionEvaluation_Factory implements Factory<ExperimentShouldDeferFenceConditionEvaluation> {
  private final Provider<Application> applicationProvider;

  public ExperimentShouldDeferFenceConditionEvaluation_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override public ExperimentShouldDeferFenceConditionEvaluation get() {
    return new ExperimentShouldDeferFenceConditionEvaluation(applicationProvider.get());
  }

  public static Factory<ExperimentShouldDeferFenceConditionEvaluation> create(Provider<Application> applicationProvider) {
    return new ExperimentShouldDeferFenceConditionEvaluation_Factory(applicationProvider);
  }
}
