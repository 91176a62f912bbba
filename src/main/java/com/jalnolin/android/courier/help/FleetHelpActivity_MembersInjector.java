/*
 * Injects members into FleetHelpActivity. The base activity's members are filled first, then the
 * shared preferences and the account store are set from their providers. FleetHelpActivity's
 * onCreate reaches this through the activity component before it reads either field.
 */
package com.jalnolin.android.courier.help;

import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.utils.AccountDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FleetHelpActivity_MembersInjector implements MembersInjector<FleetHelpActivity> {
  private final MembersInjector<BasePostmateActivity> supertypeInjector;
  private final Provider<PMCSharedPreferences> mSharedPreferencesProvider;
  private final Provider<AccountDao> mAccountDaoProvider;

  public FleetHelpActivity_MembersInjector(MembersInjector<BasePostmateActivity> supertypeInjector, Provider<PMCSharedPreferences> mSharedPreferencesProvider, Provider<AccountDao> mAccountDaoProvider) {  
    // These asserts only check when assertions are enabled; otherwise a null provider is kept and
    // fails later, at get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    assert mAccountDaoProvider != null;
    this.mAccountDaoProvider = mAccountDaoProvider;
  }

  @Override
  public void injectMembers(FleetHelpActivity instance) {  
    // A null instance fails at once with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection comes first, so base activity fields are set before the subclass's own.
    supertypeInjector.injectMembers(instance);
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
    instance.mAccountDao = mAccountDaoProvider.get();
  }

  /**
   * A static factory taking the same arguments as the constructor.
   */
  public static MembersInjector<FleetHelpActivity> create(MembersInjector<BasePostmateActivity> supertypeInjector, Provider<PMCSharedPreferences> mSharedPreferencesProvider, Provider<AccountDao> mAccountDaoProvider) {  
      return new FleetHelpActivity_MembersInjector(supertypeInjector, mSharedPreferencesProvider, mAccountDaoProvider);
  }
}
