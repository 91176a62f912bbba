/*
 * Tells whether a count for an unavailable line item records replacements or removals.
 */
package com.jalnolin.android.courier.model

enum class UnavailableItemCountType {
    REPLACED_COUNT,
    REMOVED_COUNT
}
