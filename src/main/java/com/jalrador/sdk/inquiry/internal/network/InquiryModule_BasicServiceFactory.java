/*
 * Supplies a BasicService for injection by passing a Retrofit from the held provider to the held
 * InquiryModule's basicService method and refusing a null result. Nothing is cached, so every
 * get() call asks the provider and the module afresh.
 */
package com.jalrador.sdk.inquiry.internal.network;

import com.jalrador.sdk.inquiry.basic.network.BasicService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class InquiryModule_BasicServiceFactory implements Factory<BasicService> {
  private final InquiryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public InquiryModule_BasicServiceFactory(InquiryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BasicService get() {
    return basicService(module, retrofitProvider.get());
  }

  public static InquiryModule_BasicServiceFactory create(InquiryModule module,
      Provider<Retrofit> retrofitProvider) {
    return new InquiryModule_BasicServiceFactory(module, retrofitProvider);
  }

  public static BasicService basicService(InquiryModule instance, Retrofit retrofit) {
    // A null from the module throws a NullPointerException carrying this message instead of being
    // handed to the caller.
    return Preconditions.checkNotNull(instance.basicService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
