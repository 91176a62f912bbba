/*
 * Supplies InternalToolsManager objects through one shared factory that holds no state, and each
 * get() call constructs a new manager with no arguments.
 */
package com.jalnolin.android.courier.internal;

import dagger.internal.Factory;

public final class InternalToolsManager_Factory implements Factory<InternalToolsManager> {
  private static final InternalToolsManager_Factory INSTANCE = new InternalToolsManager_Factory();

  @Override
  public InternalToolsManager get() {
    return new InternalToolsManager();
  }

  public static Factory<InternalToolsManager> create() {
    return INSTANCE;
  }
}
