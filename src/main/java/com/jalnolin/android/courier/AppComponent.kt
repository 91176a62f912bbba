/*
 * Top-level graph that exposes the main-thread scheduler, API client, preferences and analytics,
 * opens per-user child graphs through plus, and injects two objects that are created outside
 * Dagger.
 */
package com.jalnolin.android.courier

import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.retrofit.PostmateApi
import com.jalnolin.android.courier.view.signature.SignatureDrawingView

import rx.Scheduler

interface AppComponent {

    @get:MainThreadScheduler
    val mainScheduler: Scheduler

    val postmateApi: PostmateApi

    val sharedPreferences: PMCSharedPreferences

    val mParticle: PMCMParticle

    fun plus(userModule: UserModule): UserComponent

    fun inject(pmWebViewClient: PMWebViewClient)

    fun inject(view: SignatureDrawingView)

    /**
     * Returns null; calling it only forces eager bindings such as ExperimentDao to be created.
     */
    fun initEagerSingletons(): Void?
}
