/*
 * Supplies a SelfieService: get() takes a Retrofit from the stored provider and passes it to
 * InquiryModule.selfieService. The static selfieService helper makes the same call for a caller
 * that holds both values directly. Each get() repeats the provider lookup and the module call, and
 * no result is kept.
 */
package com.jalrador.sdk.inquiry.internal.network;

import com.jalrador.sdk.inquiry.selfie.network.SelfieService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InquiryModule_SelfieServiceFactory implements Factory<SelfieService> {
  private final InquiryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InquiryModule_SelfieServiceFactory(InquiryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SelfieService get() {
    return selfieService(module, retrofitProvider.get());
  }

  public static InquiryModule_SelfieServiceFactory create(InquiryModule module,
      Provider<Retrofit> retrofitProvider) {
    return new InquiryModule_SelfieServiceFactory(module, retrofitProvider);
  }

  public static SelfieService selfieService(InquiryModule instance, Retrofit retrofit) {
    // A null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.selfieService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
