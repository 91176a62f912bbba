/*
 * Base class for components that track a set of wrapped conditions, each tied to a fence and
 * carrying a three-valued state and a nullable validity. Subclasses react to additions and
 * removals through the abstract hooks and report changes with notifyConditionChanged. Observers
 * receive these changes through a buffered stream. stop undoes start by dropping subscriptions and
 * conditions.
 */
package com.jalnolin.android.courier.manager

import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.persistence.ConditionState
import messages.fleet.Fences
import rx.Observable
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

/**
 * Base class for components that implement conditions
 */
abstract class ConditionHandler<T> {

    enum class State {
        ACTIVE,
        INACTIVE,
        UNKNOWN
    }

    /**
     * Only the primary constructor properties take part in equals and hashCode. Changing state or
     * valid therefore does not move an entry within the conditions HashSet.
     */
    data class ConditionWrapper<T> constructor(
            val delegate: T,
            val name: String,
            val default: Boolean,
            val fence: Fences.Fence) {

        var state: State = State.UNKNOWN
        var valid: Boolean? = default

        /**
         * Rebuilds a wrapper from persisted ConditionState, restoring its state and validity
         * rather than the defaults.
         */
        constructor(delegate: T, conditionState: ConditionState) : this(delegate, conditionState.name, conditionState.default,
                conditionState.fence, conditionState.state, conditionState.valid)

        constructor(delegate: T, name: String, default: Boolean, fence: Fences.Fence,
                    state: State, valid: Boolean?)
                : this(delegate, name, default, fence) {
            this.state = state
            this.valid = valid
        }

        fun toConditionState(): ConditionState {
            return ConditionState(this)
        }

        override fun toString(): String {
            return "ConditionWrapper: Fence UUID = ${fence.uuid}, Condition Name = $name, State = $state, Condition = $delegate"

        }

    }

    val conditions = HashSet<ConditionWrapper<T>>()
    /**
     * clear() in stop unsubscribes the held subscriptions but keeps the composite usable for a
     * later start.
     */
    val lifecycleSubscription = CompositeSubscription()
    var started = false
    protected val conditionStateChangeSubject = PublishSubject.create<ConditionWrapper<T>>()
    /**
     * Subscribers get only changes emitted after they subscribe, and a slow subscriber's backlog
     * is buffered rather than dropped.
     */
    val conditionStateChangeObservable = conditionStateChangeSubject.onBackpressureBuffer()

    /**
     * The base version only sets the flag and ignores the observable.
     */
    open fun start(observable: Observable<Courier>) {
        started = true
    }

    open fun stop() {
        lifecycleSubscription.clear()
        conditions.clear()
        started = false
    }

    fun notifyConditionChanged(condition: ConditionWrapper<T>) {
        conditionStateChangeSubject.onNext(condition)
    }

    open fun onPowerCycleEvent() {
        // Optional overriding handler for device power being turned on/off
    }

    abstract fun onConditionAdded(condition: ConditionWrapper<T>)
    abstract fun onConditionRemoved(condition: ConditionWrapper<T>)

}
