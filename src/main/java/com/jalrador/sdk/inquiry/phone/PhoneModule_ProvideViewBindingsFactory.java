/*
 * Supplies the view-binding set declared by PhoneModule's static provideViewBindings. The factory
 * has no state, so every create() call hands back one shared instance.
 */
package com.jalrador.sdk.inquiry.phone;

import com.squareup.workflow.ui.ViewBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class PhoneModule_ProvideViewBindingsFactory implements Factory<Set<ViewBinding<?>>> {
  @Override
  public Set<ViewBinding<?>> get() {
    return provideViewBindings();
  }

  public static PhoneModule_ProvideViewBindingsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<ViewBinding<?>> provideViewBindings() {
    return Preconditions.checkNotNull(PhoneModule.provideViewBindings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazy holder: INSTANCE is built on the first create() call, once, through class initialization.
   */
  private static final class InstanceHolder {
    private static final PhoneModule_ProvideViewBindingsFactory INSTANCE = new PhoneModule_ProvideViewBindingsFactory();
  }
}
