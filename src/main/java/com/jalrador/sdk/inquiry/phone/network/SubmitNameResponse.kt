/*
 * Models the reply to a name submission, whose only value is the status string found at
 * data.attributes.status.
 */
package com.jalrador.sdk.inquiry.phone.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class SubmitNameResponse(
    public val data: Data
) {

    @JsonClass(generateAdapter = true)
    public class Data(
        public val attributes: Attributes
    )

    @JsonClass(generateAdapter = true)
    public class Attributes(
        public val status: String
    )
}
