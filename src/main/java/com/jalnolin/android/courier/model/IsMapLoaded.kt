/*
 * RxJava predicate that turns a nullable flag into true only when it is exactly true, so null
 * gives false.
 */
package com.jalnolin.android.courier.model

import rx.functions.Func1

internal object IsMapLoaded : Func1<Boolean?, Boolean> {
  override fun call(isMapLoaded: Boolean?): Boolean {
    return isMapLoaded == true
  }
}
