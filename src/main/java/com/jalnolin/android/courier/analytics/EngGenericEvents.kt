/*
 * Holds the event name and property key for a sound that cannot be found.
 */
package com.jalnolin.android.courier.analytics

object EngGenericEvents {
    object Event {
        var SOUND_NOT_FOUND = "Eng - Error Sound Not Found"
            private set
    }

    object Properties {
        var SOUND = "sound"
            private set
    }
}
