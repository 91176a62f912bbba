package com.jalnolin.android.courier

import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.model.PMCLatLng
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences
import com.jalnolin.android.courier.retrofit.PostmateApi
import com.jalnolin.android.experiment.ExperimentDataManager
import com.jalnolin.android.experiment.ExperimentManager
import rx.Scheduler

/**
 * Fetches experiment data from the server when the application becomes active or the login
 * state changes, and reports experiment user attributes to mParticle.
 */
@Testable class ExperimentDao constructor (
    private val postmateApi: PostmateApi,
    @MainThreadScheduler private val mainThreadScheduler: Scheduler,
    @IOScheduler private val ioScheduler: Scheduler,
    private val experimentDataManager: ExperimentDataManager,
    private val pmcWaypointSharedPreferences: PMCWaypointSharedPreferences,
    private val mParticle: PMCMParticle,
    experimentManager: ExperimentManager,
    pmcApplication: PMCApplication
) : ApplicationStateChangeCallback() {
    /**
     * Both registrations happen on construction, so every instance fetches on app activation and
     * becomes the experiment manager's attribute listener.
     */
    init {
        pmcApplication.registerApplicationStateChangeCallback(this)
        experimentManager.setApplicationExperimentUserAttributeListener(ApplicationExperimentChangedListener())
    }

    /**
     * Fetches experiment data from the server for the last stored location and force-refreshes
     * [ExperimentDataManager] with it.
     */
    fun fetchExperiments() {
        val storedLatLongCoords: PMCLatLng? = pmcWaypointSharedPreferences.lastLatLng

        // Without a stored location the request still goes out, with 0.0 for both latitude and
        // longitude. The call runs on the IO scheduler and results arrive on the main thread.
        val latLongObservable = postmateApi.getV1Experiments(
                storedLatLongCoords?.latitude ?: 0.0,
                storedLatLongCoords?.longitude ?: 0.0)
                .observeOn(mainThreadScheduler)
                .subscribeOn(ioScheduler)

        // Set up experiment data manager to include the new data.
        experimentDataManager.forceRefreshExperimentData(latLongObservable)
    }

    override fun onApplicationActive() {
        fetchExperiments()
    }

    fun onUserLogin() {
        // Refresh data on user login.
        fetchExperiments()
    }

    fun onUserLogout() {
        // Re-fetch on logout.
        fetchExperiments()
    }

    inner class ApplicationExperimentChangedListener : ExperimentManager.ExperimentUserAttributeListener {

        /**
         * Name-keyed updates are ignored; only the id-keyed callback below reaches analytics.
         */
        override fun updateExperimentUserAttributes(removedExperimentNames: MutableList<String>, addedExperimentSegMap: MutableMap<String, String>, changedExperimentSegMap: MutableMap<String, String>) {
            // No-op.
        }

        override fun updateUserAttributes(removedExperimentIds: MutableList<String>, addedExperimentSegMap: MutableMap<String, String>, changedExperimentSegMap: MutableMap<String, String>) {
            // update mParticle for every added/changed experiment
            addedExperimentSegMap.plus(changedExperimentSegMap).forEach { (experimentId, segment) ->
                mParticle.logUserAttribute(experimentId, segment)
            }

            // Removals run after additions, so an id that is both added and removed ends up
            // removed.
            for (experimentId in removedExperimentIds) {
                mParticle.removeUserAttribute(experimentId)
            }

            // Called once, after all changes, even when every collection is empty.
            mParticle.forceUpload()
        }
    }
}
