/*
 * Builds an ActivationChecklistPresenter in two steps. First it passes eleven provider values to
 * the constructor through newActivationChecklistPresenter. It then writes a ResourceUtil into the
 * finished object through BaseActivityPresenter_MembersInjector. get performs both steps on every
 * call, so each call produces a distinct, fully populated presenter.
 * newActivationChecklistPresenter performs only the first step, and a presenter made that way
 * still lacks its ResourceUtil until a separate injection, such as
 * ActivationChecklistPresenter_MembersInjector, supplies it. create wraps the twelve providers in
 * the same order as the constructor.
 */
package com.jalnolin.android.courier.onboarding;

import android.app.Activity;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentBackgroundCheckDurationDefault;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Twelve providers: eleven feed the presenter's constructor and resourceUtilProvider feeds the
 * field written after construction.
 */
public final class ActivationChecklistPresenter_Factory implements Factory<ActivationChecklistPresenter> {
    private final Provider<AccountDao> accountDaoProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<ExperimentBackgroundCheckDurationDefault> experimentBackgroundCheckDurationProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<Particule> particuleProvider;
    private final Provider<ResourceUtil> resourceUtilProvider;
    private final Provider<ActivationChecklistScreen> screenProvider;
    private final Provider<PMCSharedPreferences> sharedPreferencesProvider;
    private final Provider<SystemDao> systemDaoProvider;
    private final Provider<UserSubjectUtil> userSubjectUtilProvider;
    private final Provider<WaypointDao> waypointDaoProvider;

    /**
     * The parameter order matches the presenter constructor's argument order, with
     * resourceUtilProvider appended last because it is not a constructor argument.
     */
    public ActivationChecklistPresenter_Factory(Provider<ActivationChecklistScreen> screenProvider, Provider<AccountDao> accountDaoProvider, Provider<SystemDao> systemDaoProvider, Provider<WaypointDao> waypointDaoProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<Particule> particuleProvider, Provider<Navigator> navigatorProvider, Provider<Activity> activityProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<ExperimentBackgroundCheckDurationDefault> experimentBackgroundCheckDurationProvider, Provider<Scheduler> mainSchedulerProvider, Provider<ResourceUtil> resourceUtilProvider) {
        this.screenProvider = screenProvider;
        this.accountDaoProvider = accountDaoProvider;
        this.systemDaoProvider = systemDaoProvider;
        this.waypointDaoProvider = waypointDaoProvider;
        this.userSubjectUtilProvider = userSubjectUtilProvider;
        this.particuleProvider = particuleProvider;
        this.navigatorProvider = navigatorProvider;
        this.activityProvider = activityProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.experimentBackgroundCheckDurationProvider = experimentBackgroundCheckDurationProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.resourceUtilProvider = resourceUtilProvider;
    }

    /**
     * Each provider is asked once, in constructor-argument order; for example the screen value
     * comes first and the main-thread scheduler eleventh.
     */
    public ActivationChecklistPresenter get() {
        ActivationChecklistPresenter result = newActivationChecklistPresenter(this.screenProvider.get(), this.accountDaoProvider.get(), this.systemDaoProvider.get(), this.waypointDaoProvider.get(), this.userSubjectUtilProvider.get(), this.particuleProvider.get(), this.navigatorProvider.get(), this.activityProvider.get(), this.sharedPreferencesProvider.get(), this.experimentBackgroundCheckDurationProvider.get(), this.mainSchedulerProvider.get());
        // ResourceUtil is set only after the constructor returns. Any presenter code run during
        // construction therefore cannot rely on this factory having set it yet.
        BaseActivityPresenter_MembersInjector.injectResourceUtil(result, this.resourceUtilProvider.get());
        return result;
    }

    /**
     * Forwards the providers unchanged, with no validation.
     */
    public static Factory<ActivationChecklistPresenter> create(Provider<ActivationChecklistScreen> screenProvider, Provider<AccountDao> accountDaoProvider, Provider<SystemDao> systemDaoProvider, Provider<WaypointDao> waypointDaoProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<Particule> particuleProvider, Provider<Navigator> navigatorProvider, Provider<Activity> activityProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<ExperimentBackgroundCheckDurationDefault> experimentBackgroundCheckDurationProvider, Provider<Scheduler> mainSchedulerProvider, Provider<ResourceUtil> resourceUtilProvider) {
        return new ActivationChecklistPresenter_Factory(screenProvider, accountDaoProvider, systemDaoProvider, waypointDaoProvider, userSubjectUtilProvider, particuleProvider, navigatorProvider, activityProvider, sharedPreferencesProvider, experimentBackgroundCheckDurationProvider, mainSchedulerProvider, resourceUtilProvider);
    }

    /**
     * Calls only the constructor and does not set ResourceUtil. Callers using this path must
     * inject that field themselves.
     */
    public static ActivationChecklistPresenter newActivationChecklistPresenter(ActivationChecklistScreen screen, AccountDao accountDao, SystemDao systemDao, WaypointDao waypointDao, UserSubjectUtil userSubjectUtil, Particule particule, Navigator navigator, Activity activity, PMCSharedPreferences sharedPreferences, ExperimentBackgroundCheckDurationDefault experimentBackgroundCheckDuration, Scheduler mainScheduler) {
        return new ActivationChecklistPresenter(screen, accountDao, systemDao, waypointDao, userSubjectUtil, particule, navigator, activity, sharedPreferences, experimentBackgroundCheckDuration, mainScheduler);
    }
}
