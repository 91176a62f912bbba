/*
 * Property keys for three requirements: ID verification, being over 21 and a signature. Each key
 * is readable anywhere but can be set only inside this object.
 */
package com.jalnolin.android.courier.analytics

object EventDialogProperties {
    var REQUIRES_ID_VERIFICATION = "requires ID verification"
        private set
    var REQUIRES_OVER_21 = "requires over 21"
        private set
    var REQUIRES_SIGNATURE = "requires signature"
        private set
}
