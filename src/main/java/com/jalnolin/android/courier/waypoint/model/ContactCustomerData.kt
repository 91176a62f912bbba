/*
 * Contact details for one delivery's customer; name defaults to empty when omitted.
 */
package com.jalnolin.android.courier.waypoint.model

data class ContactCustomerData(
        val deliveryUuid: String,
        val name: String = "",
        val phoneNumber: String
)
