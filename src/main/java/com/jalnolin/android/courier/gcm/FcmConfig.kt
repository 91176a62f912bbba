/*
 * Holds the two FCM sender project numbers passed when requesting tokens.
 */
package com.jalnolin.android.courier.gcm

object FcmConfig {
    const val BUYER_FLEET_MPARTICLE_FCM_PROJECT_NUMBER = "YOUR_MPARTICLE_FCM_PROJECT_NUMBER"
    const val BUYER_FLEET_FCM_PROJECT_NUMBER = "YOUR_FCM_PROJECT_NUMBER"
}
