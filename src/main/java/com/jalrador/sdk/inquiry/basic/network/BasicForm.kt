/*
 * Holds optional name, birthdate, country and address fields, each defaulting to null so callers
 * can fill any subset.
 */
package com.jalrador.sdk.inquiry.basic.network

data class BasicForm(
    val countryCode: String? = null,
    val birthdate: String? = null,
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val street1: String? = null,
    val street2: String? = null,
    val city: String? = null,
    val subdivision: String? = null,
    val postal: String? = null,
)
