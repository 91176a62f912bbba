/*
 * Models the request body for submitting a first and last name, nested so it writes as
 * {"data":{"attributes":{"nameFirst":...,"nameLast":...}}}.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SubmitNameRequest(val data: Data) {

    companion object {

        /**
         * Builds the whole nested request in one call, so callers need not construct Data and
         * Attributes themselves.
         */
        fun create(firstName: String, lastName: String): SubmitNameRequest {
            return SubmitNameRequest(
                data = Data(
                    attributes = Attributes(
                        nameFirst = firstName,
                        nameLast = lastName
                    )
                )
            )
        }
    }

    @JsonClass(generateAdapter = true)
    class Data(
        val attributes: Attributes
    )

    @JsonClass(generateAdapter = true)
    class Attributes(
        val nameFirst: String,
        val nameLast: String
    )
}
