package com.jalnolin.android.courier.components.idverification

/**
 * Thrown if the user decides to cancel manual input.
 */
class ManualInputCanceledException(message: String) :
    Throwable(message)
