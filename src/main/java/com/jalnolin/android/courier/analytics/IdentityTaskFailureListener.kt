/*
 * Turns a failed mParticle identity request into an error on an RxJava subscriber. The error
 * carries the response's mpId and HTTP code.
 */
package com.jalnolin.android.courier.analytics

import com.mparticle.identity.IdentityHttpResponse
import com.mparticle.identity.MParticleUser
import com.mparticle.identity.TaskFailureListener

import rx.Subscriber

internal class IdentityTaskFailureListener constructor(private val subscriber: Subscriber<in MParticleUser>) : TaskFailureListener {

    override fun onFailure(response: IdentityHttpResponse) {
        val mpId = response.mpId
        val httpCode = response.httpCode
        // onError is terminal in RxJava, so this subscriber receives no user after it.
        subscriber.onError(PMCMParticle.MParticleIdentityFailureException(mpId, httpCode))
    }
}
