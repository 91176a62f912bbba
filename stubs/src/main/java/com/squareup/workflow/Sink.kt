// Stands in for the com.squareup.workflow library (0.2x API), which the registry does not serve.
package com.squareup.workflow

/** Takes values sent from outside a render pass, e.g. from a UI callback. */
interface Sink<in T> {
  fun send(value: T)
}
