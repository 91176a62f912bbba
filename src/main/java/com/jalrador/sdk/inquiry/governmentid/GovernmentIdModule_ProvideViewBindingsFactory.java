/*
 * Wraps the static GovernmentIdModule.provideViewBindings() in a Dagger Factory. The factory holds
 * nothing, so create() always returns the same instance, while every get() asks the module for its
 * binding set again.
 */
package com.jalrador.sdk.inquiry.governmentid;

import com.squareup.workflow.ui.ViewBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class GovernmentIdModule_ProvideViewBindingsFactory implements Factory<Set<ViewBinding<?>>> {
  @Override
  public Set<ViewBinding<?>> get() {
    return provideViewBindings();
  }

  public static GovernmentIdModule_ProvideViewBindingsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<ViewBinding<?>> provideViewBindings() {
    return Preconditions.checkNotNull(GovernmentIdModule.provideViewBindings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The instance is built once, when create() first touches this nested class during JVM class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final GovernmentIdModule_ProvideViewBindingsFactory INSTANCE = new GovernmentIdModule_ProvideViewBindingsFactory();
  }
}
