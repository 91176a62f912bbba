package com.jalnolin.android.courier.components.idverification

/**
 * Why an ID scan ended without a document; the scan's error carries it as its cause.
 */
open class IdScanException @JvmOverloads constructor(message: String, cause: Throwable? = null) :
    Exception(message, cause)
