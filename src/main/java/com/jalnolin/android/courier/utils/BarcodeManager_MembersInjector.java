/*
 * Fills the imageUtil field of an existing BarcodeManager. injectMembers reads a fresh value from
 * the provider on each call, while the static injectImageUtil lets callers pass one directly.
 */
package com.jalnolin.android.courier.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeManager_MembersInjector implements MembersInjector<BarcodeManager> {
  private final Provider<ImageUtil> imageUtilProvider;

  public BarcodeManager_MembersInjector(Provider<ImageUtil> imageUtilProvider) {
    this.imageUtilProvider = imageUtilProvider;
  }

  public static MembersInjector<BarcodeManager> create(Provider<ImageUtil> imageUtilProvider) {
    return new BarcodeManager_MembersInjector(imageUtilProvider);
  }

  @Override
  public void injectMembers(BarcodeManager instance) {
    injectImageUtil(instance, imageUtilProvider.get());
  }

  public static void injectImageUtil(BarcodeManager instance, ImageUtil imageUtil) {
    // Writes the field directly, replacing any earlier value.
    instance.imageUtil = imageUtil;
  }
}
