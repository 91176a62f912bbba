/*
 * Builds BarcodeManager in two steps for Dagger. The constructor receives only the Context, then
 * the ImageUtil is written into the object's field through BarcodeManager_MembersInjector.
 */
package com.jalnolin.android.courier.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BarcodeManager_Factory implements Factory<BarcodeManager> {
  private final Provider<Context> contextProvider;

  private final Provider<ImageUtil> imageUtilProvider;

  public BarcodeManager_Factory(
      Provider<Context> contextProvider, Provider<ImageUtil> imageUtilProvider) {
    this.contextProvider = contextProvider;
    this.imageUtilProvider = imageUtilProvider;
  }

  @Override
  public BarcodeManager get() {
    BarcodeManager instance =
        newBarcodeManager(contextProvider.get());
    // Runs after the constructor returns, so code inside the BarcodeManager constructor still sees
    // imageUtil unset.
    BarcodeManager_MembersInjector.injectImageUtil(instance, imageUtilProvider.get());
    return instance;
  }

  public static Factory<BarcodeManager> create(
      Provider<Context> contextProvider, Provider<ImageUtil> imageUtilProvider) {
    return new BarcodeManager_Factory(contextProvider, imageUtilProvider);
  }

  /**
   * Builds with the context alone and does not set imageUtil; the caller must set it.
   */
  public static BarcodeManager newBarcodeManager(Context context) {
    return new BarcodeManager(context);
  }
}
