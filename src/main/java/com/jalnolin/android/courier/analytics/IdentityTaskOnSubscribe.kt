/*
 * Adapts an mParticle identity task into an RxJava 1 Observable source that emits the resulting
 * user or an error.
 */
package com.jalnolin.android.courier.analytics

import com.mparticle.MParticleTask
import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.MParticleUser

import rx.Observable
import rx.Subscriber

internal class IdentityTaskOnSubscribe constructor(private val task: MParticleTask<IdentityApiResult>) : Observable.OnSubscribe<MParticleUser> {

    override fun call(subscriber: Subscriber<in MParticleUser>) {
        // Each subscription adds its own failure and success listeners to the same task.
        task.addFailureListener(IdentityTaskFailureListener(subscriber))
            .addSuccessListener(IdentityTaskSuccessListener(subscriber))
    }
}
