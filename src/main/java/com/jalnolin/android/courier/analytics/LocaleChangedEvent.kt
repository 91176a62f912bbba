/*
 * Analytics event name for a locale change. It can be set only inside this object.
 */
package com.jalnolin.android.courier.analytics

object LocaleChangedEvent {
    var LOCALE_CHANGED = "Locale Changed"
        private set
}
