/*
 * Supplies BarcodeUtil through Dagger. create() shares one stateless factory, and each get()
 * builds a new BarcodeUtil.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

public final class BarcodeUtil_Factory implements Factory<BarcodeUtil> {
  private static final BarcodeUtil_Factory INSTANCE = new BarcodeUtil_Factory();

  @Override
  public BarcodeUtil get() {
    return new BarcodeUtil();
  }

  public static Factory<BarcodeUtil> create() {
    return INSTANCE;
  }
}
