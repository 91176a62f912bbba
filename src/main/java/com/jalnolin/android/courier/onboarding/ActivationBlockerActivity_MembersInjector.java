/*
 * Fills the dependency fields of an ActivationBlockerActivity once the activity object already
 * exists. Android creates activities itself, so their dependencies cannot arrive through a
 * constructor. injectMembers pulls one value from each of fifteen providers. The first twelve are
 * passed to static setters on BaseFleetActivity_MembersInjector, and the last three are written by
 * this class's own static setters. Those setters are public and static so that another injector
 * can reuse them. ActivationChecklistActivity_MembersInjector does this to set the same three
 * fields on its activity. Instances are made through create, which takes the providers in exactly
 * the constructor's order.
 */
package com.jalnolin.android.courier.onboarding;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Holds providers rather than ready values, so nothing is fetched when the injector is built. Each
 * injectMembers call asks every provider anew.
 */
public final class ActivationBlockerActivity_MembersInjector implements MembersInjector<ActivationBlockerActivity> {
    private final Provider<PMCApplication> applicationProvider;
    private final Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;
    private final Provider<LocaleManager> localeManagerProvider;
    private final Provider<MaterialAlertDialog> materialAlertDialogProvider;
    private final Provider<PMCMParticle> mParticleProvider;
    private final Provider<Scheduler> mainThreadSchedulerProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
    private final Provider<Particule> particuleProvider;
    private final Provider<PermissionUtil> permissionUtilProvider;
    private final Provider<PlayServiceDialog> playServiceDialogProvider;
    private final Provider<ResourceUtil> resourceUtilProvider;
    private final Provider<PMCSharedPreferences> sharedPreferencesProvider;
    private final Provider<UserSubjectUtil> userSubjectUtilProvider;
    private final Provider<AccountDao> accountDaoProvider;

    /**
     * Parameter order is the contract shared with create and with whoever calls it. The
     * base-activity dependencies come first, then the account DAO, the Play services wrapper and
     * the application. The differing field declaration order has no effect.
     */
    public ActivationBlockerActivity_MembersInjector(Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<PlayServiceDialog> playServiceDialogProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<AccountDao> accountDaoProvider, Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider, Provider<PMCApplication> applicationProvider) {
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
        this.googlePlayServiceUtilWrapperProvider = googlePlayServiceUtilWrapperProvider;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Sets the twelve fields handled by BaseFleetActivity_MembersInjector first, then the three
     * fields owned by this activity type. Each provider's get is called exactly once per
     * invocation. Injecting the same activity twice replaces every field with freshly fetched
     * values.
     */
    public void injectMembers(ActivationBlockerActivity instance) {
        BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, this.materialAlertDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, this.networkErrorHandlerProvider.get());
        BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, this.playServiceDialogProvider.get());
        BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, this.userSubjectUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, this.permissionUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectResourceUtil(instance, this.resourceUtilProvider.get());
        BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, this.mainThreadSchedulerProvider.get());
        BaseFleetActivity_MembersInjector.injectParticule(instance, this.particuleProvider.get());
        BaseFleetActivity_MembersInjector.injectMParticle(instance, this.mParticleProvider.get());
        BaseFleetActivity_MembersInjector.injectLocaleManager(instance, this.localeManagerProvider.get());
        BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, this.sharedPreferencesProvider.get());
        BaseFleetActivity_MembersInjector.injectNavigator(instance, this.navigatorProvider.get());
        // The last three setters write fields declared on ActivationBlockerActivity itself. The
        // instance must be non-null here, or the field write throws NullPointerException.
        injectAccountDao(instance, this.accountDaoProvider.get());
        injectGooglePlayServiceUtilWrapper(instance, this.googlePlayServiceUtilWrapperProvider.get());
        injectApplication(instance, this.applicationProvider.get());
    }

    /**
     * Forwards the providers unchanged and does not check them. A null provider only fails later,
     * when injectMembers calls get on it.
     */
    public static MembersInjector<ActivationBlockerActivity> create(Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<PlayServiceDialog> playServiceDialogProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<AccountDao> accountDaoProvider, Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider, Provider<PMCApplication> applicationProvider) {
        return new ActivationBlockerActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, accountDaoProvider, googlePlayServiceUtilWrapperProvider, applicationProvider);
    }

    /**
     * Assigns the field directly, so accountDao must stay visible to this package. Both classes
     * live in the onboarding package. Making the field private would break this setter and the
     * checklist injector that calls it.
     */
    public static void injectAccountDao(ActivationBlockerActivity instance, AccountDao accountDao) {
        instance.accountDao = accountDao;
    }

    /**
     * Direct field write with the same visibility requirement as injectAccountDao.
     */
    public static void injectGooglePlayServiceUtilWrapper(ActivationBlockerActivity instance, GooglePlayServiceUtilWrapper googlePlayServiceUtilWrapper) {
        instance.googlePlayServiceUtilWrapper = googlePlayServiceUtilWrapper;
    }

    /**
     * Direct field write of the application object. The checklist activity's injector also reuses
     * it.
     */
    public static void injectApplication(ActivationBlockerActivity instance, PMCApplication application) {
        instance.application = application;
    }
}
