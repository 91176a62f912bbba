/*
 * RxJava Func1 that maps a UjetPayloadResponse to its token string.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.model.UjetPayloadResponse

import rx.functions.Func1

/**
 * Mapping UJETPayloadResponse to token.
 */
internal val WAYPOINT_DAO_UJET_TOKEN_MAPPER = object : Func1<UjetPayloadResponse, String?> {
    override fun call(ujetTokenResponse: UjetPayloadResponse?): String? {
        // A null response throws NullPointerException at !!, and a null token is returned
        // unchanged.
        return ujetTokenResponse!!.token
    }
}
