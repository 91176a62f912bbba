/*
 * Turns a failed network call into nullable strings for analytics, using the network error handler
 * to read the error response's message and the throwable's status code; every value is set once
 * when the object is built.
 */
package com.jalnolin.android.courier.retrofit

import com.jalnolin.android.courier.waypoint.ext.trimAttrValue
import com.jalnolin.android.courier.webservice.WSErrorResponse

/**
 * A network error to pass into various analytics frameworks.
 */
class ErrorForAnalytics(
    networkErrorHandler: NetworkErrorHandler,
    throwable: Throwable,
    wsErrorResponse: WSErrorResponse? = null
) {

    val errorDescription: String?
    val errorClass: String?
    val errorCode: String?
    val causeDescription: String?
    val causeClass: String?

    init {
        val wsErrorResponseMessage = wsErrorResponse?.let {
            networkErrorHandler.getErrorResponseMessage(it).trimAttrValue()
        }

        // The message from the error response is used only when it is not blank; otherwise the
        // throwable's own message is used.
        errorDescription = when {
            wsErrorResponseMessage != null && wsErrorResponseMessage.isNotBlank() ->
                wsErrorResponseMessage
            else -> throwable.message.trimAttrValue()
        }
        errorClass = throwable::class.java.simpleName.trimAttrValue()

        val statusCode = networkErrorHandler.getStatusCode(throwable)
        // A status code of -1 becomes null, so 404 gives "404".
        errorCode = if (statusCode == -1) null else statusCode.toString()

        causeDescription = throwable.cause?.message.trimAttrValue()
        causeClass = throwable.cause?.let { it::class.java.simpleName }.trimAttrValue()
    }
}
