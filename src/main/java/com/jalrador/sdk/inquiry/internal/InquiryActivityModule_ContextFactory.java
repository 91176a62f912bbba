/*
 * Exposes InquiryActivityModule.context() as a Dagger Factory. The component calls the static
 * context helper directly, and get() serves Provider-based callers.
 */
package com.jalrador.sdk.inquiry.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InquiryActivityModule_ContextFactory implements Factory<Context> {
  private final InquiryActivityModule module;

  public InquiryActivityModule_ContextFactory(InquiryActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return context(module);
  }

  public static Context context(InquiryActivityModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(instance.context(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
