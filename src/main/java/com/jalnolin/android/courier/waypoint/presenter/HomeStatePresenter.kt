package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.controller.HomeStateController
import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Parent class for all state presenters.
 *
 * @param activity The activity in which this presenter and its corresponding views live.
 */
abstract class HomeStatePresenter(val activity: HomeActivity) {
    var isCreated: Boolean = false
        private set
    var isResumed: Boolean = false
        private set

    @Inject lateinit var mParticle: PMCMParticle

    // Subscription groups meant to be cleared at specific events.
    protected val onCreateCompositeSubscription = CompositeSubscription()
    /**
     * Cleared in pause(), while the create group is cleared only in destroy().
     */
    protected val onResumeCompositeSubscription = CompositeSubscription()

    /**
     * Carries the activity's onActivityResult results to this presenter.
     */
    val activityResultPublishSubject: PublishSubject<HomeStateController.ActivityResult> = PublishSubject.create()
    /**
     * If a subscriber falls behind, only the newest result is kept.
     */
    protected val activityResultObservable: Observable<HomeStateController.ActivityResult> = activityResultPublishSubject
        .onBackpressureLatest()

    init {
        // Runs in the base init, so subclass @Inject fields are filled before create() uses them.
        activity.componentReflectionInjector.injectMembers(this)
    }

    open fun create() {
        logRemote("create")
        isCreated = true
    }

    open fun resume() {
        logRemote("resume")
        isResumed = true
    }

    open fun pause() {
        logRemote("pause")
        // clear() rather than unsubscribe keeps the group usable for the next resume.
        onResumeCompositeSubscription.clear()
        isResumed = false
    }

    open fun destroy() {
        logRemote("destroy")
        onCreateCompositeSubscription.clear()
        isCreated = false
    }

    open fun getPadding(): Padding = Padding()

    /**
     * @return If the back press was handled and shouldn't be passed on to the default implementation in the [HomeActivity].
     */
    open fun onBackPress() = false
}
