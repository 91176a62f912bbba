/*
 * Supplies new FullScreenLoadingDialog objects through one shared stateless factory: create always
 * returns the same INSTANCE, while each get() call constructs a fresh dialog.
 */
package com.jalnolin.android.courier.view;

import dagger.internal.Factory;

public final class FullScreenLoadingDialog_Factory implements Factory<FullScreenLoadingDialog> {
  private static final FullScreenLoadingDialog_Factory INSTANCE =
      new FullScreenLoadingDialog_Factory();

  @Override
  public FullScreenLoadingDialog get() {
    return new FullScreenLoadingDialog();
  }

  public static Factory<FullScreenLoadingDialog> create() {
    return INSTANCE;
  }
}
