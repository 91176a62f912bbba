/*
 * Supplies AddressUtils through Dagger. create() shares one stateless factory, while each get()
 * builds a new AddressUtils.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

public final class AddressUtils_Factory implements Factory<AddressUtils> {
  private static final AddressUtils_Factory INSTANCE = new AddressUtils_Factory();

  @Override
  public AddressUtils get() {
    return new AddressUtils();
  }

  public static Factory<AddressUtils> create() {
    return INSTANCE;
  }
}
