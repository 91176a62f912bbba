/*
 * Supplies the set of view bindings declared by InquiryModule's static provideViewBindings, so the
 * factory holds no module instance or dependencies. Every create() call returns the same shared
 * factory object.
 */
package com.jalrador.sdk.inquiry.internal.network;

import com.squareup.workflow.ui.ViewBinding;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

public final class InquiryModule_ProvideViewBindingsFactory implements Factory<Set<ViewBinding<?>>> {
  @Override
  public Set<ViewBinding<?>> get() {
    return provideViewBindings();
  }

  public static InquiryModule_ProvideViewBindingsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Set<ViewBinding<?>> provideViewBindings() {
    return Preconditions.checkNotNull(InquiryModule.provideViewBindings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class puts off building the shared instance until create() first reads INSTANCE,
   * and class initialization builds it exactly once.
   */
  private static final class InstanceHolder {
    private static final InquiryModule_ProvideViewBindingsFactory INSTANCE = new InquiryModule_ProvideViewBindingsFactory();
  }
}
