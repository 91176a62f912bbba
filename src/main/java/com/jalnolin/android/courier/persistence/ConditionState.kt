/*
 * Holds a fence condition's name, default and fence together with its mutable evaluation state,
 * and converts to and from ConditionHandler.ConditionWrapper.
 */
package com.jalnolin.android.courier.persistence

import com.jalnolin.android.courier.manager.ConditionHandler

import messages.fleet.Fences

data class ConditionState (
    val name: String,
    val default: Boolean,
    val fence: Fences.Fence
) {
    // Initialize with UNKNOWN conditions
    var state: ConditionHandler.State = ConditionHandler.State.UNKNOWN
    /**
     * state and valid are declared in the body, so equals, hashCode and copy use only name,
     * default and fence. copy therefore resets state to UNKNOWN and valid to null.
     */
    var valid: Boolean? = null

    constructor(
        name: String,
        default: Boolean,
        fence: Fences.Fence,
        state: ConditionHandler.State,
        valid: Boolean?
    ) : this(name, default, fence) {
        this.state = state
        this.valid = valid
    }

    constructor(condition: ConditionHandler.ConditionWrapper<*>) : this(condition.name, condition.default, condition.fence, condition.state, condition.valid)

    fun <T> toConditionWrapper(delegate: T): ConditionHandler.ConditionWrapper<T> {
        return ConditionHandler.ConditionWrapper(delegate, this)
    }

    override fun toString(): String {
        return "ConditionState: Fence UUID = ${fence.uuid}, Condition Name = $name, State = $state"
    }
}
