/*
 * Supplies an InquiryService for injection: get() fetches a Retrofit from the stored provider and
 * passes it, with the stored InquiryModule, to the static inquiryService helper. InquiryService
 * has no import, so it resolves within this package.
 */
package com.jalrador.sdk.inquiry.internal.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InquiryModule_InquiryServiceFactory implements Factory<InquiryService> {
  private final InquiryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InquiryModule_InquiryServiceFactory(InquiryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InquiryService get() {
    return inquiryService(module, retrofitProvider.get());
  }

  public static InquiryModule_InquiryServiceFactory create(InquiryModule module,
      Provider<Retrofit> retrofitProvider) {
    return new InquiryModule_InquiryServiceFactory(module, retrofitProvider);
  }

  public static InquiryService inquiryService(InquiryModule instance, Retrofit retrofit) {
    // Turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.inquiryService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
