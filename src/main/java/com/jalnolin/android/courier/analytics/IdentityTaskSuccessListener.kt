/*
 * Delivers the user from a successful mParticle identity result to an RxJava subscriber as a
 * single item.
 */
package com.jalnolin.android.courier.analytics

import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.MParticleUser
import com.mparticle.identity.TaskSuccessListener

import rx.Subscriber

internal class IdentityTaskSuccessListener constructor(private val subscriber: Subscriber<in MParticleUser>) : TaskSuccessListener {

    override fun onSuccess(identityApiResult: IdentityApiResult) {
        subscriber.onNext(identityApiResult.user)
        // Completing right after onNext ends the stream once the one user has been emitted.
        subscriber.onCompleted()
    }
}
