/*
 * Records which parts of an event's handling (UI, sound, next-event processing) are done; each
 * handled method sets its flag on this same instance and returns it, so calls can be chained.
 */
package com.jalnolin.android.courier.messaging

data class EventProcessedResult(
    var isUiHandled: Boolean = false,
    var isSoundHandled: Boolean = false,
    var isNextEventProcessingHandled: Boolean = false
) {
    fun handledUi(): EventProcessedResult {
        isUiHandled = true
        return this
    }

    fun handledSound(): EventProcessedResult {
        isSoundHandled = true
        return this
    }

    fun handledNextEventProcessing(): EventProcessedResult {
        isNextEventProcessingHandled = true
        return this
    }
}
