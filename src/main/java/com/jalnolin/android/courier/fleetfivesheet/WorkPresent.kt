/*
 * Reports true for a non-null work and false for null.
 */
package com.jalnolin.android.courier.fleetfivesheet

import messages.fleet.Fleet
import rx.functions.Func1

internal object WorkPresent : Func1<Fleet.Work?, Boolean> {
  override fun call(work: Fleet.Work?): Boolean = work != null
}
