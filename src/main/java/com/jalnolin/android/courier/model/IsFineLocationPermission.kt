/*
 * RxJava Func1 predicate that returns true only for PMPermission.FINE_LOCATION and false for every
 * other permission value.
 */
package com.jalnolin.android.courier.model

import rx.functions.Func1

internal object IsFineLocationPermission : Func1<PMPermission, Boolean> {

  override fun call(permission: PMPermission): Boolean {
    return permission == PMPermission.FINE_LOCATION
  }

}
