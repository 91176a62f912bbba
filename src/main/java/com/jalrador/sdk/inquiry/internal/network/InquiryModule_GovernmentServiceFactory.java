/*
 * Supplies a GovernmentIdService by handing the Retrofit from retrofitProvider to
 * InquiryModule.governmentService and failing on null. The constructor and create() only store the
 * module and the provider. The Retrofit is fetched inside get(), not at construction, so building
 * this factory does not require a Retrofit yet.
 */
package com.jalrador.sdk.inquiry.internal.network;

import com.jalrador.sdk.inquiry.governmentid.network.GovernmentIdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InquiryModule_GovernmentServiceFactory implements Factory<GovernmentIdService> {
  private final InquiryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InquiryModule_GovernmentServiceFactory(InquiryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GovernmentIdService get() {
    return governmentService(module, retrofitProvider.get());
  }

  public static InquiryModule_GovernmentServiceFactory create(InquiryModule module,
      Provider<Retrofit> retrofitProvider) {
    return new InquiryModule_GovernmentServiceFactory(module, retrofitProvider);
  }

  public static GovernmentIdService governmentService(InquiryModule instance, Retrofit retrofit) {
    // The static form lets a caller that already has a Retrofit skip the provider, and a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(instance.governmentService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
