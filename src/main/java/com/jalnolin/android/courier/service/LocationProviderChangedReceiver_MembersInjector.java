/*
 * Dagger members injector for LocationProviderChangedReceiver: injectMembers runs the
 * BroadcastReceiver supertype injector, then sets mApplication from its provider on each call.
 * create builds an injector from the two dependencies.
 */
package com.jalnolin.android.courier.service;

import android.content.BroadcastReceiver;

import com.jalnolin.android.courier.PMCApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationProviderChangedReceiver_MembersInjector
    implements MembersInjector<LocationProviderChangedReceiver> {
  private final MembersInjector<BroadcastReceiver> supertypeInjector;
  private final Provider<PMCApplication> mApplicationProvider;

  public LocationProviderChangedReceiver_MembersInjector(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<PMCApplication> mApplicationProvider) {
    // Checked only when assertions are enabled, so without them a null provider would be stored
    // here and fail at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mApplicationProvider != null;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public void injectMembers(LocationProviderChangedReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before the subclass's own field, keeping the base-first order.
    supertypeInjector.injectMembers(instance);
    instance.mApplication = mApplicationProvider.get();
  }

  public static MembersInjector<LocationProviderChangedReceiver> create(
      MembersInjector<BroadcastReceiver> supertypeInjector,
      Provider<PMCApplication> mApplicationProvider) {
    return new LocationProviderChangedReceiver_MembersInjector(supertypeInjector, mApplicationProvider);
  }
}
