/*
 * Creates ImageAlertDialog instances for Dagger by passing the callback from the stored provider
 * to the constructor. create only wraps that provider, and each get() call asks it again, so a new
 * dialog is built every time.
 */
package com.jalnolin.android.courier.view;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageAlertDialog_Factory implements Factory<ImageAlertDialog> {
  private final Provider<ImageAlertDialog.Callback> callbackProvider;

  public ImageAlertDialog_Factory(Provider<ImageAlertDialog.Callback> callbackProvider) {
    this.callbackProvider = callbackProvider;
  }

  @Override
  public ImageAlertDialog get() {
    return new ImageAlertDialog(callbackProvider.get());
  }

  public static Factory<ImageAlertDialog> create(
      Provider<ImageAlertDialog.Callback> callbackProvider) {
    return new ImageAlertDialog_Factory(callbackProvider);
  }
}
