/*
 * Wraps the static BasicModule.provideViewBindings() in a Dagger Factory. The factory keeps no
 * state, so create() returns one shared instance, and each get() calls the module method again.
 */
package com.jalrador.sdk.inquiry.basic;

import com.squareup.workflow.ui.ViewBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class BasicModule_ProvideViewBindingsFactory implements Factory<Set<ViewBinding<?>>> {
  @Override
  public Set<ViewBinding<?>> get() {
    return provideViewBindings();
  }

  public static BasicModule_ProvideViewBindingsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<ViewBinding<?>> provideViewBindings() {
    return Preconditions.checkNotNull(BasicModule.provideViewBindings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holder class delays building the shared instance until create() first reads it, relying on JVM
   * class initialization to run it once.
   */
  private static final class InstanceHolder {
    private static final BasicModule_ProvideViewBindingsFactory INSTANCE = new BasicModule_ProvideViewBindingsFactory();
  }
}
