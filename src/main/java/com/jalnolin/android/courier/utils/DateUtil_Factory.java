/*
 * Dagger factory for DateUtil; the constructor needs nothing, so one enum constant serves.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

public enum DateUtil_Factory implements Factory<DateUtil> {
  INSTANCE;

  @Override
  public DateUtil get() {
    return new DateUtil();
  }

  public static Factory<DateUtil> create() {
    return INSTANCE;
  }
}
