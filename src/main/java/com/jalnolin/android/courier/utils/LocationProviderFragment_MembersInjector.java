/*
 * Dagger members injector for LocationProviderFragment. It runs the Fragment supertype's injector
 * first, then fills the mLocationUtil field from its provider.
 */
package com.jalnolin.android.courier.utils;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationProviderFragment_MembersInjector implements MembersInjector<LocationProviderFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
    private final Provider<LocationUtil> mLocationUtilProvider;

  public LocationProviderFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<LocationUtil> mLocationUtilProvider) {  
    // Java assert statements run only when assertions are enabled, so these null checks are
    // normally skipped.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mLocationUtilProvider != null;
    this.mLocationUtilProvider = mLocationUtilProvider;
  }

  @Override
  public void injectMembers(LocationProviderFragment instance) {  
    // A null target fails at once with NullPointerException before anything else is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected first, then this class's field.
    supertypeInjector.injectMembers(instance);
    // Direct field assignment works because mLocationUtil is package-visible and this class is in
    // the same package.
    instance.mLocationUtil = mLocationUtilProvider.get();
  }

  public static MembersInjector<LocationProviderFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<LocationUtil> mLocationUtilProvider) {  
    return new LocationProviderFragment_MembersInjector(supertypeInjector, mLocationUtilProvider);
  }
}
