/*
 * create() hands out one shared factory, while get() still constructs a new ImageUtil on every
 * call.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

public final class ImageUtil_Factory implements Factory<ImageUtil> {
  private static final ImageUtil_Factory INSTANCE = new ImageUtil_Factory();

  @Override
  public ImageUtil get() {
    return new ImageUtil();
  }

  public static Factory<ImageUtil> create() {
    return INSTANCE;
  }
}
