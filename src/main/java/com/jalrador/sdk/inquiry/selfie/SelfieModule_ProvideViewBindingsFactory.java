/*
 * Supplies the view-binding set declared by SelfieModule's static provideViewBindings. The factory
 * has no state, so every create() call hands back one shared instance.
 */
package com.jalrador.sdk.inquiry.selfie;

import com.squareup.workflow.ui.ViewBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class SelfieModule_ProvideViewBindingsFactory implements Factory<Set<ViewBinding<?>>> {
  @Override
  public Set<ViewBinding<?>> get() {
    return provideViewBindings();
  }

  public static SelfieModule_ProvideViewBindingsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<ViewBinding<?>> provideViewBindings() {
    return Preconditions.checkNotNull(SelfieModule.provideViewBindings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazy holder: INSTANCE is built on the first create() call, once, through class initialization.
   */
  private static final class InstanceHolder {
    private static final SelfieModule_ProvideViewBindingsFactory INSTANCE = new SelfieModule_ProvideViewBindingsFactory();
  }
}
