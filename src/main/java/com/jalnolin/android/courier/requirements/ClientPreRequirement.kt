package com.jalnolin.android.courier.requirements

import android.content.Context

/**
 * Requirement on Android must be done before a state change (pickup / dropoff etc).
 * ex: Scanning an ID, signature, taking picture
 */
abstract class ClientPreRequirement(
  val context: Context
) {

    /**
     * Resolves a localized string from [context]
     */
    open fun getString(id: Int, vararg formatArgs: Any): String = context.getString(id, *formatArgs)

    /**
     * Only callToAction is required. Every other text and icon defaults to null, so subclasses
     * override just what they use.
     */
    abstract val callToAction: String
    /**
     * Drawable resource id. Null means no icon is set.
     */
    open val callToActionIcon: Int? = null

    /**
     * It the requirements is not satisfied, this will be used
     */
    open val unsatisfiedTitle: String? = null
    open val unsatisfiedSubtitle: String? = null
    open val unsatisfiedIcon: Int? = null

    /**
     * It the requirements is satisfied, this will be used.
     */
    open val satisfiedTitle: String? = null
    open val satisfiedSubtitle: String? = null
    open val satisfiedIcon: Int? = null
}
