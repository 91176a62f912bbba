package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.capabilities.DriverInformationActivity;
import com.jalnolin.android.courier.capabilities.DriverInformationActivity_MembersInjector;
import com.jalnolin.android.courier.capabilities.DriverInformationPresenter;
import com.jalnolin.android.courier.capabilities.VehicleInsuranceActivity;
import com.jalnolin.android.courier.capabilities.VehicleInsuranceActivity_MembersInjector;
import com.jalnolin.android.courier.capabilities.VehicleInsurancePresenter;
import com.jalnolin.android.courier.capabilities.VehicleSelectionActivity;
import com.jalnolin.android.courier.capabilities.VehicleSelectionActivity_MembersInjector;
import com.jalnolin.android.courier.capabilities.VehicleSelectionPresenter;
import com.jalnolin.android.courier.experiments.Experiment2FABankDebitEntry;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryActivity;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryActivity_MembersInjector;
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryPresenter;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.ActivationBlockerActivity_MembersInjector;
import com.jalnolin.android.courier.onboarding.ActivationChecklistActivity;
import com.jalnolin.android.courier.onboarding.ActivationChecklistActivity_MembersInjector;
import com.jalnolin.android.courier.onboarding.ActivationChecklistPresenter;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.selfie.SelfieCaptureActivity;
import com.jalnolin.android.courier.selfie.SelfieCaptureActivity_MembersInjector;
import com.jalnolin.android.courier.selfie.SelfieCapturePresenter;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;
import com.jalnolin.android.courier.virtualtour.VirtualTourActivity;
import com.jalnolin.android.courier.virtualtour.VirtualTourActivity_MembersInjector;
import com.jalnolin.android.courier.virtualtour.VirtualTourPresenter;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Root of the object graph. It holds the app-wide providers, which every user and activity graph
 * below reads directly. A user graph can exist only inside an instance of this class, and an
 * activity graph only inside a user graph, so each activity is tied to exactly one user graph and
 * one app graph.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<PMCApplication> providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<Navigator> providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<NetworkErrorHandler> networkErrorHandlerProvider;

    private Provider<UiUtil> uiUtilProvider;

    private Provider<ResourceUtil> resourceUtilProvider;

    private Provider<Scheduler> providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider;

    private Provider<Experiment2FABankDebitEntry> experiment2FABankDebitEntryProvider;

    private Provider<Particule> particuleProvider;

    private Provider<PMCMParticle> pMCMParticleProvider;

    private Provider<PMCSharedPreferences> pMCSharedPreferencesProvider;

    private Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

    private Provider<PermissionUtil> permissionUtilProvider;

    /**
     * Per-user layer. Only the locale, user-subject and account bindings live here. Anything that
     * needs them must be injected from inside this class, which is why the activity component is
     * nested in it.
     */
    private final class UserComponentImpl implements UserComponent {
        private Provider<LocaleManager> localeManagerProvider;

        private Provider<UserSubjectUtil> userSubjectUtilProvider;

        private Provider<AccountDao> accountDaoProvider;

        /**
         * Per-activity layer. Dialogs and presenters are held here, while shared helpers come from
         * the two enclosing graphs. Each inject method below calls get() on every provider it uses
         * once per call. Whether that returns a shared or a fresh object depends on how the
         * provider is bound, not on these methods.
         */
        private final class ActivityComponentImpl implements ActivityComponent {
            private Provider<MaterialAlertDialog> materialAlertDialogProvider;

            private Provider<PlayServiceDialog> playServiceDialogProvider;

            private Provider<ActivationChecklistPresenter> activationChecklistPresenterProvider;

            private Provider<SelfieCapturePresenter> selfieCapturePresenterProvider;

            private Provider<VirtualTourPresenter> virtualTourPresenterProvider;

            private Provider<VehicleSelectionPresenter> vehicleSelectionPresenterProvider;

            private Provider<DriverInformationPresenter> driverInformationPresenterProvider;

            private Provider<InstantPayDebitCardEntryPresenter> instantPayDebitCardEntryPresenterProvider;

            private Provider<VehicleInsurancePresenter> vehicleInsurancePresenterProvider;

            /**
             * Fills the BaseFleetActivity fields first, then the ActivationBlockerActivity fields,
             * then the screen's own presenter. The fields are plain setters, so nothing is
             * available on the instance until this method has run. If any get() throws, the
             * instance keeps whatever was set before that call and the rest stay unset.
             */
            private ActivationChecklistActivity injectActivationChecklistActivity(
                    ActivationChecklistActivity instance) {
                BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
                        materialAlertDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
                        networkErrorHandlerProvider.get());
                BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
                        playServiceDialogProvider.get());
                // The qualified UserComponentImpl.this reference picks the provider held by the
                // enclosing user graph. All activity graphs built from one user graph therefore
                // draw from the same per-user providers.
                BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance,
                        UserComponentImpl.this.userSubjectUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectPermissionUtil(instance,
                        permissionUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectResourceUtil(instance,
                        resourceUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
                        providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                BaseFleetActivity_MembersInjector.injectParticule(instance,
                        particuleProvider.get());
                BaseFleetActivity_MembersInjector.injectMParticle(instance,
                        pMCMParticleProvider.get());
                BaseFleetActivity_MembersInjector.injectLocaleManager(instance,
                        UserComponentImpl.this.localeManagerProvider.get());
                BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
                        pMCSharedPreferencesProvider.get());
                BaseFleetActivity_MembersInjector.injectNavigator(instance,
                        providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                // These three blocker-level fields are injected for this screen and the selfie
                // screen, but not for the other screens in this class. Moving a screen to or from
                // ActivationBlockerActivity means adding or removing these calls.
                ActivationBlockerActivity_MembersInjector.injectAccountDao(instance,
                        UserComponentImpl.this.accountDaoProvider.get());
                ActivationBlockerActivity_MembersInjector.injectGooglePlayServiceUtilWrapper(instance,
                        googlePlayServiceUtilWrapperProvider.get());
                ActivationBlockerActivity_MembersInjector.injectApplication(instance,
                        providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                // The presenter is requested last, after every inherited field is set. A failure
                // while building it leaves the base fields in place but the presenter unset.
                ActivationChecklistActivity_MembersInjector.injectPresenter(instance,
                        activationChecklistPresenterProvider.get());
                // The same instance that was passed in is handed back, so a caller can inject and
                // use it in one expression.
                return instance;
            }

            /**
             * Same sequence as the checklist screen: base fields, blocker fields, then presenter.
             * Only the presenter provider differs.
             */
            private SelfieCaptureActivity injectSelfieCaptureActivity(
                    SelfieCaptureActivity instance) {
                BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
                        materialAlertDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
                        networkErrorHandlerProvider.get());
                BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
                        playServiceDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance,
                        UserComponentImpl.this.userSubjectUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectPermissionUtil(instance,
                        permissionUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectResourceUtil(instance,
                        resourceUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
                        providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                BaseFleetActivity_MembersInjector.injectParticule(instance,
                        particuleProvider.get());
                BaseFleetActivity_MembersInjector.injectMParticle(instance,
                        pMCMParticleProvider.get());
                BaseFleetActivity_MembersInjector.injectLocaleManager(instance,
                        UserComponentImpl.this.localeManagerProvider.get());
                BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
                        pMCSharedPreferencesProvider.get());
                BaseFleetActivity_MembersInjector.injectNavigator(instance,
                        providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                // The selfie screen receives the account, Play-services wrapper and application
                // objects through the blocker-level injector, like the checklist screen.
                ActivationBlockerActivity_MembersInjector.injectAccountDao(instance,
                        UserComponentImpl.this.accountDaoProvider.get());
                ActivationBlockerActivity_MembersInjector.injectGooglePlayServiceUtilWrapper(instance,
                        googlePlayServiceUtilWrapperProvider.get());
                ActivationBlockerActivity_MembersInjector.injectApplication(instance,
                        providesPMCApplication$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                SelfieCaptureActivity_MembersInjector.injectPresenter(instance,
                        selfieCapturePresenterProvider.get());
                return instance;
            }

            /**
             * Base fields plus presenter only. No blocker-level fields are set here, so this
             * screen gets no account, Play-services wrapper or application object from this
             * method.
             */
            private VirtualTourActivity injectVirtualTourActivity(VirtualTourActivity instance) {
                BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
                        materialAlertDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
                        networkErrorHandlerProvider.get());
                BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
                        playServiceDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance,
                        UserComponentImpl.this.userSubjectUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectPermissionUtil(instance,
                        permissionUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectResourceUtil(instance,
                        resourceUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
                        providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                BaseFleetActivity_MembersInjector.injectParticule(instance,
                        particuleProvider.get());
                BaseFleetActivity_MembersInjector.injectMParticle(instance,
                        pMCMParticleProvider.get());
                BaseFleetActivity_MembersInjector.injectLocaleManager(instance,
                        UserComponentImpl.this.localeManagerProvider.get());
                BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
                        pMCSharedPreferencesProvider.get());
                BaseFleetActivity_MembersInjector.injectNavigator(instance,
                        providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                // This is the only screen-specific field for the virtual tour. Everything else
                // comes from the shared base sequence above.
                VirtualTourActivity_MembersInjector.injectPresenter(instance,
                        virtualTourPresenterProvider.get());
                return instance;
            }

            /**
             * Base fields plus presenter only, with the same layout as the virtual tour method.
             */
            private VehicleSelectionActivity injectVehicleSelectionActivity(
                    VehicleSelectionActivity instance) {
                BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
                        materialAlertDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
                        networkErrorHandlerProvider.get());
                BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
                        playServiceDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance,
                        UserComponentImpl.this.userSubjectUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectPermissionUtil(instance,
                        permissionUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectResourceUtil(instance,
                        resourceUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
                        providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                BaseFleetActivity_MembersInjector.injectParticule(instance,
                        particuleProvider.get());
                BaseFleetActivity_MembersInjector.injectMParticle(instance,
                        pMCMParticleProvider.get());
                BaseFleetActivity_MembersInjector.injectLocaleManager(instance,
                        UserComponentImpl.this.localeManagerProvider.get());
                BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
                        pMCSharedPreferencesProvider.get());
                BaseFleetActivity_MembersInjector.injectNavigator(instance,
                        providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                VehicleSelectionActivity_MembersInjector.injectPresenter(instance,
                        vehicleSelectionPresenterProvider.get());
                return instance;
            }

            /**
             * Base fields, then two screen-specific fields: the presenter and the UI helper.
             */
            private DriverInformationActivity injectDriverInformationActivity(
                    DriverInformationActivity instance) {
                BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
                        materialAlertDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
                        networkErrorHandlerProvider.get());
                BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
                        playServiceDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance,
                        UserComponentImpl.this.userSubjectUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectPermissionUtil(instance,
                        permissionUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectResourceUtil(instance,
                        resourceUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
                        providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                BaseFleetActivity_MembersInjector.injectParticule(instance,
                        particuleProvider.get());
                BaseFleetActivity_MembersInjector.injectMParticle(instance,
                        pMCMParticleProvider.get());
                BaseFleetActivity_MembersInjector.injectLocaleManager(instance,
                        UserComponentImpl.this.localeManagerProvider.get());
                BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
                        pMCSharedPreferencesProvider.get());
                BaseFleetActivity_MembersInjector.injectNavigator(instance,
                        providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                // The presenter is set before the UI helper. Both are plain field sets, so neither
                // is usable until this method returns.
                DriverInformationActivity_MembersInjector.injectPresenter(instance,
                        driverInformationPresenterProvider.get());
                // The UI helper is app-wide. Every call draws from the same root provider that the
                // vehicle insurance screen uses.
                DriverInformationActivity_MembersInjector.injectUiUtil(instance,
                        uiUtilProvider.get());
                return instance;
            }

            /**
             * Base fields, then the presenter, then the experiment object. Both screen-specific
             * values are read from providers on different layers: the presenter from this activity
             * graph and the experiment from the root graph.
             */
            private InstantPayDebitCardEntryActivity injectInstantPayDebitCardEntryActivity(
                    InstantPayDebitCardEntryActivity instance) {
                BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
                        materialAlertDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
                        networkErrorHandlerProvider.get());
                BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
                        playServiceDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance,
                        UserComponentImpl.this.userSubjectUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectPermissionUtil(instance,
                        permissionUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectResourceUtil(instance,
                        resourceUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
                        providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                BaseFleetActivity_MembersInjector.injectParticule(instance,
                        particuleProvider.get());
                BaseFleetActivity_MembersInjector.injectMParticle(instance,
                        pMCMParticleProvider.get());
                BaseFleetActivity_MembersInjector.injectLocaleManager(instance,
                        UserComponentImpl.this.localeManagerProvider.get());
                BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
                        pMCSharedPreferencesProvider.get());
                BaseFleetActivity_MembersInjector.injectNavigator(instance,
                        providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                InstantPayDebitCardEntryActivity_MembersInjector.injectPresenter(instance,
                        instantPayDebitCardEntryPresenterProvider.get());
                // The experiment object comes from the app-wide provider rather than from this
                // activity graph. Its lifetime follows however that root provider is bound.
                InstantPayDebitCardEntryActivity_MembersInjector.injectExperiment2FABankDebitEntry(instance,
                        experiment2FABankDebitEntryProvider.get());
                return instance;
            }

            /**
             * Base fields, then the presenter and UI helper, in the same shape as the driver
             * information method.
             */
            private VehicleInsuranceActivity injectVehicleInsuranceActivity(
                    VehicleInsuranceActivity instance) {
                BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance,
                        materialAlertDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance,
                        networkErrorHandlerProvider.get());
                BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance,
                        playServiceDialogProvider.get());
                BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance,
                        UserComponentImpl.this.userSubjectUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectPermissionUtil(instance,
                        permissionUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectResourceUtil(instance,
                        resourceUtilProvider.get());
                BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance,
                        providesMainScheduler$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                BaseFleetActivity_MembersInjector.injectParticule(instance,
                        particuleProvider.get());
                BaseFleetActivity_MembersInjector.injectMParticle(instance,
                        pMCMParticleProvider.get());
                BaseFleetActivity_MembersInjector.injectLocaleManager(instance,
                        UserComponentImpl.this.localeManagerProvider.get());
                BaseFleetActivity_MembersInjector.injectSharedPreferences(instance,
                        pMCSharedPreferencesProvider.get());
                BaseFleetActivity_MembersInjector.injectNavigator(instance,
                        providesNavigator$Fleet_5_21_1_430_realMarketReleaseProvider.get());
                // If this get() throws, the UI helper below is never set, although all base fields
                // already are.
                VehicleInsuranceActivity_MembersInjector.injectPresenter(instance,
                        vehicleInsurancePresenterProvider.get());
                VehicleInsuranceActivity_MembersInjector.injectUiUtil(instance,
                        uiUtilProvider.get());
                return instance;
            }
        }
    }
}
