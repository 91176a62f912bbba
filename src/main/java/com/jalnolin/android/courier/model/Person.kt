/*
 * Abstract base for a person record with five nullable identity and contact fields and a derived
 * display name. Equality and hashing use all five fields, and equals also requires the same
 * runtime class.
 */
package com.jalnolin.android.courier.model

import android.text.TextUtils

abstract class Person protected constructor(val uuid: String?, val firstName: String?, 
    val lastName: String?, val phoneNumber: String?, val email: String?) {

    /**
     * Recomputed on each read: firstName "Ann" with a null lastName gives "Ann", and both null or
     * empty give an empty string.
     */
    val fullName: String
        get() = Person.combine(firstName, lastName)

    override fun hashCode(): Int {
        var result = if (uuid != null) uuid.hashCode() else 0
        result = 31 * result + if (firstName != null) firstName.hashCode() else 0
        result = 31 * result + if (lastName != null) lastName.hashCode() else 0
        result = 31 * result + if (phoneNumber != null) phoneNumber.hashCode() else 0
        result = 31 * result + if (email != null) email.hashCode() else 0
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Matches the exact class rather than using an instanceof check, so two different
        // subclasses with identical fields never compare equal.
        if (other?.javaClass != javaClass) return false

        other as Person

        if (uuid != other.uuid) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (phoneNumber != other.phoneNumber) return false
        if (email != other.email) return false

        return true
    }

    companion object {

        private fun combine(firstName: String?, lastName: String?): String {
            val stringBuilder = StringBuilder()
            if (!TextUtils.isEmpty(firstName)) {
                stringBuilder.append(firstName)
            }
            if (!TextUtils.isEmpty(lastName)) {
                // The space is added only after a first name, so a lone last name gets no leading
                // space.
                if (stringBuilder.length > 0) {
                    stringBuilder.append(" ")
                }
                stringBuilder.append(lastName)
            }
            return stringBuilder.toString()
        }
    }
}
