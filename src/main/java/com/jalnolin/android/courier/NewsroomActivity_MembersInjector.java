/*
 * Sets every injected field of a NewsroomActivity. The twelve dependencies declared for
 * BaseFleetActivity go through that class's static injectors first. Then the activity's own
 * mParticle and placeHolderPresenter are set through the static methods at the bottom. Providers
 * are fixed at construction, and each injectMembers call fetches from them again, so one injector
 * can serve many activity instances. Callers must run injectMembers before the activity reads any
 * of these fields.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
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

public final class NewsroomActivity_MembersInjector implements MembersInjector<NewsroomActivity> {
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Scheduler is a plain type here, so this provider is told apart from any other Scheduler
   * binding only by where it is passed in the constructor and create.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  /**
   * Read twice per injection: once for the base-class setter and once for the activity's own
   * field.
   */
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PlaceHolderPresenter> placeHolderPresenterProvider;

  public NewsroomActivity_MembersInjector(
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
      Provider<PlaceHolderPresenter> placeHolderPresenterProvider) {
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
    this.placeHolderPresenterProvider = placeHolderPresenterProvider;
  }

  /**
   * Takes arguments in the same order as the constructor and only wraps the providers without
   * fetching anything, so it can be called before any dependency is buildable.
   */
  public static MembersInjector<NewsroomActivity> create(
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
      Provider<PlaceHolderPresenter> placeHolderPresenterProvider) {
    return new NewsroomActivity_MembersInjector(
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
        placeHolderPresenterProvider);
  }

  @Override
  public void injectMembers(NewsroomActivity instance) {
    // Base-class members are set first, in this fixed order, so the inherited fields are already
    // filled when the subclass fields are assigned.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
    // Hands a PMCMParticle to the base injector's injectMParticle.
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // NewsroomActivity declares its own mParticle field, and this assigns it separately from the
    // base injection above. Each assignment calls get() on its own, so the two hold the same
    // object only if the provider returns one shared instance.
    injectMParticle(instance, mParticleProvider.get());
    injectPlaceHolderPresenter(instance, placeHolderPresenterProvider.get());
  }

  /**
   * Public and static so any injector covering NewsroomActivity can reuse it; it writes the
   * package-visible field directly, so a null argument is stored as is.
   */
  public static void injectMParticle(NewsroomActivity instance, PMCMParticle mParticle) {
    instance.mParticle = mParticle;
  }

  /**
   * Sets the presenter that getPresenter hands out.
   */
  public static void injectPlaceHolderPresenter(NewsroomActivity instance,
      PlaceHolderPresenter placeHolderPresenter) {
    instance.placeHolderPresenter = placeHolderPresenter;
  }
}
