/*
 * Dagger factory that constructs a new RetrofitHelper from the Gson provider on every get(),
 * keeping no instance of its own.
 */
package com.jalnolin.android.courier.retrofit;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory
    implements Factory<RetrofitHelper> {
  private final Provider<Gson> gsonProvider;

  public RetrofitHelper_Factory(Provider<Gson> gsonProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at get().
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RetrofitHelper get() {
    return new RetrofitHelper(gsonProvider.get());
  }

  public static Factory<RetrofitHelper> create(Provider<Gson> gsonProvider) {
    return new RetrofitHelper_Factory(gsonProvider);
  }
}
