/*
 * Signals a canceled ID scan, carrying an error code that tells an end-user cancel apart from
 * other causes.
 */
package com.jalnolin.android.courier.components.idverification

class ScanCanceledException(message: String, val errorCode: String) : IdScanException(message) {

    fun isCanceledByEndUser(): Boolean = errorCode == CANCELED_BY_END_USER

    companion object {
        const val PERSONA_ERROR_CODE = "P00001"
        const val CANCELED_BY_END_USER = "G00000"
    }
}
