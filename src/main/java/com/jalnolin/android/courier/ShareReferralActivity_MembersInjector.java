/*
 * Fills the sixteen dependency fields of an existing ShareReferralActivity. Twelve values are
 * handed to the static setters of BaseFleetActivity_MembersInjector. The other four, the account
 * and waypoint data access, the referral code sharer and the presenter, are set by this class's
 * own setters. injectMembers runs the base setters first and this activity's own setters last,
 * reading each provider once per call.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.deeplink.ReferralCodeSharer;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Has no state beyond its final providers, so one instance can inject many activities. Each
 * injection reads every provider again, and objects are shared only if a provider returns the same
 * one.
 */
public final class ShareReferralActivity_MembersInjector
    implements MembersInjector<ShareReferralActivity> {
  /**
   * All sixteen provider types differ, so a swapped argument in the constructor or create fails to
   * compile rather than injecting the wrong object.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<ReferralCodeSharer> referralCodeSharerProvider;

  /**
   * The presenter comes from a provider rather than being built here, so its screen and
   * resourceUtil are whatever that provider supplies.
   */
  private final Provider<PlaceHolderPresenter> presenterProvider;

  /**
   * Stores the providers only. No dependency is created and no null check is made, so a null
   * provider surfaces as a NullPointerException on the first injectMembers call.
   */
  public ShareReferralActivity_MembersInjector(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<ReferralCodeSharer> referralCodeSharerProvider,
      Provider<PlaceHolderPresenter> presenterProvider) {
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.playServiceDialogProvider = playServiceDialogProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.particuleProvider = particuleProvider;
    this.mParticleProvider = mParticleProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.referralCodeSharerProvider = referralCodeSharerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Does the same as the constructor and returns the result typed as the MembersInjector
   * interface. Each call makes a new injector.
   */
  public static MembersInjector<ShareReferralActivity> create(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<ReferralCodeSharer> referralCodeSharerProvider,
      Provider<PlaceHolderPresenter> presenterProvider) {
    return new ShareReferralActivity_MembersInjector(
        materialAlertDialogProvider,
        networkErrorHandlerProvider,
        playServiceDialogProvider,
        userSubjectUtilProvider,
        permissionUtilProvider,
        resourceUtilProvider,
        mainThreadSchedulerProvider,
        particuleProvider,
        mParticleProvider,
        localeManagerProvider,
        sharedPreferencesProvider,
        navigatorProvider,
        accountDaoProvider,
        waypointDaoProvider,
        referralCodeSharerProvider,
        presenterProvider);
  }

  /**
   * Writes the twelve base fields before the four declared for this activity, in a fixed sequence.
   * Nothing is rolled back: if the referral sharer's provider throws, for example, the twelve base
   * fields and both data access fields are already set while the presenter keeps its old value.
   * Null results are stored unchecked.
   */
  @Override
  public void injectMembers(ShareReferralActivity instance) {
    // The base setters are static methods on BaseFleetActivity_MembersInjector that take the
    // activity, so no separate injector for the base class is built here.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
        instance, materialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
        instance, networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
        instance, playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
        instance, userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
        instance, mainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    // navigator closes the base group. After this line every field handled by the base setters has
    // been written.
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // From here on the setters belong to this class and assign ShareReferralActivity fields
    // directly, which needs those fields to be non-private and in this package.
    injectAccountDao(instance, accountDaoProvider.get());
    injectWaypointDao(instance, waypointDaoProvider.get());
    injectReferralCodeSharer(instance, referralCodeSharerProvider.get());
    // The presenter is assigned last, so by then every other injected field on the activity is
    // already in place.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain assignment, so a second call replaces the earlier account data access object.
   */
  public static void injectAccountDao(ShareReferralActivity instance, AccountDao accountDao) {
    instance.accountDao = accountDao;
  }

  public static void injectWaypointDao(ShareReferralActivity instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectReferralCodeSharer(
      ShareReferralActivity instance, ReferralCodeSharer referralCodeSharer) {
    instance.referralCodeSharer = referralCodeSharer;
  }

  public static void injectPresenter(ShareReferralActivity instance, PlaceHolderPresenter presenter) {
    instance.presenter = presenter;
  }
}
