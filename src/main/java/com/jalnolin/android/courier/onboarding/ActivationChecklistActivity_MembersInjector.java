/*
 * Fills the dependency fields of an ActivationChecklistActivity after the activity object exists,
 * using sixteen providers. injectMembers hands twelve values to BaseFleetActivity_MembersInjector
 * setters. It hands three more to the public static setters of
 * ActivationBlockerActivity_MembersInjector, which only compiles because the checklist activity is
 * an ActivationBlockerActivity. The presenter is then written by this class's own setter. Reusing
 * those setters keeps field writes for inherited fields in one place, so a change to the blocker's
 * fields has to be made only in its injector. create is the entry point and takes the providers in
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
 * Holds the same fifteen providers as the blocker activity's injector plus one for the presenter.
 * All are read only when injectMembers runs.
 */
public final class ActivationChecklistActivity_MembersInjector implements MembersInjector<ActivationChecklistActivity> {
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
    private final Provider<ActivationChecklistPresenter> presenterProvider;

    /**
     * The first fifteen parameters match ActivationBlockerActivity_MembersInjector's constructor
     * in the same order, and the presenter provider is appended last. Keeping that alignment lets
     * both injectors be wired from the same provider list.
     */
    public ActivationChecklistActivity_MembersInjector(Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<PlayServiceDialog> playServiceDialogProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<AccountDao> accountDaoProvider, Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider, Provider<PMCApplication> applicationProvider, Provider<ActivationChecklistPresenter> presenterProvider) {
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
        this.presenterProvider = presenterProvider;
    }

    /**
     * Order of writes is base-activity fields, then blocker-level fields, then the presenter.
     * Every provider's get is called once per invocation.
     */
    public void injectMembers(ActivationChecklistActivity instance) {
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
        // These three calls set fields declared on ActivationBlockerActivity. If the checklist
        // activity stopped extending it, these lines would no longer compile.
        ActivationBlockerActivity_MembersInjector.injectAccountDao(instance, this.accountDaoProvider.get());
        ActivationBlockerActivity_MembersInjector.injectGooglePlayServiceUtilWrapper(instance, this.googlePlayServiceUtilWrapperProvider.get());
        ActivationBlockerActivity_MembersInjector.injectApplication(instance, this.applicationProvider.get());
        // The presenter is set after every other field. A presenter is fetched from its provider
        // on each injectMembers call, so reinjecting replaces it.
        injectPresenter(instance, this.presenterProvider.get());
    }

    /**
     * Passes all sixteen providers through without checks. A null provider surfaces as an error
     * only inside injectMembers.
     */
    public static MembersInjector<ActivationChecklistActivity> create(Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<PlayServiceDialog> playServiceDialogProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<AccountDao> accountDaoProvider, Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider, Provider<PMCApplication> applicationProvider, Provider<ActivationChecklistPresenter> presenterProvider) {
        return new ActivationChecklistActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, accountDaoProvider, googlePlayServiceUtilWrapperProvider, applicationProvider, presenterProvider);
    }

    /**
     * Assigns the presenter field directly, so it must stay visible within the onboarding package.
     */
    public static void injectPresenter(ActivationChecklistActivity instance, ActivationChecklistPresenter presenter) {
        instance.presenter = presenter;
    }
}
