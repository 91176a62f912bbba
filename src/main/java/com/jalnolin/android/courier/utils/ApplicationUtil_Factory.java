/*
 * Dagger factory for ApplicationUtil, whose constructor needs no dependencies, so a single enum
 * constant serves every request.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

public enum ApplicationUtil_Factory implements Factory<ApplicationUtil> {
  INSTANCE;

  @Override
  public ApplicationUtil get() {
    // Each call builds a new instance; they all share PMCApplication's static state anyway.
    return new ApplicationUtil();
  }

  public static Factory<ApplicationUtil> create() {
    return INSTANCE;
  }
}
