/*
 * Request body that carries a phone number for a confirmation code, nested as data then
 * attributes. Unlike the verification request, every level is required and has no default.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GenerateConfirmationCodeRequest(
    val data: Data
) {

    @JsonClass(generateAdapter = true)
    class Data(
        val attributes: Attributes
    )

    @JsonClass(generateAdapter = true)
    class Attributes(
        val phoneNumber: String,
    )

    companion object {
        /**
         * Builds the nested data and attributes wrapper from a bare phone number, so callers need
         * not assemble each level themselves.
         */
        fun create(phoneNumber: String): GenerateConfirmationCodeRequest {
            return GenerateConfirmationCodeRequest(
                Data(
                    Attributes(
                        phoneNumber = phoneNumber
                    )
                )
            )
        }
    }
}
