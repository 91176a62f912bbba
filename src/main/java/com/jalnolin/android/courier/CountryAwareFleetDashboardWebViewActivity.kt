/*
 * Web-view activity that works out the courier's country before it loads the fleet dashboard. On
 * create it shows the loading state and reads the courier from waypointDao. It uses the signup
 * country code if one is set; otherwise it takes the first code that pmcLocationProvider derives
 * from location. The result, or US on any error, is passed to setUserCountryCode before
 * getDashboardCookieAndLoad, so the country is always set before loading.
 */
package com.jalnolin.android.courier

import android.os.Bundle
import android.view.MenuItem

import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.utils.PMCLocationProvider

import javax.inject.Inject

import messages.fleet.CountryCodes

import rx.Observable

abstract class CountryAwareFleetDashboardWebViewActivity: FleetDashboardWebViewActivity() {

    @Inject lateinit var waypointDao: WaypointDao
    @Inject lateinit var pmcLocationProvider: PMCLocationProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setState(ScreenState.LOADING)

        compositeSubscription.add(waypointDao.cachedCourierOrFetch
                .switchMap {
                    val signupCountryCode = it.delegate.metadata.signupCountryCode
                    signupCountryCode?.let {
                        Observable.just(it)
                    } ?: run {
                        // The provider is initialised with rxPermissions only on this path, just
                        // before the location is needed.
                        pmcLocationProvider.init(rxPermissions)
                        pmcLocationProvider.countryCodeMxOrUsFromLocation().take(1)
                    }
                }
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe( {
                    setUserCountryCode(it)
                    getDashboardCookieAndLoad()
                }, {
                    logRemote("Couldn't determine user's country, defaulting to 'us' website")
                    setUserCountryCode(CountryCodes.CountryCode.US)
                    getDashboardCookieAndLoad()
                })
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action-bar home button closes this activity instead of passing the item on.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
