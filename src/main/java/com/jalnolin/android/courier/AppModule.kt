/*
 * Supplies application-wide Dagger bindings from the single Application passed to the constructor:
 * context, resources, three qualified RxJava schedulers, JSON, navigation, location, overlay,
 * payment tokenizing and image loading helpers. None of the provider methods carries a scope
 * annotation, so each request for one of these types runs its method again. Shared instances come
 * only from the getInstance calls or from returning the same mApplication. The last provider's
 * value is unused; requesting it forces ExperimentDao to be built.
 */
package com.jalnolin.android.courier

import android.app.Application
import android.content.Context
import android.content.res.Resources

import com.google.gson.Gson
import com.jalnolin.android.core.util.Util
import com.jalnolin.android.courier.fresco.FrescoImageLoaderManager
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardTokenizer
import com.jalnolin.android.courier.instantpay.StripeInstantPayDebitCardTokenizer
import com.jalnolin.android.courier.navigation.AndroidNavigator
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.BubbleManager
import com.jalnolin.android.courier.utils.BuildConfigWrapper
import com.jalnolin.android.courier.utils.GsonHelper
import com.jalnolin.android.courier.utils.LogOverlayManager
import com.jalnolin.android.courier.utils.NotificationsUtil
import com.jalnolin.android.courier.utils.OverlaySettingsUtils
import com.jalnolin.android.experiment.ExperimentDataManager
import com.jalnolin.android.experiment.ExperimentManager

import dagger.Module
import dagger.Provides

import pl.charmas.android.reactivelocation.ReactiveLocationProvider

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Module
class AppModule(private val mApplication: Application) {

    // Context and App
    @Provides
    internal fun providesContext(): Context {
        return mApplication
    }

    @Provides
    internal fun providesApplication(): Application {
        return mApplication
    }

    @Provides
    internal fun providesPMCApplication(): PMCApplication {
        // This binding throws ClassCastException at injection time if the Application given to the
        // constructor is not a PMCApplication.
        return mApplication as PMCApplication
    }

    @Provides
    internal fun providesResource(): Resources {
        return mApplication.resources
    }

    /* Schedulers */
    @Provides
    @MainThreadScheduler
    internal fun providesMainScheduler(): Scheduler {
        // The three Scheduler providers differ only by qualifier. An injection site must carry
        // MainThreadScheduler, IOScheduler or ComputationScheduler, since this module binds no
        // unqualified Scheduler.
        return AndroidSchedulers.mainThread()
    }

    @Provides
    @IOScheduler
    internal fun providesBackgroundScheduler(): Scheduler {
        return Schedulers.io()
    }

    @Provides
    @ComputationScheduler
    internal fun providesComputationScheduler(): Scheduler {
        return Schedulers.computation()
    }

    /* Utility */

    @Provides
    internal fun providesExperimentDataManager(application: Application): ExperimentDataManager {
        return ExperimentDataManager.getInstance(application)
    }

    @Provides
    internal fun providesExperimentManager(application: Application): ExperimentManager {
        return ExperimentManager.getInstance(application)
    }

    @Provides
    internal fun providesGson(): Gson {
        // Unscoped, so every injection site receives a new Gson created from
        // GsonHelper.configureGsonBuilder.
        return GsonHelper.configureGsonBuilder().create()
    }

    @Provides
    internal fun providesNavigator(application: PMCApplication, notificationsUtil: NotificationsUtil,
                                   util: Util, buildConfigWrapper: BuildConfigWrapper,
                                   pmcSharedPreferences: PMCSharedPreferences): Navigator {
        return AndroidNavigator(application, notificationsUtil, util, buildConfigWrapper,
                pmcSharedPreferences)
    }

    @Provides
    internal fun providesReactiveLocationProvider(context: Context): ReactiveLocationProvider {
        return ReactiveLocationProvider(context)
    }

    @Provides
    internal fun providesLogOverlayManager(context: Context,
                                           internalSharedPreferences: PMCInternalSharedPreferences): LogOverlayManager {
        // Builds its own OverlaySettingsUtils from the context rather than taking the bound one as
        // a parameter, so this manager and BubbleManager each hold a separate instance.
        return LogOverlayManager(context, internalSharedPreferences, OverlaySettingsUtils(context))
    }

    @Provides
    internal fun providesBubbleManager(context: Context): BubbleManager {
        return BubbleManager(OverlaySettingsUtils(context))
    }

    @Provides
    internal fun providesOverlaySettingsUtils(context: Context): OverlaySettingsUtils {
        return OverlaySettingsUtils(context)
    }

    @Provides
    internal fun providesInstantPayDebitCardTokenizer(context: Context, sharedPreferences: PMCSharedPreferences): InstantPayDebitCardTokenizer {
        // Callers ask for the InstantPayDebitCardTokenizer interface, and this line chooses the
        // Stripe-backed implementation for them.
        return StripeInstantPayDebitCardTokenizer(context, sharedPreferences)
    }

    @Provides
    internal fun providesUtil(): Util {
        return Util(mApplication)
    }

    @Provides
    internal fun providesImageLoaderManager(): ImageLoaderManager {
        return FrescoImageLoaderManager()
    }

    // Depending on the given objects makes them get created when this is requested.
    @Provides
    internal fun providesEagerSingletons(experimentDao: ExperimentDao): Void? {
        // Void can hold only null, so the value carries nothing. The ExperimentDao parameter makes
        // Dagger construct that object whenever AppComponent.initEagerSingletons is called.
        return null
    }
}
