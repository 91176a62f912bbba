/*
 * Dagger module supplying user-level dependencies. Unscoped providers build a new instance for
 * each injection. The capabilities DAO is held once per @UserScope component. The last provider
 * exists so that injecting its Unit? forces Dagger to construct the locale manager, login session
 * util and incentives DAO.
 */
package com.jalnolin.android.courier

import co.lorbemex.android.UjetPushHandler

import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.deeplink.BranchDeepLinkController
import com.jalnolin.android.courier.deeplink.DeepLinkController
import com.jalnolin.android.courier.manager.LocaleManager
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDaoImpl
import com.jalnolin.android.courier.onboarding.login.LoginSessionUtil
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.service.LocationProviderChangedReceiver
import com.jalnolin.android.courier.utils.IncentivesDao

import dagger.Module
import dagger.Provides

@Module
class UserModule {
    @Provides internal fun providesLocationProviderChangedReceiver(): LocationProviderChangedReceiver {
        return LocationProviderChangedReceiver()
    }

    @Provides internal fun providesBranchDeepLinkController(deepLinkHandlerArrayFactory: DeepLinkHandlerArrayFactory,
                                                            mParticle: PMCMParticle,
                                                            sharedPreferences: PMCSharedPreferences): BranchDeepLinkController {
        // Both deep link controllers take the handler list from the same
        // DeepLinkHandlerArrayFactory. The Branch variant also receives the shared preferences.
        return BranchDeepLinkController(deepLinkHandlerArrayFactory.handlers, mParticle, sharedPreferences)
    }

    @Provides internal fun providesDeepLinkController(deepLinkHandlerArrayFactory: DeepLinkHandlerArrayFactory,
                                                      mParticle: PMCMParticle,
                                                      subDeepLinkControllerArrayFactory: SubDeepLinkControllerArrayFactory): DeepLinkController {
        // Unlike the Branch controller, this one also gets the sub-controllers from
        // SubDeepLinkControllerArrayFactory and no preferences.
        return DeepLinkController(deepLinkHandlerArrayFactory.handlers, mParticle, subDeepLinkControllerArrayFactory.subControllers)
    }

    @Provides internal fun providesUjetPushHandler(app: PMCApplication): UjetPushHandler {
        return UjetPushHandler(app)
    }

    /**
     * Hands back the injected implementation under the CapabilitiesDao interface, so every
     * consumer in one user scope shares that single object.
     */
    @Provides @UserScope internal fun providesCapabilitiesDao(sharedPreferences: PMCSharedPreferences,
                                                              capabilitiesDaoImpl: CapabilitiesDaoImpl): CapabilitiesDao {
        return capabilitiesDaoImpl
    }

    /**
     * The null result carries no value. Any class injecting Unit? from this component just
     * triggers creation of the three parameters.
     */
    @Provides internal fun providesEagerlyInitializedObjects(localeManager: LocaleManager,
                                                             loginSessionUtil: LoginSessionUtil,
                                                             incentivesDao: IncentivesDao): Unit? {
        // Only requesting the parameters matters; nothing is provided
        return null
    }
}
