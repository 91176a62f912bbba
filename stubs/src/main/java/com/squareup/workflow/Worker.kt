// Stands in for the com.squareup.workflow library (0.2x API), which the registry does not serve.
package com.squareup.workflow

import kotlinx.coroutines.flow.Flow

/**
 * Work a workflow asks for while rendering (see [RenderContext.runningWorker]). The runtime
 * collects [run] while the work is asked for and cancels it once a render stops asking.
 */
interface Worker<out OutputT> {

  fun run(): Flow<OutputT>

  /**
   * True when [otherWorker], asked for by a later render, is the same work as this running one, so
   * that this one keeps running instead of being replaced. By default: same class.
   */
  fun doesSameWorkAs(otherWorker: Worker<*>): Boolean = otherWorker::class == this::class
}
