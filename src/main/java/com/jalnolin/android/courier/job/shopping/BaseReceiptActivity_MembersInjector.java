/*
 * Fills the injectable fields of a BaseReceiptActivity from fourteen javax.inject providers,
 * implementing Dagger's MembersInjector. The providers are captured once at construction and kept
 * in final fields, and each injectMembers call asks every provider for a value and hands it to a
 * setter. The first twelve values go through the static setters of
 * BaseFleetActivity_MembersInjector, and the last two go through this class's own
 * injectWaypointDao and injectPresenter. Those two are public and static so that
 * ReceiptEntryActivity_MembersInjector can reuse them without building an instance of this class.
 */
package com.jalnolin.android.courier.job.shopping;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.PlaceHolderPresenterWithBack;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class BaseReceiptActivity_MembersInjector implements MembersInjector<BaseReceiptActivity> {
  /**
   * Providers are held rather than values, so building the injector fetches nothing; every get
   * happens inside injectMembers.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Typed only as Scheduler with no qualifier visible here, so which scheduler lands in this field
   * depends solely on the argument position used by the constructor and create.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<PlaceHolderPresenterWithBack> presenterProvider;

  /**
   * Each provider is stored without a check, so a null provider is accepted here and only fails,
   * with a NullPointerException, when injectMembers calls get on it.
   */
  public BaseReceiptActivity_MembersInjector(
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
      Provider<WaypointDao> waypointDaoProvider,
      Provider<PlaceHolderPresenterWithBack> presenterProvider) {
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
    this.waypointDaoProvider = waypointDaoProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Forwards the same fourteen providers, in the same order, to the constructor, and returns them
   * typed as the MembersInjector interface so callers don't depend on this concrete class.
   */
  public static MembersInjector<BaseReceiptActivity> create(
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
      Provider<WaypointDao> waypointDaoProvider,
      Provider<PlaceHolderPresenterWithBack> presenterProvider) {
    return new BaseReceiptActivity_MembersInjector(materialAlertDialogProvider,
        networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider,
        permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider,
        particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider,
        navigatorProvider, waypointDaoProvider, presenterProvider);
  }

  /**
   * Calls get on every provider on each invocation, so injecting the same activity twice
   * overwrites every field with fresh results; whether get hands back the same object each time
   * depends on the binding's scope, not on this class.
   */
  @Override
  public void injectMembers(BaseReceiptActivity instance) {
    // The inherited dependencies are written first through the parent injector's setters, so the
    // base activity's fields are already in place before the receipt-specific fields below are
    // set.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
        materialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
        networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
        playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
        mainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
        sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The fields this activity adds are set last, waypointDao before presenter.
    injectWaypointDao(instance, waypointDaoProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so waypointDao must be visible from this package; a null value is
   * stored as is, and a null instance throws NullPointerException.
   */
  public static void injectWaypointDao(BaseReceiptActivity instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  /**
   * Takes a BaseReceiptActivity, so it accepts any subtype, which is what lets the receipt entry
   * injector call it for its own activity.
   */
  public static void injectPresenter(BaseReceiptActivity instance,
      PlaceHolderPresenterWithBack presenter) {
    instance.presenter = presenter;
  }
}
