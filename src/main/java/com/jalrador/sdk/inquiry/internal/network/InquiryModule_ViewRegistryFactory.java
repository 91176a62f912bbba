/*
 * Builds the ViewRegistry from a set of view bindings supplied through viewBindingsProvider,
 * delegating to the static InquiryModule.viewRegistry so no module instance is needed. The set is
 * fetched only when get() runs, so the bindings need not exist when the factory is created.
 */
package com.jalrador.sdk.inquiry.internal.network;

import com.squareup.workflow.ui.ViewBinding;
import com.squareup.workflow.ui.ViewRegistry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class InquiryModule_ViewRegistryFactory implements Factory<ViewRegistry> {
  private final Provider<Set<ViewBinding<?>>> viewBindingsProvider;

  public InquiryModule_ViewRegistryFactory(Provider<Set<ViewBinding<?>>> viewBindingsProvider) {
    this.viewBindingsProvider = viewBindingsProvider;
  }

  @Override
  public ViewRegistry get() {
    return viewRegistry(viewBindingsProvider.get());
  }

  public static InquiryModule_ViewRegistryFactory create(
      Provider<Set<ViewBinding<?>>> viewBindingsProvider) {
    return new InquiryModule_ViewRegistryFactory(viewBindingsProvider);
  }

  public static ViewRegistry viewRegistry(Set<ViewBinding<?>> viewBindings) {
    // A null from InquiryModule.viewRegistry throws instead of being returned.
    return Preconditions.checkNotNull(InquiryModule.viewRegistry(viewBindings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
