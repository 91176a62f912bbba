/*
 * Dagger factory that builds a FontUtil from a Resources provider.
 */
package com.jalnolin.android.courier.utils;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FontUtil_Factory implements Factory<FontUtil> {
  private final Provider<Resources> resourcesProvider;

  public FontUtil_Factory(Provider<Resources> resourcesProvider) {  
    // Java assert statements run only when assertions are enabled, so this check is normally
    // skipped.
    assert resourcesProvider != null;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public FontUtil get() {  
    // The provider is asked again on each get call, and a new FontUtil is built from its result
    // every time.
    return new FontUtil(resourcesProvider.get());
  }

  public static Factory<FontUtil> create(Provider<Resources> resourcesProvider) {  
    return new FontUtil_Factory(resourcesProvider);
  }
}
