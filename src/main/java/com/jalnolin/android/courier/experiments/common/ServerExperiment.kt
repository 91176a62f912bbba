package com.jalnolin.android.courier.experiments.common

import android.app.Application

import com.jalnolin.android.experiment.BaseServerExperiment
import com.jalnolin.android.experiment.ExperimentManager

import rx.Observable
import rx.subjects.PublishSubject

/**
 * A [BaseServerExperiment] subclass with experiment changed Observable exposed.
 *
 * @param experimentId The experiment id.
 * @param application The Application instance.
 */
open class ServerExperiment(experimentId: String, application: Application)
    : BaseServerExperiment(experimentId, application) {

    private val experimentChangedSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Subscribers get only changes made after subscribing; a slow subscriber keeps just the latest
     * pending one.
     */
    val experimentChangedObservable: Observable<Unit> = experimentChangedSubject.onBackpressureLatest()

    val experimentManager = ExperimentManager.getInstance(application)

    override fun onExperimentChanged() {
        super.onExperimentChanged()
        // Runs after the base class handles the change; the payload is null, so only the signal
        // matters.
        experimentChangedSubject.onNext(null)
    }

    /**
     * Checks whether the current experiment is outside the control group.
     */
    fun isInExperimentGroup(experimentId: String): Boolean {
        experimentManager.getOverriddenExperimentSegment(experimentId)

        // Any variant other than control counts as in the experiment.
        return !isInControlGroup()
    }
}
