/*
 * Chooses the app's display locale and applies it to the process default and to a Context's
 * resource configuration. The choice comes from determineLocale: the pseudo locale when
 * pseudolocalization is on, otherwise one derived from the courier's signup country, otherwise the
 * system locale. An instance watches WaypointDao courier updates on the main-thread scheduler.
 * When the signup country changes to one whose locale differs from the current strings file, it
 * reapplies the locale, logs the change and calls triggerRebirth. The companion setLocale applies
 * the same choice using only shared preferences read from a Context.
 */
package com.jalnolin.android.courier.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.LocaleList

import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.localization.LocaleUtil
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences
import com.jalnolin.android.courier.utils.GsonHelper
import com.jalnolin.android.courier.utils.PMCCrashlytics
import com.jalnolin.android.courier.waypoint.ext.distinctUntilChanged
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.locale
import com.jalnolin.android.courier.waypoint.ext.triggerRebirth

import java.util.Locale

import messages.fleet.CountryCodes

import rx.Scheduler
import rx.subjects.PublishSubject

@UserScope
class LocaleManager(
        private val application: Application,
        private val waypointDao: WaypointDao,
        private val mParticle: PMCMParticle,
        @MainThreadScheduler private val mainThreadScheduler: Scheduler,
        internalSharedPreference: PMCInternalSharedPreferences
) {
    private val localeChangedSubject = PublishSubject.create<Locale>()
    /**
     * Subscribers that fall behind receive only the latest emitted locale, not a buffer of every
     * one.
     */
    val localeChangedObservable = localeChangedSubject.onBackpressureLatest()!!

    /**
     * Read once from internal preferences at construction; enablePseudoLocalization changes only
     * this in-memory copy.
     */
    private var pseudoLocalizationEnabled = internalSharedPreference.pseudolocalizationEnabled

    /**
     * The courier subscription is started from the constructor and no handle to it is kept.
     */
    init {
        updateLocaleWhenSignupCountryCodeChanges()
        PMCCrashlytics.setPseudolocalizationEnabled(pseudoLocalizationEnabled)
    }

    /**
     * Reapplies and emits the locale at once with the new flag, but unlike a signup country change
     * it does not call triggerRebirth.
     */
    fun enablePseudoLocalization(enabled: Boolean) {
        logRemote("enablePseudoLocalization: $enabled")
        pseudoLocalizationEnabled = enabled
        setLocaleAndNotify(application)
    }

    private fun updateLocaleWhenSignupCountryCodeChanges() {
        val courierUpdates = waypointDao.courierUpdates
                .observeOn(mainThreadScheduler)

        // Only updates whose signup country code differs go on, with waypointDao.courier passed to
        // the extension beside that key. The filter then drops changes that would pick the locale
        // already backing the strings file, such as a switch between two non-MX countries that
        // both map to en-US.
        courierUpdates
                .distinctUntilChanged(waypointDao.courier) { courier -> courier?.delegate?.metadata?.signupCountryCode }
                .filter { courier ->
                    determineLocale(courier, pseudoLocalizationEnabled) != LocaleUtil.currentStringsFileLocale(application.resources)
                }
                .map { courier -> courier.delegate.metadata.signupCountryCode }
                .errorlessSubscribe{ signupCountryCode ->
                    val oldLocale = application.locale
                    // This call uses waypointDao.courier, not the emitted courier, and discards
                    // the returned Context. What it leaves behind is the changed default locale
                    // and resource configuration.
                    setLocaleAndNotify(application)
                    val newLocale = application.locale
                    logRemote("Changing locale: "+
                            "oldLocale=$oldLocale, "+
                            "newLocale=$newLocale, "+
                            "signupCountryCode=$signupCountryCode")
                    // The locales read before and after the change are sent to analytics together
                    // with the triggering country code.
                    mParticle.logLocalChanged(oldLocale.toString(), newLocale.toString(), signupCountryCode.toString())
                    application.triggerRebirth()
                }
    }

    private fun setLocaleAndNotify(context: Context) {
        setLocale(context, waypointDao.courier, pseudoLocalizationEnabled)
        // Emits what application.locale reports after the update, so observers see the value
        // actually applied.
        localeChangedSubject.onNext(application.locale)
    }

    companion object {

        /**
         * Builds its own waypoint and internal preference readers from the given context instead
         * of using injected objects, so it needs no LocaleManager instance. It returns a context
         * configured for the chosen locale.
         */
        fun setLocale(context: Context): Context {
            val gson = GsonHelper.configureGsonBuilder().create()
            val userWaypointDao = PMCWaypointSharedPreferences(context, gson)
            val pseudolocalizationConfig = PMCInternalSharedPreferences(context)
            return setLocale(context, userWaypointDao.courier,pseudolocalizationConfig.pseudolocalizationEnabled)
        }

        private fun setLocale(context: Context, courier: Courier?, pseudoLocalizationEnabled: Boolean): Context =
                context.updateConfiguration(determineLocale(courier, pseudoLocalizationEnabled))

        /**
         * Pseudolocalization overrides everything, so with it on even an MX courier gets the
         * pseudo locale. With it off, MX gives es-MX, any other country gives en-US, and only a
         * null courier falls back to the system locale.
         */
        fun determineLocale(courier: Courier?, psuedoLocalizationEnabled: Boolean): Locale {
            return when {
                psuedoLocalizationEnabled -> LocaleUtil.pseudoLocaleEnXa()
                courier != null -> getLocaleUsingSignupCountryCode(courier.delegate.metadata.signupCountryCode)
                else -> LocaleUtil.systemLocale()
            }
        }

        /**
         * Sets the default locale first (a LocaleList from N upward, a plain Locale below), then
         * the locale and a layout direction derived from it on this context's configuration.
         */
        private fun Context.updateConfiguration(locale: Locale): Context {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList.setDefault(LocaleList(locale))
            } else {
                Locale.setDefault(locale)
            }


            // Mutates the Configuration object that resources returns; createConfigurationContext
            // then builds a new Context from it.
            val config = resources.configuration
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocales(LocaleList(locale))
            } else {
                config.setLocale(locale)
            }
            config.setLayoutDirection(locale)

            return createConfigurationContext(config)
        }

        /**
         * Only MX has its own locale; every other country code maps to en-US.
         */
        private fun getLocaleUsingSignupCountryCode(signupCountryCode: CountryCodes.CountryCode): Locale {
            return when (signupCountryCode) {
                CountryCodes.CountryCode.MX -> LocaleUtil.esMx()
                else -> LocaleUtil.enUs()
            }
        }

        @JvmStatic
        fun setActivityTitleIgnoringCache(activity: Activity) {
            // Looks up this activity's label resource through PackageManager and sets it as the
            // title. A label of 0, or a lookup that throws NameNotFoundException, leaves the title
            // unchanged.
            try {
                val activityInfo = activity.packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)
                if (activityInfo.labelRes != 0) {
                    activity.setTitle(activityInfo.labelRes)
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
    }
}
