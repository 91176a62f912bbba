/*
 * Supplies CourierTextUtil, whose constructor is package-private, through Dagger. create() shares
 * one stateless factory, and each get() builds a new instance.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

public final class CourierTextUtil_Factory implements Factory<CourierTextUtil> {
  private static final CourierTextUtil_Factory INSTANCE = new CourierTextUtil_Factory();

  @Override
  public CourierTextUtil get() {
    return new CourierTextUtil();
  }

  public static Factory<CourierTextUtil> create() {
    return INSTANCE;
  }

  /**
   * Gives the same result as get() without going through a factory.
   */
  public static CourierTextUtil newCourierTextUtil() {
    return new CourierTextUtil();
  }
}
