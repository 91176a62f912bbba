/*
 * Holds an immutable group of nullable display texts: a title, a message, up to two button labels
 * and an optional URL. Each shorter constructor delegates to the five-argument one and passes null
 * for the values it omits, so any field that was not given is null. isEmpty looks only at message,
 * so a container that has a title but no message counts as empty.
 */
package com.jalnolin.android.courier.retrofit

/**
 * Data Object representing display messaging containing a title and message.<br></br>
 * Can optionally include a URL to which the message applies.
 *
 */
open class MessageContainer {

    val title: String?
        get() = field

    val message: String?
        get() = field

    val button1: String?
    val button2: String?

    val url: String?

    val isEmpty: Boolean
        get() = message.isNullOrEmpty()

    /**
     * True for any non-null url, including an empty string.
     */
    fun hasUrl(): Boolean {
        return url != null
    }

    constructor(title: String?, message: String?) : this(title, message, null, null, null)

    constructor(title: String?, message: String?, button1: String?) : this(title, message, button1, null, null)

    constructor(
        title: String?,
        message: String?,
        button1: String?,
        button2: String?
    ) : this(title, message, button1, button2, null)

    /**
     * All other constructors end here, and this is the only place the fields are assigned.
     */
    constructor(
        title: String?,
        message: String?,
        button1: String?,
        button2: String?,
        url: String?
    ) {
        this.title = title
        this.message = message
        this.button1 = button1
        this.button2 = button2
        this.url = url
    }
}
