/*
 * Dagger members injector for LaunchActivity. It keeps one Provider for each injected field, plus
 * the injector for the base activity. injectMembers first runs the base injector and then assigns
 * each field from its provider. LaunchActivity.onCreate uses mNavigator, and handleIntent uses the
 * DAOs and the deep-link controller, so those fields stay null until this has run. Each get() is
 * called once per injection, so whether instances are shared depends on how each provider is
 * bound.
 */
package com.jalnolin.android.courier.registration;

import com.jalnolin.android.courier.deeplink.DeepLinkController;
import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.AccountDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  /**
   * Fills the base activity's own injected fields. It runs before this class's fields are
   * assigned.
   */
  private final MembersInjector<BasePostmateActivity> supertypeInjector;
  private final Provider<AccountDao> mAccountDaoProvider;
  private final Provider<JobDao> mJobDaoProvider;
  private final Provider<CapabilitiesDao> mCapabilitiesDaoProvider;
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<DeepLinkController> mDeepLinkControllerProvider;

  public LaunchActivity_MembersInjector(MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<AccountDao> mAccountDaoProvider,
      Provider<JobDao> mJobDaoProvider,
      Provider<CapabilitiesDao> mCapabilitiesDaoProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<DeepLinkController> mDeepLinkControllerProvider) {  
    // These asserts run only when Java assertions are enabled. Otherwise a null provider shows up
    // later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAccountDaoProvider != null;
    this.mAccountDaoProvider = mAccountDaoProvider;
    assert mJobDaoProvider != null;
    this.mJobDaoProvider = mJobDaoProvider;
    assert mCapabilitiesDaoProvider != null;
    this.mCapabilitiesDaoProvider = mCapabilitiesDaoProvider;
    assert mNavigatorProvider != null;
    this.mNavigatorProvider = mNavigatorProvider;
    assert mDeepLinkControllerProvider != null;
    this.mDeepLinkControllerProvider = mDeepLinkControllerProvider;
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // Fails fast with a clear message instead of a NullPointerException on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are ready before any LaunchActivity field is set, so subclass code that
    // runs after injection sees a fully injected object.
    supertypeInjector.injectMembers(instance);
    instance.mAccountDao = mAccountDaoProvider.get();
    instance.mJobDao = mJobDaoProvider.get();
    instance.mCapabilitiesDao = mCapabilitiesDaoProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mDeepLinkController = mDeepLinkControllerProvider.get();
  }

  public static MembersInjector<LaunchActivity> create(
      MembersInjector<BasePostmateActivity> supertypeInjector,
      Provider<AccountDao> mAccountDaoProvider,
      Provider<JobDao> mJobDaoProvider,
      Provider<CapabilitiesDao> mCapabilitiesDaoProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<DeepLinkController> mDeepLinkControllerProvider) {  
      // Same as calling the constructor; the parameter order must match it exactly.
      return new LaunchActivity_MembersInjector(supertypeInjector, mAccountDaoProvider, mJobDaoProvider, mCapabilitiesDaoProvider, mNavigatorProvider, mDeepLinkControllerProvider);
  }
}
