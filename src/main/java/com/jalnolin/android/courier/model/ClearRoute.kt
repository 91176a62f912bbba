/*
 * Function object that calls remove on whatever route it is given.
 */
package com.jalnolin.android.courier.model

internal object ClearRoute : (Route) -> Unit {
  override fun invoke(route: Route) {
    route.remove()
  }
}
