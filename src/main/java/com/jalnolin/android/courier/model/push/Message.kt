/*
 * Holds a push message body and a processed flag that defaults to false.
 */
package com.jalnolin.android.courier.model.push

data class Message(val body: String,
                   val processed: Boolean = false)
