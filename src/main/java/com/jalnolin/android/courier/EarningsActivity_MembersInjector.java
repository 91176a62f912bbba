/*
 * Dagger members injector for EarningsActivity. It first runs the injector for
 * BasePostmateActivity's fields, then sets mSharedPreferences from its provider. Passing a null
 * instance throws a NullPointerException before anything is injected.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.home.BasePostmateActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarningsActivity_MembersInjector implements MembersInjector<EarningsActivity> {
  private final MembersInjector<BasePostmateActivity> supertypeInjector;
  private final Provider<PMCSharedPreferences> mSharedPreferencesProvider;

  public EarningsActivity_MembersInjector(MembersInjector<BasePostmateActivity> supertypeInjector, Provider<PMCSharedPreferences> mSharedPreferencesProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  @Override 
  public void injectMembers(EarningsActivity instance) {  
    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass's fields are filled first, so the inherited state exists before this class's
    // own field is set.
    supertypeInjector.injectMembers(instance);
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  public static MembersInjector<EarningsActivity> create(MembersInjector<BasePostmateActivity> supertypeInjector, Provider<PMCSharedPreferences> mSharedPreferencesProvider) {  
    return new EarningsActivity_MembersInjector(supertypeInjector, mSharedPreferencesProvider);
  }
}
