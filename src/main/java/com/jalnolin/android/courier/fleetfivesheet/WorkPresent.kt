package com.jalnolin.android.courier.fleetfivesheet

import messages.fleet.Fleet
import rx.functions.Func1

/**
 * Null check for filtering; run before WorkNonNull so its cast never sees null.
 */
internal object WorkPresent : Func1<Fleet.Work?, Boolean> {
  override fun call(t1: Fleet.Work?): Boolean = t1 != null
}
