/*
 * Fills the two injected fields of a JobAddressView from their providers, after first running the
 * LinearLayout supertype injector. create is the factory entry point and only forwards its three
 * dependencies to the constructor. injectMembers rejects a null instance and then calls get on
 * each provider. Whether the view receives a shared or a fresh LocationUtil and FontUtil is
 * decided by the providers' scope, not here.
 */
package com.jalnolin.android.courier.job;

import android.widget.LinearLayout;

import com.jalnolin.android.courier.utils.FontUtil;
import com.jalnolin.android.courier.utils.LocationUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JobAddressView_MembersInjector implements MembersInjector<JobAddressView> {
  private final MembersInjector<LinearLayout> supertypeInjector;
  private final Provider<LocationUtil> mLocationUtilProvider;
  private final Provider<FontUtil> mFontUtilProvider;

  public JobAddressView_MembersInjector(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<LocationUtil> mLocationUtilProvider,
      Provider<FontUtil> mFontUtilProvider) {  
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and throws when injectMembers calls get on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mLocationUtilProvider != null;
    this.mLocationUtilProvider = mLocationUtilProvider;
    assert mFontUtilProvider != null;
    this.mFontUtilProvider = mFontUtilProvider;
  }

  @Override
  public void injectMembers(JobAddressView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first so that inherited members are set before this class's own
    // fields.
    supertypeInjector.injectMembers(instance);
    instance.mLocationUtil = mLocationUtilProvider.get();
    instance.mFontUtil = mFontUtilProvider.get();
  }

  public static MembersInjector<JobAddressView> create(
      MembersInjector<LinearLayout> supertypeInjector,
      Provider<LocationUtil> mLocationUtilProvider,
      Provider<FontUtil> mFontUtilProvider) {  
      return new JobAddressView_MembersInjector(
          supertypeInjector, mLocationUtilProvider, mFontUtilProvider);
  }
}
