/*
 * Supplies a PhoneService by asking the held InquiryModule to build one from a Retrofit obtained
 * through retrofitProvider. get() is the path injection takes, while the static phoneService
 * method does the same work for a caller that already has both the module and the Retrofit.
 */
package com.jalrador.sdk.inquiry.internal.network;

import com.jalrador.sdk.inquiry.phone.network.PhoneService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InquiryModule_PhoneServiceFactory implements Factory<PhoneService> {
  private final InquiryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InquiryModule_PhoneServiceFactory(InquiryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhoneService get() {
    return phoneService(module, retrofitProvider.get());
  }

  public static InquiryModule_PhoneServiceFactory create(InquiryModule module,
      Provider<Retrofit> retrofitProvider) {
    return new InquiryModule_PhoneServiceFactory(module, retrofitProvider);
  }

  public static PhoneService phoneService(InquiryModule instance, Retrofit retrofit) {
    // A null from the module is never returned and throws instead.
    return Preconditions.checkNotNull(instance.phoneService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
