/*
 * Casts a nullable work to non-null; a null work throws on the cast.
 */
package com.jalnolin.android.courier.fleetfivesheet

import messages.fleet.Fleet
import rx.functions.Func1

internal object WorkNonNull : Func1<Fleet.Work?, Fleet.Work> {
  override fun call(work: Fleet.Work?): Fleet.Work = work as Fleet.Work
}
