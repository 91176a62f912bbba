/*
 * Fetches and toggles account features through PostmateApi using RxJava 1 observables. setFeature
 * keeps one in-flight request per feature key in subscriptionMap. When a request finishes, it
 * announces on hasPendingRequestsSubject whether any requests remain. getFeatures holds back its
 * fetch until that subject reports false, so a fetch is not issued while toggles are still
 * pending. A logout event cancels every pending request and empties the map.
 */
package com.jalnolin.android.courier.account

import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.model.Feature
import com.jalnolin.android.courier.model.Features
import com.jalnolin.android.courier.retrofit.NetworkFuncs
import com.jalnolin.android.courier.retrofit.PostmateApi
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.waypoint.ext.millis

import java.util.concurrent.TimeUnit

import rx.Emitter
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subjects.PublishSubject

@UserScope
class FeaturesDao(internal val postmateApi: PostmateApi,
                   @IOScheduler internal val backgroundScheduler: Scheduler,
                   @MainThreadScheduler internal val mainThreadScheduler: Scheduler,
                   internal val networkFuncs: NetworkFuncs,
                   private val mParticle: PMCMParticle,
                   userSubjectUtil: UserSubjectUtil) {

    /**
     * Maps a feature key to its request and to whether the Observable returned for it still has a
     * subscriber. An entry exists only while that request is pending.
     */
    internal val subscriptionMap = HashMap<String, SourceAwareSubscription>()
    internal val hasPendingRequestsSubject = PublishSubject.create<Boolean>()

    init {
        // Logout events are observed on the main thread, where the request callbacks also touch
        // the map.
        userSubjectUtil.loginEventObservable
                .observeOn(mainThreadScheduler)
                .filter { loginEvent -> loginEvent === UserSubjectUtil.LoginEvent.LOGOUT }
                .subscribe { stopPendingFeatureRequests() }
    }

    fun getFeatures(): Observable<Features> {
        // The check runs when getFeatures is called, not when the result is subscribed. If
        // requests are pending at that point, the fetch waits for a later false from the subject.
        return Observable.just(subscriptionMap.isNotEmpty())
                .flatMap<Boolean> { hasPendingFeatureRequests ->
                    if (hasPendingFeatureRequests) {
                        hasPendingRequestsSubject.onBackpressureLatest()
                    } else {
                        Observable.just(false)
                    }
                }
                .filter { hasPendingFeatureRequests -> !hasPendingFeatureRequests }
                .take(1)
                .flatMap { postmateApi.features()
                        .subscribeOn(backgroundScheduler)
                        .retry(networkFuncs.retryOnNetworkError(RETRY_AMOUNT))}
    }

    /**
     * A pending request for the same key is cancelled first, so only the latest toggle for that
     * key is delivered.
     */
    fun setFeature(turnFeatureOn: Boolean, featureKey: String): Observable<Feature> {
        val featureValue = if (turnFeatureOn) FEATURE_ENABLE else FEATURE_DISABLE
        subscriptionMap[featureKey]?.let {
            it.subscription.unsubscribe()
            subscriptionMap.remove(featureKey)
        }

        // The request starts when the result is subscribed, and each subscription starts its own
        // request.
        return Observable.fromEmitter<Feature>({ emitter ->
            val featureSubscription: Subscription = postmateApi.setFeature(featureKey, featureValue)
                    .subscribeOn(backgroundScheduler)
                    .debounce(DEBOUNCE_MS.toLong(), TimeUnit.MILLISECONDS)
                    .retry(networkFuncs.retryOnNetworkError(RETRY_AMOUNT))
                    .observeOn(mainThreadScheduler)
                    .subscribe({
                        feature ->
                        logRemote("Successfully set ${feature.key} to ${feature.enabled}")
                        // The result is emitted only if the caller is still subscribed. Either
                        // way, the entry is removed.
                        subscriptionMap[featureKey]?.let {
                            if (it.isSourceSubscribedTo) {
                                emitter.onNext(feature)
                            }
                        }
                        subscriptionMap.remove(featureKey)
                        // A false here releases any getFeatures call that is waiting.
                        hasPendingRequestsSubject.onNext(subscriptionMap.isNotEmpty())
                        // Analytics records the value that was requested, not feature.enabled from
                        // the response.
                        logFeatureToggleState(feature, turnFeatureOn)
                    }, {
                        e ->
                        logRemote("Could not set $featureKey to $turnFeatureOn")
                        // This path is reached only after the retries for network errors are used
                        // up.
                        subscriptionMap[featureKey]?.let {
                            if (it.isSourceSubscribedTo) {
                                emitter.onError(e)
                            }
                        }
                        subscriptionMap.remove(featureKey)
                        hasPendingRequestsSubject.onNext(subscriptionMap.isNotEmpty())
                    })
            // The entry is written after subscribe() returns; the callbacks run later on the main
            // scheduler.
            subscriptionMap.put(featureKey, SourceAwareSubscription(featureSubscription, true))
            // On unsubscribe the request keeps running and its entry stays in the map, marked as
            // unsubscribed. getFeatures therefore still waits for it, but its result is not
            // delivered.
            emitter.setCancellation {
                subscriptionMap[featureKey]?.let {
                    subscriptionMap.put(featureKey, SourceAwareSubscription(it.subscription, false))
                }
            }
        }, Emitter.BackpressureMode.LATEST)

    }

    /**
     * Unsubscribed requests never reach their callbacks, so nothing is published on
     * hasPendingRequestsSubject. With the map cleared, later getFeatures calls fetch at once.
     */
    fun stopPendingFeatureRequests() {
        subscriptionMap.values.forEach { it.subscription.unsubscribe() }
        subscriptionMap.clear()
    }

    /**
     * Logs the feature toggle state to analytics.
     */
    internal fun logFeatureToggleState(feature: Feature, enabled: Boolean) {
        // Keys other than these two are not logged.
        when (feature.key) {
            Feature.BLITZ_NOTIFICATIONS_KEY -> mParticle.logFeaturesBlitzNotificationsToggled(enabled)
            Feature.AUTO_ASSIGN_KEY -> mParticle.logFeaturesAutoAssignToggled(enabled)
        }
    }

    companion object {
        private var FEATURE_ENABLE = "enable"
        private var FEATURE_DISABLE = "disable"
        internal var RETRY_AMOUNT = 3
        internal val DEBOUNCE_MS = 200.millis
    }

    /**
     * Immutable: a cancellation replaces the entry with a copy whose flag is false.
     */
    internal data class SourceAwareSubscription(val subscription: Subscription, val isSourceSubscribedTo: Boolean) {}
}
