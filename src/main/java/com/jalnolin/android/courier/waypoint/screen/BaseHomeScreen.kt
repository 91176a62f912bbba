/*
 * Declares what a home screen must offer: loading and immersive toggles, launching intents, a
 * Boolean map-loaded stream, and a throttle list that reports back through an Int listener.
 */
package com.jalnolin.android.courier.waypoint.screen

import android.content.Intent
import com.jalnolin.android.courier.job.ThrottleDeliverySupportItemFragment
import rx.Observable

interface BaseHomeScreen {

  fun showLoadingView()

  fun hideLoadingView()

  fun enableImmersiveMode(enable: Boolean)

  fun startActivity(intent: Intent)

  val mapLoadedObservable: Observable<Boolean>

  fun showThrottleUi(title: String, disabledBottomButtonText: String,
    items: List<ThrottleDeliverySupportItemFragment.ThrottleItem>, listener: (Int) -> Unit)
}
